/*
 * Shows a company's market page as one scrolling list, built from a chain of three network
 * requests. initUIFirstTime creates the news views and calls loadFeedUrl, whose callback stores
 * mGraphApiModel and calls loadCompanyData, whose callback calls serPostDataFunctionality to pick
 * the BSE and NSE indicators and then loadCompanyHeader to build the list. The adapter's load-more
 * callback then fetches company news and recommendations through LoadHomeNewsData and
 * addNewsParams, appending rows to the shared mArrListAdapterParam. setExtras must run before
 * initUIFirstTime, because mCompanyId is substituted into the request URLs.
 */
package com.et.mini.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.melmenix.library.MultiItemListView;
import com.melmenix.library.adapters.MultiItemRowAdapter;
import com.melmenix.library.adapters.SingleItemListAdapter.MultiListLoadMoreListner;
import com.melmenix.library.helpers.AdapterParams;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.UrlConstants;
import com.et.mini.models.CompanyDetails;
import com.et.mini.models.GraphApiModel;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;
import com.et.mini.views.CompanyDetailsHeaderView;
import com.et.mini.views.CompanyFundamentalView;
import com.et.mini.views.CompanyOverviewHeaderView;
import com.et.mini.views.CompanyOverviewView;
import com.et.mini.views.CompanyQuaterlyResultView;
import com.et.mini.views.HomeNewsListItemView;
import com.et.mini.views.TopStoryHeaderViewWithImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.GenericDBManger;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompanyDetailFragment1 extends BaseFragment {

	ProgressBar			mpProgressBar;
	String				mCompanyId;
	String				mCompanyName;
	MultiItemListView 	mListView;
	String				mCompanyName2;
	String				seoName;
	String 				mCompanyShortName;

	GraphApiModel 	mGraphApiModel;
	private LinearLayout mContainer;
	private CompanyDetailsHeaderView mCompanyDeaitlsHeader;
	private AdapterParams 	mAdapterParam;
	private ArrayList<AdapterParams> 	mArrListAdapterParam;
	CompanyDetails  companyDetails;
	/**
	 * Filled from the company indicators by segment; either may stay null, and the header and
	 * overview views are then built with that null.
	 */
	private CompanyDetails.CompanyIndicator bseCompanyIndicator;
	private CompanyDetails.CompanyIndicator nseCompanyIndicator;
	private boolean isDeepLink;
	/**
	 * Created once in initUIFirstTime and reused as the view for every news section heading,
	 * across both the updates and the recommendations batches.
	 */
	private TopStoryHeaderViewWithImage newsHeaderView;
	/**
	 * Shared view used for every news row; addNewsParams gives it the whole item list through
	 * setCollectionObject.
	 */
	private HomeNewsListItemView firstNewsItem;
	MultiItemRowAdapter    mMultiItemRowAdapter;
	HomeNewsItems homeNewsItem;

	/**
	 * Fetches a news list and appends it to the page. A failed response, a null model or a null
	 * list adds nothing and shows no message. count is passed through to addNewsParams, where 1
	 * marks company updates and any other value marks recommendations.
	 */
	final void LoadHomeNewsData(String url, final int count){
		FeedParams.FeedParamBuilder feedParams = new FeedParams.GetParamBuilder(url,new FeedManager.OnDataProcessed() {

			@SuppressWarnings("unchecked")
			@Override
			public void onDataProcessed(Response response) {
				FeedResponse feedResponse = (FeedResponse)response;

				if(feedResponse.hasSucceeded())
				{
					homeNewsItem = (HomeNewsItems) feedResponse.getBusinessObj();
					if(homeNewsItem!=null){
						ArrayList<HomeNewsItem> lst = homeNewsItem.getNewsItems();
						if(lst !=null){
							addNewsParams(lst,count);
							// Makes the list redraw with the heading and rows just appended to
							// mArrListAdapterParam.
							mMultiItemRowAdapter.notifyDataSetChanged();
						}
					}
				}
			}

		}).setActivityTaskId(this.hashCode())
				.setModelClassForJson(HomeNewsItems.class);
		FeedManager.getInstance().executeRequest(feedParams.build());
	}

	/**
	 * Sets the list divider and pull-to-refresh handler, then puts the list into mContainer in
	 * place of whatever it held.
	 */
	private void addNewsItem(boolean isToBeRefreshed){

		mListView.getListView().setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.list_divider_color)));
		mListView.getPullToRefreshListView().setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadCompanyData(true);
			}
		});
		mListView.getListView().setDividerHeight(2);

		mContainer.removeAllViews();
		mContainer.addView(mListView.getPopulatedView());
	}
	/**
	 * Adds one heading row and then one row per item. Positions restart at 0 for each batch: three
	 * updates get positions 0, 1 and 2, and later recommendations start again at 0. The heading is
	 * added even when the list is empty.
	 */
	final void addNewsParams(ArrayList<HomeNewsItem> arrItems,int count){
        firstNewsItem.setCollectionObject(arrItems);

        if(count == 1){
        	mAdapterParam = new  AdapterParams("UPDATES",newsHeaderView);
		}else{
			mAdapterParam = new  AdapterParams("RECOMMENDATION",newsHeaderView);
		}
		mArrListAdapterParam.add(mAdapterParam);

        if(arrItems != null && arrItems.size() > 0){
			for(int i=0;i<arrItems.size(); i++){
				arrItems.get(i).setPosition(i);
				if(count == 1){
					arrItems.get(i).setFromUpdates(true);
				}
				mAdapterParam = new AdapterParams(arrItems.get(i),firstNewsItem);
				mArrListAdapterParam.add(mAdapterParam);
			}
        }
	}
	/**
	 * Requests the company page for mCompanyId. Whatever the outcome, the callback first ends any
	 * pull-to-refresh and hides the progress bar.
	 */
	final void loadCompanyData(final boolean isToBeRefreshed){
				FeedParams.FeedParamBuilder feedParams = new FeedParams.GetParamBuilder(UrlConstants.MARKET_COMPANY_PAGE_DATA_URL.replace("<companyid>", mCompanyId),new FeedManager.OnDataProcessed() {

					@SuppressWarnings("unchecked")
					@Override
					public void onDataProcessed(Response response) {
						// Still null on the first load, because mListView is only created later in
						// loadCompanyHeader.
						if(mListView != null){
							mListView.getPullToRefreshListView().onRefreshComplete();
						}
						mpProgressBar.setVisibility(View.GONE);

						FeedResponse feedResponse = (FeedResponse)response;

						if(feedResponse.hasSucceeded())
						{
							companyDetails = (CompanyDetails) feedResponse.getBusinessObj();

							// Saves the result to the "LastVisited" store only when it has at
							// least one indicator, tagged with the current company id.
							if (companyDetails  != null && companyDetails.getSearchResultObject() != null
							&& companyDetails.getSearchResultObject().getArrListCompanyIndicators() != null
							&& companyDetails.getSearchResultObject().getArrListCompanyIndicators().size() > 0) {

								companyDetails.getSearchResultObject().setLastvisitedId(mCompanyId);
								GenericDBManger.getInstance(mContext, "LastVisited")
												.insertObject(companyDetails.getSearchResultObject());
							}

							// Runs on every successful response, including refreshes, so each
							// refresh rebuilds the whole list.
							serPostDataFunctionality(isToBeRefreshed);
						}
						else
						{
							((BaseActivity)mContext).showFeedErrorMsg(feedResponse);
						}
					}

				}).setActivityTaskId(this.hashCode())
						.setModelClassForJson(CompanyDetails.class)
						.isToBeRefreshed(isToBeRefreshed);

				FeedManager.getInstance().executeRequest(feedParams.build());

	}

	/**
	 * Builds a new adapter and row list each time, so a refresh drops any news rows appended
	 * earlier and load-more begins again. Rows are added in this order: details header, Overview
	 * heading, overview, fundamentals, quarterly results. The details header view is created only
	 * once, so after a refresh it keeps the indicators it was first built with.
	 */
	private void loadCompanyHeader(boolean isToBeRefreshed) {
		mMultiItemRowAdapter = new MultiItemRowAdapter(mContext);
		mArrListAdapterParam = new ArrayList<AdapterParams>();

		//Company details header view
		if (mCompanyDeaitlsHeader == null) {
			mCompanyDeaitlsHeader = new CompanyDetailsHeaderView(mContext, bseCompanyIndicator, nseCompanyIndicator);
		}
		mAdapterParam = new AdapterParams(mCompanyId, mCompanyDeaitlsHeader);
		// Needs mGraphApiModel to be set already; loadFeedUrl only starts this chain after it is
		// non-null.
		mCompanyDeaitlsHeader.setGraphData(mGraphApiModel.getGraphItem().getSmallviewUrl(),mGraphApiModel.getGraphItem().getFullviewUrl());

		mArrListAdapterParam.add(mAdapterParam);


		//company overview heading  view
		mAdapterParam = new AdapterParams("Overview",new CompanyOverviewHeaderView(mContext, bseCompanyIndicator == null, nseCompanyIndicator ==null ? true : false));
		mArrListAdapterParam.add(mAdapterParam);

		//company overview view
		List<String> items = Arrays.asList(mContext.getResources().getStringArray(R.array.company_details_overview) );
		mAdapterParam = new AdapterParams(items,new CompanyOverviewView(mContext, bseCompanyIndicator, nseCompanyIndicator));
		mArrListAdapterParam.add(mAdapterParam);

		//company fundamentals view
		mAdapterParam = new AdapterParams(mCompanyId, new CompanyFundamentalView(mContext));
		mArrListAdapterParam.add(mAdapterParam);
		//quaterly results view
		mAdapterParam = new AdapterParams("Quaterly Results", new CompanyQuaterlyResultView(mContext, mCompanyId));

		mArrListAdapterParam.add(mAdapterParam);
		// The callback's count selects the request. For 1 it loads company news, keyed by the
		// first non-null of seoName, mCompanyName2, mCompanyName and mCompanyShortName. For 2 it
		// loads recommendations by company id. For any other count it removes the listener, so at
		// most two news batches load.
		mMultiItemRowAdapter.setOnLoadMoreListner(new MultiListLoadMoreListner() {

			@Override
			public void loadMoreData(int count) {

				if(count == 1){
					if(seoName!=null){
						LoadHomeNewsData(UrlConstants.MARKET_COMPANY_NEWS_ITEMS_URL.replace("<seoname>", seoName), count);
					}else if(mCompanyName2 != null){
						LoadHomeNewsData(UrlConstants.MARKET_COMPANY_NEWS_ITEMS_URL.replace("<seoname>", mCompanyName2), count);
					}else if(mCompanyName!=null){
						LoadHomeNewsData(UrlConstants.MARKET_COMPANY_NEWS_ITEMS_URL.replace("<seoname>", mCompanyName), count);
					}else{
						LoadHomeNewsData(UrlConstants.MARKET_COMPANY_NEWS_ITEMS_URL.replace("<seoname>", mCompanyShortName), count);
					}
				}else if(count == 2){
					LoadHomeNewsData(UrlConstants.MARKET_RECOMMENDATION_NEWS_ITEMS_URL.replace("<companyid>", mCompanyId), count);
				}else{
					mMultiItemRowAdapter.removeLoadMoreListner();
				}
			}
		});
		mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);

		mListView = new MultiItemListView(mContext);
		// Registers the shared news views with the adapter, which the news rows appended later
		// use.
		mMultiItemRowAdapter.addAdditionalView(firstNewsItem);
		mMultiItemRowAdapter.addAdditionalView(newsHeaderView);
		mListView.setAdapter(mMultiItemRowAdapter);
		// A pull reloads the company data with isToBeRefreshed set to true.
		mListView.getPullToRefreshListView().setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadCompanyData(true);

			}
		});

		mContainer.removeAllViews();
		mContainer.addView(mListView.getPopulatedView());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mView = inflater.inflate(R.layout.company_details, null);

		return mView;
	}

	/**
	 * Segments are compared ignoring case, and if a segment appears twice the later indicator
	 * wins. Names come from BSE when it exists, otherwise from NSE. For example, a list of [NSE,
	 * BSE] takes names from BSE and, for a deep link, appends seoName followed by " BSE". When
	 * neither segment is found, nothing is drawn, and the progress bar is already hidden.
	 */
	final void serPostDataFunctionality(boolean isToBeRefreshed){
		for (CompanyDetails.CompanyIndicator item : companyDetails.getSearchResultObject().getArrListCompanyIndicators()) {
			if ("BSE".equalsIgnoreCase(item.getSegment())) {
				bseCompanyIndicator = item;
			} else if ("NSE".equalsIgnoreCase(item.getSegment())) {
				nseCompanyIndicator = item;
			}
		}

		if(bseCompanyIndicator !=null || nseCompanyIndicator !=null){

			if (bseCompanyIndicator != null) {
				mCompanyName = bseCompanyIndicator.getCompanyShortName();
				seoName = bseCompanyIndicator.getSeoname();
				mCompanyShortName = bseCompanyIndicator.getCompanyShortName();
				mCompanyName2 = bseCompanyIndicator.getCompanyName2();
			} else {
				mCompanyName = 	nseCompanyIndicator.getCompanyShortName();
				seoName = nseCompanyIndicator.getSeoname();
				mCompanyShortName = nseCompanyIndicator.getCompanyShortName();
				mCompanyName2 = nseCompanyIndicator.getCompanyName2();
			}
			// Called after mCompanyName is updated, so the title shows the short name from the
			// chosen indicator.
			setActionBar();
			if(isDeepLink)
				appendGAString(seoName + (bseCompanyIndicator != null ? " BSE" : " NSE"));
			loadCompanyHeader(isToBeRefreshed);
		}
	}

	@Override
	public void setActionBar() {
		super.setActionBar();
		((BaseActivity)mContext).setActionBarBackButtonVisibility(true);
		// Before any company data arrives, the title is the name given to setCompanyName, or
		// "Markets" if there is none.
		if (mCompanyName != null) {
			((BaseActivity)mContext).setTitle(mCompanyName);
		} else
			((BaseActivity)mContext).setTitle("Markets");

	}

	public void setCompanyName(String companyName)
	{
		this.mCompanyName = companyName;
	}
	/**
	 * Must be called before initUIFirstTime, because mCompanyId is substituted into the company
	 * and recommendation URLs.
	 */
	public void setExtras(String companyId , boolean isDeepLink){
		this.mCompanyId = companyId;
		this.isDeepLink = isDeepLink;
	}

	/* (non-Javadoc)
	 * @see com.et.mini.fragments.BaseFragment#initUIFirstTime()
	 */
	@Override
	protected void initUIFirstTime() {
		// The views are looked up and created before loadFeedUrl starts, because the request
		// callbacks use them.
		mpProgressBar = (ProgressBar)mView.findViewById(R.id.progressBar);
		mContainer = (LinearLayout) mView.findViewById(R.id.company_details_ll);
		newsHeaderView  = new TopStoryHeaderViewWithImage(mContext);
		firstNewsItem = new HomeNewsListItemView(mContext);
		// The configured graph URL is URL-decoded before the request is made.
		loadFeedUrl(URLDecoder.decode(mContext.getResources().getString(R.string.GraphApiUrl)));

		((BaseActivity) mContext).sendApsalarEvent("company.read");

	}

	/**
	 * The first request in the chain. Only a successful response with a non-null model goes on to
	 * loadCompanyData(false); a null model stops the chain with no message.
	 */
	public  void loadFeedUrl(String graphApiUrl) {

		FeedParams.FeedParamBuilder feedParams = new FeedParams.GetParamBuilder(
				graphApiUrl,new FeedManager.OnDataProcessed() {

			@SuppressWarnings("unchecked")
			@Override
			public void onDataProcessed(Response response) {
				FeedResponse feedResponse = (FeedResponse)response;

				if(feedResponse.hasSucceeded())
				{
					mGraphApiModel = (GraphApiModel) feedResponse.getBusinessObj();
					if(mGraphApiModel != null){

						loadCompanyData(false);
					}

				}
				else
				{
					((BaseActivity)mContext).showFeedErrorMsg(feedResponse);
				}
			}

		}).setActivityTaskId(this.hashCode())
				.setModelClassForJson(GraphApiModel.class)
				.isToBeRefreshed(false);
		FeedManager.getInstance().executeRequest(feedParams.build());


	}

	/**
	 * Null until a company response containing a BSE indicator has been processed.
	 */
	public CompanyDetails.CompanyIndicator getBseIndicator() {
		return bseCompanyIndicator;
	}

	public CompanyDetails.CompanyIndicator getNseIndicator() {
		return nseCompanyIndicator;
	}

	/**
	 * Null until loadCompanyHeader has run once.
	 */
	public CompanyDetailsHeaderView getCompanyDetailsHeaderView() {
		return mCompanyDeaitlsHeader;
	}

}
