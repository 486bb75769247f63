package com.et.mini.custom.control;

import android.content.Context;
import android.util.AttributeSet;

import com.library.controls.CrossFadeImageView;

/**
 * Extends CrossFadeImageView to provide functionality to set the image as per 
 * the given dimensions, in this case height is set to 3/4 of the measured width.
 */
public class CustomImageView extends CrossFadeImageView {

	public CustomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height is three quarters of the width that super measured, whatever height the parent
		// asked for. The multiply runs first, so a 401 px width gives 1203 / 4 = 300.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 3/4);
	}

}
