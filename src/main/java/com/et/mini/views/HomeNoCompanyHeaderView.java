/*
 * Builds a coloured header card for a home list section whose data object is a category string
 * such as "Gainers", "Losers", "Movers" or "Last Visited". onGetViewCalled reuses or inflates the
 * row, labels the exchange tag from a shared preference, colours the card by category and shows
 * the string as the headline. The same string is kept as the view's tag, and a click opens a
 * MoversFragments for that category through the hosting BaseActivity.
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

public class HomeNoCompanyHeaderView extends BaseView implements
		OnMultiListGetViewCalledListner {

	/**
	 * Both are looked up again on every bind, so they always point at the row bound most recently.
	 */
	private TextView mHeadline,mNSEtag;

	public HomeNoCompanyHeaderView(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			final Object dataObject, Boolean isListReordering) {
		// convertView is a recycled row or null; only null inflates a new layout, so each later
		// step must reset what it sets.
		View view = convertView;
		if (view == null) {
			view = super.getNewView(R.layout.home_no_company_header_view,
					parent);

		}
		mHeadline = (TextView) view.findViewById(R.id.top_story_headline);
		mNSEtag = (TextView)view.findViewById(R.id.nse_bse_tag);

		// A true toggle shows "BSE"; any other result shows "NSE".
		if (Util.getBooleanDataFromSharedPref(
				Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext) == true) {
			mNSEtag.setText("BSE");
		} else {
			mNSEtag.setText("NSE");
		}

		// The category is stored on the view so the click handler reads this row's own category
		// when clicked, not a value from a later bind.
		view.setTag(dataObject);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(v.getTag()!=null && ((String) v.getTag()).equalsIgnoreCase("Gainers")){
					if(mContext  instanceof BaseActivity && ((BaseActivity) mContext).mLeftFragment != null){
					}
				}else if(v.getTag()!=null && ((String) v.getTag()).equalsIgnoreCase("Losers")){
					if(mContext  instanceof BaseActivity && ((BaseActivity) mContext).mLeftFragment != null){
					}
				}else if(v.getTag()!=null && ((String) v.getTag()).equalsIgnoreCase("Movers")){
					if(mContext  instanceof BaseActivity && ((BaseActivity) mContext).mLeftFragment != null){
					}
				}
				
				// The tag must be a String and the context a BaseActivity, or these casts throw
				// ClassCastException.
				MoversFragments fragment = new MoversFragments();
				fragment.setCategory((String)v.getTag());
				((BaseActivity)mContext).changeFragment(fragment);
				
			}
		});

		// Matching ignores case, so "gainers" takes the first branch. dataObject must be a
		// non-null String, and any other category keeps the colours left on a recycled view.
		if (((String) dataObject).equalsIgnoreCase("Gainers")) {
			mNSEtag.setTextColor(getResources().getColor(R.color.home_fifty_two_week_NSE_tag_high));
			view.setBackgroundDrawable(ConstantFunctions.getCardBG(mContext.getResources().getColor(R.color.home_fiftytwo_gainers_item_solid),mContext.getResources().getColor(R.color.home_fiftytwo_gainers_item_shade)));
		}else if (((String) dataObject).equalsIgnoreCase("Losers")) {
			mNSEtag.setTextColor(getResources().getColor(R.color.home_fifty_two_week_NSE_tag_low));
			view.setBackgroundDrawable(ConstantFunctions.getCardBG(mContext.getResources().getColor(R.color.home_fiftytwo_losser_item_solid),mContext.getResources().getColor(R.color.home_fiftytwo_losser_item_shade)));
		} else if (((String) dataObject).equalsIgnoreCase("Movers") || ((String) dataObject).equalsIgnoreCase("Last Visited")) {			
			mNSEtag.setTextColor(getResources().getColor(R.color.home_gainer_nse_background));
			view.setBackgroundColor(mContext.getResources().getColor(R.color.home_movers_item_solid));
		}	
		
		mHeadline.setText(dataObject.toString());

		return view;
	}

}
