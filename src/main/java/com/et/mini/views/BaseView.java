package com.et.mini.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.et.mini.activities.BaseActivity;
import com.ixbevan.services.Util;
import com.library.basemodels.BusinessObject;

/**
 * Use this class as base view for all type of user defined view elements.
 */
public class BaseView extends LinearLayout implements View.OnClickListener {
	/**
	 * instance of currently inflated view used for further reference across this
	 * class.
	 */
	protected View mViewReference;

	/**
	 * instance of layout inflater.
	 */
	protected LayoutInflater mInflater = null;

	/***
	 * flag to apply font style for all text views defined inside the current
	 * view. By default it is applied.
	 */
	protected boolean isFontStyleEnable = true;

	/**
	 * instance of current context.
	 */
	protected Context mContext;

	/**
	 * task identifier of the hosting activity.
	 */
	protected int taskId;

	/**
	 * constructor.
	 * 
	 * @param context
	 */
	public BaseView(Context context) {
		super(context);
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The cast needs the context to be a BaseActivity; any other Context throws a
		// ClassCastException here.
		taskId = ((BaseActivity) mContext).getTaskId();

	}

	/**
	 * constructor.
	 * 
	 * @param context
	 * @param attrs
	 */
	public BaseView(final Context context, final AttributeSet attrs) {
		// This constructor leaves mInflater null and taskId unset, so getNewView must not be
		// called on a view built this way.
		super(context, attrs);
		mContext = context;
	}

	/**
	 * set font style for all of it's child view.
	 * 
	 * @param view
	 */
	private void setFontStyle(final View view) {
		if (isFontStyleEnable) {
			Util.setFonts(mContext, view, Util.FontFamily.ROBOTO_LIGHT);
		}
	}

	/**
	 * provide a new view for current item layout id.
	 * 
	 * @param resourceId
	 *            layout id
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return {@link android.view.View}
	 */
	protected View getNewView(final int resourceId, final ViewGroup parent) {

		if (parent != null) {
			// The parent supplies the layout params, but attachToRoot is false, so the caller must
			// add the returned view itself.
			mViewReference = mInflater.inflate(resourceId, parent, false);
		} else {
			// With no parent, this view supplies the layout params; the inflated view is still not
			// attached.
			mViewReference = mInflater.inflate(resourceId, this, false);
		}

		setFontStyle(mViewReference);

		return mViewReference;

	}

	public View getPopulatedView(final View convertView,
			final ViewGroup parent, final BusinessObject entity) {
		// Makes this view the row's click handler; subclasses may replace it afterwards. The base
		// onClick does nothing.
		convertView.setOnClickListener(this);
		// Always returns null; subclasses return the view they filled.
		return null;
	}

	@Override
	public void onClick(final View v) {

	}
}
