/*
 * Renders one trending-stock row in a multi-type list from a SensexNiftyModel.SensexNifityItem.
 * onGetViewCalled reuses or inflates the row and shows the short name, the unsigned percent change
 * and the formatted last price. It colours the text and background red or green by the change's
 * sign. It also sets a click listener that opens CompanyDetailFragment1 for the item's company id
 * through the context cast to BaseActivity.
 */
package com.et.mini.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.CompanyDetailFragment1;
import com.et.mini.models.SensexNiftyModel;
import com.et.mini.parser.ETJsonParser;

public class TrendingRightFragmentView extends BaseView implements MultiListInterfaces.OnMultiListGetViewCalledListner {

    private TextView mCompanyName;
    private TextView mPercentageChange;
    private TextView mPrice;
    private LinearLayout mConatiner;

    public TrendingRightFragmentView(Context context) {
        super(context);

    }

    /**
     * The attribute set is ignored; this constructor behaves like the single-argument one.
     */
    public TrendingRightFragmentView(Context context, AttributeSet attributeSet) {
        super(context);
    }

    @Override
    public View onGetViewCalled(View convertView, ViewGroup parent, final Object bo, Boolean Islast) {

        if (convertView == null) {
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_right_trending, parent, false);
        }
        // Views are looked up again on every call because a recycled row may hold another item's
        // data; the fields only keep the most recently bound row's views.
        mConatiner = (LinearLayout) convertView.findViewById(R.id.view_right_trending_ll);
        mCompanyName = (TextView) convertView.findViewById(R.id.trendingCompanyName);
        mPrice = (TextView) convertView.findViewById(R.id.trendingPrice);
        mPercentageChange = (TextView) convertView.findViewById(R.id.trendingPercentage);

        mCompanyName.setText(((SensexNiftyModel.SensexNifityItem) bo).getCompanyShortName());
        String percentageValue = ((SensexNiftyModel.SensexNifityItem) bo).getPercentChange();
        // The sign is dropped from the text and shown by colour instead. Example: "-1.25" parses
        // to -1.25, abs gives 1.25, and the text becomes "1.25".
        mPercentageChange.setText(Float.toString(Math.abs(Float.parseFloat(percentageValue))));
        mPrice.setText(ETJsonParser.NumbertoModel(((SensexNiftyModel.SensexNifityItem) bo).getLastTradedPrice()));
        // Direction comes from the raw string, not the parsed number: any "-" counts as down, so
        // "-0.00" is shown red while "0.00" is shown green.
        if (percentageValue.contains("-")) {
            mPercentageChange.setTextColor(mContext.getResources().getColor(R.color.red));
            mConatiner.setBackgroundColor(mContext.getResources().getColor(R.color.right_watchlist_down_bg));
        } else {
            mPercentageChange.setTextColor(mContext.getResources().getColor(R.color.green));
            mConatiner.setBackgroundColor(mContext.getResources().getColor(R.color.right_watchlist_up_bg));

        }


        // A fresh listener is set on each bind so a recycled row opens the company it currently
        // shows; bo is final so the anonymous class can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompanyDetailFragment1 compantDetailFragment = new CompanyDetailFragment1();
                compantDetailFragment.setExtras(((SensexNiftyModel.SensexNifityItem) bo).getCompanyid(), false);
                ((BaseActivity) mContext).changeFragment(compantDetailFragment);
            }
        });

        return convertView;

    }


}
