/*
 * Builds the hidden inputs, page-count select, total label and infinite-scroll script for a
 * ScrollPagingList. The script reads currentPage and pageCount from the form that showHiddenParam
 * fills, so both outputs must be on the page. At the bottom of the window it increments
 * currentPage, fetches the form's action with the form fields as a query string, and appends the
 * inner HTML of the fetched page's scrollPagingList element. Hidden inputs and the select come
 * from PagingUI's static helpers.
 */
package alrelix.scrollpaging.ui;

import alrelix.paging.ui.PagingUI;
import alrelix.scrollpaging.model.ScrollPagingList;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * ScrollPagingList의 Scroll Paging HTML을 만드는 UI 클래스
 * </p>
 * <p>
 * 창을 끝까지 스크롤하면 다음 행을 읽어 id가 scrollPagingList인 요소 뒤에 붙인다.
 * </p>
 */
public class ScrollPagingUI {

	/**
	 * Choices in the page-count select; a pageCount outside these values marks no option as
	 * selected.
	 */
	private static final int[] PAGE_COUNTS = { 10, 20, 50, 100 };

	private final ScrollPagingList<?> scrollPagedList;

	public ScrollPagingUI(ScrollPagingList<?> scrollPagedList) {
		this.scrollPagedList = scrollPagedList;
	}

	public ScrollPagingList<?> getScrollPagedList() {
		return scrollPagedList;
	}

	public String showHiddenParam(HttpServletRequest request) {
		// Only currentPage and pageCount are overridden; other request parameters, such as search
		// conditions, are carried along, so each fetched page sees the same filters.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("currentPage", scrollPagedList.getCurrentPage());
		params.put("pageCount", scrollPagedList.getPageCount());
		return PagingUI.hiddenParams(request, params);
	}

	public String showCustomPageCount() {
		// Changing the value calls changePageCount, which reloads the whole form from page 1.
		return PagingUI.select("changePageCount", PAGE_COUNTS, scrollPagedList.getPageCount());
	}

	public String showTotalCountFrame() {
		return "<span class=\"scroll-paging-count\">Total " + scrollPagedList.getTotalCount() + "</span>";
	}

	public String showJavaScript() {
		// The total count is written into the script when the page is rendered, and loading stops
		// once currentPage * pageCount reaches it, e.g. page 7 × 20 = 140 ≥ 123. The loading flag
		// blocks a second fetch while one is pending, and the bottom test allows one pixel of
		// slack.
		return "<script type=\"text/javascript\">\n" +
				"	// <![CDATA[\n" +
				"	function scrollPagingForm() { return document.querySelector('input[type=hidden][name=currentPage]').form; }\n" +
				"	var scrollPagingLoading = false;\n" +
				"	window.addEventListener('scroll', function() {\n" +
				"		var f = scrollPagingForm();\n" +
				"		if (scrollPagingLoading || window.innerHeight + window.pageYOffset < document.documentElement.scrollHeight - 1\n" +
				"				|| f.currentPage.value * f.pageCount.value >= " + scrollPagedList.getTotalCount() + ") { return; }\n" +
				"		scrollPagingLoading = true;\n" +
				"		f.currentPage.value = Number(f.currentPage.value) + 1;\n" +
				"		fetch(f.action.split('?')[0] + '?' + new URLSearchParams(new FormData(f)))\n" +
				"			.then(function(response) { return response.text(); })\n" +
				"			.then(function(html) {\n" +
				"				var rows = new DOMParser().parseFromString(html, 'text/html').getElementById('scrollPagingList');\n" +
				"				document.getElementById('scrollPagingList').insertAdjacentHTML('beforeend', rows.innerHTML);\n" +
				"				scrollPagingLoading = false;\n" +
				"			});\n" +
				"	});\n" +
				"	function changePageCount(pageCount) { var f = scrollPagingForm(); f.pageCount.value = pageCount; f.currentPage.value = 1; f.submit(); }\n" +
				"	// ]]>\n" +
				"</script>";
	}

}
