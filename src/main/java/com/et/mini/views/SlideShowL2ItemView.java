/*
 * Renders one cell of the slideshow grid, with a photo and its date as the heading, and opens that
 * photo's pager detail on tap. getPopulatedView must run before onClick, because onClick uses the
 * item it stores.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.SlideShowPagerDetail;
import com.et.mini.models.PhotoItems;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;

/**
 * Class to display cell for showcase gridview
 */
public class SlideShowL2ItemView extends BaseView {

    private CrossFadeImageView showcase_image;
    private TextView showcase_heading;
    private PhotoItems.PhotoItem mPhotoItem;

    public SlideShowL2ItemView(Context ctx, int val) {
        super(ctx);

    }

    @SuppressWarnings("deprecation")
    @Override
    public View getPopulatedView(View convertView, ViewGroup parent,
                                 BusinessObject bo) {

        // Only a null convertView inflates slideshowl2_item_view; a recycled cell is refilled.
        if (convertView == null) {
            convertView = super
                    .getNewView(R.layout.slideshowl2_item_view, parent);

        }

        super.getPopulatedView(convertView, parent, bo);

        showcase_image = (CrossFadeImageView) convertView
                .findViewById(R.id.showcase_grid_image);
        showcase_heading = (TextView) convertView
                .findViewById(R.id.showcase_grid_heading);
        // The cast assumes bo is a PhotoItems.PhotoItem. It is kept so onClick opens the item last
        // bound here.
        mPhotoItem = (PhotoItems.PhotoItem) bo;
        showcase_image.bindImage(mPhotoItem.getImageId());
        // The heading shows the picture date, not the headline.
        showcase_heading.setText(mPhotoItem.getPicDate());
        return convertView;
    }

    @Override
    public void onClick(View arg0) {
        // The detail screen gets the stored item, with its date as an analytics suffix, and the
        // hosting BaseActivity then swaps it in, so mContext has to be a BaseActivity.
        SlideShowPagerDetail detail = new SlideShowPagerDetail();
        detail.appendGAString(mPhotoItem.getPicDate());
        detail.setPhotoItem(mPhotoItem);
        ((BaseActivity) mContext).changeFragment(detail);
    }

}
