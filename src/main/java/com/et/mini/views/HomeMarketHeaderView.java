/*
 * Supplies the market header row for a multi-list: it inflates the header layout when no recycled
 * view is given, otherwise returns the recycled one unchanged, and binds no data from the
 * collection object.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;

public class HomeMarketHeaderView extends BaseView implements OnMultiListGetViewCalledListner{

	
	public HomeMarketHeaderView(Context context) {
		super(context);

	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object collectionObject, Boolean isFlinging) {
		
		View view;
		if(convertView == null){
			view = super.getNewView(R.layout.home_market_header_view, parent);
			
		}else{
			view = convertView;
		}
		
	
		return view;
	}

}
