/*
 * Checks that mask fills # slots from the value, and that phone dashes Korean numbers by prefix
 * and length but passes others through unchanged.
 */
package alrelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HtmlUtilTest {

	@Test
	void maskStopsWhenTheValueRunsOutAndDropsExtraCharacters() {
		assertEquals("123-45", HtmlUtil.mask("12345", "###-####"));
		assertEquals("123", HtmlUtil.mask("123", "###-####"));
		// The literals still print when the mask ends first, and 3 and 4 are dropped.
		assertEquals("(12)", HtmlUtil.mask("1234", "(##)"));
	}

	@Test
	void phoneSplitsKoreanNumbersAndPassesOthersThrough() {
		assertEquals("02-1234-5678", HtmlUtil.phone("0212345678"));
		assertEquals("02-123-4567", HtmlUtil.phone("021234567"));
		assertEquals("010-1234-5678", HtmlUtil.phone("01012345678"));
		assertEquals("1234567", HtmlUtil.phone("1234567"));
		assertEquals("02-1234-5678", HtmlUtil.phone("02-1234-5678"));
	}

}
