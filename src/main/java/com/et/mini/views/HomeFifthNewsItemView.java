/*
 * Binds one news item into a list row showing its first image, if any, and its headline, and opens
 * a story pager when the row is tapped. onGetViewCalled inflates the layout only when no recycled
 * view is passed in, then looks up the child views through InitUI and fills them through
 * updateData. The row's tag holds the item, and the click handler reads the item back from that
 * tag at tap time. setCollectionObject supplies the list handed to the pager; it appends on each
 * call, so calling it twice doubles the entries.
 */
package com.et.mini.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.StoryPageFragment;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;

import java.util.ArrayList;

public class HomeFifthNewsItemView extends BaseView implements OnMultiListGetViewCalledListner {

	private CrossFadeImageView articleImageView;
	private TextView mHeadline;
	
	/**
	 * Handed to every story page opened from this view; only setCollectionObject adds to it.
	 */
	ArrayList<BusinessObject> mNewsItemsArray;
	public HomeFifthNewsItemView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
		mNewsItemsArray = new ArrayList<BusinessObject>();
		mNewsItemsArray = new ArrayList<BusinessObject>();
	}
	
	
	private void InitUI(View view) {
		articleImageView = (CrossFadeImageView) view.findViewById(R.id.home_fifth_news_image);
		
		mHeadline = (TextView) view.findViewById(R.id.home_fifth_news_headline);
		
	}

	private void updateData(HomeNewsItem item, boolean isScrolling){

		// With no image list, the image view is hidden so a recycled row does not keep an earlier
		// bind's picture.
		if(null!=item.getImagesArray() && item.getImagesArray().size() > 0 ){

			// Only the first image is considered; an empty photo string hides the view just like a
			// missing list.
			if( !TextUtils.isEmpty(item.getImagesArray().get(0).getPhoto()) ){

				articleImageView.setVisibility(View.VISIBLE);
				articleImageView.bindImage(item.getImagesArray().get(0).getPhoto());
				articleImageView.setScrolling(isScrolling);

			}else{
				articleImageView.setVisibility(View.GONE);
			}
		}else{
			articleImageView.setVisibility(View.GONE);
		}

		mHeadline.setText(item.getHeadLine());
	}
	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object object, Boolean isScrolling) {
		HomeNewsItem item = (HomeNewsItem) object;
		if (convertView == null) {
			convertView = super.getNewView(R.layout.home_fifth_news_item_view,
					parent);

		}


		// Runs on every bind, not only after inflation, because the fields must point at the
		// children of whichever row is being bound now.
		InitUI(convertView);

		// A null item leaves a recycled row showing whatever it was last bound with.
		if (item != null) {
			updateData(item, isScrolling);
		}

		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read from the tag rather than captured, so the tap uses the item last bound to
				// this row, set at the end of onGetViewCalled.
				HomeNewsItem item = (HomeNewsItem) v.getTag();
				StoryPageFragment storyPageFragment = new StoryPageFragment();
				storyPageFragment.setPagerPosition(item.getNewsItemId());
				storyPageFragment.appendGAString(item.getHeadLine());
				storyPageFragment.setNewsItems(mNewsItemsArray);
				storyPageFragment.setNewsItems(mNewsItemsArray);
				((BaseActivity) mContext).changeFragment(storyPageFragment);
			}
		});		

		convertView.setTag(item);
		
		return convertView;

	}

	/**
	 * The argument must be an ArrayList of BusinessObject: another type throws ClassCastException
	 * and null throws NullPointerException at size().
	 */
	public void setCollectionObject(Object mobjectItems) {
		ArrayList<BusinessObject> mList = (ArrayList<BusinessObject>)mobjectItems;
		for(int cntr=0; cntr<mList.size(); cntr++){
			mNewsItemsArray.add(mList.get(cntr));
		}
	}
}
