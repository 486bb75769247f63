/*
 * Trending header row for a multi-type list. It inflates view_right_trending_header through the
 * system LayoutInflater with attachToRoot false. Inflation happens only when no recycled view is
 * passed, and no data is bound.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.interfaces.MultiListInterfaces;
import com.et.banking.R;

public class TrendingHeaderView extends BaseView implements MultiListInterfaces.OnMultiListGetViewCalledListner {

    public TrendingHeaderView(Context context) {
        super(context);

    }


    @Override
    public View onGetViewCalled(View convertView, ViewGroup parent, Object bo, Boolean Islast) {
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_right_trending_header, parent, false);
        }
        return convertView;
    }


}
