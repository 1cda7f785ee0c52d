package alrelix.paging;

import alrelix.paging.model.PagingList;
import alrelix.paging.ui.PagingUI;

/**
 * 페이징 처리를 위한 유틸리티 클래스
 */
public class PagingUtil {

	/**
	 * PagingList의 페이징 UI를 얻는다.
	 */
	public static PagingUI getUIClass(PagingList<?> list) {
		return new PagingUI(list);
	}

}
