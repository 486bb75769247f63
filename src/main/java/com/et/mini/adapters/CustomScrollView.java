package com.et.mini.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.et.mini.interfaces.ScrollViewListener;

/**
 * ScrollView that tells its listener of every scroll change (the story page uses it to find the
 * end of the story).
 */
public class CustomScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener = null;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
