/*
 * Shows one rotating "Movers-Volume" tile whose bound item holds a list of companies shown one at
 * a time, starting with the first. ChangeViewDataWithFadeEffect fades the texts and, when the name
 * fade ends, shows another company chosen by the given count. The item from the last
 * onGetViewCalled is kept in a field and read again by each fade, and a tap on the row opens the
 * movers screen.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.MoversFragments;
import com.et.mini.models.CompanyDataItem;
import com.et.mini.models.HomeMarketFeedModel.HomeNSEGainerLoserMoverItem;
import com.et.mini.util.ConstantFunctions;
import com.et.mini.util.HomeOnMultiListGetViewCalledListner;
import com.ixbevan.services.Util;

public class HomeMoversView extends BaseView implements HomeOnMultiListGetViewCalledListner {

	private TextView mCompanyName, mVolume, mLable, mNSEtag;
	/**
	 * Item from the latest bind; shared by onGetViewCalled and the fade callback.
	 */
	HomeNSEGainerLoserMoverItem homeMutualFundItem;
	private int arrayCount;
	
	public HomeMoversView(Context context) {
		super(context);
		mContext = context;
	}
	
	private void InitUI(View v) {
		mLable = (TextView) v.findViewById(R.id.home_movers_lable);
		mCompanyName = (TextView) v.findViewById(R.id.home_movers_companyname);
		mVolume = (TextView) v.findViewById(R.id.home_movers_volume);
		mNSEtag = (TextView)v.findViewById(R.id.home_mover_nse_tag);
	}
	
	/**
	 * The volume string is parsed as a double and rounded to the nearest whole number, e.g.
	 * "1234.6" gives 1235 and the text "Volume (000) - 1235 Shares"; a non-numeric string makes
	 * parseDouble throw.
	 */
	final void updateUIData(CompanyDataItem dataModelItem) {
		mLable.setText("Movers-Volume");
		mCompanyName.setText(dataModelItem.getCompanyShortName());
		double volume=  Double.parseDouble(dataModelItem.getVolumeInThousand());
		long  volumeRound=Math.round(volume);
		mVolume.setText("Volume (000) - "+volumeRound+" Shares");
	}
	
	/* (non-Javadoc)
	 * @see com.et.mini.util.HomeOnMultiListGetViewCalledListner#ChangeViewDataWithFadeEffect(int)
	 */
	@Override
	public void ChangeViewDataWithFadeEffect(final int count) {
		ConstantFunctions.fadeInOutAnimation(mVolume, null, null);
		ConstantFunctions.fadeInOutAnimation(mCompanyName, null, new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// The count wraps over the list by modulo, e.g. count 7 with 3 companies shows
				// index 1; a missing or empty list leaves the old text in place.
				if (homeMutualFundItem != null && homeMutualFundItem.getCompanyItems() != null && homeMutualFundItem.getCompanyItems().size() > 0) {
					updateUIData(homeMutualFundItem.getCompanyItems().get(count%homeMutualFundItem.getCompanyItems().size()));
				}
			}
		});
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object collectionObject, Boolean isFlinging) {
		homeMutualFundItem = (HomeNSEGainerLoserMoverItem)collectionObject;
		View view;
		if(convertView == null){
			view = super.getNewView(R.layout.home_movers_view, parent);
			
		}else{
			view = convertView;
		}
		
			InitUI(view);
			
			// The tag follows the stored exchange toggle: "BSE" when the preference is true, "NSE"
			// otherwise.
			if (Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext)) {
				mNSEtag.setText("BSE");
			} else {
				mNSEtag.setText("NSE");
			}
	
			// Each bind resets the tile to the first company, whatever the fade had shown before.
			if (homeMutualFundItem != null && homeMutualFundItem.getCompanyItems() != null && homeMutualFundItem.getCompanyItems().size() > 0) {
				updateUIData(homeMutualFundItem.getCompanyItems().get(0));
			}
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MoversFragments fragment = new MoversFragments();
					fragment.setCategory("Movers");
					fragment.appendGAString("MoversBSE");
					((BaseActivity) mContext)
							.changeFragment(fragment);
				}
			});
	
		return view;
	}

	

}
