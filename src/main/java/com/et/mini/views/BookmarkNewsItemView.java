/*
 * Builds one row of the news bookmark list. It inflates or reuses the shared grid item layout,
 * then fills the image and headline from a HomeNewsItems.HomeNewsItem. A tap opens a
 * StoryPageFragment over the whole news bookmark list through the hosting BaseActivity. Each call
 * stores the list and update callback it was given in fields, so an instance holds the state of
 * the row it last populated.
 */
package com.et.mini.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.CustomListView;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.StoryPageFragment;
import com.et.mini.models.HomeNewsItems;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;

import java.util.ArrayList;

public class BookmarkNewsItemView extends BaseView implements View.OnClickListener {

	private LinearLayout bookmark_list_item;
	private ImageView bookmarkDelete;
	private ArrayList<BusinessObject> bookmarkItems;
	private CrossFadeImageView articleImageView;
	HomeNewsItems.HomeNewsItem bookmarkItem;
	private TextView mHeadline;
	private CustomListView mCustomListview;
	private ArrayList<BusinessObject> mNewsBookmarkList;
	private UpdateNewsBookmarkListInterface mUpdateBookmarkListInterface;

	public BookmarkNewsItemView(Context context) {
		super(context);

	}

	/**
	 * The context given to the constructor must be a BaseActivity, since both the base constructor
	 * and the click handler cast it. A null convertView makes a fresh row be inflated against
	 * parent without being attached to it.
	 */
	public View getPopulatedView(View convertView, ViewGroup parent,
			final ArrayList<BusinessObject> mNewsBookmarkListParam,
			final BusinessObject bookmarkObject,
			UpdateNewsBookmarkListInterface updateBookmarkListParam) {
		if (convertView == null) {

			convertView = super
					.getNewView(R.layout.home_news_grid_item_view, parent);
		}
		// The base call registers this view as the row's click listener; the anonymous listener
		// set below replaces it.
		super.getPopulatedView(convertView, parent, bookmarkObject);

		this.mNewsBookmarkList = mNewsBookmarkListParam;
		this.mUpdateBookmarkListInterface = updateBookmarkListParam;

		articleImageView = (CrossFadeImageView) convertView
				.findViewById(R.id.home_news_image);
		mHeadline = (TextView) convertView.findViewById(R.id.home_news_headline);
		// The cast assumes every object handed in is a HomeNewsItem; a null bookmarkObject passes
		// the cast and skips the filling block below.
		bookmarkItem = (HomeNewsItems.HomeNewsItem) bookmarkObject;
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The handler reads the bookmarkItem field when the tap happens, so it opens
				// whichever item this instance last populated, passing that item's id as the pager
				// position.
				StoryPageFragment mStoryPageFragment = new StoryPageFragment();
				mStoryPageFragment.setPagerPosition(bookmarkItem
						.getNewsItemId());
				mStoryPageFragment.setNewsItems(mNewsBookmarkListParam);
				mStoryPageFragment.appendGAString(bookmarkItem.getHeadLine());
				((BaseActivity) mContext)
						.changeFragment(mStoryPageFragment);
			}
		});
		if (bookmarkItem != null) {
			// With a null or empty image array, the image is hidden.
			if (bookmarkItem.getImagesArray() != null
					&& bookmarkItem.getImagesArray().size() > 0) {
				// Only the first image's thumbnail is used, and an empty thumb string hides the
				// image just as a missing array does.
				if (!TextUtils.isEmpty(((HomeNewsItems.ImageType) bookmarkItem
						.getImagesArray().get(0)).getThumb())) {
					articleImageView.setVisibility(View.VISIBLE);
					articleImageView.bindImage(((HomeNewsItems.ImageType) bookmarkItem
							.getImagesArray().get(0)).getThumb());
				} else {
					articleImageView.setVisibility(View.GONE);
				}
			} else {
				articleImageView.setVisibility(View.GONE);
			}
			// An empty headline leaves the TextView's current text as it is.
			if (!TextUtils.isEmpty(bookmarkItem.getHeadLine())) {
				mHeadline.setText(bookmarkItem.getHeadLine());
			}
		}
		return convertView;
	}

	public interface UpdateNewsBookmarkListInterface {
		public void update_news_view ( ) ;
	}

}
