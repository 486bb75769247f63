/*
 * Builds one row of the photo bookmark list in the same grid item layout used for news rows,
 * showing a PhotoItems.PhotoItem's image and headline. A tap opens a SlideShowPagerDetail through
 * the hosting BaseActivity. That activity must be the context given to the constructor, since the
 * base constructor and the click handler both cast it.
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
import com.et.mini.fragments.SlideShowPagerDetail;
import com.et.mini.models.PhotoItems;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;

import java.util.ArrayList;

public class BookmarkPhotoItemView extends BaseView implements View.OnClickListener {
	
	private LinearLayout bookmark_list_item;
	private ImageView bookmarkDelete;
	private ArrayList<BusinessObject> bookmarkItems;
	private CrossFadeImageView articleImageView;
	private PhotoItems.PhotoItem bookmarkItem;
	private TextView mHeadline;
	private CustomListView mCustomListview;
	private ArrayList<PhotoItems.PhotoItem> mPhotoBookmarkList;
	private UpdateBookmarkPhotoListInterface mUpdateBookmarkListInterface;

	public BookmarkPhotoItemView (Context context) {
		super (context);

	}

	public View getPopulatedView (View convertView, ViewGroup parent,
			final ArrayList<PhotoItems.PhotoItem> mPhotoBookmarkListParam,
			BusinessObject bookmarkObject,
			UpdateBookmarkPhotoListInterface updateBookmarkListParam) {
		if (convertView == null) {

			convertView = super
					.getNewView( R.layout.home_news_grid_item_view, parent);
		}
		// The base call registers this view as the click listener; the listener set below replaces
		// it.
		super.getPopulatedView(convertView, parent, bookmarkObject);

		this.mPhotoBookmarkList = mPhotoBookmarkListParam;
		this.mUpdateBookmarkListInterface = updateBookmarkListParam;

		articleImageView = (CrossFadeImageView) convertView
				.findViewById(R.id.home_news_image);
		mHeadline = (TextView) convertView
				.findViewById(R.id.home_news_headline);
		// A bookmarkObject that is not a PhotoItem throws here; a null one skips the block below
		// and leaves the row's image and headline as they were.
		bookmarkItem = (PhotoItems.PhotoItem) bookmarkObject;
		// The final local fixes the item for this listener, independent of later writes to the
		// bookmarkItem field.
		final PhotoItems.PhotoItem tappedItem = bookmarkItem;
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick (View v) {
				SlideShowPagerDetail mSlideShowPagerDetail = new SlideShowPagerDetail();
				// The whole bookmark list is passed, with the row clicked as the photo to open at.
				mSlideShowPagerDetail.setPhotoItems(mPhotoBookmarkListParam);
				mSlideShowPagerDetail.setPhotoItem(tappedItem);
				((BaseActivity) mContext).changeFragment(mSlideShowPagerDetail);
			}
		});
		if (bookmarkItem != null) {
			
			// The image id goes straight to bindImage; an empty id hides the image instead.
			if (!TextUtils.isEmpty(bookmarkItem.getImageId())) {
				articleImageView.setVisibility(View.VISIBLE);
				articleImageView.bindImage(bookmarkItem.getImageId());
			} else {
				articleImageView.setVisibility(View.GONE);
			}
			// Unlike the news row, the headline is set without an emptiness check.
			mHeadline.setText(bookmarkItem.getHeadLine());
		}
		return convertView;
	}

	public interface UpdateBookmarkPhotoListInterface {
		public void update_photo_view ( ) ;
		
	}

}
