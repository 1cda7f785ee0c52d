package alrelix.scrollpaging;

import alrelix.scrollpaging.model.ScrollPagingList;
import alrelix.scrollpaging.ui.ScrollPagingUI;

/**
 * Scroll Paging 처리를 위한 유틸리티 클래스
 */
public class ScrollPagingUtil {

	/**
	 * ScrollPagingList의 Scroll Paging UI를 얻는다.
	 */
	public static ScrollPagingUI getUIClass(ScrollPagingList<?> list) {
		return new ScrollPagingUI(list);
	}

}
