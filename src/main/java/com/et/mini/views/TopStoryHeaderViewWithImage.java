/*
 * Top-story header row for a multi-type list. It inflates top_story_header_view only when no
 * recycled view is given. On every call it writes the item's toString() into the headline text
 * view, so any item object can serve as the header text.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces;
import com.et.banking.R;

public class TopStoryHeaderViewWithImage extends BaseView implements MultiListInterfaces.OnMultiListGetViewCalledListner {

    private TextView mHeadline;

    public TopStoryHeaderViewWithImage(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public View onGetViewCalled(View convertView, ViewGroup parent, Object bo, Boolean Islast) {
        if (convertView == null) {
            convertView = super.getNewView(R.layout.top_story_header_view, parent);
        }
        mHeadline = (TextView) convertView.findViewById(R.id.top_story_headline);
        mHeadline.setText(bo.toString());
        return convertView;
    }


}
