/*
 * Binds home-feed news rows. Each onGetViewCalled casts the row's data to a HomeNewsItem, inflates
 * or reuses the row view, fills in the headline, dateline and first image, and tags the row with
 * its item. A click opens either an in-app story pager over the whole collection given to
 * setCollectionObject, or a web view of the item's URL. The mNewsItem field is overwritten for
 * every row bound, so click handling reads the item from the view tag instead.
 */
package com.et.mini.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.activities.WebViewActivity;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.StoryPageFragment;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;

import java.util.ArrayList;

public class HomeShortNewsView extends BaseView implements
		OnMultiListGetViewCalledListner {
	
	private TextView mStoryTitle;
	private TextView mstoryTimeLine;
	private CrossFadeImageView mNewsImage;
	
	private HomeNewsItem mNewsItem;
	ArrayList<BusinessObject> mNewsItemsArray;

	public HomeShortNewsView(Context context) {
	super(context);
	mContext = context;
	mNewsItemsArray = new ArrayList<BusinessObject>();
	
    }
	
	/**
	 * An empty headline or dateline is set to blank text and a missing image binds null, so a
	 * recycled row never keeps a previous item's content. Only the first entry of the images list
	 * is ever shown.
	 */
	private void  InitUI(View view){
		mStoryTitle = (TextView) view.findViewById(R.id.story_title);
		mstoryTimeLine = (TextView) view.findViewById(R.id.story_timeLine);
		mNewsImage = (CrossFadeImageView) view.findViewById(R.id.news_image);
		
		if (!TextUtils.isEmpty(mNewsItem.getHeadLine())) {
			mStoryTitle.setText(mNewsItem.getHeadLine());
		} else {
			mStoryTitle.setText("");
		}
		
		if (!TextUtils.isEmpty(mNewsItem.getDateLine())) {
			mstoryTimeLine.setText(mNewsItem.getDateLine());
		} else {
			mstoryTimeLine.setText("");
		}
		
		if (mNewsItem != null && mNewsItem.getImagesArray() != null
				&& mNewsItem.getImagesArray().size() > 0
				&& mNewsItem.getImagesArray().get(0) != null
				&& !TextUtils.isEmpty(mNewsItem.getImagesArray().get(0).getPhoto())) {
			mNewsImage.bindImage(mNewsItem.getImagesArray().get(0).getPhoto());
					} else {
			mNewsImage.bindImage(null);
		}
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object data, Boolean isEODReached) {
		mNewsItem = (HomeNewsItem) data;
		if (convertView == null) {
		      convertView = super.getNewView(
		          R.layout.view_list_view_short_news_item_view, parent);
		    }
		InitUI(convertView);
		 // The listener reads the item from the tag set below rather than from mNewsItem, which by
		 // click time holds whichever row was bound last.
		 convertView.setOnClickListener(new View.OnClickListener() {
			 
		      @Override
		      public void onClick(View v) {
		           HomeNewsItem item= (HomeNewsItem) v.getTag();

		        // Items with story text open StoryPageFragment at the item's news id over the full
		        // collection; all others launch WebViewActivity with the item's web URL. mContext
		        // must be a BaseActivity for either branch.
		        if (!TextUtils.isEmpty(item.getStory())) {
		        	StoryPageFragment frag = new StoryPageFragment();
		        	frag.appendGAString(item.getHeadLine());
		        	frag.updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
		        	frag.setPagerPosition(item.getNewsItemId());
		        	frag.setNewsItems(mNewsItemsArray);
		        	((BaseActivity)mContext).changeFragment(frag);
		        	
			    	}else{
			    		// Open url
			    		Intent intent = new Intent(mContext,
			    				WebViewActivity.class);
			    		intent.putExtra(Constants.EXTRA_WEBVIEW_URL, item.getWebURL());
			    		((BaseActivity) mContext).startActivity(intent);
			    	}

		      }

		    });
		    convertView.setTag(mNewsItem);
		    return convertView;
	}

	/**
	 * Appends every element of the given list to the stored collection rather than replacing it,
	 * so calling this twice with the same list leaves each item in the collection twice.
	 */
	public void setCollectionObject(Object object) {
		ArrayList<BusinessObject> newsItemsArray = (ArrayList<BusinessObject>) object;
		for(int index =0;index<newsItemsArray.size();index++){
			mNewsItemsArray.add(newsItemsArray.get(index));
		}
		
	}
	
}
