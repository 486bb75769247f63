/*
 * Base class for the app's fragments that ties each one to a host activity assumed to be a
 * BaseActivity. onCreate gives the fragment a task id, onActivityCreated stores the activity as
 * context and action bar and then calls the subclass's initUIFirstTime, and onDestroyView removes
 * FeedManager callbacks under that same id. onResume resets the action bar and, unless the
 * fragment is flagged as a left or right fragment, reports the application-wide GA prefix as a
 * page view. That prefix lives on the ETMiniApplication singleton, so every fragment reads and
 * changes the same value.
 */
package com.et.mini.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.LeftMenuModel.LeftMenuDetails;
import com.ixbevan.services.Util;
import com.library.managers.FeedManager;
import com.library.util.Serializer;

import java.util.ArrayList;

/**
 * It provides a platform where all the common methods can be declared, which can then be used by all fragments.
 */
public abstract class BaseFragment extends Fragment {
	public View mView;
	protected Context mContext;
	protected ActionBar mActionBar;

	/**
	 * Stays -1 until onCreate sets it to this fragment's hashCode; FeedManager callbacks are
	 * removed by this id in onDestroyView, so only this fragment's callbacks are dropped.
	 */
	protected int mFragmentTaskId = -1;

	/**
	 * These two flags are set by SetIsLeftFragment and SetIsRightFragment; if either is true,
	 * onResume skips the GA page-view report.
	 */
	private boolean isLeftFragment;
	private boolean isRightFragment;

	protected LeftMenuDetails mSection;
	protected ArrayList<LeftMenuDetails> mSections;

	public BaseFragment() {
	}

	public void SetIsLeftFragment(boolean value) {
		isLeftFragment = value;
	}

	public void SetIsRightFragment(boolean value) {
		isRightFragment = value;
	}

	/**
	 * Joins onto the shared prefix with a "/": a prefix of "Home" and "News" gives "Home/News",
	 * while an empty or null prefix gives just "News". The result is stored back, so repeated
	 * calls keep lengthening it.
	 */
	public void appendGAString(String pGAString) {
		String curGaPrefix = ETMiniApplication.getInstance().getGaPrefix();
		if (!TextUtils.isEmpty(curGaPrefix)) {
			curGaPrefix = curGaPrefix + "/" + pGAString;
		} else {
			curGaPrefix = pGAString;
		}
		ETMiniApplication.getInstance().setGaPrefix(curGaPrefix);
	}

	public LeftMenuDetails getSection() {
		return mSection;
	}

	public ArrayList<LeftMenuDetails> getSections() {
		return this.mSections;
	}

	/**
	 * Called only once during the lifecycle of the fragment, an implementation
	 * for this is required to do the first time initialization
	 */
	protected abstract void initUIFirstTime();

	private void inflateAdView() {
	}

	/**
	 * Removes the given view from the current parent, This is required when you
	 * want to add a view which is already attached to a parentView in another
	 * view heirarchy
	 * 
	 * @param view
	 */
	protected void makeViewReusable(View view) {
		((ViewGroup) view.getParent()).removeView(view);
	}

	public void modifyGAString(String gaStr) {
		ETMiniApplication.getInstance().setGaPrefix(gaStr);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These are set before initUIFirstTime runs so that subclasses can use mContext and
		// mActionBar there; code that reads mContext before this point sees null.
		mContext = getActivity();
		mActionBar = ((BaseActivity) getActivity()).getSupportActionBar();
		initUIFirstTime();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		inflateAdView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragmentTaskId = hashCode();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		FeedManager.getInstance().removeCallBacks(mFragmentTaskId);
	}

	@Override
	public void onResume() {
		super.onResume();
		setActionBar();
		if (!this.isLeftFragment && !this.isRightFragment) {
			updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
			inflateAdView();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Casts mContext to BaseActivity, so it relies on onActivityCreated having run first; it shows
	 * the bar, turns off overlay mode and passes null to restore the default bar.
	 */
	public void setActionBar() {
		BaseActivity lActivity = (BaseActivity) mContext;
		lActivity.getSupportActionBar().show();
		lActivity.disableActionbarOverlay();
		lActivity.setDefaultActionBar(null);

	}

	protected void setGAManual(String gaPath) {
		if (gaPath != null) {
			((BaseActivity) getActivity()).updateGaAnalytics(gaPath);
		}
	}

	public void setSection(LeftMenuDetails section) {
		this.mSection = section;
		// The serialized section is saved to preferences under "Current_section" only when a
		// context exists; before onActivityCreated, only the field is set.
		if(section!=null && mContext!=null){
			Util.writeToPrefrences(mContext, "Current_section", Serializer.serialize(section));
		}
	}

	public void setSections(ArrayList<LeftMenuDetails> menulist) {
		mSections = menulist;
	}

	/**
	 * Both GA helpers drop the call when mContext is still null, that is, before
	 * onActivityCreated.
	 */
	public void updateGAEvents(String category, String action, String label) {
		if (mContext != null)
			((BaseActivity) mContext).updateGAEvents(category, action, label);
	}

	public void updateGaAnalytics(String gaPath) {
		if (mContext != null)
			((BaseActivity) mContext).updateGaAnalytics(gaPath);
	}
}
