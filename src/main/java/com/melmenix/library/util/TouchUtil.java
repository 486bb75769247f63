package com.melmenix.library.util;

import android.view.View;

/**
 * Touch-area helpers.
 */
public class TouchUtil {

	/**
	 * Widens the view's touch area by padding pixels on each side, once the view is laid out.
	 */
	public static void expandTouchArea(View view, int padding) {
		view.post(new TouchUtil$1(view, padding));
	}
}
