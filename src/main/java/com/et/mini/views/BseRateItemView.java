/*
 * Builds a market-rates screen that loads a gainer feed from the URL given to setFeedUrl and shows
 * it in a pull-to-refresh multi-row list. Below the gainers it adds either last-visited companies
 * (trending mode) or paged news stories (otherwise). getPopulatedView inflates the layout, and
 * InitUI creates the row views and starts loadFeedData, whose callback hides the progress bar and
 * calls setMultiListAdapter to build a fresh list, adapter and row list. setFeedUrl and
 * setTrending must be called before getPopulatedView, because InitUI reads both and starts the
 * request at once. Load-more callbacks append to the shared mArrListAdapterParam, while the sort
 * methods reorder or toggle the gainer data in place and refresh the adapter.
 */
package com.et.mini.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melmenix.library.MultiItemListView;
import com.melmenix.library.adapters.MultiItemRowAdapter;
import com.melmenix.library.adapters.SingleItemListAdapter.MultiListLoadMoreListner;
import com.melmenix.library.helpers.AdapterParams;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants;
import com.et.mini.models.CompanyDetails.CompanyIndicator;
import com.et.mini.models.CompanyDetails.SearchResultObject;
import com.et.mini.models.GainerItem;
import com.et.mini.models.GainerItem.SearchresultObject;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;
import com.ixbevan.services.CustomComparator;
import com.ixbevan.services.Util;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.GenericDBManger;

import java.util.ArrayList;

public class BseRateItemView  extends BaseView {

    /**
     * Replaced by a new instance on every setMultiListAdapter call, so the view is rebuilt on each
     * feed load and each pull-to-refresh.
     */
    private MultiItemListView mListView;
    MultiItemRowAdapter mMultiItemRowAdapter;
    /**
     * Ordered rows for the adapter, where each entry pairs data or a header title with the view
     * that draws it. It is recreated on each feed load and appended to by the load-more callbacks.
     */
    ArrayList<AdapterParams> mArrListAdapterParam;
    AdapterParams mAdapterParam;
    LinearLayout mProgressbar;
    String mNewsUrl;
    /**
     * Starts at 1 so page 1 is allowed before any pagination arrives, and LoadHomeNewsData
     * overwrites it from the response.
     */
    int totalPages = 1;
    TopStoryHeaderView mTopStoryHeaderView;
    TopStoryHeaderViewWithImage mTopStoryHeaderViewWithImage;
    /**
     * Kept after the trending load-more pass so sortPerChange can toggle these rows too.
     */
    ArrayList<BusinessObject> lastVisited;
    private ArrayList<HomeNewsItems.HomeNewsItem> newsItems;
    private HomeFifthNewsItemView fifthNewsItem;
    private HomeNewsListItemView firstNewsItem;
    HomeNewsItems homeNewsItem;
    private String FeedUrl;
    private boolean isTrending;
    /**
     * Chooses which market segment's indicators getLastVisitedMapedItem keeps: BSE when set, NSE
     * otherwise.
     */
    private boolean isBSE;
    /**
     * Flipped on every sortPerChange call, in both modes; in trending mode its new value is pushed
     * into every row.
     */
    private boolean isPerChangeVisible;
    private LinearLayout mListViewContainer;
    /**
     * Draws only the last-visited rows, because setMultiListAdapter gives the gainer rows their
     * own new GainersItemView.
     */
    GainersItemView gainerItemView;
    /**
     * Latest successful gainer response, which the two sort methods reorder or update in place.
     */
    GainerItem gainerItem;

    public BseRateItemView(Context context) {
        super(context);
    }

    public BseRateItemView(Context context, AttributeSet attrs) {
        super(context);

    }

    /**
     * The row views are created before the request starts, because the feed callback builds the
     * adapter around them. Each inflation makes new instances.
     */
    private void InitUI(View view) {
        mListViewContainer = (LinearLayout) view.findViewById(R.id.bse_rate_listview_layout);
        mProgressbar = (LinearLayout) view.findViewById(R.id.ll_movers_progressbar);
        fifthNewsItem = new HomeFifthNewsItemView(mContext);
        firstNewsItem = new HomeNewsListItemView(mContext);
        mTopStoryHeaderViewWithImage = new TopStoryHeaderViewWithImage(mContext);
        mTopStoryHeaderView = new TopStoryHeaderView(mContext);
        gainerItemView = new GainersItemView(mContext,isTrending);
        loadFeedData(false);
    }

    /**
     * Fetches one page of news and appends its rows. For example, a pagination total of "3" sets
     * totalPages to 3, so a later request for page 4 is refused in setMultiListAdapter. A null
     * story list or a failed response removes the load-more listener, which ends paging.
     */
    final void LoadHomeNewsData(final String URL, boolean isRefreshing, final int pagenNum) {

        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(URL, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response resp) {

                FeedResponse response = (FeedResponse) resp;
                if (response.hasSucceeded()) {
                    homeNewsItem = (HomeNewsItems) response.getBusinessObj();
                    if (homeNewsItem != null) {
                        if (homeNewsItem.getmPagination() != null && !TextUtils.isEmpty(homeNewsItem.getmPagination().getTotalPages())) {
                            // parseInt throws NumberFormatException if the total-pages text is not
                            // a plain integer.
                            totalPages = Integer.parseInt(homeNewsItem.getmPagination().getTotalPages());
                        }
                        ArrayList<HomeNewsItem> arrayList = homeNewsItem.getNewsItems();
                        if (arrayList != null) {
                            // The header is added only for page 1, so later pages continue the
                            // same section without repeating it.
                            if (pagenNum == 1) {
                                mAdapterParam = new AdapterParams("TOP STORIES",
                                        mTopStoryHeaderView);
                                mArrListAdapterParam.add(mAdapterParam);
                            }
                            addNewsParams(arrayList);
                            // Without this refresh, the list would not show the rows just
                            // appended.
                            mMultiItemRowAdapter.notifyDataSetChanged();
                        } else {
                            //  adapter remove listner
                            mMultiItemRowAdapter.removeLoadMoreListner();
                        }


                    }

                } else {
                    mMultiItemRowAdapter.removeLoadMoreListner();
                    ((BaseActivity) mContext).showFeedErrorMsg(response);
                }
            }
        });

        // Tags the request with this view's hashCode, while loadFeedData uses the inherited
        // taskId.
        FeedManager.getInstance().executeRequest(builder.setActivityTaskId(hashCode()).setModelClassForJson(HomeNewsItems.class).build());

    }

    /**
     * Both row views receive the whole page as their collection before each story becomes one row.
     * With the compact-view preference set, every story uses firstNewsItem. Otherwise indices 0,
     * 5, 10 use fifthNewsItem and the rest use firstNewsItem. Because i counts from 0 on each
     * page, the first story of every page takes the fifth-item layout.
     */
    final void addNewsParams(ArrayList<HomeNewsItem> newsItems2) {

        firstNewsItem.setCollectionObject(newsItems2);
        fifthNewsItem.setCollectionObject(newsItems2);

        // A null or empty page adds no rows but still reaches the two setCollectionObject calls
        // above.
        if(newsItems2!=null&&newsItems2.size()>0){
        for (int i = 0; i < newsItems2.size(); i++) {

            if (Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_COMPACT_VIEW, mContext))
                mAdapterParam = new AdapterParams(newsItems2.get(i),firstNewsItem);
            else
            if (i % 5==0)
                mAdapterParam = new AdapterParams(newsItems2.get(i),
                        fifthNewsItem);
            else
                mAdapterParam = new AdapterParams(newsItems2.get(i),
                        firstNewsItem);

            mArrListAdapterParam.add(mAdapterParam);
        }

        }


    }


    // Maps the stored last visited companies to gainer rows for the selected exchange
    final ArrayList<BusinessObject> getLastVisitedMapedItem() {
        // Returns null when the "LastVisited" store gives null or nothing. Otherwise it returns a
        // list that may be empty. Only the first stored object's type is tested: if it is not a
        // SearchResultObject, the result is an empty list.
        ArrayList<BusinessObject> arrListGainerItem = null;
        arrListGainerItem = GenericDBManger.getInstance(mContext,
                "LastVisited").getAllObjects();
        if(arrListGainerItem!=null&&arrListGainerItem.size()>=1){
        ArrayList<BusinessObject> lastVisitedObjects = new ArrayList<BusinessObject>();
        if (arrListGainerItem!= null
                && arrListGainerItem.get(0) instanceof SearchResultObject) {
            for (int i = 0; i < arrListGainerItem.size(); i++) {
                if (arrListGainerItem.get(i) instanceof SearchResultObject) {
                    // Each company gets one new row object, marked trending and given the company
                    // id, and the indicator loop fills it with prices.
                    SearchresultObject mGainerSource = new GainerItem.SearchresultObject();
                    mGainerSource.setTranding(true);
                    mGainerSource.setCompanyid(((SearchResultObject) arrListGainerItem.get(i)).getId());
                    if(((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators().size()>0){
                    // Segment names are compared ignoring case. Indicators with an empty segment
                    // are skipped, so a company with no matching segment adds no row.
                    if(isBSE){

                        for(int j=0; j < ((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators().size(); j++){
                            if(((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators()!=null
                                    &&!TextUtils.isEmpty(((CompanyIndicator) ((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators().get(j)).getSegment())){
                                if(((CompanyIndicator) ((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators().get(j)).getSegment().equalsIgnoreCase("BSE")){
                                    lastVisitedObjects.add(getSecondaryMappedItem(((CompanyIndicator) ((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators().get(j)), mGainerSource));
                                }
                            }
                        }
                    }else{

                        for(int j=0; j < ((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators().size(); j++){
                            if(((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators()!=null&&
                                    !TextUtils.isEmpty(((CompanyIndicator) ((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators().get(j)).getSegment())){
                                if(((CompanyIndicator) ((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators().get(j)).getSegment().equalsIgnoreCase("NSE")){
                                    lastVisitedObjects.add(getSecondaryMappedItem(((CompanyIndicator) ((SearchResultObject) arrListGainerItem.get(i)).getArrListCompanyIndicators().get(j)), mGainerSource));
                                }
                            }
                        }


                    }
                    }

                }
            }
        }
        // The mapped list replaces the raw store list as the return value.
        arrListGainerItem = lastVisitedObjects;
        }else{
            arrListGainerItem = null;
        }

        return arrListGainerItem;
    }

    /**
     * Writes the indicator's ticker, price, changes and volume into the passed object and returns
     * that same object, not a copy.
     */
    private SearchresultObject getSecondaryMappedItem(CompanyIndicator companyIndicator, SearchresultObject gainerItem){
        gainerItem.setTicker(companyIndicator.getCompanyShortName());
        gainerItem.setCurrent(companyIndicator.getLastTradedPrice());
        gainerItem.setPerchantaechange(companyIndicator.getPercentChange());
        gainerItem.setVolume(companyIndicator.getVolume());
        gainerItem.setAbsolutechange(companyIndicator.getNetChange());
        return gainerItem;
    }

    /**
     * Pull-to-refresh passes true for isRefreshing, which goes to isToBeRefreshed, and InitUI
     * passes false. On success the callback stores gainerItem and rebuilds the whole list. On
     * failure it shows an error, which needs mContext to be a BaseActivity because of the cast.
     */
    final void loadFeedData(boolean isRefreshing) {

        FeedParams.FeedParamBuilder paramBuilder = new FeedParams.GetParamBuilder(FeedUrl, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response resp) {

                mProgressbar.setVisibility(View.GONE);
                FeedResponse response = (FeedResponse) resp;
                if (response.hasSucceeded()) {
                    gainerItem = (GainerItem) response.getBusinessObj();
                    setMultiListAdapter();

                } else {
                    ((BaseActivity) mContext).showFeedErrorMsg(response);
                }
            }
        });
        paramBuilder.setActivityTaskId(taskId).setModelClassForJson(GainerItem.class).isToBeRefreshed(isRefreshing);

        FeedManager.getInstance().executeRequest(paramBuilder.build());

    }

    /**
     * Each call discards earlier news and last-visited rows and restarts paging, because the list,
     * the adapter and the row list are all new. All gainer results go into a single entry, and
     * only when the array is non-empty.
     */
    final void setMultiListAdapter() {
        mListView = new MultiItemListView(mContext);
        mMultiItemRowAdapter = new MultiItemRowAdapter(mContext);
        mArrListAdapterParam = new ArrayList<AdapterParams>();

        if (gainerItem!=null&&gainerItem.getSearchresultsArray()!=null&&gainerItem.getSearchresultsArray().size()>0) {
            mAdapterParam = new AdapterParams(gainerItem.getSearchresultsArray(),
                    new GainersItemView(mContext, isTrending));
            mArrListAdapterParam.add(mAdapterParam);
        }
        if (isTrending) {

            // In trending mode this listener runs once: it appends the last-visited header and
            // rows, if any, then removes itself.
            mMultiItemRowAdapter.setOnLoadMoreListner(new MultiListLoadMoreListner() {

                @Override
                public void loadMoreData(int pageCount) {

                    lastVisited = getLastVisitedMapedItem();
                    if (lastVisited != null && lastVisited.size() > 0) {
                        mAdapterParam = new AdapterParams("LAST VISITED",
                                mTopStoryHeaderViewWithImage);
                        mArrListAdapterParam.add(mAdapterParam);

                        mAdapterParam = new AdapterParams(
                                lastVisited, gainerItemView);
                        mArrListAdapterParam.add(mAdapterParam);
                    }
                    mMultiItemRowAdapter.notifyDataSetChanged();
                    mMultiItemRowAdapter.removeLoadMoreListner();
                }
            });
            mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
            mMultiItemRowAdapter.addAdditionalView(gainerItemView);
            mMultiItemRowAdapter.addAdditionalView(mTopStoryHeaderViewWithImage);

            mListView.setAdapter(mMultiItemRowAdapter);
            mListView.getListView().setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.list_divider_color)));
            mListView.getListView().setDividerHeight(1);
            mListView.getPullToRefreshListView().setOnRefreshListener(new p<ListView>() {

                @Override
                public void onRefresh(g<ListView> refreshView) {
                    loadFeedData(true);
                }
            });
            // Clearing the container first keeps repeated loads from stacking one list on top of
            // another.
            mListViewContainer.removeAllViews();
            mListViewContainer.addView(mListView.getPopulatedView());
        } else {

            // Pages load while pageCount is at most totalPages. With totalPages 3, pages 2 and 3
            // load and page 4 removes the listener. The page is appended as "&curpg=", so mNewsUrl
            // must already contain a query string, and an empty mNewsUrl stops paging.
            mMultiItemRowAdapter.setOnLoadMoreListner(new MultiListLoadMoreListner() {

                @Override
                public void loadMoreData(int pageCount) {
                    if (totalPages >= pageCount) {
                        if (!TextUtils.isEmpty(mNewsUrl)) {
                            LoadHomeNewsData(mNewsUrl + "&curpg="
                                    + pageCount, false, pageCount);
                        } else {

                            // Removal is posted rather than done directly, for the reason given on
                            // removeLoadMoreListnerAfterThisPass.
                            removeLoadMoreListnerAfterThisPass();
                        }
                    } else if (totalPages < pageCount) {
                        removeLoadMoreListnerAfterThisPass();
                    }
                }
            });
            mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
            mMultiItemRowAdapter.addAdditionalView(mTopStoryHeaderView);
            mMultiItemRowAdapter.addAdditionalView(fifthNewsItem);
            mMultiItemRowAdapter.addAdditionalView(firstNewsItem);


            mListView.setAdapter(mMultiItemRowAdapter);
            mListView.getListView().setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.list_divider_color)));
            mListView.getListView().setDividerHeight(1);
            mListView.getPullToRefreshListView().setOnRefreshListener(new p<ListView>() {

                @Override
                public void onRefresh(g<ListView> refreshView) {
                    loadFeedData(true);
                }
            });

            // Same container swap as the trending branch, so only the newest list stays attached.
            mListViewContainer.removeAllViews();
            mListViewContainer.addView(mListView.getPopulatedView());
        }


    }

    @Override
    public View getPopulatedView(View reuseableView, ViewGroup parent, BusinessObject bObject) {
        // reuseableView and bObject are ignored. Every call inflates a new layout and starts a new
        // feed request.
        View view = super.getNewView(R.layout.frag_bse_rate, parent);
        InitUI(view);
        return view;
    }

    public void setBSE() {
        // Nothing here clears the flag, so once set, this view stays on BSE.
        isBSE = true;
    }

    public void setFeedUrl(String str) {
        FeedUrl = str;
    }

    public void setNewsUrl(String str) {
        mNewsUrl = str;
    }

    public void setTrending(boolean isTrending) {
        this.isTrending = isTrending;
    }

    public void sortCompanyName(boolean isAscending) {
        // Sorts the gainer rows in place by the "seoname" field, leaving last-visited rows
        // untouched. A null or empty result set makes this a no-op.
        if(gainerItem!=null&&gainerItem.getSearchresultsArray()!=null&&gainerItem.getSearchresultsArray().size()>0){
            CustomComparator comparator = new CustomComparator();
            comparator.sort(gainerItem, "seoname",isAscending);
            mMultiItemRowAdapter.notifyDataSetChanged();
        }

    }

    public void sortPerChange(boolean isAscending) {
        // isAscending matters only in non-trending mode. In trending mode this call toggles the
        // per-change display on every gainer and last-visited row instead of sorting.
        isPerChangeVisible = !isPerChangeVisible;
        if(isTrending){
            if(gainerItem!=null&&gainerItem.getSearchresultsArray()!=null&&gainerItem.getSearchresultsArray().size()>0){
                for (int i = 0; i < gainerItem.getSearchresultsArray().size(); i++) {
                    ((SearchresultObject) gainerItem.getSearchresultsArray().get(i)).setTranding(isPerChangeVisible);
                }
                if(lastVisited!=null&&lastVisited.size()>0){
                    for (int i = 0; i < lastVisited.size(); i++) {
                        ((SearchresultObject)lastVisited.get(i)).setTranding(isPerChangeVisible);
                    }

                }
                mMultiItemRowAdapter.notifyDataSetChanged();
            }
        }else{
            if(gainerItem!=null&&gainerItem.getSearchresultsArray()!=null&&gainerItem.getSearchresultsArray().size()>0){
                CustomComparator comparator = new CustomComparator();
                // Sorts the gainer rows in place by the "percentagechange" field, then refreshes
                // the list.
                comparator.sort(gainerItem, "percentagechange",isAscending);
                mMultiItemRowAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Removes the load-more listener after the list's current pass: the list asks for more while
     * it measures its last row, and removing the loading footer then leaves it a row short.
     */
    private void removeLoadMoreListnerAfterThisPass() {
        // Capturing the adapter now means the later removal hits this adapter, even if a refresh
        // has since replaced mMultiItemRowAdapter.
        final MultiItemRowAdapter adapter = mMultiItemRowAdapter;
        // Posting to the main looper defers the removal until the message now running has
        // finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                adapter.removeLoadMoreListner();
            }
        });
    }
}
