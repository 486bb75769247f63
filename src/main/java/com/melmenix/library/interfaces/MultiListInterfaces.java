package com.melmenix.library.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callbacks of the multi-template list (MultiItemListView with MultiItemRowAdapter).
 */
public class MultiListInterfaces {

	/**
	 * Draws one cell of the list for its data object. Each distinct listener instance is one view
	 * type of the adapter.
	 */
	public interface OnMultiListGetViewCalledListner {
		public View onGetViewCalled(View convertView, ViewGroup parent, Object data, Boolean isScrolling);
	}

	/**
	 * Told which sticky header belongs to the first visible row, and whether it should stick.
	 */
	public interface OnMultiListScrollPositionListner {
		public void onMultiListItemAtFirstVisiblePosition(Object stickyHeader, Boolean isSticky);
	}
}
