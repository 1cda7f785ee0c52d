/*
 * Checks that digit strings are spelled out as Korean hangul or kanji money words, that all-zero
 * input gives the zero word, and that commas or decimals throw.
 */
package alrelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CurrencyConverterUtilTest {

	@Test
	void hangulWritesEveryUnitAndSkipsZeroGroups() {
		// The groups of four from the right, 1234|5678|9010|0001, take 조, 억, 만 and no unit, and 일
		// is kept before 십.
		assertEquals("일천이백삼십사조오천육백칠십팔억구천일십만일", CurrencyConverterUtil.toHanMoney("1234567890100001"));
		assertEquals("일억일만", CurrencyConverterUtil.toHanMoney("100010000"));
		assertEquals("일경", CurrencyConverterUtil.toHanMoney("10000000000000000"));
		assertEquals("영", CurrencyConverterUtil.toHanMoney("0"));
	}

	@Test
	void kanjiUsesItsOwnDigitsAndUnits() {
		assertEquals("玖仟捌佰柒拾陸億伍仟肆佰參拾貳萬壹", CurrencyConverterUtil.toKanjiMoney("987654320001"));
		assertEquals("零", CurrencyConverterUtil.toKanjiMoney("0000"));
	}

	@Test
	void notAWholeNumberThrows() {
		assertThrows(NumberFormatException.class, () -> CurrencyConverterUtil.toHanMoney("1,000"));
		assertThrows(NumberFormatException.class, () -> CurrencyConverterUtil.toKanjiMoney("12.5"));
	}

}
