/*
 * Binds one row of the index constituents list: company short name, last traded price, volume, net
 * change and percent change, with a rise or fall triangle. Child views are found again on every
 * call and held in fields, so the fields reflect only the row bound last. The row's click listener
 * captures the bound item and opens CompanyDetailFragment1 for its company id through the hosting
 * BaseActivity.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.CompanyDetailFragment1;
import com.et.mini.models.GainerItem;
import com.et.mini.models.SensexNiftyModel;

public class SensexNiftyListView extends BaseView implements MultiListInterfaces.OnMultiListGetViewCalledListner {
	TextView	CompanyName, Price,netchange,percentchange;
	ImageView companyIndi,rise_indicator,perChgIndi ;
	TextView toggleComapny,tooglePerChg,volume;
	public SensexNiftyListView(Context ctx) {
		super(ctx);
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent, final Object object, Boolean isParcelable) {


		if (convertView == null) {
			convertView = super.getNewView(R.layout.market_indicator_list_row_1, parent);
		}
		 
		CompanyName = (TextView) convertView.findViewById(R.id.CompanyName);		
		Price = (TextView) convertView.findViewById(R.id.Price);
		 netchange=(TextView) convertView.findViewById(R.id.netchange);
		 rise_indicator=(ImageView) convertView.findViewById(R.id.change_image);
		 percentchange=(TextView) convertView.findViewById(R.id.percentchange);
		 
		 toggleComapny=(TextView) convertView.findViewById(R.id.companyname);
		 tooglePerChg=(TextView) convertView.findViewById(R.id.changepercentage);
		 perChgIndi=(ImageView) convertView.findViewById(R.id.changepercent_sort_image);
		 volume=(TextView) convertView.findViewById(R.id.sensex_volume_value);
		 
		 // Every cast below expects object to be a SensexNiftyModel.SensexNifityItem; anything
		 // else throws ClassCastException.
		 CompanyName.setText(((SensexNiftyModel.SensexNifityItem) object).getCompanyShortName());
		 Price.setText(((SensexNiftyModel.SensexNifityItem) object).getLastTradedPrice());
		 volume.setText(((SensexNiftyModel.SensexNifityItem) object).getVolume());
			String changeValue = ((SensexNiftyModel.SensexNifityItem) object).getNetChange();
		 
			// A GainerItem.SearchresultObject is filled from the same item: change, company id,
			// price, percent change, SEO name, ticker and volume.
			GainerItem.SearchresultObject result=new GainerItem.SearchresultObject();
			
			result.setAbsolutechange(((SensexNiftyModel.SensexNifityItem) object).getNetChange());
			result.setCompanyid(((SensexNiftyModel.SensexNifityItem) object).getCompanyid());
			result.setCurrent(((SensexNiftyModel.SensexNifityItem) object).getLastTradedPrice());
			result.setPerchantaechange((((SensexNiftyModel.SensexNifityItem) object).getPercentChange()));
			result.setSeoname(((SensexNiftyModel.SensexNifityItem) object).getSeoname());
			result.setTicker(((SensexNiftyModel.SensexNifityItem) object).getCompanyShortName());
			result.setVolume(((SensexNiftyModel.SensexNifityItem) object).getVolume());
			
			// Net change that is not numeric text leaves the change views as they were; zero counts
			// as a rise. Float.parseFloat throws on null or non-numeric input.
			float floatValue;
			try {
				floatValue = Float.parseFloat(changeValue);
			} catch (NumberFormatException e) {
				floatValue = Float.NaN;
			} catch (NullPointerException e) {
				floatValue = Float.NaN;
			}
			 // A failed parse gives NaN, which fails every comparison, so it skips this branch,
			 // and the isNaN check keeps it out of the next one.
			 if(floatValue >= 0) {
					rise_indicator.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.triangle_up));
					percentchange.setText("("+(((SensexNiftyModel.SensexNifityItem) object).getPercentChange())+"%"+")");
					
					netchange.setText(changeValue);
				}
				else if (!Float.isNaN(floatValue)) {
					rise_indicator.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.triangle_down));
					percentchange.setText("("+(((SensexNiftyModel.SensexNifityItem) object).getPercentChange()).substring(1)+"%"+")");
					
					netchange.setText((changeValue).substring(1));
				}
		
			
			// Because object is final, the listener captures this row's item. setExtras gets the
			// company id with false, and the GA string is the full company name plus " BSE", so X
			// becomes X BSE.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					CompanyDetailFragment1 companydetail=new CompanyDetailFragment1();
					companydetail.setExtras(((SensexNiftyModel.SensexNifityItem) object).getCompanyid(),false);
					companydetail.appendGAString(((SensexNiftyModel.SensexNifityItem) object).getCompanyName()+" BSE");
					((BaseActivity)(mContext)).changeFragment(companydetail);
				}
			});
		return convertView;
	}
}
