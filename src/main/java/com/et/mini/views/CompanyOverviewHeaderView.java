/*
 * Supplies the header row for a multi-list of company overview figures by inflating a layout and
 * adjusting its column labels. The two exchange flags fixed in the constructor decide the layout
 * on every call. With one exchange flagged, the third label names the other exchange and the
 * second column and its divider are hidden. With neither flagged, both are shown.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;

public class CompanyOverviewHeaderView extends BaseView implements OnMultiListGetViewCalledListner{

    private TextView mHeader;

    private TextView mParamFirst;

    private TextView mParamSecond;

    private TextView mParamThird;
    
    private View nse_vertical_line;
    private boolean isNSE=false;
    private boolean isBSE=false;

    public CompanyOverviewHeaderView(Context context,boolean isBSE,boolean isNSE) {
	super(context);
	this.isBSE =isBSE;
	this.isNSE =isNSE;
    }

    @Override
    public View onGetViewCalled(View convertView, ViewGroup parent, Object item, Boolean scrolling) {
	// Inflate only when the list offers no row to reuse; the lookups below run on every call, so
	// reused rows are adjusted too.
	if (convertView == null) {
	    LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    convertView = inflator.inflate(R.layout.company_overview_quaterly, parent, false);
	}
	mHeader = (TextView) convertView.findViewById(R.id.company_overView_quaterly);
	mParamFirst = (TextView) convertView.findViewById(R.id.company_param_first);
	mParamSecond = (TextView) convertView.findViewById(R.id.company_param_second);
	mParamThird = (TextView) convertView.findViewById(R.id.company_param_third);
	nse_vertical_line = convertView.findViewById(R.id.nse_vertical_line);
	
	// Both flag blocks can run; when both flags are true the later block wins, leaving the third
	// label as "NSE".
	if(isNSE){
	    mParamThird.setText("BSE");
	    mParamSecond.setVisibility(View.INVISIBLE);
	    nse_vertical_line.setVisibility(View.INVISIBLE);
	}
	if(isBSE){
	    mParamThird.setText("NSE");
	    mParamSecond.setVisibility(View.INVISIBLE);
	    nse_vertical_line.setVisibility(View.INVISIBLE);
	}
	// With neither exchange flagged, the second column and divider are shown and the third label
	// keeps whatever text the layout or reused row has.
	if(!isBSE&&!isNSE){
	    mParamSecond.setVisibility(View.VISIBLE);
	    nse_vertical_line.setVisibility(View.VISIBLE);
	}
	return convertView;
    }

}
