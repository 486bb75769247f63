package com.melmenix.library;

/**
 * Asked for more rows; dropped once the list holds fewer than countPerPage items.
 */
public interface CustomListView$OnLoadMoreCalledListner {
	/**
	 * @param startIndex
	 */
	void loadMoreData(int startIndex);
}
