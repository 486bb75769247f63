/*
 * Shows the saved bookmarks of one kind in a CustomListView placed inside the bookmarks layout.
 * getPopulatedView inflates that layout when needed and hands it to initUI, which reads the full
 * list from BookmarkManager and splits it into news and photo lists. initUI then wires the list
 * view so each row is built by a fresh BookmarkNewsItemView or BookmarkPhotoItemView, chosen by
 * mBookmarkType. Both row types receive an update callback that rereads the manager's list and
 * refreshes the list view, or shows the no-bookmark text when the list is empty.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.CustomListView;
import com.et.banking.R;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.models.PhotoItems;
import com.library.basemodels.BusinessObject;
import com.library.managers.BookmarkManager;

import java.util.ArrayList;

public class BookmarkSectionView extends BaseView {

    private LinearLayout mListViewContainer;
    TextView noBookmarkFound;
    CustomListView mCustomListview;
    BookmarkManager mBookmarkManager;
    ArrayList<BusinessObject> mBookmarkList;
    ArrayList<BusinessObject> mNewsBookmarkList;
    ArrayList<PhotoItems.PhotoItem> mPhotosBookmarkList;
    BookmarkNewsItemView.UpdateNewsBookmarkListInterface newsUpdateListener;
    BookmarkPhotoItemView.UpdateBookmarkPhotoListInterface photoUpdateListerner;
    private ArrayList<String> listitems;
    private int mBookmarkType;

    /**
     * mBookmarkType only matters in initUI: 0 builds the news list, 1 the photo list, and any
     * other value adds no list view. The context must be a BaseActivity because the base
     * constructor casts it.
     */
    public BookmarkSectionView(final Context context, final int mBookmarkTypeParam) {
        super(context);
        this.mBookmarkType = mBookmarkTypeParam;
    }

    private void initUI(final View view) {
        mCustomListview = new CustomListView(mContext);
        noBookmarkFound = (TextView)view.findViewById(R.id.no_bookmark);
        mListViewContainer = (LinearLayout)view.findViewById(R.id.ll_listview_container);
        mBookmarkManager = BookmarkManager.getInstance(mContext);
        // The split loop below calls size() on this list with no null check, so the manager must
        // return a list here.
        mBookmarkList = mBookmarkManager.getBookmarksList();
        mNewsBookmarkList = new ArrayList<BusinessObject>();
        mPhotosBookmarkList = new ArrayList<PhotoItems.PhotoItem>();
        for (int i = 0; i < mBookmarkList.size(); i++) {
            if (mBookmarkList.get(i) instanceof HomeNewsItems.HomeNewsItem) {

                mNewsBookmarkList.add(mBookmarkList.get(i));

            } else {
                mPhotosBookmarkList.add((PhotoItems.PhotoItem)mBookmarkList.get(i));
            }

        }
        // The callback rereads the manager's list and appends each entry to the existing news and
        // photo lists. It then hands the news list to the list view with the flag set to true. A
        // null or empty list only shows the no-bookmark text and leaves the list view's items
        // untouched.
        newsUpdateListener = new BookmarkNewsItemView.UpdateNewsBookmarkListInterface() {
            @Override
            public void update_news_view() {
                mBookmarkList = mBookmarkManager.getBookmarksList();

                if (mBookmarkList != null && mBookmarkList.size() > 0) {
                    for (int i = 0; i < mBookmarkList.size(); i++) {
                        if (mBookmarkList.get(i) instanceof HomeNewsItems.HomeNewsItem) {
                            mNewsBookmarkList.add(mBookmarkList.get(i));

                        } else {
                            mPhotosBookmarkList.add((PhotoItems.PhotoItem)mBookmarkList.get(i));
                        }

                    }
                    mCustomListview.setUpdateListItems(mNewsBookmarkList,true);

                } else {
                    noBookmarkFound.setVisibility(View.VISIBLE);
                }
            }
        };

        // Follows the same steps as the news callback.
        photoUpdateListerner = new BookmarkPhotoItemView.UpdateBookmarkPhotoListInterface() {

            @Override
            public void update_photo_view() {
                mBookmarkList = mBookmarkManager.getBookmarksList();
                if (mBookmarkList != null && mBookmarkList.size() > 0) {
                    for (int i = 0; i < mBookmarkList.size(); i++) {
                        if (mBookmarkList.get(i) instanceof HomeNewsItems.HomeNewsItem) {
                            mNewsBookmarkList.add(mBookmarkList.get(i));

                        } else {
                            mPhotosBookmarkList.add((PhotoItems.PhotoItem) mBookmarkList.get(i));
                        }

                    }
                    mCustomListview.setUpdateListItems(mNewsBookmarkList,true);

                } else {
                    noBookmarkFound.setVisibility(View.VISIBLE);
                }

            }
        };
        // type 0 lists news bookmarks, type 1 lists photo bookmarks
        if (mBookmarkType == 0) {

            mCustomListview.setOnGetViewCalledListner(new CustomListView.OnGetViewCalledListner() {

                @Override
                public View onGetViewCalled(final int position, final Object object, final View convertView, final ViewGroup parent) {
                    // A new row view object is created on every call, even when convertView is
                    // recycled; the recycled view is then refilled by that new object.
                    BookmarkNewsItemView mBookmarkListItem = new BookmarkNewsItemView(mContext);
                    return mBookmarkListItem.getPopulatedView(convertView, parent,
                            mNewsBookmarkList, mNewsBookmarkList.get(position),
                            newsUpdateListener);
                }
            });

            // The list view's root is added to the container before any items are set, so it is in
            // place in both the filled and the empty case.
            mListViewContainer.addView(mCustomListview.getPopulatedView());

            // With no news bookmarks the progress bar is hidden and the no-bookmark text is shown
            // instead of filling the list.
            if (mNewsBookmarkList != null && mNewsBookmarkList.size() > 0) {
                mCustomListview.setUpdateListItems(mNewsBookmarkList,true);
            } else {
                mCustomListview.hideProgressBar();
                noBookmarkFound.setVisibility(View.VISIBLE);
            }

        } else if (mBookmarkType == 1) {

            mCustomListview.setOnGetViewCalledListner(new CustomListView.OnGetViewCalledListner() {

                @Override
                public View onGetViewCalled(final int position,final Object object,final View convertView, final ViewGroup parent) {
                    BookmarkPhotoItemView mBookmarkListItem = new BookmarkPhotoItemView(mContext);
                    return mBookmarkListItem.getPopulatedView(convertView, parent,
                            mPhotosBookmarkList, (BusinessObject) mPhotosBookmarkList.get(position),
                            photoUpdateListerner);
                }
            });
            mListViewContainer.addView(mCustomListview.getPopulatedView());
            // Same empty handling as the news branch, applied to the photo list.
            if (mPhotosBookmarkList != null && mPhotosBookmarkList.size() > 0) {
                mCustomListview.setUpdateListItems(mPhotosBookmarkList,true);

            } else {
                mCustomListview.hideProgressBar();
                noBookmarkFound.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getPopulatedView(final View convertView, final ViewGroup parent, final BusinessObject paramObject) {
        // initUI runs on every call, even for a recycled convertView, so each call rereads the
        // bookmarks and adds a new CustomListView to the container.
        View view = convertView;
        if (view == null) {
            view = super.getNewView(R.layout.bookmarks, parent);
        }
        this.initUI(view);

        return view;
    }

}
