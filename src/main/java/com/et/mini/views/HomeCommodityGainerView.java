/*
 * Binds one commodity gainer-or-loser card in a multi-list. onGetViewCalled inflates the layout
 * when no recycled view is given, then reads the summary tag to choose the gainer or loser wording
 * and card colours. It fills the name, current value and change from the first company item only.
 * initUI must run before any setter, because the four TextView fields are looked up from the view
 * being bound, so they always point at the card bound most recently. The card padding comes from a
 * dimension resource and is set again on every bind.
 */
package com.et.mini.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.CompanyDataItem;
import com.et.mini.models.HomeMarketFeedModel.HomeCommodityGainerLoserItem;
import com.et.mini.util.ConstantFunctions;
import com.et.mini.util.HomeOnMultiListGetViewCalledListner;

public class HomeCommodityGainerView extends BaseView implements HomeOnMultiListGetViewCalledListner {
	private TextView mLable;
	private TextView mChange;
	private TextView mCurrentValue;
	private TextView mComapnyName;

	public HomeCommodityGainerView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	private void initUI(View v) {
		mLable = (TextView) v.findViewById(R.id.home_commodity_gainer_label);
		mChange = (TextView) v.findViewById(R.id.home_commodity_gainer_change);
		mCurrentValue = (TextView) v.findViewById(R.id.home_commodity_gainer_current);
		mComapnyName = (TextView) v.findViewById(R.id.home_commodity_gainer_companyname);
	}

	/**
	 * Any value other than true selects the losers label, so the caller's tag test alone decides
	 * the wording.
	 */
	private void setLableData(boolean isGainers) {
		if (isGainers)
			mLable.setText("Commodity Gainers");
		else
			mLable.setText("Commodity Losers");
	}

	/**
	 * Calls initUI again on the given view so the fields match it even when this method is called
	 * by itself. setTextWithColor is given mChange and both change values, and its boolean result
	 * chooses the up arrow when true and the down arrow otherwise, drawn at the left of mChange.
	 */
	private void setUIData(CompanyDataItem companyDataItem,View v) {
		initUI(v);
		mComapnyName.setText(companyDataItem.getCommodityname2());
		mCurrentValue.setText(companyDataItem.getCurrent());
		if (ConstantFunctions.setTextWithColor(mContext, mChange, companyDataItem.getNetchange(), companyDataItem.getPercentagechange(), false))
			mChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
		else
			mChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
	}

	@SuppressLint("NewApi")
	@Override
	public View onGetViewCalled(View v, ViewGroup parent, Object object, Boolean mIsScrolling) {
		boolean isGainers = false;
		if (v == null)
			v = super.getNewView(R.layout.home_commodity_gainer_view, parent);

		// The tag comparison ignores case, so "GAINERS" also selects the gainer wording and
		// colours; any other tag is treated as losers.
		isGainers = ((HomeCommodityGainerLoserItem) object).getSummaryItem().getTagName().equalsIgnoreCase("Gainers");
		initUI(v);
		setLableData(isGainers);
		if (isGainers) {
			// Gainer and loser cards reuse the home fifty-two colour pairs, and getCardBG builds
			// the background from a solid colour and a shade colour.
			int solidColor = mContext.getResources().getColor(R.color.home_fiftytwo_gainers_item_solid);
			int defaultColor = mContext.getResources().getColor(R.color.home_fiftytwo_gainers_item_shade);
			v.setBackgroundDrawable(ConstantFunctions.getCardBG(solidColor, defaultColor));
		} else {
			int solidColor = mContext.getResources().getColor(R.color.home_fiftytwo_losser_item_solid);
			int defaultColor = mContext.getResources().getColor(R.color.home_fiftytwo_losser_item_shade);
			v.setBackgroundDrawable(ConstantFunctions.getCardBG(solidColor, defaultColor));
		}

		// Only the first company item is shown. With a null or empty list, setUIData is skipped,
		// and the fields are cleared instead.
		if (object != null && ((HomeCommodityGainerLoserItem) object).getCompanyItems() != null && ((HomeCommodityGainerLoserItem) object).getCompanyItems().size() > 0)
			setUIData(((HomeCommodityGainerLoserItem) object).getCompanyItems().get(0),v);
		else {
			mComapnyName.setText("");
			mCurrentValue.setText("");
			mChange.setText("");
			// Clearing matters because v may be a recycled card that still shows another item's
			// text. Passing 0 for all four drawables removes the arrow left over from an earlier
			// bind.
			mChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	
	
		int padding = (int) getResources().getDimension(R.dimen.homepage_commoditygainer_view_padding_changed);
		v.setPadding(padding, padding, padding, padding);
		// Copied into a final local so the anonymous click listener can read it.
		final boolean gainers = isGainers;
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mContext instanceof BaseActivity && ((BaseActivity) mContext).mLeftFragment != null && gainers) {

				}

			}
		});

		return v;
	}

	@Override
	public void ChangeViewDataWithFadeEffect(final int count) {
	}

}
