/*
 * Fills a reusable market-list row from a GainerItem.SearchresultObject: ticker, volume, price,
 * and two change figures, each shown with an arrow and a colour picked by a leading minus sign.
 * Flags fixed at construction decide the row's form. isTrending hides the Trending_change block,
 * otherwise the second arrow image is hidden, and isRemoveSelector makes the container background
 * transparent. Tapping a row opens CompanyDetailFragment1 for that item's company through the
 * hosting BaseActivity.
 */
package com.et.mini.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.CompanyDetailFragment1;
import com.et.mini.models.GainerItem;

public class GainersItemView extends BaseView implements OnClickListener,
		OnMultiListGetViewCalledListner {

	private TextView mVolume;
	private ImageView mIndicatingImage,mIndicatingImage2;
	private TextView mCompanyName, mPrice, mChange, mPerChange;
	/**
	 * Set by the constructor and separate from the item's own isTranding() flag: true hides the
	 * Trending_change layout, false hides the second arrow image.
	 */
	private boolean isTrending;
	private LinearLayout mContainer,Trending_change;
	private boolean isRemoveSelector;

	/**
	 * The layout-inflation constructor leaves both flags false.
	 */
	public GainersItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GainersItemView(Context context, boolean isTrending) {
		super(context);
		this.isTrending = isTrending;
	}

	// this is to remove bg selector
	public GainersItemView(Context context, boolean isStock, boolean isRemove) {
		// The isStock argument is stored as isTrending.
		super(context);
		this.isTrending = isStock;
		this.isRemoveSelector = isRemove;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public View onGetViewCalled(View convertedView, ViewGroup parent,
			Object object, Boolean isSelected) {
		// A recycled row is reused, but its child views are looked up again on every bind rather
		// than cached.
		if (convertedView == null) {
			convertedView = super.getNewView(R.layout.market_indicator_list_row,
					parent);
		}

		mContainer = (LinearLayout) convertedView
				.findViewById(R.id.market_indicator_item_container);
			Trending_change=(LinearLayout) convertedView.findViewById(R.id.Trending_change);
		mVolume = (TextView) convertedView.findViewById(R.id.gainer_volume);
		mCompanyName = (TextView) convertedView.findViewById(R.id.CompanyName);

		mPrice = (TextView) convertedView.findViewById(R.id.Price);
		mChange = (TextView) convertedView.findViewById(R.id.netchange);
		mIndicatingImage = (ImageView) convertedView
				.findViewById(R.id.change_image);
		
		mIndicatingImage2 = (ImageView) convertedView
				.findViewById(R.id.change_image2);

		mPerChange = (TextView) convertedView
				.findViewById(R.id.percentchange);

		if (isRemoveSelector)
			mContainer.setBackgroundColor(mContext.getResources().getColor(
					android.R.color.transparent));
		// Only one side's visibility is set, and the flags never change for an instance, so rows
		// recycled by the same view keep the same form.
		if (isTrending) {

			Trending_change.setVisibility(View.GONE);
		} else {
			mIndicatingImage2.setVisibility(View.GONE);
		}

		final GainerItem.SearchresultObject item = (GainerItem.SearchresultObject) object;
		
		// When the item says it is trending, the second text shows the absolute change instead of
		// the percentage.
		boolean bool=item.isTranding();

		// Both change strings must be non-empty, since the sign is taken from their first
		// character alone.
		char[] netchangeArray = item.getAbsolutechange().toCharArray();
		char[] perchangeArray = item.getPercentagechange().toCharArray();

		boolean negativeNetChange = netchangeArray[0] == '-';
		boolean negativePerChange = perchangeArray[0] == '-';

		
		// An empty value skips setText, so a recycled row keeps the text it showed before.
		if (!TextUtils.isEmpty(item.getTicker()))
			mCompanyName.setText(item.getTicker());

		if (!TextUtils.isEmpty(item.getVolume()))
			mVolume.setText("Volume: " + item.getVolume());

		if (!TextUtils.isEmpty(item.getCurrent()))
			mPrice.setText(item.getCurrent());

		
			// For "-12.50" the text becomes "12.50" with a red down arrow; for "3.20" it stays
			// "3.20" with a green up arrow.
			if (negativeNetChange) {
				mChange.setText(item.getAbsolutechange().substring(1));
				mIndicatingImage.setImageResource(R.drawable.triangle_down);
				mChange.setTextColor(Color.RED);

			} else {
				mChange.setText(item.getAbsolutechange());
				mIndicatingImage.setImageResource(R.drawable.triangle_up);
				mChange.setTextColor(Color.GREEN);
			}
			
			// The arrow and colour follow the sign of the percentage string even when the absolute
			// change is the text shown, so for absolute "-1.5" and percentage "+0.4" the text is
			// "-1.5" in green.
			if (negativePerChange) {
				if(bool)
				{
				mPerChange.setText(item.getAbsolutechange().substring(1));
				}
				else 
				mPerChange.setText(item.getPercentagechange().substring(1));
				mIndicatingImage2.setImageResource(R.drawable.triangle_down);
				mPerChange.setTextColor(Color.RED);
			} else {
				if(bool)
				{
				mPerChange.setText(item.getAbsolutechange());
				}
				else 
				mPerChange.setText(item.getPercentagechange());
				mIndicatingImage2.setImageResource(R.drawable.triangle_up);
				mPerChange.setTextColor(Color.GREEN);
				}
		

		// findViewById returns null when the layout has no such view, hence the check before
		// hiding the label.
		if (convertedView.findViewById(R.id.ll_sensex_label) != null)
			convertedView.findViewById(R.id.ll_sensex_label).setVisibility(
					View.GONE);

		// A new listener is attached on each bind and captures this bind's item, so a recycled row
		// opens the company it now shows; mContext must be a BaseActivity or the cast fails.
		convertedView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				CompanyDetailFragment1 companyDetailFragment = new CompanyDetailFragment1();
				companyDetailFragment.setExtras(item.getCompanyid(), false);
				// The analytics string is the item's seoname followed by " BSE".
				companyDetailFragment.appendGAString(item.getSeoname()+" BSE");
				((BaseActivity) mContext)
						.changeFragment(companyDetailFragment);
			}
		});

		return convertedView;

	}

}
