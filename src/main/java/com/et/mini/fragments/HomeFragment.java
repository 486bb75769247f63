/*
 * Builds the home screen as one scrolling list made from a series of configured sections (news,
 * markets, slideshows), fetched one section per request. initUI copies the sections and asks
 * LoadAllSectionFeed for position 1; it finds that section and hands it to the loader for its
 * type, which appends rows (data plus row view) to a shared row list. The section at list index 0
 * creates the list view, and later sections only append rows and notify the adapter. Sections that
 * come back empty are removed and the later positions are renumbered, while further sections load
 * through the adapter's load-more callback. Pull-to-refresh and retry rebuild everything through
 * initUI(true), and replies tied to an adapter that has been replaced are ignored.
 */
package com.et.mini.fragments;

import android.graphics.Color;
import android.os.Bundle;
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
import com.melmenix.library.adapters.SingleItemListAdapter;
import com.melmenix.library.helpers.AdapterParams;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants;
import com.et.mini.constants.UrlConstants;
import com.et.mini.models.CompanyDataItem;
import com.et.mini.models.CompanyDetails;
import com.et.mini.models.HomeMarketFeedModel;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.models.HomeSlideshowModel;
import com.et.mini.models.LastVisitedRefreshModel;
import com.et.mini.models.LeftMenuModel;
import com.et.mini.models.LeftMenuModel.LeftMenuDetails;
import com.et.mini.views.DFPAdView;
import com.et.mini.views.DFPAdView.OnAdProcessListner;
import com.et.mini.views.HomeCompanyHeaderView;
import com.et.mini.views.HomeCompanyItemView;
import com.et.mini.views.HomeFullNewsView;
import com.et.mini.views.HomeHeaderView;
import com.et.mini.views.HomeLastVisited;
import com.et.mini.views.HomeLiveCommenteryView;
import com.et.mini.views.HomeMarketHeaderView;
import com.et.mini.views.HomeNoCompanyHeaderView;
import com.et.mini.views.HomeSensexView;
import com.et.mini.views.HomeShortNewsView;
import com.et.mini.views.HomeSlideshowView;
import com.ixbevan.services.Util;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;
import com.library.managers.GenericDBManger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Each initUI call creates a fresh adapter, row list and set of row views. mListView and the model
 * fields keep their last values until a later load replaces them.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Last news response. Its whole item list is also handed to the full and short news views.
     */
    HomeNewsItems mHomeNewsModel;
    /**
     * Last markets response, read by setMarketLiveStatus, checkDateAndTimeValidation and
     * marketFeed. marketFeed is reached only after this has been set to a non-null value.
     */
    HomeMarketFeedModel marketFeedModel;

    HomeSensexView mHomeSensexView;
    HomeMarketHeaderView marketHeaderView;

    HomeShortNewsView mHomeShortNewsView;
    HomeFullNewsView mHomeFullNewsView;

    HomeCompanyHeaderView mHomeCompanyHeaderView;

    HomeCompanyItemView mHomeCompanyItemView;

    HomeLiveCommenteryView mHomeLiveCommenteryView;
    HomeNoCompanyHeaderView mHomeNoCompanyHeaderView;
    HomeSlideshowView mHomeSlideshowView;
    /**
     * Scratch holder for the row most recently built. Each row is appended to
     * mArrListAdapterParams right after it is built, so only that list matters afterwards.
     */
    AdapterParams mAdapterParams;
    /**
     * Replaced on every initUI call. Each loader captures the current instance before its request
     * and compares against it on reply, so this reference also marks which build a reply belongs
     * to.
     */
    MultiItemRowAdapter mMultiItemRowAdapter;

    /**
     * Stays null until the section at list index 0 loads. The failure branches and
     * LoadAllSectionFeed use null to tell that nothing has been shown yet, and initUI does not
     * reset it.
     */
    MultiItemListView mListView;
    /**
     * Rows in display order. Loaders append to it when their replies are handled, so rows follow
     * the order in which replies arrive.
     */
    ArrayList<AdapterParams> mArrListAdapterParams;

    HomeSlideshowModel mHomeSlideshowModel;

    LinearLayout mHomeContainer, mFeedErrorContanier;

    ProgressBar mProgressBar;

    private Button mRetryButton;
    /**
     * Sections of the current left-menu entry as received. The loaders read and edit only the
     * copies in mTempHomeSection.
     */
    private ArrayList<LeftMenuModel.LeftMenuDetails.secion> mHomeSection;

    String previousHeader = "";

    /**
     * Working copy of the sections. Entries are removed, and the position strings of later entries
     * lowered by one, when a section turns out empty.
     */
    ArrayList<LeftMenuModel.LeftMenuDetails.secion> mTempHomeSection;

    HomeHeaderView mHomeHeaderView;

    HomeLastVisited mHomeLastVisited;
    LastVisitedRefreshModel mLastVisitedRefreshModel;


    /**
     * Set by setMarketLiveStatus just before marketFeed copies it into the Sensex and Nifty items.
     * It is true unless the feed says the market is on and the current time falls inside the
     * trading window.
     */
    private boolean isMArketClosed;
    /**
     * Number of sections still kept. It starts at the section count and drops by one for each
     * empty section removed. LoadAllSectionFeed shows the error container only when this equals
     * the requested index and no list exists.
     */
    int mSectionSize;

    /**
     * Left-menu entry from getSection(). Its name must be "Home" for loading to start, and its
     * header and native values are the fallback ad URLs.
     */
    LeftMenuDetails mCurrentSection;

    /**
     * Decides isMArketClosed from the first market status entry: the market is open only when the
     * current time is strictly after the start and strictly before the end, so a time equal to
     * either bound counts as closed. If any of the three strings fails to parse, the flag keeps
     * the true set by setMarketLiveStatus.
     */
    private void checkDateAndTimeValidation() {

        // Times are parsed with the 12-hour pattern "hh:mm a | dd MMM yyyy" in the English locale,
        // so each of the three values must include the date part or parsing fails.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a | dd MMM yyyy", Locale.ENGLISH);
        Date startDate, endDate, currentDate;

        try {

            startDate = simpleDateFormat.parse(marketFeedModel.getMarketDetail().getMarketStatus().get(0).getTradingStartTime());
            endDate = simpleDateFormat.parse(marketFeedModel.getMarketDetail().getMarketStatus().get(0).getTradingEndTime());
            // The entry's date field serves as the current time, so the comparison uses the feed's
            // clock rather than the device's.
            currentDate = simpleDateFormat.parse(marketFeedModel.getMarketDetail().getMarketStatus().get(0).getDate());

            if (currentDate.before(endDate) && currentDate.after(startDate)) {

                isMArketClosed = false;
            } else {
                isMArketClosed = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the stored last-visited companies into rows for HomeCompanyItemView. It returns null
     * when the store yields null or nothing, and otherwise a list that can still be empty when no
     * entry is a SearchResultObject or none has an indicator for the chosen exchange.
     */
    private ArrayList<CompanyDataItem> getLastVisitedMapedItem() {
        ArrayList<CompanyDataItem> arrListCompamnyDataItem = new ArrayList<>();
        ArrayList<BusinessObject>  arrListSearchResultObject = GenericDBManger.getInstance(mContext, "LastVisited").getAllObjects();
        if (arrListSearchResultObject != null && arrListSearchResultObject.size() >= 1) {
            // At most the first five stored objects are read: with eight stored, i runs from 0 to
            // 4; with three stored, from 0 to 2.
            for (int i = 0; i < (arrListSearchResultObject.size() > 5 ? 5 : arrListSearchResultObject.size()); i++) {
                // Objects of any other type in the store are skipped without adding a row.
                if (arrListSearchResultObject.get(i) instanceof CompanyDetails.SearchResultObject) {
                    CompanyDataItem companyDataItem = new CompanyDataItem();
                    // The tag "LastVisited" marks these rows, in the same way marketFeed tags
                    // company rows with "Movers", "Gainers" and "Losers".
                    companyDataItem.setIdentifier("LastVisited");
                    companyDataItem.setCompanyid(((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getId());
                    if (((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators().size() > 0) {
                        // The same toggle chooses the feed URL in loadMarketsFeed. When true, only
                        // indicators whose segment is "BSE" (any case) are kept; when false, only
                        // "NSE". Indicators with an empty segment are skipped in both branches.
                        if (Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext)) {
                            for (int j = 0; j < ((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators().size(); j++) {
                                if (((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators() != null && !TextUtils.isEmpty(((CompanyDetails.CompanyIndicator) ((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators().get(j)).getSegment())) {
                                    if (((CompanyDetails.CompanyIndicator) ((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators().get(j)).getSegment().equalsIgnoreCase("BSE")) {
                                        // Each match fills the company's single item in place and
                                        // appends it. companyid was set above and is not changed
                                        // by the mapping.
                                        arrListCompamnyDataItem.add(getSecondaryMappedItem(((CompanyDetails.CompanyIndicator) ((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators().get(j)), companyDataItem));
                                    }
                                }
                            }
                        } else {
                            for (int j = 0; j < ((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators().size(); j++) {
                                if (((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators() != null && !TextUtils.isEmpty(((CompanyDetails.CompanyIndicator) ((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators().get(j)).getSegment())) {
                                    if (((CompanyDetails.CompanyIndicator) ((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators().get(j)).getSegment().equalsIgnoreCase("NSE")) {
                                        arrListCompamnyDataItem.add(getSecondaryMappedItem(((CompanyDetails.CompanyIndicator) ((CompanyDetails.SearchResultObject) arrListSearchResultObject.get(i)).getArrListCompanyIndicators().get(j)), companyDataItem));

                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Null, like an empty list, makes marketFeed leave out both the last-visited header
            // and its company rows.
            arrListCompamnyDataItem = null;
        }

        return arrListCompamnyDataItem;
    }

    /**
     * The scrip code comes from getScripCode2(), whichever segment the indicator is for. The passed
     * item is changed in place and returned.
     */
    private CompanyDataItem getSecondaryMappedItem(CompanyDetails.CompanyIndicator companyIndicator, CompanyDataItem companyDataItem) {
        companyDataItem.setScripCode(companyIndicator.getScripCode2());
        companyDataItem.setCompanyShortName(companyIndicator.getCompanyShortName());
        companyDataItem.setNseScripCode(companyIndicator.getNseScripCode());
        companyDataItem.setCurrent(companyIndicator.getLastTradedPrice());
        companyDataItem.setPercentagechange(companyIndicator.getPercentChange());
        companyDataItem.setVolume(companyIndicator.getVolume());
        companyDataItem.setAbsChange(companyIndicator.getNetChange());
        return companyDataItem;
    }


    /**
     * Fetches one news section, where i is an index into mTempHomeSection, and turns its items
     * into rows. With no items the section is dropped and whatever now sits at the same index is
     * requested. Index 0 builds the list view; later indices only refresh the adapter.
     */
    private void loadHomeFeed(final int i, final boolean isRefresh) {
        final MultiItemRowAdapter adapter = mMultiItemRowAdapter;
        FeedParamBuilder prm = new GetParamBuilder(mTempHomeSection.get(i).getDefaulturl(), new OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // An answer to a load that a refresh or retry has since replaced is dropped.
                if (adapter != mMultiItemRowAdapter)
                    return;
                FeedResponse rs = (FeedResponse) response;
                if (rs.hasSucceeded()) {
                    mHomeNewsModel = (HomeNewsItems) rs.getBusinessObj();
                    // A null model, a null item list and zero items all count as an empty section
                    // and take the drop branch at the end.
                    if (mHomeNewsModel != null && mHomeNewsModel.getNewsItems() != null && mHomeNewsModel.getNewsItems().size() > 0) {
                        mHomeFullNewsView.setCollectionObject(mHomeNewsModel.getNewsItems());
                        mHomeShortNewsView.setCollectionObject(mHomeNewsModel.getNewsItems());
                        // Each item becomes rows by one rule. With a section name it gets an
                        // optional header and then a short row. Without one, the first item gets a
                        // header ad, a full row and an optional native ad, and any later item gets
                        // a short row.
                        for (int itr = 0; itr < mHomeNewsModel.getNewsItems().size(); itr++) {


                            if (!TextUtils.isEmpty(mHomeNewsModel.getNewsItems().get(itr).getSecname())) {

                                // previousHeader survives across sections and is reset in
                                // onResume and initUI. A header row is added only when the section name
                                // differs, ignoring case, from the last one seen, including a name
                                // from an earlier news section.
                                if (TextUtils.isEmpty(previousHeader)) {
                                    previousHeader = mHomeNewsModel.getNewsItems().get(itr).getSecname();
                                    // The header row carries the news item itself, so the header
                                    // view reads the section name from that item.
                                    mAdapterParams = new AdapterParams(mHomeNewsModel.getNewsItems().get(itr), mHomeHeaderView);
                                    mArrListAdapterParams.add(mAdapterParams);
                                } else {
                                    if (!previousHeader.equalsIgnoreCase(mHomeNewsModel.getNewsItems().get(itr).getSecname())) {
                                        previousHeader = mHomeNewsModel.getNewsItems().get(itr).getSecname();

                                        mAdapterParams = new AdapterParams(mHomeNewsModel.getNewsItems().get(itr), mHomeHeaderView);
                                        mArrListAdapterParams.add(mAdapterParams);
                                    }
                                }

                                mAdapterParams = new AdapterParams(mHomeNewsModel.getNewsItems().get(itr), mHomeShortNewsView);
                                mArrListAdapterParams.add(mAdapterParams);
                            } else {
                                // Only the first item of a response gets the ad and full-news
                                // layout. An item without a section name further down is shown as
                                // a short row.
                                if (itr == 0) {

                                    // The header ad URL comes from shared preferences first and
                                    // falls back to the section's header value. This ad row is
                                    // added even if both are empty.
                                    String defaultUrlHeader = Util.getStringPrefrences(mContext, Constants.SHARED_PREFERENCE_ADURL_HEADER);
                                    if (TextUtils.isEmpty(defaultUrlHeader)) {
                                        defaultUrlHeader = mCurrentSection.getHeader();
                                    }
                                    // Both callbacks redraw the list once the ad loads or fails.
                                    // Any exception from that call is ignored.
                                    mAdapterParams = new AdapterParams("ADView", new DFPAdView(mContext, defaultUrlHeader, new OnAdProcessListner() {
                                        @Override
                                        public void onAdSuccess(View adview) {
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

                                    mAdapterParams = new AdapterParams(mHomeNewsModel.getNewsItems().get(itr), mHomeFullNewsView);
                                    mArrListAdapterParams.add(mAdapterParams);

                                    // The native ad URL follows the same preference-then-section
                                    // order, but unlike the header ad its row is added only when a
                                    // URL is found.
                                    String defaultUrlNative = Util.getStringPrefrences(mContext, Constants.SHARED_PREFERENCE_ADURL_NATIVE);
                                    if (TextUtils.isEmpty(defaultUrlNative)) {
                                        defaultUrlNative = mCurrentSection.getNative();
                                    }

                                    if (!TextUtils.isEmpty(defaultUrlNative)) {

                                        mAdapterParams = new AdapterParams("ADView", new DFPAdView(mContext, defaultUrlNative, new OnAdProcessListner() {
                                            @Override
                                            public void onAdSuccess(View adview) {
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
                                    mAdapterParams = new AdapterParams(mHomeNewsModel.getNewsItems().get(itr), mHomeShortNewsView);
                                    mArrListAdapterParams.add(mAdapterParams);
                                }

                            }


                        }


                        mProgressBar.setVisibility(View.GONE);
                        // i is the list index, not the position. After drops, the first kept
                        // section sits at index 0, so it is the one that builds the list.
                        if (i == 0) {
                            // The list view is created once per build. Later sections only append
                            // rows and call notifyDataSetChanged below.
                            mListView = new MultiItemListView(mContext);
                            // The load-more callback requests the section at currentPos through
                            // LoadAllSectionFeed. It removes itself once currentPos reaches the
                            // number of kept sections.
                            mMultiItemRowAdapter.setOnLoadMoreListner(new SingleItemListAdapter.MultiListLoadMoreListner() {
                                @Override
                                public void loadMoreData(final int currentPos) {
                                    if (currentPos < mTempHomeSection.size()) {
                                        LoadAllSectionFeed(currentPos, false);
                                    } else {
                                        mMultiItemRowAdapter.removeLoadMoreListner();
                                    }
                                }
                            });
                            // The adapter is given mArrListAdapterParams itself. Later loads
                            // append to that same list and then call notifyDataSetChanged.
                            mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParams);
                            // All eleven row views created in initUI are registered here; ad rows
                            // carry their own DFPAdView instead.
                            mMultiItemRowAdapter.addAdditionalView(mHomeHeaderView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeShortNewsView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeFullNewsView);
                            mMultiItemRowAdapter.addAdditionalView(marketHeaderView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeSensexView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeLiveCommenteryView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeLastVisited);
                            mMultiItemRowAdapter.addAdditionalView(mHomeCompanyItemView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeCompanyHeaderView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeNoCompanyHeaderView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeSlideshowView);

                            // One dimension sets both the side padding and the gap between rows.
                            int padding = (int) mContext.getResources().getDimension(R.dimen.homepage_left_right_padding);
                            mListView.getPopulatedView().setPadding(padding, 0, padding, 0);
                            mListView.getListView().setDividerHeight(padding);
                            mListView.setAdapter(mMultiItemRowAdapter);
                            mListView.getListView().setBackgroundColor(Color.TRANSPARENT);
                            // Pulling to refresh turns off load-more on the current adapter and
                            // rebuilds everything, so replies still pending for this adapter are
                            // then ignored.
                            mListView.getPullToRefreshListView().setOnRefreshListener(new p<ListView>() {
                                @Override
                                public void onRefresh(g<ListView> refreshView) {
                                    mMultiItemRowAdapter.removeLoadMoreListner();

                                    initUI(true);
                                }

                            });
                            // The container is emptied first, so the new list view is the only
                            // child shown.
                            mHomeContainer.removeAllViews();
                            mHomeContainer.addView(mListView.getPopulatedView());
                        } else {
                            mMultiItemRowAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Empty section: drop it and move the following sections up by one
                        mTempHomeSection.remove(i);
                        mSectionSize = mSectionSize - 1;
                        // Example: with positions 1, 2 and 3 and index 0 empty, the list then
                        // holds the old 2 and 3, renumbered to 1 and 2. LoadAllSectionFeed(0) then
                        // finds position 1, now at index 0, and that section builds the list.
                        for (int j = i; j < mTempHomeSection.size(); j++) {
                            int pos = Integer.parseInt(mTempHomeSection.get(j).getPosition());
                            pos = pos - 1;
                            mTempHomeSection.get(j).setPosition("" + pos);
                        }
                        // The same index is requested again because the next section now sits
                        // there. When no section is left, LoadAllSectionFeed takes its
                        // out-of-range branch.
                        LoadAllSectionFeed(i, isRefresh);
                    }

                } else {
                    // On a failed request the error container is shown while no list exists.
                    // When a list exists, the pull-to-refresh spinner is stopped and the error
                    // message is shown.
                    if (mListView == null) {

                        mProgressBar.setVisibility(View.GONE);
                        mFeedErrorContanier.setVisibility(View.VISIBLE);

                    } else if (mListView != null) {
                        mListView.getPullToRefreshListView().onRefreshComplete();
                        ((BaseActivity) mContext).showFeedErrorMsg(rs);
                    }
                }
            }

        });
        // Each request made here passes the fragment's hash code as its task id and isRefresh as
        // its refresh flag.
        prm.setActivityTaskId(this.hashCode()).setModelClassForJson(HomeNewsItems.class).isToBeRefreshed(isRefresh);
        FeedManager.getInstance().executeRequest(prm.build());
    }


    // Loads the section whose position is i + 1
    final void LoadAllSectionFeed(int i, boolean isRefresh) {
        if (i < mTempHomeSection.size()) {
            for (int m = 0; m < mTempHomeSection.size(); m++) {

                // Positions are compared as strings, so i = 1 matches "2" but not "02". Every
                // entry is scanned, so two entries with the same position would both start a
                // request.
                if (mTempHomeSection.get(m).getPosition().equalsIgnoreCase("" + (i + 1))) {

                    // Types are compared ignoring case. An entry of any other type matches the
                    // position but starts no request and adds no rows.
                    if (mTempHomeSection.get(m).getType().equalsIgnoreCase("News")) {
                        loadHomeFeed(m, isRefresh);
                    } else if (mTempHomeSection.get(m).getType().equalsIgnoreCase("Markets")) {
                        loadMarketsFeed(m, isRefresh);
                    } else if (mTempHomeSection.get(m).getType().equalsIgnoreCase("Slideshows")) {
                        loadSlideShowFeed(m, isRefresh);
                    }
                }
            }
        } else {
            // Reached when i runs past the kept sections. If every section was dropped,
            // mSectionSize and i both end at 0 and the error container replaces the spinner.
            // Load-more is turned off in either case.
            if (mListView == null && mSectionSize == i) {

                mProgressBar.setVisibility(View.GONE);
                mFeedErrorContanier.setVisibility(View.VISIBLE);

            }
            mMultiItemRowAdapter.removeLoadMoreListner();
        }
    }

    /**
     * Fetches the markets section. On success it goes through updatedLastVisited, which then calls
     * marketFeed to add the rows; a null model drops the section like an empty news section.
     */
    private void loadMarketsFeed(final int i, final boolean isRefresh) {
        String defaultUrl = "";

        // When true the toggle picks the BSE URL, otherwise the NSE one; the same preference picks
        // segments in getLastVisitedMapedItem.
        if (Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext)) {

            defaultUrl = mTempHomeSection.get(i).getDefaulturl_BSE();


        } else {
            defaultUrl = mTempHomeSection.get(i).getDefaulturl_NSE();


        }
        final MultiItemRowAdapter adapter = mMultiItemRowAdapter;
        FeedParamBuilder prm = new GetParamBuilder(defaultUrl, new OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                if (adapter != mMultiItemRowAdapter)
                    return;
                FeedResponse rs = (FeedResponse) response;
                if (rs.hasSucceeded()) {
                    marketFeedModel = (HomeMarketFeedModel) rs.getBusinessObj();

                    if (marketFeedModel != null) {
                        // updatedLastVisited passes i on to marketFeed, which uses it to decide
                        // whether to build the list.
                        updatedLastVisited(isRefresh, i);

                    } else {
                        mTempHomeSection.remove(i);
                        mSectionSize = mSectionSize - 1;
                        for (int j = i; j < mTempHomeSection.size(); j++) {
                            int pos = Integer.parseInt(mTempHomeSection.get(j).getPosition());
                            pos = pos - 1;
                            mTempHomeSection.get(j).setPosition("" + pos);
                        }
                        LoadAllSectionFeed(i, isRefresh);
                    }
                } else {

                    // Failure handling matches loadHomeFeed: the error container is shown if no
                    // list exists yet; otherwise the refresh spinner is stopped and the message is
                    // shown.
                    if (mListView == null) {

                        mProgressBar.setVisibility(View.GONE);
                        mFeedErrorContanier.setVisibility(View.VISIBLE);

                    } else if (mListView != null) {
                        mListView.getPullToRefreshListView().onRefreshComplete();
                        ((BaseActivity) mContext).showFeedErrorMsg(rs);
                    }
                }
            }

        });
        prm.setActivityTaskId(this.hashCode()).setModelClassForJson(HomeMarketFeedModel.class).isToBeRefreshed(isRefresh);
        FeedManager.getInstance().executeRequest(prm.build());
    }


    /**
     * Fetches a slideshow section and adds one row holding the whole model. Building or refreshing
     * the list then follows the same path as loadHomeFeed.
     */
    private void loadSlideShowFeed(final int i, final boolean isRefresh) {
        final MultiItemRowAdapter adapter = mMultiItemRowAdapter;
        FeedParamBuilder prm = new GetParamBuilder(mTempHomeSection.get(i).getDefaulturl(), new OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                if (adapter != mMultiItemRowAdapter)
                    return;
                FeedResponse rs = (FeedResponse) response;
                if (rs.hasSucceeded()) {
                    mHomeSlideshowModel = (HomeSlideshowModel) rs.getBusinessObj();


                    if (mHomeSlideshowModel != null) {


                        // Only a null model counts as empty here; a model with no slides still
                        // adds its row.
                        mAdapterParams = new AdapterParams(mHomeSlideshowModel, mHomeSlideshowView);
                        mArrListAdapterParams.add(mAdapterParams);

                        mProgressBar.setVisibility(View.GONE);
                        if (i == 0) {
                            mListView = new MultiItemListView(mContext);
                            mMultiItemRowAdapter.setOnLoadMoreListner(new SingleItemListAdapter.MultiListLoadMoreListner() {
                                @Override
                                public void loadMoreData(final int currentPos) {
                                    if (currentPos < mTempHomeSection.size()) {
                                        LoadAllSectionFeed(currentPos, false);
                                    } else {
                                        mMultiItemRowAdapter.removeLoadMoreListner();
                                    }
                                }
                            });
                            mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParams);
                            mMultiItemRowAdapter.addAdditionalView(mHomeHeaderView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeShortNewsView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeFullNewsView);
                            mMultiItemRowAdapter.addAdditionalView(marketHeaderView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeSensexView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeLiveCommenteryView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeLastVisited);
                            mMultiItemRowAdapter.addAdditionalView(mHomeCompanyItemView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeCompanyHeaderView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeNoCompanyHeaderView);
                            mMultiItemRowAdapter.addAdditionalView(mHomeSlideshowView);

                            mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParams);
                            int padding = (int) mContext.getResources().getDimension(R.dimen.homepage_left_right_padding);
                            mListView.getPopulatedView().setPadding(padding, 0, padding, 0);
                            mListView.getListView().setDividerHeight(padding);
                            mListView.setAdapter(mMultiItemRowAdapter);
                            mListView.getListView().setBackgroundColor(Color.TRANSPARENT);
                            mListView.getPullToRefreshListView().setOnRefreshListener(new p<ListView>() {
                                @Override
                                public void onRefresh(g<ListView> refreshView) {
                                    mMultiItemRowAdapter.removeLoadMoreListner();

                                    initUI(true);
                                }

                            });
                            mHomeContainer.removeAllViews();
                            mHomeContainer.addView(mListView.getPopulatedView());
                        } else {
                            mMultiItemRowAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mTempHomeSection.remove(i);
                        mSectionSize = mSectionSize - 1;
                        for (int j = i; j < mTempHomeSection.size(); j++) {
                            int pos = Integer.parseInt(mTempHomeSection.get(j).getPosition());
                            pos = pos - 1;
                            mTempHomeSection.get(j).setPosition("" + pos);
                        }
                        LoadAllSectionFeed(i, isRefresh);
                    }
                } else {
                    if (mListView == null) {

                        mProgressBar.setVisibility(View.GONE);
                        mFeedErrorContanier.setVisibility(View.VISIBLE);

                    } else if (mListView != null) {
                        mListView.getPullToRefreshListView().onRefreshComplete();
                        ((BaseActivity) mContext).showFeedErrorMsg(rs);
                    }
                }

            }

        });
        prm.setActivityTaskId(this.hashCode()).setModelClassForJson(HomeSlideshowModel.class).isToBeRefreshed(isRefresh);
        FeedManager.getInstance().executeRequest(prm.build());
    }

    /**
     * Appends the market rows in a fixed order: market header, Sensex, Nifty, live commentary,
     * last visited if any, then Movers, Gainers and Losers. It then builds or refreshes the list
     * the same way the other loaders do.
     */
    final void marketFeed(final int i) {


        // Must run before the rows below so that isMArketClosed holds the state from this reply.
        setMarketLiveStatus();


        mAdapterParams = new AdapterParams(null, marketHeaderView);
        mArrListAdapterParams.add(mAdapterParams);


        marketFeedModel.getHomeSensexItem().setMarketClosed(isMArketClosed);
        // Sensex and Nifty share mHomeSensexView as their row view and differ only in the data
        // object.
        mAdapterParams = new AdapterParams(marketFeedModel.getHomeSensexItem(), mHomeSensexView);
        mArrListAdapterParams.add(mAdapterParams);


        marketFeedModel.getHomeNiftyItem().setMarketClosed(isMArketClosed);
        mAdapterParams = new AdapterParams(marketFeedModel.getHomeNiftyItem(), mHomeSensexView);
        mArrListAdapterParams.add(mAdapterParams);


        // The play URL is set only when the feed has a summary item, but the commentary row below
        // is added in every case.
        if (marketFeedModel != null && marketFeedModel.getLiveTvItem() != null && marketFeedModel.getLiveTvItem().getSummaryItem() != null) {
            mHomeLiveCommenteryView.setPlayUrl(marketFeedModel.getLiveTvItem().getSummaryItem().getAUDIO_URL_AKAMAI());
        }
        mAdapterParams = new AdapterParams("liveComentry", mHomeLiveCommenteryView);
        mArrListAdapterParams.add(mAdapterParams);

        // getLastVisitedMapedItem reads the store on every call, so the checks and the row data
        // come from separate reads.
        if (getLastVisitedMapedItem() != null && getLastVisitedMapedItem().size() > 0) {

            // The last-visited header row carries no data. The companies follow as a single row
            // holding the whole list.
            mAdapterParams = new AdapterParams(null, mHomeLastVisited);
            mArrListAdapterParams.add(mAdapterParams);

            mAdapterParams = new AdapterParams(getLastVisitedMapedItem(), mHomeCompanyItemView);
            mArrListAdapterParams.add(mAdapterParams);

        }


        // Movers, Gainers and Losers each add a header and their company rows, or only a
        // no-company header when the list is empty. Their identifiers are set once the list is
        // known to be non-empty.
        if (marketFeedModel != null && marketFeedModel.getHomeNSEMoverItems() != null && marketFeedModel.getHomeNSEMoverItems().getCompanyItems() != null && marketFeedModel.getHomeNSEMoverItems().getCompanyItems().size() > 0) {
            for (int j = 0; j < marketFeedModel.getHomeNSEMoverItems().getCompanyItems().size(); j++) {
                marketFeedModel.getHomeNSEMoverItems().getCompanyItems().get(j).setIdentifier("Movers");
            }


            mAdapterParams = new AdapterParams("Movers", mHomeCompanyHeaderView);
            mArrListAdapterParams.add(mAdapterParams);


            mAdapterParams = new AdapterParams(marketFeedModel.getHomeNSEMoverItems().getCompanyItems(), mHomeCompanyItemView);
            mArrListAdapterParams.add(mAdapterParams);
        } else {
            // A missing or empty list still gets a no-company header, so all three headings always
            // appear.
            mAdapterParams = new AdapterParams("Movers", mHomeNoCompanyHeaderView);
            mArrListAdapterParams.add(mAdapterParams);
        }


        if (marketFeedModel != null && marketFeedModel.getHomeNSEGainerItems() != null && marketFeedModel.getHomeNSEGainerItems().getCompanyItems() != null && marketFeedModel.getHomeNSEGainerItems().getCompanyItems().size() > 0) {
            for (int j = 0; j < marketFeedModel.getHomeNSEGainerItems().getCompanyItems().size(); j++) {
                marketFeedModel.getHomeNSEGainerItems().getCompanyItems().get(j).setIdentifier("Gainers");
            }

            mAdapterParams = new AdapterParams("Gainers", mHomeCompanyHeaderView);
            mArrListAdapterParams.add(mAdapterParams);

            mAdapterParams = new AdapterParams(marketFeedModel.getHomeNSEGainerItems().getCompanyItems(), mHomeCompanyItemView);
            mArrListAdapterParams.add(mAdapterParams);

        } else {
            mAdapterParams = new AdapterParams("Gainers", mHomeNoCompanyHeaderView);
            mArrListAdapterParams.add(mAdapterParams);
        }

        if (marketFeedModel != null && marketFeedModel.getHomeNSELoserItems() != null && marketFeedModel.getHomeNSELoserItems().getCompanyItems() != null && marketFeedModel.getHomeNSELoserItems().getCompanyItems().size() > 0) {
            for (int j = 0; j < marketFeedModel.getHomeNSELoserItems().getCompanyItems().size(); j++) {
                marketFeedModel.getHomeNSELoserItems().getCompanyItems().get(j).setIdentifier("Losers");
            }
            mAdapterParams = new AdapterParams("Losers", mHomeCompanyHeaderView);
            mArrListAdapterParams.add(mAdapterParams);

            mAdapterParams = new AdapterParams(marketFeedModel.getHomeNSELoserItems().getCompanyItems(), mHomeCompanyItemView);
            mArrListAdapterParams.add(mAdapterParams);


        } else {
            mAdapterParams = new AdapterParams("Losers", mHomeNoCompanyHeaderView);
            mArrListAdapterParams.add(mAdapterParams);
        }


        mProgressBar.setVisibility(View.GONE);
        // Same list build as in loadHomeFeed, reached from the reply in updatedLastVisited, or
        // directly when nothing is stored.
        if (i == 0) {
            mListView = new MultiItemListView(mContext);
            mMultiItemRowAdapter.setOnLoadMoreListner(new SingleItemListAdapter.MultiListLoadMoreListner() {
                @Override
                public void loadMoreData(final int currentPos) {
                    if (currentPos < mTempHomeSection.size()) {
                        LoadAllSectionFeed(currentPos, false);
                    } else {
                        mMultiItemRowAdapter.removeLoadMoreListner();
                    }
                }
            });
            mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParams);
            mMultiItemRowAdapter.addAdditionalView(mHomeHeaderView);
            mMultiItemRowAdapter.addAdditionalView(mHomeShortNewsView);
            mMultiItemRowAdapter.addAdditionalView(mHomeFullNewsView);
            mMultiItemRowAdapter.addAdditionalView(marketHeaderView);
            mMultiItemRowAdapter.addAdditionalView(mHomeSensexView);
            mMultiItemRowAdapter.addAdditionalView(mHomeLiveCommenteryView);
            mMultiItemRowAdapter.addAdditionalView(mHomeLastVisited);
            mMultiItemRowAdapter.addAdditionalView(mHomeCompanyItemView);
            mMultiItemRowAdapter.addAdditionalView(mHomeCompanyHeaderView);
            mMultiItemRowAdapter.addAdditionalView(mHomeNoCompanyHeaderView);
            mMultiItemRowAdapter.addAdditionalView(mHomeSlideshowView);
            int padding = (int) mContext.getResources().getDimension(R.dimen.homepage_left_right_padding);
            mListView.getPopulatedView().setPadding(padding, 0, padding, 0);
            mListView.getListView().setDividerHeight(padding);
            mListView.setAdapter(mMultiItemRowAdapter);
            mListView.getListView().setBackgroundColor(Color.TRANSPARENT);
            mListView.getPullToRefreshListView().setOnRefreshListener(new p<ListView>() {
                @Override
                public void onRefresh(g<ListView> refreshView) {
                    mMultiItemRowAdapter.removeLoadMoreListner();
                    initUI(true);
                }

            });
            mHomeContainer.removeAllViews();
            mHomeContainer.addView(mListView.getPopulatedView());
        } else {
            mMultiItemRowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts from closed and lets checkDateAndTimeValidation decide only when the first status
     * entry reads "ON" in any case. A missing detail, an empty status list or any other value
     * leaves the market closed.
     */
    private void setMarketLiveStatus() {
        isMArketClosed = true;
        if (marketFeedModel != null && marketFeedModel.getMarketDetail() != null && marketFeedModel.getMarketDetail().getMarketStatus() != null && marketFeedModel.getMarketDetail().getMarketStatus().size() > 0 && marketFeedModel.getMarketDetail().getMarketStatus() != null && !TextUtils.isEmpty(marketFeedModel.getMarketDetail().getMarketStatus().get(0).getMarketStatus()) && marketFeedModel.getMarketDetail().getMarketStatus().get(0).getMarketStatus().equalsIgnoreCase("ON")) {
            checkDateAndTimeValidation();
        }
    }

    //Load last visited company id

    final void updatedLastVisited(final boolean isRefresh, final int i) {
        // Requests updated data for the stored last-visited companies before the market rows are
        // built. Every stored id is followed by a comma, so ids 11 and 22 give "11,22,", which is
        // appended to the feed URL.
        final ArrayList<BusinessObject>  arrListData = GenericDBManger.getInstance(mContext, "LastVisited").getAllObjects();
        if (arrListData != null && arrListData.size() >= 1) {
            String lastVisitedId = "";
            for (int j = 0; j < arrListData.size(); j++) {
                lastVisitedId = lastVisitedId + (((CompanyDetails.SearchResultObject) arrListData.get(j)).getLastvisitedId()) + ",";

            }

            String defaultUrl = UrlConstants.LastVisitedUpdatedFeed + lastVisitedId;
            final MultiItemRowAdapter adapter = mMultiItemRowAdapter;
            FeedParamBuilder prm = new GetParamBuilder(defaultUrl, new OnDataProcessed() {
                @Override
                public void onDataProcessed(Response response) {
                    // A reply for a replaced adapter also skips marketFeed, so no rows are added
                    // to a superseded build.
                    if (adapter != mMultiItemRowAdapter)
                        return;
                    FeedResponse rs = (FeedResponse) response;
                    // Results are written back only on a refresh. On a first load or a failed
                    // request the stored data is left as it is, and marketFeed runs in every case.
                    if (rs.hasSucceeded() && isRefresh) {
                        mLastVisitedRefreshModel = (LastVisitedRefreshModel) rs.getBusinessObj();
                        // The j-th returned indicator receives the id of the j-th stored object,
                        // matching the order in which the ids were joined into the URL.
                        for (int j = 0; j < mLastVisitedRefreshModel.getArrListCompanyIndicators().size(); j++) {
                            mLastVisitedRefreshModel.getArrListCompanyIndicators().get(j).setLastvisitedId(((CompanyDetails.SearchResultObject) arrListData.get(j)).getLastvisitedId());
                        }

                        for (int j = 0; j < mLastVisitedRefreshModel.getArrListCompanyIndicators().size(); j++) {

                            // Each updated indicator is inserted into the "LastVisited" store,
                            // which getLastVisitedMapedItem reads when marketFeed runs next.
                            GenericDBManger.getInstance(mContext, "LastVisited").insertObject(mLastVisitedRefreshModel.getArrListCompanyIndicators().get(j));

                        }

                    }
                    marketFeed(i);
                }


            });
            prm.setActivityTaskId(this.hashCode()).setModelClassForJson(LastVisitedRefreshModel.class).isToBeRefreshed(isRefresh);
            FeedManager.getInstance().executeRequest(prm.build());
        } else {
            // With nothing stored, no request is made and the market rows are built at once.
            marketFeed(i);
        }

    }

    @Override
    protected void initUIFirstTime() {
        initUI(false);
    }

    /**
     * Rebuilds the whole page: a new adapter, row list and row views, fresh section copies, and
     * then a request for position 1. It serves the first build, pull-to-refresh and the retry
     * button.
     */
    public void initUI(final boolean isRefresh) {
        // Replacing the adapter makes every reply still pending for the old one fail the adapter
        // check in the loaders.
        mMultiItemRowAdapter = new MultiItemRowAdapter(mContext);
        mArrListAdapterParams = new ArrayList<>();
        // Cleared so the first news section of this build always starts with a header row.
        previousHeader = "";
        mHomeContainer = (LinearLayout) mView.findViewById(R.id.home_container);


        mProgressBar = (ProgressBar) mView.findViewById(R.id.home_progress_bar);
        mFeedErrorContanier = (LinearLayout) mView.findViewById(R.id.feedIssue);
        // Hidden on every build. A failure shows it again only while mListView is null, and since
        // mListView is not reset, a failure after the first successful build takes the
        // error-message path instead.
        mFeedErrorContanier.setVisibility(View.GONE);
        mRetryButton = (Button) mView.findViewById(R.id.retry_button);


        mCurrentSection = getSection();


        mHomeHeaderView = new HomeHeaderView(mContext);
        mHomeShortNewsView = new HomeShortNewsView(mContext);
        mHomeFullNewsView = new HomeFullNewsView(mContext);
        mHomeSensexView = new HomeSensexView(mContext);
        marketHeaderView = new HomeMarketHeaderView(mContext);
        mHomeLiveCommenteryView = new HomeLiveCommenteryView(mContext);
        mHomeLastVisited = new HomeLastVisited(mContext);
        mHomeCompanyHeaderView = new HomeCompanyHeaderView(mContext);
        mHomeNoCompanyHeaderView = new HomeNoCompanyHeaderView(mContext);
        mHomeCompanyItemView = new HomeCompanyItemView(mContext);
        mHomeSlideshowView = new HomeSlideshowView(mContext);
        // Only a section named "Home" (any case) loads. Otherwise the activity is asked to change
        // to the "Home" fragment, and nothing is fetched.
        if (mCurrentSection != null && mCurrentSection.getName().equalsIgnoreCase("Home")) {

            if (!isRefresh) {
                // On refresh or retry the bar is not shown.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            mHomeSection = new ArrayList<>();
            mHomeSection = mCurrentSection.getSecions();

            mSectionSize = mHomeSection.size();
            // Removal and renumbering act only on mTempHomeSection and the DeepCopy() results
            // placed in it, so mHomeSection keeps its own entries.
            mTempHomeSection = new ArrayList<>(mHomeSection.size());

            for (int i = 0; i < mHomeSection.size(); i++) {
                mTempHomeSection.add(mHomeSection.get(i).DeepCopy());
            }


            // Index 0 requests position "1".
            LoadAllSectionFeed(0, isRefresh);
        } else {
            ((BaseActivity) mContext).changeFragment("Home");
        }

        // The listener is set again on every build, and a click rebuilds with isRefresh true.
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initUI(true);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        return mView;
    }

    @Override
    public void onResume() {
        modifyGAString("Home");
        // Cleared so the next news rows start a fresh header run instead of comparing against a
        // name from before the pause.
        previousHeader = "";
        super.onResume();
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        ((BaseActivity) mContext).setTitle(mContext.getResources().getString(R.string.app_title_home));
    }
}
