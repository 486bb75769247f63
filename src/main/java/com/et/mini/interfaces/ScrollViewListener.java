package com.et.mini.interfaces;

import com.et.mini.adapters.CustomScrollView;

/**
 * Told of every scroll change of a CustomScrollView.
 */
public interface ScrollViewListener {

	void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
}
