/*
 * Renders one home row holding a horizontal scroller of slideshow items. onGetViewCalled inflates
 * or reuses the row, hands the scroller the item count plus a callback that builds each item view,
 * and registers a click handler that opens the tapped slideshow in a detail fragment. Both
 * callbacks index into the same model's item list by position.
 */
package com.et.mini.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.SlideShowPagerDetail;
import com.et.mini.models.HomeSlideshowModel;
import com.garledex.CustomHScrollView;
import com.garledex.CustomHScrollView.ViewRecycleListner;
import com.library.controls.CrossFadeImageView;

public class HomeSlideshowView extends BaseView implements
		OnMultiListGetViewCalledListner {
	
	private CustomHScrollView	mCustomHScrollView;
	TextView mSlideShowHeadLine;
	CrossFadeImageView mSlideShowImage;
	HomeSlideshowModel mHomeSlideshowModel;
	
	public HomeSlideshowView(Context context) {
		super(context);
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object data, Boolean isEODReached) {
		
		mHomeSlideshowModel = (HomeSlideshowModel) data;
		// The callbacks capture this final copy so they keep using this row's model after a later
		// binding overwrites mHomeSlideshowModel.
		final HomeSlideshowModel slideshowModel = mHomeSlideshowModel;
		if (convertView == null) {
	      convertView = super.getNewView(
	          R.layout.home_slide_show_view, parent);
	    }
		mCustomHScrollView = (CustomHScrollView) convertView.findViewById(R.id.slideShow_hor_scroll_view);
		// The scroller receives the item count. getCompatibleView inflates the item layout only
		// when no view is passed in for reuse, then fills it from the item at index.
		mCustomHScrollView.setViewRecycleListner(mHomeSlideshowModel.getmSlideShowItems().size(), new ViewRecycleListner() {
			
			@Override
			public View getCompatibleView(int index, View convertView, ViewGroup parent) {
				if (convertView == null) {
			      convertView = mInflater.inflate(R.layout.home_slide_show_view_item,null);
			    }
				mSlideShowHeadLine = (TextView) convertView.findViewById(R.id.slideShow_HeadLine);
				mSlideShowImage = (CrossFadeImageView) convertView.findViewById(R.id.slideShow_image);
				
				if (!TextUtils.isEmpty(slideshowModel.getmSlideShowItems().get(index).getHeadLine())) {
					mSlideShowHeadLine.setText(slideshowModel.getmSlideShowItems().get(index).getHeadLine());
				} else {
					mSlideShowHeadLine.setText("");
				}
				
				// The headline is blanked when empty, but the image is bound only when an id
				// exists, so a reused item view with no image id keeps whatever it showed before.
				if (!TextUtils.isEmpty(slideshowModel.getmSlideShowItems().get(index).getImageId())) {
					mSlideShowImage.bindImage(slideshowModel.getmSlideShowItems().get(index).getImageId());
				}
				return convertView;
			}
		});
		mCustomHScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
		        // The position selects the tapped item. Its headline becomes the analytics label
		        // and the item itself becomes the fragment's photo item. mContext must be a
		        // BaseActivity.
		        SlideShowPagerDetail frag = new SlideShowPagerDetail();
        		frag.appendGAString(slideshowModel.getmSlideShowItems().get(position).getHeadLine());
	        	frag.updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
        		frag.setPhotoItem(slideshowModel.getmSlideShowItems().get(position));
				((BaseActivity)mContext).changeFragment(frag);
			}
			
		});
		return convertView;
	}
}
