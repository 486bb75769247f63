/*
 * Wraps a CustomViewPager in a FrameLayout and overlays a bottom row of circular dots, one per
 * page, with the current page's dot in the highlight colour. setViewPager reads the page count
 * from the pager's adapter, adds the pager, and builds the dot row when there are two or more
 * pages. onIndicatorPageChangeListener then rebuilds the dots for a new position. Colours, radius,
 * margin, paddings and row background come from the constructor used or from the IndicatorView
 * attributes.
 */
package com.library.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.library.R;

@SuppressWarnings("deprecation")
public class IndicatingViewPager extends FrameLayout {
	private LinearLayout bulletLayout;
	private int mCount;
	private CustomViewPager mCustomViewPager;
	private Context mContext;
	private int circleMargin;
	private FrameLayout layout;
	private int indicatorLayoutBackground, topPadding, bottomPadding;
	int nonHighLightColor, highLightColor, radius;

	/**
	 * Needs setViewPager to have run first, since the pager field is set only there.
	 */
	public int getCurrentPagerPosition() {
		return mCustomViewPager.getCurrentItem();
	}

	public IndicatingViewPager(Context context) {
		super(context);
		mContext = context;
		nonHighLightColor = Color.rgb(131, 129, 114);
		highLightColor = Color.rgb(255, 255, 255);
		radius = 5;
		circleMargin = 5;
		layout = this;
	}

	/**
	 * Uses white dots with a red highlight, radius 12 and margin 11.
	 */
	public IndicatingViewPager(Context context, String packageName, int mCount) {
		super(context);
		mContext = context;
		nonHighLightColor = Color.rgb(255, 255, 255);
		highLightColor = Color.rgb(255, 0, 0);
		radius = 12;
		circleMargin = 11;
		layout = this;
	}

	public IndicatingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.IndicatorView, 0, 0);
		try {
			// Defaults: dark grey highlight, blue dots, radius and margin 5 px, no padding.
			highLightColor = mTypedArray.getInteger(
					R.styleable.IndicatorView_setHighLightColor, Color.DKGRAY);
			nonHighLightColor = mTypedArray.getInteger(
					R.styleable.IndicatorView_setNonHighLightColor, Color.BLUE);
			// A colour value of 0 leaves the dot row fully transparent.
			indicatorLayoutBackground = mTypedArray.getInteger(
					R.styleable.IndicatorView_setIndicatorLayoutBackground, 0);
			topPadding = mTypedArray.getDimensionPixelSize(
					R.styleable.IndicatorView_setTopPadding, 0);
			radius = mTypedArray.getDimensionPixelSize(
					R.styleable.IndicatorView_setRadius, 5);
			circleMargin = mTypedArray.getDimensionPixelSize(
					R.styleable.IndicatorView_setCircleMargin, 5);
			bottomPadding = mTypedArray.getDimensionPixelSize(
					R.styleable.IndicatorView_setBottomPadding, 0);
		} finally {
			mTypedArray.recycle();
		}
		layout = this;
	}

	/**
	 * Draws a filled circle centred at (radius, radius), so it touches the view's top and left
	 * edges, then a black outline over the same circle.
	 */
	class myCircleView extends View {
		public myCircleView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			Paint paint = new Paint();

			paint.setColor(nonHighLightColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(radius, radius, radius, paint);

			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(radius, radius, radius, paint);
		}
	}

	/**
	 * Same circle in the highlight colour, without the outline.
	 */
	class myCircleViewHighlight extends View {
		public myCircleViewHighlight(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			Paint paint = new Paint();

			paint.setColor(highLightColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(radius, radius, radius, paint);
		}
	}

	/**
	 * Replaces every dot so that only the one at position is highlighted; with mCount 3 and
	 * position 1, the middle dot is highlighted. It relies on the row built by setPagerinLayoiut,
	 * which setViewPager builds only for two or more pages.
	 */
	public void onIndicatorPageChangeListener(int position) {

		bulletLayout.removeAllViews();
		for (int i = 0; i < mCount; i++) {
			LinearLayout mLinearLayout = new LinearLayout(mContext);
			mLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(
					radius * 2 + circleMargin, radius * 2 + circleMargin));
			mLinearLayout.setOrientation(LinearLayout.VERTICAL);
			View circleView = null;
			if (i == position) {
				circleView = new myCircleViewHighlight(mContext);
			} else {
				circleView = new myCircleView(mContext);
			}
			// Dot ids equal their page index.
			circleView.setId(i);
			mLinearLayout.addView(circleView);
			bulletLayout.addView(mLinearLayout);
		}
	}

	/**
	 * Cell sizes are computed when dots are built, so this takes effect only for dots built
	 * afterwards.
	 */
	public void setCircleMargin(int circleMargin) {
		this.circleMargin = circleMargin;
	}

	/**
	 * Creates and adds a new bottom row on each call, centred, with 10 px left padding, and
	 * highlights the first dot.
	 */
	public void setPagerinLayoiut(int num) {
		bulletLayout = new LinearLayout(mContext);
		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParam.gravity = Gravity.BOTTOM;
		bulletLayout.setLayoutParams(layoutParam);
		bulletLayout.setOrientation(LinearLayout.HORIZONTAL);
		bulletLayout.setPadding(10, topPadding, 0, bottomPadding);
		bulletLayout.setBackgroundColor(indicatorLayoutBackground);
		bulletLayout.setGravity(Gravity.CENTER);
		for (int i = 0; i < num; i++) {
			LinearLayout mLinearLayout = new LinearLayout(mContext);
			mLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(
					radius * 2 + circleMargin, radius * 2 + circleMargin));
			mLinearLayout.setOrientation(LinearLayout.VERTICAL);
			View circleView = null;
			if (i == 0) {
				circleView = new myCircleViewHighlight(mContext);
			} else {
				circleView = new myCircleView(mContext);
			}
			circleView.setId(i);
			mLinearLayout.addView(circleView);
			bulletLayout.addView(mLinearLayout);
		}
		layout.addView(bulletLayout);

	}

	/**
	 * onDraw reads radius at every draw, but cell sizes change only for dots built afterwards.
	 */
	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setViewPager(CustomViewPager customViewpager) {
		mCount = customViewpager.getAdapter().getCount();
		layout.addView(customViewpager);
		mCustomViewPager = customViewpager;
		// With a single page or none, no dot row is created.
		if (mCount > 1) {
			setPagerinLayoiut(mCount);

		}
	}
}
