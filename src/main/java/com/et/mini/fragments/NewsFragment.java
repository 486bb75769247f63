/*
 * Shows a paged news list for one section, loaded through FeedManager. initUI builds a fresh list
 * view, adapter and row list, picks the feed url (a section url handed in from home, else the
 * current section's default url) and calls loadFeedData. Its callback reads the pagination and
 * passes the items to addNewsParams, which turns them into adapter rows with ads around the first
 * story. On the first page it also installs the adapter and the load-more and pull-to-refresh
 * listeners, while later pages append to the same row list and only notify the adapter. The action
 * bar offers a section drop-down when more than one section exists, and onPause restores the
 * standard bar.
 */
package com.et.mini.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.melmenix.library.MultiItemListView;
import com.melmenix.library.adapters.MultiItemRowAdapter;
import com.melmenix.library.adapters.SingleItemListAdapter.MultiListLoadMoreListner;
import com.melmenix.library.helpers.AdapterParams;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.adapters.ActionBarSpinnerAdapter1;
import com.et.mini.constants.Constants;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;
import com.et.mini.models.LeftMenuModel;
import com.et.mini.views.DFPAdView;
import com.et.mini.views.DFPAdView.OnAdProcessListner;
import com.et.mini.views.HomeFullNewsView;
import com.et.mini.views.HomeShortNewsView;
import com.ixbevan.services.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {

    MultiItemListView mListView;
    MultiItemRowAdapter mMultiItemRowAdapter;
    ArrayList<AdapterParams> mArrListAdapterParams;
    private AdapterParams mAdapterParams;
    private HomeShortNewsView mHomeShortNewsView;
    private HomeFullNewsView mHomeFullNewsView;
    private Button mRetryButton;
    LinearLayout mNewsContainer, mFeedErrorContanier;
    ProgressBar mProgressBar;
    HomeNewsItems mHomeNewsModel;
    /**
     * Page last received, 0 before any page has loaded; that 0 decides whether the progress bar is
     * shown and how a failed response is displayed.
     */
    int pageNumber = 0;
    /**
     * Taken from the feed's pagination; keeps its previous value when a response carries no
     * pagination.
     */
    int totalPages;

    String mSectionNewsUrl;//a link which is coming from home
    private String mSectionNewsTitle;

    LeftMenuModel.LeftMenuDetails mCurrentSection;
    /**
     * Set to true by initUI when a section url is loaded; then the first story of page 1 is shown
     * as a full row without the header and native ads.
     */
    private boolean isFromHomeheader = false;
    /**
     * The list view currently placed in mNewsContainer, used to stop the refresh indicator when a
     * later request fails; null until a first page is shown.
     */
    private MultiItemListView mShownListView;

    /**
     * Appends one page's rows to mArrListAdapterParams, and both row views receive the whole
     * page's items. Only the first item of page 1 is treated specially; every other item gets a
     * short-news row. Example: page 1 with three items and both ad urls set, not from a home link,
     * gives header ad, item 0 full, native ad, item 1 short, item 2 short, five rows; page 2 with
     * three items gives three short rows.
     */
    final void addNewsParams(ArrayList<HomeNewsItem> newsItems) {

        mHomeShortNewsView.setCollectionObject(newsItems);
        mHomeFullNewsView.setCollectionObject(newsItems);

        if (newsItems != null && newsItems.size() > 0) {

            for (int i = 0; i < newsItems.size(); i++) {
                if (i == 0 && pageNumber == 1) {
                    if (!isFromHomeheader) {

                        // The header ad url stored in preferences wins over the section's own
                        // header url; with neither, no header ad row is added.
                        String url = Util.getStringPrefrences(mContext, Constants.SHARED_PREFERENCE_ADURL_HEADER);
                        if (TextUtils.isEmpty(url))
                            url = mCurrentSection.getHeader();
                        
                        if (!TextUtils.isEmpty(url)) {

                            // Whether the ad loads or fails, the listener only refreshes the
                            // adapter so the list redraws the ad row; any exception thrown there
                            // is swallowed.
                            mAdapterParams = new AdapterParams("ADView", new DFPAdView(mContext,
                                    url, new OnAdProcessListner() {

                                @Override
                                public void onAdSuccess(View mView) {
                                    try {

                                        mMultiItemRowAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onAdFailed() {

                                    try {
                                        mMultiItemRowAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                    }
                                }
                            }, ((BaseActivity) mContext).getAdSizes()));

                            mArrListAdapterParams.add(mAdapterParams);
                        }
                        mAdapterParams = new AdapterParams(newsItems.get(i), mHomeFullNewsView);
                        mArrListAdapterParams.add(mAdapterParams);

                        // The native ad url follows the same rule: preferences first, then the
                        // section's native url, and no row when both are empty.
                        String urlNative = Util.getStringPrefrences(mContext,
                                Constants.SHARED_PREFERENCE_ADURL_NATIVE);
                        if (TextUtils.isEmpty(urlNative))
                            urlNative = mCurrentSection.getNative();
                        if (!TextUtils.isEmpty(urlNative)) {

                            mAdapterParams = new AdapterParams("ADView", new DFPAdView(mContext,
                                    urlNative, new OnAdProcessListner() {

                                @Override
                                public void onAdSuccess(View mView) {
                                    try {

                                        mMultiItemRowAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onAdFailed() {

                                    try {
                                        mMultiItemRowAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                    }
                                }
                            }, ((BaseActivity) mContext).getAdNatvie1Size()));

                            mArrListAdapterParams.add(mAdapterParams);
                        }

                    } else {

                        // From a home link the first story is still a full row, but no ad rows
                        // surround it.
                        mAdapterParams = new AdapterParams(newsItems.get(i), mHomeFullNewsView);
                        mArrListAdapterParams.add(mAdapterParams);
                    }
                } else {
                    mAdapterParams = new AdapterParams(newsItems.get(i), mHomeShortNewsView);
                    mArrListAdapterParams.add(mAdapterParams);
                }
            }
        }
    }

    /**
     * Requests the news listing for the given url and fills the list with the result.
     */
    final void loadFeedData(String url, boolean isToBeRefreshed) {

        // The callback does all the work. A success with items fills rows, a success without a
        // model or without items shows the error panel, and a failed response is handled according
        // to pageNumber. isToBeRefreshed is passed to the feed request unchanged.
        FeedParamBuilder builder = new FeedParams.GetParamBuilder(url,
                new OnDataProcessed() {

                    @Override
                    public void onDataProcessed(Response response) {

                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {

                            mHomeNewsModel = (HomeNewsItems) feedResponse.getBusinessObj();

                            if (mHomeNewsModel != null) {

                                // Both pagination fields must be present, and the page number then
                                // comes from the response. Without them the response counts as
                                // page 1, so the list is still installed.
                                if (mHomeNewsModel.getmPagination() != null
                                        && !TextUtils.isEmpty(mHomeNewsModel.getmPagination().getTotalPages())
                                        && !TextUtils.isEmpty(mHomeNewsModel.getmPagination().getPageNo())) {

                                    totalPages = Integer.parseInt(mHomeNewsModel.getmPagination().getTotalPages());
                                    pageNumber = Integer.parseInt(mHomeNewsModel.getmPagination().getPageNo());
                                } else {

                                    pageNumber = 1;
                                }

                                if (mHomeNewsModel.getNewsItems() != null && mHomeNewsModel.getNewsItems().size() > 0) {
                                    ArrayList<HomeNewsItem> newsItems = mHomeNewsModel.getNewsItems();

                                    if (newsItems != null) {
                                        addNewsParams(newsItems);
                                    }

                                    mProgressBar.setVisibility(View.GONE);

                                    // Page 1 builds and installs the list. Later pages only call
                                    // notifyDataSetChanged, after addNewsParams has appended their
                                    // rows to mArrListAdapterParams.
                                    if (pageNumber == 1) {//pagination

                                        mMultiItemRowAdapter.setOnLoadMoreListner(new MultiListLoadMoreListner() {

                                            @Override
                                            public void loadMoreData(int pageNumber) {

                                                // The parameter shadows the field and is the page
                                                // the adapter reports. Example: with totalPages 3,
                                                // page 2 requests curpg=3; at page 3 the listener is
                                                // removed and no further request is made.
                                                if (totalPages > pageNumber) {
                                                    // A section url from home keeps paging that url;
                                                    // otherwise the current section's default url is
                                                    // paged.
                                                    if (!TextUtils.isEmpty(mSectionNewsUrl)) {

                                                        loadFeedData((mSectionNewsUrl + "&curpg=" + (pageNumber + 1)), false);
                                                    } else {
                                                        loadFeedData((mCurrentSection.getDefaulturl() + "&curpg=" + (pageNumber + 1)), false);
                                                    }
                                                } else {

                                                    mMultiItemRowAdapter.removeLoadMoreListner();
                                                }
                                            }
                                        });

                                        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParams);

                                        // The same dimension serves as the list's side padding and
                                        // as the gap between rows.
                                        int padding = (int) mContext.getResources().getDimension(
                                                R.dimen.homepage_left_right_padding);
                                        mListView.getPopulatedView().setPadding(padding, 0, padding, 0);
                                        mListView.getListView().setDividerHeight(padding);
                                        mListView.setAdapter(mMultiItemRowAdapter);
                                        mListView.getListView().setBackgroundColor(Color.TRANSPARENT);
                                        mListView.getPullToRefreshListView().setOnRefreshListener(
                                                new PullToRefreshBase.OnRefreshListener<ListView>() {
                                                    @Override
                                                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                                                        // Load-more is dropped before the rebuild, and
                                                        // initUI creates a new list, adapter and row list,
                                                        // so the refreshed result replaces everything.
                                                        // pageNumber is not reset, so the progress bar stays
                                                        // hidden and a failed refresh takes the non-zero
                                                        // branch below.
                                                        mMultiItemRowAdapter.removeLoadMoreListner();
                                                        initUI(true);
                                                    }
                                                });
                                        // Whatever the container held, including an earlier list
                                        // or loading state, is replaced by the new list.
                                        mNewsContainer.removeAllViews();
                                        mNewsContainer.addView(mListView.getPopulatedView());
                                        mShownListView = mListView;

                                    } else {

                                        mMultiItemRowAdapter.notifyDataSetChanged();
                                    }
                                } else {

                                    mProgressBar.setVisibility(View.GONE);
                                    mFeedErrorContanier.setVisibility(View.VISIBLE);
                                }
                            } else {

                                mProgressBar.setVisibility(View.GONE);
                                mFeedErrorContanier.setVisibility(View.VISIBLE);
                            }

                        } else {//pull to refresh

                            // Before any page has arrived a failed response shows the error panel
                            // with its Retry button. Later, only the refresh indicator is stopped
                            // and the error message shown.
                            if (pageNumber == 0) {
                                mProgressBar.setVisibility(View.GONE);
                                mFeedErrorContanier.setVisibility(View.VISIBLE);
                            } else if (mShownListView != null) {

                                mShownListView.getPullToRefreshListView().onRefreshComplete();
                                ((BaseActivity) mContext).showFeedErrorMsg(feedResponse);
                            }
                        }
                    }
                }).setActivityTaskId(this.hashCode()).setModelClassForJson(HomeNewsItems.class).isToBeRefreshed(isToBeRefreshed);

        FeedParams feedParams = builder.build();
        FeedManager.getInstance().executeRequest(feedParams);
    }

    /**
     * Shows the section names as an action bar drop-down. Names are read from the sections
     * argument, while a selection looks up mSections, so both must hold the same order;
     * setActionBar passes mSections itself.
     */
    private void setActionBarDropDown(final ArrayList<LeftMenuModel.LeftMenuDetails> sections) {

        ArrayList<String> mSpinnerList = new ArrayList<String>();

        for (int index = 0; index < sections.size(); index++) {

            mSpinnerList.add(sections.get(index).getName());
        }

        ActionBarSpinnerAdapter1 mAdapter = new ActionBarSpinnerAdapter1(mContext, mSpinnerList.size(), mSpinnerList);
        ActionBar mActionBar = ((BaseActivity) mContext).getSupportActionBar();
        // hide the title
        mActionBar.setDisplayShowTitleEnabled(false);

        // show the sections as a drop-down list
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        mActionBar.setDisplayShowCustomEnabled(true);

        // set navigation list which will use to filter the news.
        mActionBar.setListNavigationCallbacks(mAdapter, new ActionBar.OnNavigationListener() {

            @Override
            public boolean onNavigationItemSelected(int itemPosition, long itemId) {

                // Another section rebuilds the list from its first page; the section shown is
                // left as it is.
                if (mSections.get(itemPosition) != mCurrentSection) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mCurrentSection = mSections.get(itemPosition);
                    mSectionNewsUrl = null;
                    pageNumber = 0;
                    initUI(false);
                }
                // Returns false, so the selection is reported as not handled by this listener.
                return false;
            }
        });
    }

    @Override
    protected void initUIFirstTime() {
        initUI(false);
    }

    /**
     * Called for the first load, for retry, refresh and a section change. Each call discards the
     * previous list view, adapter and rows and starts a new request for the chosen url. The
     * progress bar is only shown while nothing has loaded yet (pageNumber 0).
     */
    public void initUI(boolean isToBeRefreshed) {

        mListView = new MultiItemListView(mContext);
        mMultiItemRowAdapter = new MultiItemRowAdapter(mContext);
        mArrListAdapterParams = new ArrayList<AdapterParams>();

        mNewsContainer = (LinearLayout) mView.findViewById(R.id.news_container);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.news_fragment_progress_bar);
        mFeedErrorContanier = (LinearLayout) mView.findViewById(R.id.feedIssue_news_fragment);
        mFeedErrorContanier.setVisibility(View.GONE);
        mRetryButton = (Button) mView.findViewById(R.id.retry_button_news_fragment);

        // getSection() seeds the section only when none is set, so a section picked from the
        // drop-down survives later calls.
        if (mCurrentSection == null) {
            mCurrentSection = getSection();
        }

        mHomeShortNewsView = new HomeShortNewsView(mContext);
        mHomeFullNewsView = new HomeFullNewsView(mContext);
        // A url handed in from home takes priority over any section.
        if (!TextUtils.isEmpty(mSectionNewsUrl)) {
            if (pageNumber == 0) {

                mProgressBar.setVisibility(View.VISIBLE);
            }
            isFromHomeheader = true;
            loadFeedData(mSectionNewsUrl, isToBeRefreshed);
        } else {
            // Falls back to the first known section; with no section at all, no request is made.
            if (mCurrentSection == null && getSections() != null && getSections().size() > 0) {

                mCurrentSection = getSections().get(0);
            }

            if (mCurrentSection != null) {
                if (pageNumber == 0) {

                    mProgressBar.setVisibility(View.VISIBLE);
                }
                loadFeedData(mCurrentSection.getDefaulturl(), isToBeRefreshed);
            }
        }

        // Retry rebuilds everything with isToBeRefreshed set to true.
        mRetryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initUI(true);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, and initUI later finds its containers inside mView.
        mView = inflater.inflate(R.layout.fragment_news, null);
        return mView;
    }

    @Override
    public void onPause() {

        // Undoes the list navigation and hidden title set by setActionBarDropDown, so the next
        // screen gets a standard action bar.
        super.onPause();
        ((BaseActivity) mContext).getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        ((BaseActivity) mContext).getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setActionBar() {

        // The drop-down needs at least two sections. Otherwise the base action bar is used, titled
        // from the home link's title or else the section's default name.
        if (mSections != null && mSections.size() > 1) {

            setActionBarDropDown(mSections);
        } else {

            super.setActionBar();
            if (!TextUtils.isEmpty(mSectionNewsUrl)) {

                ((BaseActivity) mContext).setTitle(mSectionNewsTitle);
            } else if (mCurrentSection != null) {

                ((BaseActivity) mContext).setTitle(mCurrentSection.getDefaultname());
            }
        }
    }

    /**
     * Read by initUI and setActionBar, so it takes effect on their next call.
     */
    public void setSectionNewsUrl(String sectionNewsUrl) {
        mSectionNewsUrl = sectionNewsUrl;
    }

    public void setSectionNewsTitle(String sectionNewsTitle) {
        mSectionNewsTitle = sectionNewsTitle;
    }
}
