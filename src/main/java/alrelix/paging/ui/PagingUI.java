/*
 * Builds HTML fragments from a PagingList: page-number links grouped ten at a time, move links,
 * select boxes, a count line, sort links and hidden inputs. Every link or select calls goPage,
 * changeRowSize or sortBy from showJavaScript. Those functions find the form through the hidden
 * currentPage input that showHiddenParam writes, so a page needs both outputs inside one form. The
 * group methods share firstIndex and lastIndex, which are computed from the list's current page
 * and total page count. The static hiddenParams and select are reused by ScrollPagingUI.
 */
package alrelix.paging.ui;

import alrelix.paging.model.PagingList;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.util.HtmlUtils;

/**
 * <p>
 * PagingList의 페이징 HTML을 만드는 UI 클래스
 * </p>
 * <p>
 * 페이지 번호는 10개씩 묶은 인덱스 그룹으로 보여주며, 링크는 showJavaScript가 정의하는
 * goPage, changeRowSize, sortBy 함수를 호출한다.
 * </p>
 */
public class PagingUI {

	/**
	 * Number of page links in one group; firstIndex and lastIndex both depend on it.
	 */
	private static final int INDEX_SIZE = 10;
	/**
	 * Choices in the row-size select; a rowSize outside these values leaves no option marked
	 * selected.
	 */
	private static final int[] ROW_SIZES = { 10, 20, 50, 100 };

	private final PagingList<?> pagedList;

	public PagingUI(PagingList<?> pagedList) {
		this.pagedList = pagedList;
	}

	public PagingList<?> getPagedList() {
		return pagedList;
	}

	/**
	 * Rendered even on page 1, so showIndexFrame always starts with it.
	 */
	public String showMoveFirstPage() {
		return pageLink(1, "First");
	}

	/**
	 * Targets getTotalPage, e.g. 123 rows at 10 per page give page 13.
	 */
	public String showMoveEndPage() {
		return pageLink(pagedList.getTotalPage(), "Last");
	}

	public String showMoveBeforePage() {
		int page = pagedList.getCurrentPage();
		// Empty on page 1, which makes showIndexFrame drop it together with its separator.
		return page > 1 ? pageLink(page - 1, "Prev") : "";
	}

	public String showMoveNextPage() {
		int page = pagedList.getCurrentPage();
		// Empty on the last page, e.g. page 13 of 13.
		return page < pagedList.getTotalPage() ? pageLink(page + 1, "Next") : "";
	}

	/**
	 * 이전 인덱스 그룹의 마지막 페이지로 이동하는 링크
	 */
	public String showMoveBeforeIndex() {
		int first = firstIndex();
		// On page 12 the group starts at 11, so the link goes to page 10; in the first group it is
		// empty.
		return first > 1 ? pageLink(first - 1, "...") : "";
	}

	/**
	 * 다음 인덱스 그룹의 첫 페이지로 이동하는 링크
	 */
	public String showMoveNextIndex() {
		int last = lastIndex();
		// On page 10 of 13 the group ends at 10 and the link goes to 11; on page 11 the group
		// already ends at 13, so it is empty.
		return last < pagedList.getTotalPage() ? pageLink(last + 1, "...") : "";
	}

	/**
	 * 현재 인덱스 그룹의 페이지 번호들
	 */
	public String showIndex() {
		StringBuilder html = new StringBuilder();
		// Pages are separated by one space, and the current page is bold text rather than a link.
		for (int page = firstIndex(), last = lastIndex(); page <= last; page++) {
			if (html.length() > 0) {
				html.append(' ');
			}
			html.append(page == pagedList.getCurrentPage() ? "<strong>" + page + "</strong>" : pageLink(page, String.valueOf(page)));
		}
		return html.toString();
	}

	public String showIndexFrame() {
		// Fixed order: First, previous group, Prev, numbers, Next, next group, Last; empty parts
		// are filtered out before the join so no double spaces appear.
		return "<div class=\"paging\">" + Stream.of(showMoveFirstPage(), showMoveBeforeIndex(), showMoveBeforePage(), showIndex(),
				showMoveNextPage(), showMoveNextIndex(), showMoveEndPage()).filter(part -> !part.isEmpty()).collect(Collectors.joining(" "))
				+ "</div>";
	}

	public String showSelectIndex() {
		// One option for each page from 1 to the total, so the option count grows with the page
		// count.
		return select("goPage", IntStream.rangeClosed(1, pagedList.getTotalPage()).toArray(), pagedList.getCurrentPage());
	}

	public String showCustomRowSize() {
		return select("changeRowSize", ROW_SIZES, pagedList.getRowSize());
	}

	public String showCountFrame() {
		return "<span class=\"paging-count\">Total " + pagedList.getTotalCount() + ", page " + pagedList.getCurrentPage()
				+ " / " + pagedList.getTotalPage() + "</span>";
	}

	/**
	 * 정렬 링크. 현재 정렬 필드이면 반대 순서로 정렬하고 현재 순서를 화살표로 표시한다.
	 */
	public String showSortField(String field, String label) {
		// A field other than the current sort field always links to ascending and gets no arrow.
		String order = "ASC";
		if (field.equals(pagedList.getSortField())) {
			// Any sort order other than "ASC", null included, counts as descending, so the link
			// then asks for ASC with the down arrow.
			boolean asc = "ASC".equals(pagedList.getSortOrder());
			order = asc ? "DESC" : "ASC";
			label += asc ? " &#9650;" : " &#9660;";
		}
		return "<a href=\"javascript:sortBy('" + field + "','" + order + "');\">" + label + "</a>";
	}

	public String showHiddenParam(HttpServletRequest request) {
		// Insertion order fixes the input order, and these four names replace same-named request
		// parameters, so the form posts the list's state rather than the incoming values.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("currentPage", pagedList.getCurrentPage());
		params.put("rowSize", pagedList.getRowSize());
		params.put("sortField", pagedList.getSortField());
		params.put("sortOrder", pagedList.getSortOrder());
		return hiddenParams(request, params);
	}

	public String showJavaScript() {
		// changeRowSize and sortBy reset currentPage to 1 because the old page number may not
		// exist under the new size or order.
		return "<script type=\"text/javascript\">\n" +
				"	// <![CDATA[\n" +
				"	function pagingForm() { return document.querySelector('input[type=hidden][name=currentPage]').form; }\n" +
				"	function goPage(page) { var f = pagingForm(); f.currentPage.value = page; f.submit(); }\n" +
				"	function changeRowSize(rowSize) { var f = pagingForm(); f.rowSize.value = rowSize; f.currentPage.value = 1; f.submit(); }\n" +
				"	function sortBy(field, order) { var f = pagingForm(); f.sortField.value = field; f.sortOrder.value = order; f.currentPage.value = 1; f.submit(); }\n" +
				"	// ]]>\n" +
				"</script>";
	}

	/**
	 * <p>
	 * 목록의 파라미터(null은 "")를 hidden input으로 만들고, 이어서 그 밖의 모든 요청 파라미터를 값마다
	 * hidden input으로 만든다. 검색 조건이 다음 페이지로 함께 넘어가게 하며, ScrollPagingUI도 사용한다.
	 * </p>
	 */
	public static String hiddenParams(HttpServletRequest request, Map<String, ?> listParams) {
		StringBuilder html = new StringBuilder();
		// List parameters come first, and a null value is written as an empty value.
		for (Map.Entry<String, ?> param : listParams.entrySet()) {
			hiddenInput(html, param.getKey(), param.getValue() == null ? "" : param.getValue().toString());
		}
		for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
			String name = names.nextElement();
			// Request parameters whose names the list already wrote are skipped; the others keep
			// every value, one input each, e.g. tag=a"b&tag=c gives two inputs.
			if (!listParams.containsKey(name)) {
				for (String value : request.getParameterValues(name)) {
					hiddenInput(html, name, value);
				}
			}
		}
		return html.toString();
	}

	/**
	 * onchange에서 함수를 호출하는 select. 선택된 값의 option에 selected를 붙인다. ScrollPagingUI도 사용한다.
	 */
	public static String select(String function, int[] values, int selected) {
		// The function name goes into the onchange attribute unescaped, and the values are plain
		// ints.
		StringBuilder html = new StringBuilder("<select onchange=\"" + function + "(this.value);\">");
		for (int value : values) {
			html.append("<option value=\"").append(value).append('"').append(value == selected ? " selected=\"selected\"" : "")
					.append('>').append(value).append("</option>");
		}
		return html.append("</select>").toString();
	}

	private static void hiddenInput(StringBuilder html, String name, String value) {
		// Both name and value are HTML-escaped with Spring's HtmlUtils, e.g. a"b becomes a&quot;b
		// and <b> becomes &lt;b&gt;.
		html.append("<input type=\"hidden\" name=\"").append(HtmlUtils.htmlEscape(name)).append("\" value=\"")
				.append(HtmlUtils.htmlEscape(value)).append("\"/>");
	}

	private static String pageLink(int page, String text) {
		return "<a href=\"javascript:goPage(" + page + ");\">" + text + "</a>";
	}

	private int firstIndex() {
		// Integer division rounds down to the group start: page 12 gives 11/10*10+1 = 11, page 10
		// gives 9/10*10+1 = 1.
		return (pagedList.getCurrentPage() - 1) / INDEX_SIZE * INDEX_SIZE + 1;
	}

	private int lastIndex() {
		// The group end is capped at the total page count: page 12 of 13 gives min(20, 13) = 13.
		return Math.min(firstIndex() + INDEX_SIZE - 1, pagedList.getTotalPage());
	}

}
