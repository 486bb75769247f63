/*
 * Shows a swipeable slideshow of PhotoItem pages, either from a list handed in through
 * setPhotoItems or from a feed fetched at the slideshow URL of the item handed in through
 * setPhotoItem. One of these setters must be called before initUIFirstTime, since without a
 * non-empty list it dereferences mPhotoItem. Both sources meet in setPostLoadFunctionality, which
 * numbers the items, builds the left/right click listener, fills the CustomViewPager and attaches
 * page-change handling that rewrites the analytics prefix and refreshes the bookmark icon. The
 * share and bookmark menu actions act on the item at the pager's current index in photoItmesArray.
 */
package com.et.mini.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.PhotoItems.PhotoItem;
import com.et.mini.models.SlideShowItem;
import com.et.mini.views.SlideShowDetailView;
import com.et.mini.views.SlideShowDetailView.leftrightClick;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.CustomMessageView;
import com.library.controls.CustomViewPager;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.BookmarkManager;
import com.library.managers.FeedManager;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class SlideShowPagerDetail extends BaseFragment {

	CustomViewPager mShowCasePager;
	/**
	 * photoItems is the list passed in from outside; photoItmesArray is the list actually shown,
	 * either that same list or the feed's items.
	 */
	ArrayList<PhotoItem> photoItems, photoItmesArray;
	ArrayList<SlideShowDetailView> pagerItems;
	private PhotoItem mPhotoItem;
	/**
	 * Passed unchanged to every SlideShowDetailView the pager creates.
	 */
	float CURRENT_TEXT_SCALE = 10f;
	private CustomMessageView Rlayout;
	private MenuItem bookmarkMenuItem;
	private BookmarkManager bManager;
	String actionBarHeading, categroyName;
	int mShowCaseCount = 0;
	/**
	 * isLastElement holds the last page's index while that page is selected and 0 otherwise;
	 * isLast becomes true once scrolling settles on that page. With 5 items, selecting page 4 sets
	 * isLastElement to 4, and the next idle state sets isLast.
	 */
	boolean isLast = false;
	int isLastElement = 0;
	leftrightClick listener;

	@Override
	protected void initUIFirstTime() {
		pagerItems = new ArrayList<SlideShowDetailView>();
		photoItmesArray = new ArrayList<PhotoItem>();
		mShowCasePager = (CustomViewPager) mView.findViewById(R.id.image_pager);
		Rlayout = (CustomMessageView) mView
				.findViewById(R.id.ll_slideshow_messageview);
		bManager = BookmarkManager.getInstance(mContext);
		// A non-empty passed-in list wins over mPhotoItem, and both headings are then fixed to
		// "Bookmark".
		if (photoItems != null && photoItems.size() > 0) {
			categroyName = "Bookmark";
			actionBarHeading = "Bookmark";
			photoItmesArray = photoItems;
			setPostLoadFunctionality(photoItmesArray);
		} else {
			// Feed path: the title uses the item's picture date and the heading its headline.
			categroyName = mPhotoItem.getPicDate();
			actionBarHeading = mPhotoItem.getHeadLine();
			loadFeedData(mPhotoItem.getSlideshowURL());
		}
	}

	private void loadFeedData(String request) {
		FeedParamBuilder feedParamBuilder = new GetParamBuilder(
				request, new FeedManager.OnDataProcessed() {
					@Override
					public void onDataProcessed(Response res) {
						FeedResponse feedResponse = (FeedResponse) res;

						if (feedResponse.hasSucceeded()) {
							SlideShowItem item = (SlideShowItem) feedResponse
									.getBusinessObj();
							photoItmesArray = item.getShowCaseItems();
							setPostLoadFunctionality(photoItmesArray);
						} else {
							// On failure only a message is shown; the pager is never filled, so
							// the menu actions find an empty list.
							Rlayout.showMessage("Unable to load data, please try again");
						}
					}
				});

		feedParamBuilder.setActivityTaskId(hashCode()).setModelClassForJson(
				SlideShowItem.class);
		FeedManager.getInstance().executeRequest(feedParamBuilder.build());
	}

	final void setPostLoadFunctionality(ArrayList<PhotoItem> photoItmesArray2) {
		// Each item gets its 1-based position and the total; with 3 items they become 1/3, 2/3 and
		// 3/3.
		mShowCaseCount = photoItmesArray2.size();
		for (int i = 0; i < photoItmesArray2.size(); i++) {
			PhotoItem item = photoItmesArray2.get(i);
			item.setTotalCount(mShowCaseCount);
			item.setImageCount(i + 1);
		}
		listener = new leftrightClick() {

			@Override
			public void rightClicked(boolean isvisible, int position) {
				// For position 3 of 5, right selects pager index 3 and left selects index 1;
				// position 0 is ignored by both.
				if (isvisible && position != 0) {
					// At the last position, this closes the screen instead of paging.
					if (position == mShowCaseCount)
						((BaseActivity) mContext).onBackPressed();
					else {

						mShowCasePager.setCurrentItem(position);
					}
				}
			}

			@Override
			public void leftClicked(boolean isvisible, int position) {
				if (isvisible && position != 0) {
					mShowCasePager.setCurrentItem(position - 2);
				}
			}
		};
		populateShowCase();
		// A bookmark list opens at the photo tapped.
		if (mPhotoItem != null && photoItmesArray2.indexOf(mPhotoItem) > 0) {
			mShowCasePager.setCurrentItem(photoItmesArray2.indexOf(mPhotoItem));
		}
		mShowCasePager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// The segment after the last "/" is dropped before the new headline is appended.
				// For example, "Home/Slides/Title1" becomes "Home/Slides"; a prefix with no "/" or
				// ending in "/" becomes empty.
				String prefix = ETMiniApplication.getInstance().getGaPrefix();
				if (!TextUtils.isEmpty(prefix)) {
					int index = prefix.lastIndexOf("/");
					if (index >= 0 && index < prefix.length() - 1) {
						prefix = prefix.substring(0, index);
					} else {
						prefix = "";
					}
				}
				ETMiniApplication.getInstance().setGaPrefix(prefix);
				// Indexes photoItmesArray, the field, rather than the list passed to this method.
				appendGAString(photoItmesArray.get(position).getHeadLine());
				updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());

				if (position == mShowCaseCount - 1)
					isLastElement = position;
				else {
					isLastElement = 0;
					isLast = false;
				}

				// Refreshes the bookmark icon for the newly selected page.
				setBookmark();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

				if (position == mShowCaseCount - 1 && positionOffset == 0
						&& isLast) {

				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

				// State 0 is ViewPager.SCROLL_STATE_IDLE, so isLast is set only after a swipe onto
				// the last page has settled.
				if (isLastElement == mShowCaseCount - 1 && state == 0) {
					isLast = true;
				}

			}

		});
	}



	private void populateShowCase() {
		// The page count is fixed when the adapter is set.
		int arrayCount = photoItmesArray.size();
		CustomViewPager.OnGetViewCalledListner mOnGetViewCalledListner = new CustomViewPager.OnGetViewCalledListner() {
			@Override
			public View onGetViewCalled(int position, ViewGroup parent) {
				final SlideShowDetailView showCaseItem = new SlideShowDetailView(
						mContext, listener, CURRENT_TEXT_SCALE, categroyName,
						actionBarHeading);
				// Every created page view is appended to pagerItems. It is removed again when its
				// page view leaves the window.
				pagerItems.add(showCaseItem);
				View pageView = showCaseItem.getPopulatedView(null, parent,
						photoItmesArray.get(position));
				// This listener keeps pagerItems in step with the views on screen; the contains
				// check stops a duplicate entry, because the view was already added when it was
				// created.
				pageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {
						if (!pagerItems.contains(showCaseItem))
							pagerItems.add(showCaseItem);
					}

					@Override
					public void onViewDetachedFromWindow(View v) {
						pagerItems.remove(showCaseItem);
					}
				});
				return pageView;
			}
		};
		mShowCasePager.setAdapterParams(arrayCount, mOnGetViewCalledListner);
	}

	// SafeDK call wrappers: skip the call when the intent is null
	public static Intent safedk_Intent_createChooser(Intent target, CharSequence title) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->createChooser(Landroid/content/Intent;Ljava/lang/CharSequence;)Landroid/content/Intent;");
		if (target == null) {
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		// Wraps the target in a system chooser Intent with the given title.
		return Intent.createChooser(target, title);
	}

	public static Intent safedk_Intent_putExtra(Intent intent, String name, String value) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
		if (intent == null) {
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.putExtra(name, value);
	}

	public static Intent safedk_Intent_setType(Intent intent, String type) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setType(Ljava/lang/String;)Landroid/content/Intent;");
		if (intent == null) {
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.setType(type);
	}

	public static void safedk_SlideShowPagerDetail_startActivity(SlideShowPagerDetail fragment,
			Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/et/mini/fragments/SlideShowPagerDetail;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		fragment.startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// invoked.
		setHasOptionsMenu(true);
		mView = inflater.inflate(R.layout.slideshow_detail_pager, null);
		return mView;
	}

	@Override
	public void setActionBar() {
		((BaseActivity) mContext).setActionBarBackButtonVisibility(true);
		((BaseActivity) mContext).enableActionbarOverlay();
		((BaseActivity) mContext).getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.story_actionbar_gradient));

		// Title falls back from category name to heading to the fixed text "SlideShow".
		if (!TextUtils.isEmpty(categroyName)) {
			((BaseActivity) mContext).setTitle(categroyName);
		} else if (!TextUtils.isEmpty(actionBarHeading)) {
			((BaseActivity) mContext).setTitle(actionBarHeading);
		} else {
			((BaseActivity) mContext).setTitle("SlideShow");
		}

		((BaseActivity) mContext).setActionbarTitleColor(getResources()
				.getColor(R.color.white));

	}

	public void setPhotoItem(PhotoItem mPhotoItem) {
		this.mPhotoItem = mPhotoItem;

	}

	public void setPhotoItems(ArrayList<PhotoItem> photoItems) {
		this.photoItems = photoItems;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public void setBookmark() {
		// Does nothing when the list is empty, the manager is missing or the current item has an
		// empty id. Bookmarked items get ic_action_non_bookmark and others ic_action_bookmark, the
		// same pairing bookmarkNews sets after toggling.
		if (photoItmesArray != null && photoItmesArray.size() > 0
				&& bManager != null
				&& !TextUtils.isEmpty(photoItmesArray.get(
						mShowCasePager.getCurrentItem()).getId())) {
			if (bManager.isBookmarked(photoItmesArray.get(mShowCasePager
					.getCurrentItem()))) {
				if (bookmarkMenuItem != null)
					bookmarkMenuItem
							.setIcon(R.drawable.ic_action_non_bookmark);
			} else {
				if (bookmarkMenuItem != null)
					bookmarkMenuItem.setIcon(R.drawable.ic_action_bookmark);
			}
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater options) {
		options.inflate(R.menu.story_menu, menu);
		// Stored so setBookmark and bookmarkNews can change its icon later.
		bookmarkMenuItem = menu.findItem(R.id.menu_story_bookmark);
		menu.findItem(R.id.action_eye).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(false);
		// Runs after bookmarkMenuItem is assigned, so the icon matches the current page once the
		// menu exists.
		setBookmark();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.menu_story_share:

			share();

			break;

		case R.id.menu_story_bookmark:

			bookmarkNews();

			break;

		}
		// super is called for every item, handled or not, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		((BaseActivity) mContext).lockDrawerLeftRight();

	}

	@Override
	public void onPause() {
		super.onPause();
		((BaseActivity) mContext).disableLockDrawerLeftRight();
	}

	public void share() {
		// Before the list is loaded this shows a "Wait for Load" toast instead of sharing.
		if (photoItmesArray != null && photoItmesArray.size() > 0
				&& mShowCasePager != null) {
			Intent share = new Intent(Intent.ACTION_SEND);
			safedk_Intent_setType(share, "text/plain");
			PhotoItem data = (PhotoItem) photoItmesArray.get(mShowCasePager
					.getCurrentItem());

			String shareString = data.getHeadLine();
			String webUrl = data.getWebURL();
			((BaseActivity) mContext).updateGAEvents("Story Item share",
					"Share Click", shareString);
			// The subject is "<app title> : <headline>" and is added only when the headline is
			// non-empty.
			String subject = mContext.getResources().getString(
					R.string.app_title_home);
			if (!TextUtils.isEmpty(shareString)) {
				safedk_Intent_putExtra(share, Intent.EXTRA_SUBJECT, subject + " : "
						+ shareString);
			}
			String shareWebUrl = "";
			// The text holds the headline, a newline and the web URL with a suffix, only when both
			// are non-empty; otherwise it is an empty string.
			if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(shareString))
				shareWebUrl = shareString + "\n" + webUrl + " via @examplenews";

			safedk_Intent_putExtra(share, Intent.EXTRA_TEXT, shareWebUrl);
			safedk_SlideShowPagerDetail_startActivity(this,
					safedk_Intent_createChooser(share,
					"Insert share chooser title here"));
		} else {
			Toast.makeText(mContext, "Wait for Load", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void bookmarkNews() {
		// Toggles the bookmark of the current page: a bookmarked item is deleted, any other is
		// added and confirmed with a toast. Any exception is caught and dropped with no message.
		try {
			if (!TextUtils.isEmpty(photoItmesArray.get(
					mShowCasePager.getCurrentItem()).getId())
					&& photoItmesArray != null
					&& photoItmesArray.size() > 0
					&& bManager != null) {
				if (bManager.isBookmarked(photoItmesArray.get(mShowCasePager
						.getCurrentItem()))) {
					bManager.deleteBookmark(photoItmesArray.get(mShowCasePager
							.getCurrentItem()));
					((BaseActivity) mContext).updateGAEvents(
							"Delete Story item Bookmark",
							"Bookmark click",
							" Delete Bookmark");
					if (bookmarkMenuItem != null)
						bookmarkMenuItem
								.setIcon(R.drawable.ic_action_bookmark);
				} else {
					BusinessObject bookmarkObj = photoItmesArray.get(mShowCasePager
							.getCurrentItem());
					bManager.addBookmark(photoItmesArray.get(mShowCasePager
							.getCurrentItem()));
					((BaseActivity) mContext).updateGAEvents(
							"Story item Bookmark",
							"Bookmark click",
							"Bookmark");
					Toast.makeText(mContext, "Successfully Bookmarked",
							Toast.LENGTH_SHORT).show();

					if (bookmarkMenuItem != null)
						bookmarkMenuItem
								.setIcon(R.drawable.ic_action_non_bookmark);
				}
			}
		} catch (Exception e) {

		}
	}

}
