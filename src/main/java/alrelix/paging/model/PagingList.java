package alrelix.paging.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * 현재 페이지의 행과 페이징 상태를 담는 목록 클래스
 * </p>
 * <p>
 * currentPage는 1부터 시작하고, totalCount는 모든 페이지의 행 수이다.
 * sortOrder는 "ASC" 또는 "DESC"이며 sortField와 함께 null일 수 있다.
 * </p>
 */
public class PagingList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	private final int currentPage;
	private final int rowSize;
	private final int totalCount;
	private final String sortField;
	private final String sortOrder;

	public PagingList(Collection<? extends E> rows, int currentPage, int rowSize, int totalCount, String sortField, String sortOrder) {
		super(rows);
		this.currentPage = currentPage;
		this.rowSize = rowSize;
		this.totalCount = totalCount;
		this.sortField = sortField;
		this.sortOrder = sortOrder;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getRowSize() {
		return rowSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public String getSortField() {
		return sortField;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	/**
	 * 전체 페이지 수
	 */
	public int getTotalPage() {
		return (totalCount + rowSize - 1) / rowSize;
	}

}
