/*
 * Unit tests for PagingUI on single-row lists with rowSize 10, so totalCount alone sets the page
 * count: 123 gives 13 pages and 7 gives 1. They check index-group edges, move links that vanish
 * where there is nowhere to go, sort-link toggling, and the merging of hidden parameters with the
 * request's.
 */
package alrelix.paging.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alrelix.paging.model.PagingList;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class PagingUITest {

	private static PagingUI ui(int currentPage, int totalCount, String sortField, String sortOrder) {
		// The list holds one row whatever totalCount says, since the UI reads only the paging
		// fields.
		return new PagingUI(new PagingList<String>(Arrays.asList("row"), currentPage, 10, totalCount, sortField, sortOrder));
	}

	@Test
	void indexGroupsEndAtTenAndAtTheLastPage() {
		// Page 10 is the last page of the first group, so there is no previous-group link and the
		// next-group link goes to 11.
		PagingUI tenth = ui(10, 123, null, null);
		assertEquals("", tenth.showMoveBeforeIndex());
		assertTrue(tenth.showIndex().startsWith("<a href=\"javascript:goPage(1);\">1</a> "));
		assertTrue(tenth.showIndex().endsWith(" <a href=\"javascript:goPage(9);\">9</a> <strong>10</strong>"));
		assertEquals("<a href=\"javascript:goPage(11);\">...</a>", tenth.showMoveNextIndex());
		// Page 11 starts the last group, 11–13, which reaches the total, so only the
		// previous-group link exists.
		PagingUI eleventh = ui(11, 123, null, null);
		assertEquals("<a href=\"javascript:goPage(10);\">...</a>", eleventh.showMoveBeforeIndex());
		assertEquals("<strong>11</strong> <a href=\"javascript:goPage(12);\">12</a> <a href=\"javascript:goPage(13);\">13</a>", eleventh.showIndex());
		assertEquals("", eleventh.showMoveNextIndex());
	}

	@Test
	void moveCommandsAreEmptyWhereThereIsNoPageToMoveTo() {
		// With one page, First and Last both point to page 1 and every other move part is empty
		// and dropped from the frame.
		PagingUI only = ui(1, 7, null, null);
		assertEquals("<div class=\"paging\"><a href=\"javascript:goPage(1);\">First</a> <strong>1</strong> <a href=\"javascript:goPage(1);\">Last</a></div>",
				only.showIndexFrame());
		assertEquals("", only.showMoveBeforePage() + only.showMoveNextPage() + only.showMoveBeforeIndex() + only.showMoveNextIndex());
		assertEquals("<a href=\"javascript:goPage(12);\">Prev</a>", ui(13, 123, null, null).showMoveBeforePage());
		assertEquals("", ui(13, 123, null, null).showMoveNextPage());
	}

	@Test
	void sortFieldLinksTheOppositeOrderOfTheCurrentField() {
		// The arrow shows the current order while the link asks for the opposite one.
		assertEquals("<a href=\"javascript:sortBy('name','DESC');\">Name &#9650;</a>", ui(1, 7, "name", "ASC").showSortField("name", "Name"));
		assertEquals("<a href=\"javascript:sortBy('name','ASC');\">Name &#9660;</a>", ui(1, 7, "name", "DESC").showSortField("name", "Name"));
		assertEquals("<a href=\"javascript:sortBy('date','ASC');\">Date</a>", ui(1, 7, "name", "DESC").showSortField("date", "Date"));
	}

	@Test
	void hiddenParamsReplaceTheListParametersAndKeepTheOthers() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("currentPage", "9");
		request.addParameter("tag", "a\"b", "c");
		// The request's currentPage of 9 is replaced by the list's 2, null sort values become
		// empty, and both tag values stay, escaped and in order.
		assertEquals("<input type=\"hidden\" name=\"currentPage\" value=\"2\"/><input type=\"hidden\" name=\"rowSize\" value=\"10\"/>"
				+ "<input type=\"hidden\" name=\"sortField\" value=\"\"/><input type=\"hidden\" name=\"sortOrder\" value=\"\"/>"
				+ "<input type=\"hidden\" name=\"tag\" value=\"a&quot;b\"/><input type=\"hidden\" name=\"tag\" value=\"c\"/>",
				ui(2, 123, null, null).showHiddenParam(request));
	}

}
