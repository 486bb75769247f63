package com.library.controls;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager with its own adapter of a fixed page count; each page view comes from the listener.
 * With an aspect ratio set, its height follows its width (height = width / ratio).
 */
public class CustomViewPager extends ViewPager {

	private float mWidthAspectRatio = 0;

	public interface OnGetViewCalledListner {
		public View onGetViewCalled(int position, ViewGroup parent);
	}

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the adapter with one of count pages drawn by the listener.
	 */
	public void setAdapterParams(final int count, final OnGetViewCalledListner listner) {
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = listner.onGetViewCalled(position, container);
				if (view != null) {
					container.addView(view);
				}
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				if (object != null) {
					container.removeView((View) object);
				}
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
	}

	/**
	 * Makes the height the width divided by ratio; 0 leaves the height to the layout.
	 */
	public void setFullScreenWidthAspectRatio(float ratio) {
		mWidthAspectRatio = ratio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mWidthAspectRatio > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mWidthAspectRatio), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
