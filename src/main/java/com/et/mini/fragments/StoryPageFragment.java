/*
 * Shows news stories as swipeable pages in a pager, one StoryPageItemView per item, built only
 * when the pager asks for it. initUIFirstTime picks the source: when setNewsUrl was given it
 * fetches a HomeNewsItems feed, otherwise it uses the list from setNewsItems, and both paths end
 * in showStories. Share, bookmark and text-size menu actions work on the pager's current item
 * through getNewsItem. The setters are read only when initUIFirstTime and showStories run, so they
 * take effect only if called before that.
 */
package com.et.mini.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.views.StoryPageItemView;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.CustomViewPager;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.BookmarkManager;
import com.library.managers.FeedManager;

import java.util.ArrayList;

/**
 * Story pager: one StoryPageItemView page per news item of the list it is given (or of the news
 * feed set with setNewsUrl), starting at the story whose news id (or index) was set.
 */
public class StoryPageFragment extends BaseFragment {

	/** Previous/next story bars of a story page. */
	public interface onStoryItemClick {
		/**
		 * Called from a page's previous-story bar; the listener built in showStories moves the
		 * pager back by one page.
		 */
		void onPreviousStoryClicked();

		void onNextStoryClicked();
	}

	/** Text sizes the eye menu cycles through, in sp. */
	private static final float[] TEXT_SIZES = { 16f, 19f, 22f, 13f };

	/**
	 * Pages in pager order. showStories replaces null with an empty list, and a loaded feed
	 * replaces it with a fresh copy.
	 */
	private ArrayList<BusinessObject> mNewsItems;
	/**
	 * Takes precedence over mPagerPosition in getStartPosition, but only when it matches an item
	 * id.
	 */
	private String mPagerNewsId;
	/**
	 * Used only when no news id was set or none matched; a value at or past the list size falls
	 * back to 0.
	 */
	private int mPagerPosition;
	/**
	 * Only stored and read back here.
	 */
	private boolean isFromUpdates;
	private String mNewsUrl;
	/**
	 * Index into TEXT_SIZES. It starts at 0 (16sp), and changeTextSize steps it.
	 */
	private int mTextSizeIndex;

	private CustomViewPager mStoryPager;
	private ProgressBar mProgressBar;
	/**
	 * Null until onCreateOptionsMenu runs; setBookmarkIcon skips its work while it is null.
	 */
	private MenuItem mBookmarkMenuItem;
	/**
	 * Set in initUIFirstTime, so setBookmarkIcon checks it for null in case the menu is built
	 * first.
	 */
	private BookmarkManager mBookmarkManager;

	public void setNewsItems(ArrayList<BusinessObject> newsItems) {
		mNewsItems = newsItems;
	}

	/** Starts the pager at the story with this news id. */
	public void setPagerPosition(String newsId) {
		mPagerNewsId = newsId;
	}

	/** Starts the pager at this index of the list. */
	public void setPagerPosition(int position) {
		mPagerPosition = position;
	}

	public void setIsFromUpdates(boolean isFromUpdates) {
		this.isFromUpdates = isFromUpdates;
	}

	public boolean isFromUpdates() {
		return isFromUpdates;
	}

	/** The stories come from this news feed (HomeNewsItems) instead of a given list. */
	public void setNewsUrl(String newsUrl) {
		mNewsUrl = newsUrl;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Without this call the fragment would not receive onCreateOptionsMenu or
		// onOptionsItemSelected.
		setHasOptionsMenu(true);
		FrameLayout frame = new FrameLayout(getActivity());
		mStoryPager = new CustomViewPager(getActivity());
		// A view without an id does not save or restore its state, so the pager gets a generated
		// one.
		mStoryPager.setId(View.generateViewId());
		frame.addView(mStoryPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The spinner stays visible over the pager until showStories runs or the feed fails.
		mProgressBar = new ProgressBar(getActivity());
		frame.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
		mView = frame;
		return mView;
	}

	@Override
	protected void initUIFirstTime() {
		mBookmarkManager = BookmarkManager.getInstance(mContext);
		// A non-empty URL wins over any list passed to setNewsItems.
		if (!TextUtils.isEmpty(mNewsUrl)) {
			loadNews(mNewsUrl);
		} else {
			showStories();
		}
	}

	private void loadNews(String url) {
		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {

			@Override
			public void onDataProcessed(Response response) {
				FeedResponse feedResponse = (FeedResponse) response;
				// A failed response, or one with no business object, takes the error branch below.
				HomeNewsItems items = feedResponse.hasSucceeded() ? (HomeNewsItems) feedResponse.getBusinessObj() : null;
				if (items != null && items.getNewsItems() != null) {
					// The parsed items are copied into a new list that replaces any list set
					// earlier.
					mNewsItems = new ArrayList<BusinessObject>(items.getNewsItems());
					showStories();
				} else {
					// On failure the adapter is never set, so the pager stays empty behind the
					// error message.
					mProgressBar.setVisibility(View.GONE);
					((BaseActivity) mContext).showFeedErrorMsg(feedResponse);
				}
			}
		}).setActivityTaskId(mFragmentTaskId).setModelClassForJson(HomeNewsItems.class);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	private void showStories() {
		mProgressBar.setVisibility(View.GONE);
		// With neither a list nor a URL, the pager gets zero pages instead of a null list.
		if (mNewsItems == null) {
			mNewsItems = new ArrayList<BusinessObject>();
		}
		// One listener is shared by all pages and moves one step from whichever page is current.
		final onStoryItemClick storyClick = new onStoryItemClick() {

			@Override
			public void onPreviousStoryClicked() {
				mStoryPager.setCurrentItem(mStoryPager.getCurrentItem() - 1);
			}

			@Override
			public void onNextStoryClicked() {
				mStoryPager.setCurrentItem(mStoryPager.getCurrentItem() + 1);
			}
		};
		// The adapter is told the page count up front, and each page is created on demand in the
		// callback below.
		mStoryPager.setAdapterParams(mNewsItems.size(), new CustomViewPager.OnGetViewCalledListner() {

			@Override
			public View onGetViewCalled(int position, ViewGroup parent) {
				// Neighbour headlines come from getNewsItem's bounds check. Page 0 gets a null
				// previous headline, and the last page gets a null next headline.
				StoryPageItemView page = new StoryPageItemView(mContext, getHeadLine(position - 1),
						getHeadLine(position + 1), storyClick);
				View view = page.getPopulatedView(null, parent, mNewsItems.get(position));
				// New pages take the size last chosen with the eye menu, so they match pages
				// already resized.
				setStoryTextSize(view);
				return view;
			}
		});
		// Each page change refreshes the bookmark icon and reports the new story's headline to
		// analytics.
		mStoryPager.setOnPageChangeListener(new SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setBookmarkIcon();
				HomeNewsItems.HomeNewsItem item = getNewsItem(position);
				if (item != null) {
					updateGaAnalytics(item.getHeadLine());
				}
			}
		});
		// setBookmarkIcon is also called directly, so the icon matches the start page even when no
		// page change is reported.
		mStoryPager.setCurrentItem(getStartPosition());
		setBookmarkIcon();
	}

	/** The index of the story with the news id given, else the index given. */
	int getStartPosition() {
		if (!TextUtils.isEmpty(mPagerNewsId)) {
			for (int i = 0; i < mNewsItems.size(); i++) {
				if (mPagerNewsId.equals(mNewsItems.get(i).getId())) {
					return i;
				}
			}
		}
		return mPagerPosition < mNewsItems.size() ? mPagerPosition : 0;
	}

	private HomeNewsItems.HomeNewsItem getNewsItem(int position) {
		// Returns null for a missing list, an index out of range, or an entry that is not a
		// HomeNewsItem, so callers only need a null check.
		if (mNewsItems == null || position < 0 || position >= mNewsItems.size()
				|| !(mNewsItems.get(position) instanceof HomeNewsItems.HomeNewsItem)) {
			return null;
		}
		return (HomeNewsItems.HomeNewsItem) mNewsItems.get(position);
	}

	private String getHeadLine(int position) {
		HomeNewsItems.HomeNewsItem item = getNewsItem(position);
		// A null headline here tells the page that this neighbour does not exist.
		return item == null ? null : item.getHeadLine();
	}

	private void setStoryTextSize(View page) {
		// Pages without a story_content view are left as they are.
		TextView story = page == null ? null : (TextView) page.findViewById(R.id.story_content);
		if (story != null) {
			// setTextSize(float) takes scaled pixels (sp), matching the units of TEXT_SIZES.
			story.setTextSize(TEXT_SIZES[mTextSizeIndex]);
		}
	}

	@Override
	public void setActionBar() {
		super.setActionBar();
		((BaseActivity) mContext).setActionBarBackButtonVisibility(true);
		((BaseActivity) mContext).setTitle(getResources().getString(R.string.app_title_home));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Search is hidden on story pages. The icon is set here as well, because the menu may be
		// created after a story is already showing.
		inflater.inflate(R.menu.story_menu, menu);
		mBookmarkMenuItem = menu.findItem(R.id.menu_story_bookmark);
		menu.findItem(R.id.action_search).setVisible(false);
		setBookmarkIcon();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true so the event stops here; any other item goes to the
		// superclass.
		switch (item.getItemId()) {
		case R.id.menu_story_share:
			share();
			return true;
		case R.id.menu_story_bookmark:
			bookmarkStory();
			return true;
		case R.id.action_eye:
			changeTextSize();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/** The next text size for the story text of every page shown. */
	private void changeTextSize() {
		// Cycles through 16, 19, 22, 13 and back to 16 sp; the modulo wraps index 3 back to 0.
		mTextSizeIndex = (mTextSizeIndex + 1) % TEXT_SIZES.length;
		// Only views currently attached to the pager are resized; pages built later get the size
		// from onGetViewCalled.
		for (int i = 0; i < mStoryPager.getChildCount(); i++) {
			setStoryTextSize(mStoryPager.getChildAt(i));
		}
	}

	private void share() {
		// Nothing is shared when the current entry is not a HomeNewsItem.
		HomeNewsItems.HomeNewsItem item = getNewsItem(mStoryPager.getCurrentItem());
		if (item == null) {
			return;
		}
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, item.getHeadLine());
		// The shared text is the headline, a newline, then the story's web URL.
		share.putExtra(Intent.EXTRA_TEXT, item.getHeadLine() + "\n" + item.getWebURL());
		updateGAEvents("Story Item share", "Share Click", item.getHeadLine());
		// The chooser asks the user for a target app each time, under the app_title_home title.
		startActivity(Intent.createChooser(share, getResources().getString(R.string.app_title_home)));
	}

	/** Adds the story shown to the bookmarks, or removes it when it is already there. */
	void bookmarkStory() {
		HomeNewsItems.HomeNewsItem item = getNewsItem(mStoryPager.getCurrentItem());
		// Items with no id are neither bookmarked nor removed.
		if (item == null || TextUtils.isEmpty(item.getId())) {
			return;
		}
		// The action toggles: an item that is already bookmarked is removed, otherwise it is
		// added. Only adding shows a toast.
		if (mBookmarkManager.isBookmarked(item)) {
			mBookmarkManager.deleteBookmark(item);
			updateGAEvents("Delete Story item Bookmark", "Bookmark click", " Delete Bookmark");
		} else {
			mBookmarkManager.addBookmark(item);
			updateGAEvents("Story item Bookmark", "Bookmark click", "Bookmark");
			Toast.makeText(mContext, "Successfully Bookmarked", Toast.LENGTH_SHORT).show();
		}
		// Refreshes the icon so it shows the new bookmark state.
		setBookmarkIcon();
	}

	private void setBookmarkIcon() {
		// Before onCreateView runs, the pager is null and the icon is left alone.
		HomeNewsItems.HomeNewsItem item = mStoryPager == null ? null : getNewsItem(mStoryPager.getCurrentItem());
		if (mBookmarkMenuItem != null && item != null && mBookmarkManager != null) {
			// A bookmarked story gets ic_action_non_bookmark, and any other story gets
			// ic_action_bookmark.
			mBookmarkMenuItem.setIcon(mBookmarkManager.isBookmarked(item) ? R.drawable.ic_action_non_bookmark
					: R.drawable.ic_action_bookmark);
		}
	}
}
