/*
 * Builds a news cell for the read-more list. onGetViewCalled inflates or reuses the layout, looks
 * up its image, headline and dateline views, fills them from a NewsItem, and stores that item as
 * the view's tag. At tap time the click listener reads the tag back and opens a StoryPageFragment
 * for that item's id through the hosting BaseActivity.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.UrlConstants;
import com.et.mini.fragments.StoryPageFragment;
import com.et.mini.models.ReadMoreDetailModel;
import com.library.controls.CrossFadeImageView;

/**
 * Class to display item cell for Search List
 */
public class ReadMoreItems extends BaseView  implements MultiListInterfaces.OnMultiListGetViewCalledListner{
	private TextView mHeadline, mDateline;
	private CrossFadeImageView articleImageView;
	
	
	public ReadMoreItems(Context ctx) {
		super(ctx);
		// The click handler casts mContext to BaseActivity, so ctx has to be an activity of that
		// type.
		mContext = ctx;
	}

	private void InitUI(View convertView) {
		articleImageView = (CrossFadeImageView) convertView
				.findViewById(R.id.home_news_image);
		mHeadline = (TextView) convertView.findViewById(R.id.home_news_headline);
		mDateline = (TextView) convertView.findViewById(R.id.home_news_dateline);
	}

	private void updateData(ReadMoreDetailModel.NewsMLRoot.NewsML.NewsItem data) {
		// Visibility is set in both branches because cells are recycled: a cell hidden for a
		// photo-less item must be shown again for one with a photo.
		if(data.getPhoto()!=null) {
			articleImageView.setVisibility(View.VISIBLE);
			articleImageView.bindImage(data.getPhoto());
		}
		else {
			articleImageView.setVisibility(View.GONE);
		}
		
		mHeadline.setText(data.getHeadLine());
		mDateline.setText(data.getDateLine());
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent, Object bo,
			Boolean isPopulated) {
		final ReadMoreDetailModel.NewsMLRoot.NewsML.NewsItem data = (ReadMoreDetailModel.NewsMLRoot.NewsML.NewsItem)bo;
		if (convertView == null) {
			convertView = super.getNewView(
					R.layout.home_news_grid_item_view, parent);
		}
		InitUI(convertView);
		// A null item leaves a recycled cell's old text and image in place.
		if (data != null)
			updateData(data);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ReadMoreDetailModel.NewsMLRoot.NewsML.NewsItem newsItem = (ReadMoreDetailModel.NewsMLRoot.NewsML.NewsItem)v.getTag();
				
				StoryPageFragment fragment = new StoryPageFragment();
				fragment.setPagerPosition(newsItem
						.getNewsItemId()+"");
				// The item id replaces the <newsItemId> placeholder; for example, id 42 yields the
				// template with 42 in that spot.
				fragment.setNewsUrl(UrlConstants.SEARCH_NEWS_ITEM
						.replace("<newsItemId>",""+newsItem.getNewsItemId()));
				((BaseActivity) mContext).changeFragment(fragment);
				
			}
		});
		convertView.setTag(data);
		return convertView;
	}

	
}
