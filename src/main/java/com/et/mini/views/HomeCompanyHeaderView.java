/*
 * Renders a section header card whose bound object is a section name string such as "Gainers",
 * "Losers", "Movers" or "Last Visited". The exchange label reads BSE or NSE from the
 * shared-preference toggle, and the name chooses the tag colour and card background. The headline
 * is a string resource followed by the name. The name is also stored as the view tag, so the click
 * listener can open a MoversFragments page for that category.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.MoversFragments;
import com.et.mini.util.ConstantFunctions;
import com.ixbevan.services.Util;

public class HomeCompanyHeaderView extends BaseView implements
		OnMultiListGetViewCalledListner {

	private TextView mNSEtag;
	private TextView mHeadline;

	public HomeCompanyHeaderView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View onGetViewCalled(View v, ViewGroup container, Object object,
			Boolean aBoolean) {
		if (v == null)
			v = super.getNewView(R.layout.home_company_header_view,
					container);
		mHeadline = (TextView) v.findViewById(R.id.top_story_headline);
		mNSEtag = (TextView) v.findViewById(R.id.nse_bse_tag);
		// A true toggle shows BSE; false, or a toggle that was never set, shows NSE.
		if (Util.getBooleanDataFromSharedPref(
				Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext)) {
			mNSEtag.setText("BSE");
		} else {
			mNSEtag.setText("NSE");
		}
		// The tag carries the section name to the listener, which reads it from the clicked view
		// rather than from this bind's arguments.
		v.setTag(object);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gainers, Losers and Movers open the movers page for that category and append the
				// same name to the GA string; "Last Visited" gets a header but no navigation.
				if (v.getTag() != null && ((String) v.getTag()).equalsIgnoreCase("Gainers")||((String) v.getTag()).equalsIgnoreCase("Losers")||((String) v.getTag()).equalsIgnoreCase("Movers")){				
					MoversFragments fragment = new MoversFragments();
					fragment.setCategory((String)v.getTag());
					fragment.appendGAString((String)v.getTag());
					((BaseActivity)mContext).changeFragment(fragment);
				}
			}
		});
		if (((String) object).equalsIgnoreCase("Gainers")) {
			mNSEtag.setTextColor(getResources().getColor(
					R.color.home_fifty_two_week_NSE_tag_high));
			int solidColor = mContext.getResources().getColor(
					R.color.home_fiftytwo_gainers_item_solid);
			int defaultColor = mContext.getResources().getColor(
					R.color.home_fiftytwo_gainers_item_shade);
			v.setBackgroundDrawable(ConstantFunctions.getCardBG(solidColor,
					defaultColor));
		} else if (((String) object).equalsIgnoreCase("Losers")) {
			mNSEtag.setTextColor(getResources().getColor(
					R.color.home_fifty_two_week_NSE_tag_low));
			int solidColor = mContext.getResources().getColor(
					R.color.home_fiftytwo_losser_item_solid);
			int defaultColor = mContext.getResources().getColor(
					R.color.home_fiftytwo_losser_item_shade);
			v.setBackgroundDrawable(ConstantFunctions.getCardBG(solidColor,
					defaultColor));
		} else if (((String) object).equalsIgnoreCase("Movers") || ((String) object).equalsIgnoreCase("Last Visited")) {
			mNSEtag.setTextColor(getResources().getColor(
					R.color.home_gainer_nse_background));
			v.setBackgroundColor(mContext.getResources().getColor(
					R.color.home_movers_item_solid));
		}
		// For a String, toString returns the name itself, so the headline is the resource text
		// with the name added directly after it, with no separator added here.
		mHeadline.setText(mContext.getResources().getString(
				R.string.gainer_loser_header)+object.toString());
		return v;

	}

}
