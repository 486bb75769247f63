package com.melmenix.library;

import android.widget.TextView;

/**
 * GetSticky header listner
 *
 */
public interface CustomListView$OnGetStickyHeaderViewCalledListner {
	/**
	 * @param position
	 * @return header text for the given position; must not be null
	 */
	public String getHeader(int position);
	
	/**
	 * @param view
	 */
	public void onStickyHeaderListner(TextView view);
}
