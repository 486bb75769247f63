/*
 * Binds one home news row: a headline, a dateline and an optional image taken from a news item.
 * The item is also stored as the row's tag, and a tap reads it back to open a story page
 * positioned on that item, paging through the list built up by setCollectionObject.
 */
package com.et.mini.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.StoryPageFragment;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;
import com.et.mini.models.HomeNewsItems.ImageType;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;

import java.util.ArrayList;

public class HomeNewsListItemView extends BaseView implements OnMultiListGetViewCalledListner{

	
	private CrossFadeImageView articleImageView;
	private TextView mHeadline,mDateline;
	/**
	 * List handed to every story page opened from this view; it grows with each
	 * setCollectionObject call.
	 */
	ArrayList<BusinessObject> mNewsItemsArray;
	public HomeNewsListItemView(Context context) {
		super(context);
		mContext = context;
		mNewsItemsArray = new ArrayList<BusinessObject>();
	}

	private void InitUI(View v) {
		articleImageView = (CrossFadeImageView)v.findViewById(R.id.home_news_image);
			mHeadline = (TextView)v.findViewById(R.id.home_news_headline);
			mDateline = (TextView)v.findViewById(R.id.home_news_dateline);
		
	}
	/**
	 * The fling flag goes to the image view first. The image shows only when the first image entry
	 * has a non-empty photo; no images or an empty photo hide it with GONE, so it takes no space
	 * in the row.
	 */
	private void updateData(HomeNewsItem item, boolean scrolling) {

		
		articleImageView.setScrolling(scrolling);
		
		if (item.getImagesArray() != null && item.getImagesArray().size()>0){
			if(!TextUtils.isEmpty(((ImageType) item.getImagesArray().get(0)).getPhoto()))
			{
				articleImageView.setVisibility(View.VISIBLE);
				articleImageView.bindImage(((ImageType) item.getImagesArray().get(0)).getPhoto());
			}
			else{
				articleImageView.setVisibility(View.GONE);
			}
		}else{
			articleImageView.setVisibility(View.GONE);
		}
		mHeadline.setText(item.getHeadLine());
		mDateline.setText(item.getDateLine());
	}
	
	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object collectionObject, Boolean isFlinging) {
		final HomeNewsItem item = (HomeNewsItem) collectionObject;
		View view;
		if(convertView == null){
			view = super.getNewView(R.layout.home_news_grid_item_view, parent);
			
		}else{
			view = convertView;
		}
		InitUI(view);
		
		
		
		// With a null item the previous text and image stay on a recycled row.
		if(item!=null){
			updateData(item, isFlinging);
			 
		}
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			// The item is read from the tag rather than the captured variable, so the tap follows
			// whatever item the row was last bound to.
			HomeNewsItem tagItem = (HomeNewsItem)view.getTag();
			StoryPageFragment storyFragment = new StoryPageFragment();
				// The pager is positioned by news item id when one is present, otherwise by the
				// item's position.
				if(!TextUtils.isEmpty(tagItem.getNewsItemId())){
					storyFragment.setPagerPosition(tagItem.getNewsItemId());
				}else{
					storyFragment.setPagerPosition(tagItem.getPosition());
				}
				storyFragment.setIsFromUpdates(tagItem.getFromUpdates());
				storyFragment.setNewsItems(mNewsItemsArray);
				storyFragment.appendGAString(tagItem.getHeadLine());
						((BaseActivity)mContext).changeFragment(storyFragment);
			   
			}
		});

		// The click handler reads this tag.
		view.setTag(item);
		return view;
	}
	
	/**
	 * Appends every element of the given list without clearing earlier ones; the argument must be
	 * an ArrayList, or the cast throws.
	 */
	public void setCollectionObject(Object collectionObject) {
		
		ArrayList<BusinessObject> tempnewList = (ArrayList<BusinessObject>) collectionObject;
		for(int i=0;i<tempnewList.size();i++){
			mNewsItemsArray.add(tempnewList.get(i));
		}
	}

}
