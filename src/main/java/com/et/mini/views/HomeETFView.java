/*
 * Shows one ETF at a time from a HomeETFItem list and rotates through it. onGetViewCalled stores
 * the item in etfItems, looks up the three text fields and shows the first company.
 * ChangeViewDataWithFadeEffect then fades the fields and, once the change field's animation ends,
 * shows the entry at count modulo the list size. Both methods share etfItems and the view fields,
 * so the rotation acts on the view and list bound most recently.
 */
package com.et.mini.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.models.CompanyDataItem;
import com.et.mini.models.HomeMarketFeedModel.HomeETFItem;
import com.et.mini.util.ConstantFunctions;
import com.et.mini.util.HomeOnMultiListGetViewCalledListner;

public class HomeETFView extends BaseView implements HomeOnMultiListGetViewCalledListner {

	private TextView mCompanyName;
	private TextView mLastTradePrice;
	private TextView mChange;
	private int arrayCount = 0;
	HomeETFItem etfItems;
	public HomeETFView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	private void initUI(View view) {
		mCompanyName = (TextView) view.findViewById(R.id.home_etf_companyname);
		mLastTradePrice = (TextView) view.findViewById(R.id.home_etf_lasttradeprice);
		mChange = (TextView) view.findViewById(R.id.home_etf_change);
	}

	/**
	 * Name and last traded price are always set. The arrow and the setTextWithColor call need both
	 * net and percentage change; when either is empty, only the arrow is cleared and mChange's
	 * text is not touched here.
	 */
	final void setUIData(CompanyDataItem companyItem) {
		mCompanyName.setText(companyItem.getCompanyName2());
		mLastTradePrice.setText(companyItem.getLastTradedPrice());
		if (!TextUtils.isEmpty(companyItem.getNetchange()) && !TextUtils.isEmpty(companyItem.getPercentagechange())) {
			if (ConstantFunctions.setTextWithColor(mContext, mChange, companyItem.getNetchange(), companyItem.getPercentagechange(), false))
				mChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.triangle_up, 0, 0, 0);
			else
				mChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.triangle_down, 0, 0, 0);

		} else {
			// set show nothing
			mChange.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
		}
	}

	@Override
	public View onGetViewCalled(View v, ViewGroup container, Object object, Boolean aBoolean) {
		etfItems = (HomeETFItem) object;
		if (v == null)
			v = super.getNewView(R.layout.home_etf_view, container);
		initUI(v);

		// With a null or empty list nothing is set, so a recycled view keeps the previous ETF's
		// values.
		if (etfItems != null && etfItems.getCompanyItems() != null && etfItems.getCompanyItems().size() > 0) {
			setUIData(etfItems.getCompanyItems().get(0));
		}
		
		v.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
			}
			});
		
		return v;

	}

	@Override
	public void ChangeViewDataWithFadeEffect(final int count) {
		// Only the change field's animation carries a listener, so the data swap happens once,
		// after that fade ends.
		ConstantFunctions.fadeInOutAnimation(mCompanyName, null, null);
		ConstantFunctions.fadeInOutAnimation(mLastTradePrice, null, null);
		ConstantFunctions.fadeInOutAnimation(mChange, null, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The check runs when the animation ends and uses whatever etfItems holds at that
				// moment. The modulo wraps count around the list: with three ETFs, count 4 shows
				// index 1.
				if (etfItems != null && etfItems.getCompanyItems() != null && etfItems.getCompanyItems().size() > 0)
					setUIData(etfItems.getCompanyItems().get((count) % (etfItems.getCompanyItems().size())));
			}
		});
	}

}
