/*
 * Shows one company's quarterly figures on a home card: name, price, price change, revenue change
 * and profit change, each with an up or down arrow. onGetViewCalled stores the item in a field,
 * binds its first company, and resets the card background and padding.
 * ChangeViewDataWithFadeEffect is then called with a running counter; when the fade of the name
 * ends, it binds the company at counter modulo the list size. Because the item and the text views
 * are fields, the fade acts on the row bound last, so onGetViewCalled must run first.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.fragments.CompanyDetailFragment1;
import com.et.mini.models.CompanyDataItem;
import com.et.mini.models.HomeMarketFeedModel;
import com.et.mini.util.ConstantFunctions;
import com.et.mini.util.HomeOnMultiListGetViewCalledListner;

public class HomeQuaterlyResultView extends BaseView implements
		HomeOnMultiListGetViewCalledListner {

	private TextView mCompanyName;
	private TextView mCurrentPrice;
	private TextView mChange;
	private TextView mIncome;
	private TextView mPatValue;
	/**
	 * Index of the company shown by the last fade, from 0 to list size minus one.
	 */
	int mCount;

	/**
	 * Shared by the bind and the fade callback; each bind replaces it.
	 */
	HomeMarketFeedModel.HomeNSEGainerLoserMoverItem homeQuaterlyResultsItems;

	public HomeQuaterlyResultView(Context context) {
		super(context);
		this.mContext = context;
	}

	private void initViews(View view) {
		mCompanyName = (TextView) view
				.findViewById(R.id.home_quarterly_companyname);
		mCurrentPrice = (TextView) view
				.findViewById(R.id.home_quarterly_currentprice);
		mChange = (TextView) view.findViewById(R.id.home_quarterly_change);
		mIncome = (TextView) view
				.findViewById(R.id.home_quarterly_income_value);
		mPatValue = (TextView) view.findViewById(R.id.home_quarterly_pat_value);
	}

	/**
	 * The boolean from setTextWithColor picks the arrow: true gives an up arrow, false a down
	 * arrow.
	 */
	final void setUIData(CompanyDataItem companyDataItem) {
		mCompanyName.setText(companyDataItem.getCompanyname());

		mCurrentPrice.setText(companyDataItem.getCurrentprice());

		if (ConstantFunctions.setTextWithColor(mContext, mChange,
				companyDataItem.getAbsChange(),
				companyDataItem.getPercentagechange(), false)) {
			mChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up,
					0, 0, 0);
		} else {
			mChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
		}

		// In the false branch the first character is cut off, so a value like "-4.2" shows " 4.2%"
		// with a down arrow while "4.2" shows " 4.2%" with an up arrow. An empty string there
		// would throw StringIndexOutOfBoundsException.
		if (ConstantFunctions.setTextWithColor(mContext, mIncome,
				companyDataItem.getPercentrevenuechange(), false)) {
			mIncome.setText(" " + companyDataItem.getPercentrevenuechange()
					+ "%");
			mIncome.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up , 0, 0, 0);
		} else {
			mIncome.setText(" "
					+ companyDataItem.getPercentrevenuechange().substring(1)
					+ "%");			
			 mIncome.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
		}

		if (ConstantFunctions.setTextWithColor(mContext, mPatValue,
				companyDataItem.getPercentprofitchange(), false)) {
			mPatValue
					.setText(" " + companyDataItem.getPercentprofitchange()
							+ "%");
			 mPatValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
		} else {
			mPatValue.setText(" "
					+ companyDataItem.getPercentprofitchange().substring(1)
					+ "%");
			mPatValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
		}
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object dataObject, Boolean isListReordering) {
		View view = convertView;
		homeQuaterlyResultsItems = (HomeMarketFeedModel.HomeNSEGainerLoserMoverItem) dataObject;
		if (view == null) {
			view = super.getNewView(R.layout.home_quaterly_result_view, parent);
		}

		initViews(view);

		// Only the first company is shown on bind; a null item or a null or empty list leaves
		// whatever text the recycled row held.
		if (homeQuaterlyResultsItems != null) {
			if (homeQuaterlyResultsItems.getCompanyItems() != null) {
				if (homeQuaterlyResultsItems.getCompanyItems().size() > 0) {
					CompanyDataItem companyDataItem = homeQuaterlyResultsItems
							.getCompanyItems().get(0);
					setUIData(companyDataItem);
				}
			}
		}	
			
		// Background and padding are set on every bind because a recycled row may carry another
		// card's settings.
		view.setBackgroundDrawable(ConstantFunctions.getCardBG(mContext.getResources().getColor(R.color.home_quaterlyresults_item_solid),mContext.getResources().getColor(R.color.home_quaterlyresults_item_shade)));	
		// getDimension returns pixels as a float; the int cast truncates, so 12.75 becomes 12.
		int hPadding = (int) mContext.getResources().getDimension(R.dimen.homepage_quaterly_result_padding_changed);
		view.setPadding(hPadding,hPadding, hPadding, hPadding);
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CompanyDetailFragment1 fragment = new CompanyDetailFragment1();
			}
		});
					

		return view;
	}

	/**
	 * Counter wraps with the modulo, e.g. counter 7 with 3 companies shows index 1; a negative
	 * counter gives a negative index and throws.
	 */
	@Override
	public void ChangeViewDataWithFadeEffect(final int counter) {
		ConstantFunctions.fadeInOutAnimation(mCompanyName,
				null,new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

						// The list is checked again when the animation ends, since the field may
						// have been rebound to another item during the fade.
						if (homeQuaterlyResultsItems != null
								&& homeQuaterlyResultsItems.getCompanyItems() != null
								&& homeQuaterlyResultsItems.getCompanyItems()
										.size() > 0) {
							setUIData(homeQuaterlyResultsItems.getCompanyItems().get(counter % homeQuaterlyResultsItems.getCompanyItems().size()));
							mCount = counter % homeQuaterlyResultsItems.getCompanyItems().size();
						}
					}
				});

	}

}
