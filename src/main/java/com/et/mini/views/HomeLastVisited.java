/*
 * Shows a last-visited card with an NSE or BSE market tag, and reveals its inner layout when the
 * stored "LastVisited" collection holds at least one SearchResultObject. The object passed to
 * onGetViewCalled is ignored; everything comes from shared preferences and the database manager.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.constants.Constants;
import com.et.mini.models.CompanyDataItem;
import com.et.mini.models.CompanyDetails.SearchResultObject;
import com.et.mini.models.GainerItem;
import com.ixbevan.services.Util;
import com.library.basemodels.BusinessObject;
import com.library.managers.GenericDBManger;

import java.util.ArrayList;

public class HomeLastVisited extends BaseView implements OnMultiListGetViewCalledListner{

	public HomeLastVisited(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	/**
	 * Each item must be a GainerItem.SearchresultObject, or the casts throw ClassCastException;
	 * the result is always marked with the "Movers" identifier.
	 */
	private CompanyDataItem getLastVisitedMapedItem(BusinessObject item)
	{
		CompanyDataItem dataItem = new CompanyDataItem();
		dataItem.setIdentifier("Movers");
		dataItem.setCompanyShortName(((GainerItem.SearchresultObject)item).getTicker());
		dataItem.setCurrent(((GainerItem.SearchresultObject)item).getCurrent());
		dataItem.setPercentagechange(((GainerItem.SearchresultObject)item).getPercentagechange());
		dataItem.setVolume(((GainerItem.SearchresultObject)item).getVolume());
		dataItem.setAbsChange(((GainerItem.SearchresultObject)item).getAbsolutechange());

		return dataItem;	 
	}

	private void updateUIData(View convertView)
	{
		
		// Read fresh from the store on every bind; an empty or null result leaves the layout as it
		// is.
		ArrayList<BusinessObject> list = GenericDBManger.getInstance(mContext, "LastVisited").getAllObjects();

		if(list!=null&&list.size()>0)
		{
			boolean isModel= false;
			// Stops at the first SearchResultObject; a single match is enough.
			for(int i=0; i<list.size(); i++)
			{
				if(list.get(i) instanceof SearchResultObject)
				{
					isModel= true;
					break;
				}

			}


			// The layout is only ever made visible here, never hidden, so a recycled view stays
			// visible once shown.
			if(isModel)
			{
				View linearLayout = convertView.findViewById(R.id.lastvisited_parent_layout);
				linearLayout.setVisibility(View.VISIBLE);
			}
		}
				
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent, Object object, Boolean isScrolling) {
		if(convertView == null){
			convertView = super.getNewView(R.layout.home_last_visited, parent);
		}
		TextView marketTag = (TextView) convertView.findViewById(R.id.nse_bse_tag);
		marketTag.setTextColor(getResources().getColor(R.color.home_gainer_nse_background));
		// A true toggle in shared preferences selects the BSE label; otherwise it shows NSE.
		if(Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext))
			marketTag.setText("BSE");
		else 
			marketTag.setText("NSE");

		convertView.setBackgroundColor(mContext.getResources().getColor(R.color.home_movers_item_solid));
		updateUIData(convertView);
	
		return convertView;	 

	}
}
