/*
 * Header row for a multi-type list with no data binding. It inflates top_story_header_with_image
 * only when no recycled view is passed and returns the view unchanged, ignoring the item object
 * and the last-row flag.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.interfaces.MultiListInterfaces;
import com.et.banking.R;

public class TopStoryHeaderView extends BaseView implements MultiListInterfaces.OnMultiListGetViewCalledListner {

    public TopStoryHeaderView(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public View onGetViewCalled(View convertView, ViewGroup parent, Object bo, Boolean Islast) {
        if (convertView == null) {
            convertView = super.getNewView(R.layout.top_story_header_with_image, parent);
        }
        return convertView;
    }

}
