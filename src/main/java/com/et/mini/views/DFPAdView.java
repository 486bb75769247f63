/*
 * Shows one ad row inside a list: the first time the row is bound, it asks the shared AdManager
 * for an ad with the given unit id and sizes, and the callback records whether it succeeded and
 * keeps the returned ad view. Each later bind inflates a fresh row and, once an ad has loaded,
 * moves that single ad view into the row's topAd container. Until then, the row is hidden and
 * squeezed to one pixel. Success and failure are also passed on to an optional OnAdProcessListner.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.google.android.gms.ads.e;
import com.library.managers.AdManager;
import com.library.managers.AdManager.AdManagerListener;

public class DFPAdView extends BaseView implements OnMultiListGetViewCalledListner {
	Context mContext;
	private String unitid;
	private e[] adSizes;
	/**
	 * Set before the request is sent and never reset, so binding again while a load is still
	 * pending starts no second request.
	 */
	private Boolean hasAdCalled = false;
	/**
	 * Decides on each bind whether the row shows the ad or collapses; a failed load sets it back
	 * to false.
	 */
	Boolean hasAdSuccess = false;
	View mADView;
	View mView;
	OnAdProcessListner onAdProcessListner;
	LinearLayout topAdView;

	public DFPAdView(Context mContext, String unitid,
			DFPAdView.OnAdProcessListner onAdProcessListner,
			e[] adSizes) {
		super(mContext);
		this.mContext = mContext;
		this.onAdProcessListner = onAdProcessListner;
		this.unitid = unitid;
		this.adSizes = adSizes;
	}

	/**
	 * The view argument is not used; only the once-per-instance guard matters here.
	 */
	private void initUI(View v) {
		if (!hasAdCalled) {
			hasAdCalled = true;
			callInLIstAd();
		}
	}

	/**
	 * An Android view can have only one parent, and addView throws if the child still has one, so
	 * the shared ad view is taken out of the row it was last added to.
	 */
	private void makeViewReusable(View view) {
		if (view == null)
			return;

		View parent = ((View) view.getParent());

		if (parent == null)
			return;

		((ViewGroup) (parent)).removeView(view);
	}

	/**
	 * Public, so a direct call skips the hasAdCalled guard; whichever callback arrives last
	 * decides mADView and hasAdSuccess.
	 */
	public void callInLIstAd() {
		AdManager.getInstance().loadAd(mContext, unitid, null,
				new AdManagerListener() {

					@Override
					public void AdLoaded(View view) {
						hasAdSuccess = true;
						mADView = view;
						if (onAdProcessListner != null) {
							onAdProcessListner.onAdSuccess(view);
						}
					}

					@Override
					public void AdFailed(int error_code) {
						// mADView is left as it was, but rows use it only while hasAdSuccess is
						// true.
						hasAdSuccess = false;
						if (onAdProcessListner != null) {
							onAdProcessListner.onAdFailed();
						}
					}

				}, adSizes);
	}

	public interface OnAdProcessListner {
		public void onAdSuccess(View v);

		public void onAdFailed();
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object object, Boolean isSelected) {

		// convertView is ignored, so each bind inflates a new row; a row bound before the ad
		// arrives is not updated by the callback and shows the ad only when it is bound again.
		View view = super.getNewView(R.layout.inlist_bonzai_ad, parent);
		view.setVisibility(View.GONE);
		mView = view;
		topAdView = (LinearLayout) view.findViewById(R.id.topAd);

		// the ad is requested only once, on the first bind
		initUI(view);

		if (hasAdSuccess) {
			// mADView is set in the same callback that sets hasAdSuccess to true, so it is
			// non-null here.
			// The ad view was made off screen and never measured, so the row wraps it.
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mView.setVisibility(View.VISIBLE);
			topAdView.removeAllViews();
			makeViewReusable(mADView);
			topAdView.addView(mADView);
			topAdView.setVisibility(View.VISIBLE);
		} else {
			mView.setVisibility(View.GONE);
			// The row stays one pixel tall instead of using its layout height, so it takes almost
			// no space in the list.
			view.getLayoutParams().height = 1;
		}

		return view;
	}

	/**
	 * Replaces the listener given to the constructor; null is allowed because both callbacks check
	 * for it.
	 */
	public void setOnAdProcessListner(OnAdProcessListner onAdProcessListner) {
		this.onAdProcessListner = onAdProcessListner;
	}
}
