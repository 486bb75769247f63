/*
 * A horizontal scroller that keeps one inner LinearLayout row and fills it with item views from a
 * callback. setViewRecycleListner stores a count and the callback, then appends the callback's
 * view for each position, in order. When interception finds the content no wider than the view, or
 * the drag pushing past an edge, it sets a flag that makes onTouchEvent decline the gesture.
 */
package com.library.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class CustomHScrollView extends HorizontalScrollView {

	private Context mContext;
	private LayoutInflater mInflater;
	private LinearLayout mParentLL;
	private ViewRecycleListner mViewRecycleListner;
	/**
	 * Stays -1 until setViewRecycleListner sets a count; with -1 or 0 the populate loop adds
	 * nothing.
	 */
	private int mCount = -1;

	boolean no_scrolling = false;
	float old_x, old_y;

	public interface ViewRecycleListner {
		public View getCompatibleView(int position, View convertView);
	}

	public CustomHScrollView(Context context) {
		this(context, null);
	}

	public CustomHScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHScrollView(context);
	}

	private void initHScrollView(Context context) {
		this.mContext = context;
		if (mInflater == null)
			mInflater = LayoutInflater.from(mContext);

		mParentLL = new LinearLayout(mContext);
		mParentLL.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Keep touch events from being split across the child views
		// (available from Honeycomb on)
		if (Build.VERSION.SDK_INT >= 11)
			mParentLL.setMotionEventSplittingEnabled(false);
		this.addView(mParentLL);
	}

	private void populateView() {
		for (int i = 0; i < mCount; i++) {
			mParentLL.addView(mViewRecycleListner.getCompatibleView(i, null));
		}
	}

	public int getItemCount() {
		return mCount;
	}

	/* inflates a new view from the given layout resource */
	public View getNewView(final int resId) {
		// Passing the row as root with attachToRoot false gives the view the row's layout params
		// without adding it.
		return mInflater.inflate(resId, mParentLL, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			old_x = ev.getX();
			old_y = ev.getY();
			no_scrolling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX() - old_x;
			float y = ev.getY() - old_y;
			// Only mostly horizontal drags are checked; other moves go straight to the superclass.
			if (Math.abs(x) > Math.abs(y))
				if (x != 0) {
					View aChild = this.getChildAt(0);
					int aChildWidth = aChild.getWidth();
					int aContainerWidth = getWidth();
					if (aChildWidth > aContainerWidth) {
						int aScrollX = getScrollX();
						// already at the edge in the drag direction: let the parent handle it
						if ((x < 0 && aContainerWidth + aScrollX >= aChildWidth)
								|| (x > 0 && aScrollX <= 0)) {
							no_scrolling = true;
							return false;
						} else
							no_scrolling = false;
					} else
						no_scrolling = true;
				}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false lets an ancestor take the gesture that interception gave up.
		if (no_scrolling)
			return false;
		return super.onTouchEvent(ev);
	}

	@Override
	public void removeAllViews() {
		// Clears only the row's children, keeping the row attached for later population.
		if (null != mParentLL) {
			mParentLL.removeAllViews();
			this.invalidate();
		}
	}

	public void setViewRecycleListner(int aCount,
			ViewRecycleListner aViewRecycleListner) {
		mCount = aCount;
		this.mViewRecycleListner = aViewRecycleListner;
		// Appends without clearing, so a second call adds items after the existing ones.
		populateView();
	}
}
