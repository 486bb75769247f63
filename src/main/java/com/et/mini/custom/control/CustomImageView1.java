package com.et.mini.custom.control;

import android.content.Context;
import android.util.AttributeSet;

import com.library.controls.CrossFadeImageView;

/**
 * Extends CrossFadeImageView to provide functionality to set the image as per 
 * the given dimensions, in this case height is set equal to the measured width.
 */
public class CustomImageView1 extends CrossFadeImageView {

	public CustomImageView1(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public CustomImageView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// This forces a square: after super measures, the height is set equal to the width and the
		// parent's height spec is ignored. For example, 400 wide gives 400 tall.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}

}
