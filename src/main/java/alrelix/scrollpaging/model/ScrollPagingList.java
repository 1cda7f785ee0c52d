package alrelix.scrollpaging.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * 스크롤 페이지 하나의 행을 담는 목록 클래스
 * </p>
 * <p>
 * currentPage는 1부터 시작하고, pageCount는 스크롤 페이지 하나의 행 수, totalCount는 모든 행의 수이다.
 * </p>
 */
public class ScrollPagingList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	private final int currentPage;
	private final int pageCount;
	private final int totalCount;

	public ScrollPagingList(Collection<? extends E> rows, int currentPage, int pageCount, int totalCount) {
		super(rows);
		this.currentPage = currentPage;
		this.pageCount = pageCount;
		this.totalCount = totalCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

}
