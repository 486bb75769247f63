package com.melmenix.library;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds each row view; setUpdateListItems throws if this is unset.
 */
public interface CustomListView$OnGetViewCalledListner {
	/**
	 * @param position1
	 * @param data
	 * @param convertView1
	 * @param parent1
	 */
	View onGetViewCalled(int position1, Object data, View convertView1,
			ViewGroup parent1);
}
