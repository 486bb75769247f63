/*
 * Binds one stock row in the home lists from a CompanyDataItem. A null item hides the row
 * container; otherwise the item's identifier chooses the card background, and the name, price,
 * volume and change fields are filled. Which name appears depends on the identifier and on the
 * BSE/NSE shared-preference toggle. The item is stored as the view tag so the click listener can
 * open a company detail page for it. getLastVisitedMapedItem applies the same ticker rule when it
 * copies a row into a SearchresultObject.
 */
package com.et.mini.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.CompanyDetailFragment1;
import com.et.mini.models.CompanyDataItem;
import com.et.mini.models.GainerItem.SearchresultObject;
import com.et.mini.util.ConstantFunctions;
import com.ixbevan.services.Util;
import com.library.controls.CrossFadeImageView;

public class HomeCompanyItemView extends BaseView implements OnMultiListGetViewCalledListner {

	public HomeCompanyItemView(Context context) {
		super(context);
	}

	public HomeCompanyItemView(Context context, int orientation, String mAdUnit) {
		super(context);
	}

	/**
	 * Copies the price fields, volume and company id across. The ticker is the BSE scrip code when
	 * the toggle is on; otherwise it is the NSE scrip code with its last two characters dropped,
	 * so a six-character code keeps its first four. An empty NSE code leaves the ticker unset.
	 */
	private SearchresultObject getLastVisitedMapedItem(
			CompanyDataItem objectFromType) {
		SearchresultObject item = new SearchresultObject();
		item.setAbsolutechange(objectFromType.getAbsChange());
		item.setCompanyid(objectFromType.getCompanyid());
		item.setCurrent(objectFromType.getCurrent());
		item.setPerchantaechange(objectFromType.getPercentagechange());
		item.setSeoname(objectFromType.getCompanyShortName());

		if (Util.getBooleanDataFromSharedPref(
				Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext)) {
			item.setTicker(objectFromType.getScripCode());
		} else {
			if (!TextUtils.isEmpty(objectFromType.getNseScripCode()))
				item.setTicker(objectFromType.getNseScripCode().substring(0,
						objectFromType.getNseScripCode().length() - 2));
		}

		item.setVolume(objectFromType.getVolume());
		return item;
	}

	@Override
	public View onGetViewCalled(View v, ViewGroup container, Object object,
			Boolean aBoolean) {
		if (v == null) {
			v = super.getNewView(R.layout.home_stocks_item_view,
					container);
			Log.i("GetViewCalled", "companyRowItemCalled");
		}

		final CompanyDataItem mCompanyRowItem = ((CompanyDataItem) object);
		// Hiding only the inner container keeps the recycled view in the list but shows nothing
		// for an empty slot. Everything below is skipped in that case, so no click listener is
		// attached.
		if (mCompanyRowItem == null) {
			v.findViewById(R.id.ll_home_stock_item_container).setVisibility(View.GONE);
		} else {
			v.findViewById(R.id.ll_home_stock_item_container).setVisibility(View.VISIBLE);
			// Identifier comparisons ignore case. An identifier outside these four values leaves
			// the background from the previous bind.
			if (mCompanyRowItem.getIdentifier().equalsIgnoreCase(
					"Gainers")) {
				int solidColor = mContext.getResources().getColor(
						R.color.home_fiftytwo_gainers_item_solid);
				int defaultColor = mContext.getResources().getColor(
						R.color.home_fiftytwo_gainers_item_shade);
				v.setBackgroundDrawable(ConstantFunctions.getCardBG(solidColor,
						defaultColor));
			} else if (mCompanyRowItem.getIdentifier().equalsIgnoreCase(
					"Losers")) {
				int solidColor = mContext.getResources().getColor(
						R.color.home_fiftytwo_losser_item_solid);
				int defaultColor = mContext.getResources().getColor(
						R.color.home_fiftytwo_losser_item_shade);
				v.setBackgroundDrawable(ConstantFunctions.getCardBG(solidColor,
						defaultColor));
			} else if (mCompanyRowItem.getIdentifier().equalsIgnoreCase(
					"Movers")
					|| mCompanyRowItem.getIdentifier().equalsIgnoreCase(
							"LastVisited")) {
				v.setBackgroundColor(mContext.getResources().getColor(
						R.color.home_movers_item_solid));
			}
			TextView gainerVolume = (TextView) v
					.findViewById(R.id.gainer_volume);
			TextView mCompanyName = (TextView) v
					.findViewById(R.id.CompanyName);
			TextView mPrice = (TextView) v.findViewById(R.id.Price);
			TextView mNetChange = (TextView) v
					.findViewById(R.id.netchange);
			ImageView mChangeImage = (ImageView) v.findViewById(R.id.change_image);
			ImageView mChangeImage2 = (ImageView) v
					.findViewById(R.id.change_image2);
			TextView mPercentChange = (TextView) v
					.findViewById(R.id.percentchange);
			final CrossFadeImageView newsImage = (CrossFadeImageView) v.findViewById(R.id.story_news_item_image);
			// The change texts are always white; direction is shown only by the triangle image,
			// not by colour.
			mNetChange.setTextColor(Color.WHITE);
			mPercentChange.setTextColor(Color.WHITE);

			if (mCompanyRowItem != null) {
				// Last-visited rows show the short company name. Other rows show the exchange code
				// using the same toggle rule as getLastVisitedMapedItem. With NSE selected and no
				// NSE code, mCompanyName keeps its earlier text.
				if (mCompanyRowItem.getIdentifier().equalsIgnoreCase("LastVisited"))
					mCompanyName.setText(mCompanyRowItem.getCompanyShortName());
				else {
					if (Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext))
						mCompanyName.setText(mCompanyRowItem.getScripCode());
					else {
						if (!TextUtils.isEmpty(mCompanyRowItem.getNseScripCode()))
							mCompanyName.setText(mCompanyRowItem.getNseScripCode().substring(0, mCompanyRowItem.getNseScripCode().length() - 2));
					}
				}
				mPrice.setText(mCompanyRowItem.getCurrent());
				gainerVolume.setText("Volume: " + mCompanyRowItem.getVolume());
				// Only a leading minus is stripped from the absolute change, so "-3.20" shows as
				// "3.20". The percentage sign also chooses triangle_down or triangle_up. Both
				// strings are read with charAt(0), so they must be non-empty.
				if (mCompanyRowItem.getAbsChange().charAt(0) == '-') {
					mNetChange.setText(mCompanyRowItem.getAbsChange()
							.substring(1));
				} else {
					mNetChange.setText(mCompanyRowItem.getAbsChange());
				}
				if (mCompanyRowItem.getPercentagechange().charAt(0) == '-') {
					mPercentChange.setText(mCompanyRowItem.getPercentagechange()
							.substring(1));
					mChangeImage2.setImageResource(R.drawable.triangle_down);
				} else {
					mPercentChange.setText(mCompanyRowItem.getPercentagechange());
					mChangeImage2.setImageResource(R.drawable.triangle_up);
				}
			}
			// The tag is read back in onClick, so each click acts on the item bound to that view
			// most recently.
			v.setTag(mCompanyRowItem);
			v.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v){
					CompanyDataItem item = (CompanyDataItem)v.getTag();					
					CompanyDetailFragment1 mFragment = new CompanyDetailFragment1();
					// The detail page is always opened with the company id and bseCode false. The
					// GA string joins the identifier and the short name, then appends "BSE" with
					// no space before it.
					boolean bseCode = false;
					mFragment.setExtras(item.getCompanyid(), bseCode);
					mFragment.appendGAString(item.getIdentifier()+" "+item.getCompanyShortName()+"BSE");
					((BaseActivity)mContext).changeFragment(mFragment);
				}
			});
		}
		return v;

	}

}
