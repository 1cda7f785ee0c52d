/*
 * Serves the example pages from a fixed list of 123 strings, "Item 1" to "Item 123". /board
 * filters by keyword, optionally sorts by name, slices one page and wraps it in a PagingList.
 * /scroll slices without filtering. /tags hands raw strings to the formatting template, and
 * /message stores a flash message and redirects to /tags.
 */
package alrelix.example;

import alrelix.paging.model.PagingList;
import alrelix.scrollpaging.model.ScrollPagingList;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;
import org.springframework.web.servlet.view.RedirectView;

/**
 * 예제 페이지. ViewResolver는 .html로 끝나는 뷰 이름만 처리한다.
 */
@Controller
public class ExampleController {

	/**
	 * The page tests depend on this count of 123.
	 */
	private static final List<String> ROWS = IntStream.rangeClosed(1, 123).mapToObj(i -> "Item " + i).collect(Collectors.toList());

	@GetMapping("/board")
	public String board(@RequestParam(defaultValue = "") String keyword, @RequestParam(defaultValue = "1") int currentPage,
			@RequestParam(defaultValue = "10") int rowSize, @RequestParam(defaultValue = "") String sortField,
			@RequestParam(defaultValue = "ASC") String sortOrder, Model model) {
		// The default empty keyword matches every row.
		List<String> rows = ROWS.stream().filter(row -> row.contains(keyword)).collect(Collectors.toList());
		if (sortField.equals("name")) {
			// Sorting is by string, so "Item 10" comes before "Item 2"; any other sortField keeps
			// the original order.
			Collections.sort(rows);
			if (sortOrder.equals("DESC")) {
				Collections.reverse(rows);
			}
		}
		// totalCount is the filtered row count, not always 123.
		model.addAttribute("list", new PagingList<String>(page(rows, currentPage, rowSize), currentPage, rowSize, rows.size(), sortField, sortOrder));
		return "board.html";
	}

	@GetMapping("/scroll")
	public String scroll(@RequestParam(defaultValue = "1") int currentPage, @RequestParam(defaultValue = "20") int pageCount, Model model) {
		model.addAttribute("list", new ScrollPagingList<String>(page(ROWS, currentPage, pageCount), currentPage, pageCount, ROWS.size()));
		return "scroll.html";
	}

	@GetMapping("/tags")
	public String tags(@RequestParam(defaultValue = "1234567") String mask, @RequestParam(defaultValue = "0212345678") String phone,
			@RequestParam(defaultValue = "1234.5") String decimal, @RequestParam(defaultValue = "12000") String won, Model model) {
		model.addAttribute("mask", mask);
		model.addAttribute("phone", phone);
		model.addAttribute("decimal", decimal);
		model.addAttribute("won", won);
		return "tags.html";
	}

	@PostMapping("/message")
	public RedirectView message(@RequestParam String text, @RequestParam(required = false) String code, RedirectAttributes redirectAttributes) {
		// The template reads these flash attribute names; when code is present at all, even empty,
		// the text is treated as a message code.
		redirectAttributes.addFlashAttribute("saymessageMessageKey", text);
		if (code != null) {
			redirectAttributes.addFlashAttribute("saymessageIsMessageCode", true);
		}
		// true makes the redirect relative to the context path.
		return new RedirectView("/tags", true);
	}

	private static List<String> page(List<String> rows, int page, int size) {
		// from is clamped to the row count, so a page past the end gives an empty list; e.g. page
		// 7 at size 20 gives from 120 and to min(140, 123) = 123, rows Item 121 to Item 123.
		int from = Math.min((page - 1) * size, rows.size());
		return rows.subList(from, Math.min(from + size, rows.size()));
	}

}
