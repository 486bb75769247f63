/*
 * Fills one row of a company indicator list. The row's item string picks the figure (volume, open
 * price or previous close), and the BSE and NSE indicators given to the constructor supply the
 * values. With both indicators present, the NSE value goes in the percentage text view and the BSE
 * value in the price text view. With only one, its value goes in the percentage view and the price
 * view is made invisible. Items matching none of the three labels leave the texts as the layout or
 * a reused row had them.
 */
package com.et.mini.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.models.CompanyDetails.CompanyIndicator;

public class CompanyOverviewView extends BaseView implements OnMultiListGetViewCalledListner {

    private TextView mNSE;

    private TextView mParameters;

    private TextView mBSE;

    /**
     * Either may be null; the constructors without indicators leave both null, which sends rows
     * into the single-exchange branch with nothing filled.
     */
    private CompanyIndicator bseCompanyIndicator;
    private CompanyIndicator nseCompanyIndicator;
    public CompanyOverviewView(Context context) {
	super(context);
    }

    public CompanyOverviewView(Context context, AttributeSet attribute) {
	super(context);

    }
    public CompanyOverviewView(Context context,CompanyIndicator bseCompanyIndicator,CompanyIndicator nseCompanyIndicator) {
	super(context);
	this.bseCompanyIndicator=bseCompanyIndicator;
	this.nseCompanyIndicator=nseCompanyIndicator;

    }
    @Override
    public View onGetViewCalled(View convertView, ViewGroup parent, Object item, Boolean scrolling) {
	if (null == convertView) {
	    convertView = getNewView(R.layout.view_right_trending, parent);
	}
	// The layout's ids are reused: trendingCompanyName holds the parameter label, trendingPrice
	// the BSE value and trendingPercentage the NSE value.
	mParameters = (TextView) convertView.findViewById(R.id.trendingCompanyName);
	mBSE = (TextView) convertView.findViewById(R.id.trendingPrice);
	mNSE = (TextView) convertView.findViewById(R.id.trendingPercentage);
	if(nseCompanyIndicator!=null && bseCompanyIndicator!=null){
	// Matching ignores case, so an item whose toString is "volume" also selects the volume figure,
	// and the label is rewritten in the canonical spelling.
	if (item.toString().equalsIgnoreCase("Volume")) {
	    mParameters.setText("Volume");
	    mNSE.setText(nseCompanyIndicator.getVolume());
	} else if(item.toString().equalsIgnoreCase("Open Price")) {
	    mParameters.setText("Open Price");
	    mNSE.setText(nseCompanyIndicator.getOpenPrice());
	} else if (item.toString().equalsIgnoreCase("Prev. Close")) {
	    mParameters.setText("Prev. Close");
	    mNSE.setText(nseCompanyIndicator.getClosePrice());
	}
	
	// A second, independent chain fills the BSE column for the same item and sets the label again
	// to the same text.
	if (item.toString().equalsIgnoreCase("Volume")) {
	    mParameters.setText("Volume");
	    mBSE.setText(bseCompanyIndicator.getVolume());
	} else if (item.toString().equalsIgnoreCase("Open Price")) {
	    mParameters.setText("Open Price");
	    mBSE.setText(bseCompanyIndicator.getOpenPrice());
	} else if (item.toString().equalsIgnoreCase("Prev. Close")) {
	    mParameters.setText("Prev. Close");
	    mBSE.setText(bseCompanyIndicator.getClosePrice());
	}
	}else{
	    // Only one exchange is available: its values go into the single visible column
	    if(bseCompanyIndicator!=null){
		if (item.toString().equalsIgnoreCase("Volume")) {
		    mParameters.setText("Volume");
		    mNSE.setText(bseCompanyIndicator.getVolume());
		} else if(item.toString().equalsIgnoreCase("Open Price")) {
		    mParameters.setText("Open Price");
		    mNSE.setText(bseCompanyIndicator.getOpenPrice());
		} else if (item.toString().equalsIgnoreCase("Prev. Close")) {
		    mParameters.setText("Prev. Close");
		    mNSE.setText(bseCompanyIndicator.getClosePrice());
		}
	    }else if(nseCompanyIndicator!=null){
		if (item.toString().equalsIgnoreCase("Volume")) {
		    mParameters.setText("Volume");
		    mNSE.setText(nseCompanyIndicator.getVolume());
		} else if(item.toString().equalsIgnoreCase("Open Price")) {
		    mParameters.setText("Open Price");
		    mNSE.setText(nseCompanyIndicator.getOpenPrice());
		} else if (item.toString().equalsIgnoreCase("Prev. Close")) {
		    mParameters.setText("Prev. Close");
		    mNSE.setText(nseCompanyIndicator.getClosePrice());
		}
	    }
	    mBSE.setVisibility(View.INVISIBLE);
	}
	convertView.setOnClickListener(this);
	return convertView;
    }

}
