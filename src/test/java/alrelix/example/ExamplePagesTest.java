/*
 * Loads ExampleConfig into a mock web context and checks the pages' HTML by substring through
 * MockMvc. render performs a request, asserts that each expected fragment appears and returns the
 * page for more checks. The tests cover board paging, scroll slices, formatting attributes, saved
 * tokens, state leaking between template runs, and flash-message alerts.
 */
package alrelix.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import alrelix.paging.model.PagingList;
import alrelix.scrollpaging.model.ScrollPagingList;
import alrelix.thymeleaf.spring5.TemplateEngine;

import java.util.Arrays;

import javax.servlet.ServletContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.thymeleaf.context.WebContext;

/**
 * 예제 설정(TemplateResolver, TemplateEngine, ViewResolver)으로 각 페이지를 렌더링한다.
 */
@SpringJUnitWebConfig(ExampleConfig.class)
class ExamplePagesTest {

	private MockMvc mockMvc;

	@BeforeEach
	void setUp(WebApplicationContext context) {
		// A fresh MockMvc is built from the shared web context before each test.
		mockMvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	private String render(MockHttpServletRequestBuilder request, String... expected) throws Exception {
		String html = mockMvc.perform(request).andReturn().getResponse().getContentAsString();
		for (String part : expected) {
			// The failure message carries the whole page so a missing fragment can be found.
			assertTrue(html.contains(part), part + " in\n" + html);
		}
		return html;
	}

	@Test
	void boardShowsPagingOfTheList() throws Exception {
		// 123 rows at 10 per page give 13 pages; page 12 lies in group 11–13, so "..." goes to 10
		// and no next-group link appears. keyword and x are carried as hidden inputs after the
		// list's own, and x shows the escaping.
		render(get("/board").param("currentPage", "12").param("keyword", "Item").param("x", "<b>"),
				"<span class=\"paging-count\">Total 123, page 12 / 13</span>", "<td>Item 111</td>",
				"<a href=\"javascript:goPage(10);\">...</a> <a href=\"javascript:goPage(11);\">Prev</a> <a href=\"javascript:goPage(11);\">11</a> "
						+ "<strong>12</strong> <a href=\"javascript:goPage(13);\">13</a> <a href=\"javascript:goPage(13);\">Next</a> <a href=\"javascript:goPage(13);\">Last</a>",
				"<option value=\"12\" selected=\"selected\">", "<input type=\"hidden\" name=\"currentPage\" value=\"12\"/>",
				"<input type=\"hidden\" name=\"keyword\" value=\"Item\"/><input type=\"hidden\" name=\"x\" value=\"&lt;b&gt;\"/>",
				"function goPage(page)");
	}

	@Test
	void scrollShowsFirstRowsThenALaterPage() throws Exception {
		// The default pageCount of 20 makes the first slice end at Item 20.
		String first = render(get("/scroll"), "<span class=\"scroll-paging-count\">Total 123</span>", ">Item 20</li>",
				"<option value=\"20\" selected=\"selected\">", "function changePageCount(pageCount)");
		assertFalse(first.contains(">Item 21</li>"));
		// Page 7 at 20 rows starts at index 120, leaving only Item 121 to Item 123.
		String later = render(get("/scroll").param("currentPage", "7").param("pageCount", "20"), ">Item 121</li>", ">Item 123</li>");
		assertFalse(later.contains(">Item 120</li>"));
	}

	@Test
	void tagsFormatTheirValues() throws Exception {
		render(get("/tags"), "<dd id=\"mask\">123-4567</dd>", "<dd id=\"phone\">02-1234-5678</dd>", "<dd id=\"decimal\">1234.50</dd>",
				"<dd id=\"won\">일만이천</dd>", "<dd id=\"wonKanji\">壹萬貳仟</dd>");
		// 031 matches the three-digit area code followed by three digits; 110 reads as 일백일십 with
		// the zero ones digit left out.
		render(get("/tags").param("mask", "12345").param("phone", "0311234567").param("won", "110"),
				"<dd id=\"mask\">123-45</dd>", "<dd id=\"phone\">031-123-4567</dd>", "<dd id=\"won\">일백일십</dd>");
	}

	@Test
	void savedTokenInputsCarryTheSavedTokens() throws Exception {
		// The tags page writes one token to the request and one to the session, and each rendered
		// input must carry the stored value.
		MvcResult result = mockMvc.perform(get("/tags")).andReturn();
		Object requestToken = result.getRequest().getAttribute("savedToken");
		Object sessionToken = result.getRequest().getSession().getAttribute("savedToken");
		String html = result.getResponse().getContentAsString();
		assertTrue(html.contains("<span id=\"requestToken\"><input type=\"hidden\" name=\"savedToken\" value=\"" + requestToken + "\"/></span>"), html);
		assertTrue(html.contains("<span id=\"sessionToken\"><input type=\"hidden\" name=\"savedToken\" value=\"" + sessionToken + "\"/></span>"), html);
	}

	@Test
	void pagingUiIsNotSharedWithTheNextRequest(@Autowired TemplateEngine engine, @Autowired ServletContext servletContext) {
		WebContext first = new WebContext(new MockHttpServletRequest(servletContext), new MockHttpServletResponse(), servletContext);
		first.setVariable("list", new PagingList<String>(Arrays.asList("a"), 1, 10, 1, null, null));
		assertTrue(engine.process("board.html", first).contains("paging-count"));
		first.setVariable("list", new ScrollPagingList<String>(Arrays.asList("a"), 1, 10, 1));
		assertTrue(engine.process("scroll.html", first).contains("scroll-paging-count"));
		for (String template : new String[] { "board.html", "scroll.html" }) {
			String next = engine.process(template, new WebContext(new MockHttpServletRequest(servletContext), new MockHttpServletResponse(), servletContext));
			assertFalse(next.contains("paging-count"), next);
		}
	}

	@Test
	void sayMessageAlertsTheFlashMessage() throws Exception {
		// Without the code flag the key itself is alerted; with it the key is resolved from
		// messages, an unknown code falls back to the key, and no flash leaves the div empty.
		render(get("/tags").flashAttr("saymessageMessageKey", "msg.saved"), "alert(\"msg.saved\");");
		render(get("/tags").flashAttr("saymessageMessageKey", "msg.saved").flashAttr("saymessageIsMessageCode", true), "alert(\"Saved successfully.\");");
		render(get("/tags").flashAttr("saymessageMessageKey", "no.such.code").flashAttr("saymessageIsMessageCode", true), "alert(\"no.such.code\");");
		render(get("/tags"), "<div id=\"saymessage\"></div>");
	}

}
