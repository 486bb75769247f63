package com.melmenix.library.adapters;

import android.content.Context;
import android.view.View;

/**
 * An empty cell that fills out the last row of a multi-column list.
 */
public class PlaceholderView extends View {
	public PlaceholderView(Context context) {
		super(context);
	}
}
