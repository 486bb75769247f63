/*
 * Shows a Sensex or Nifty market screen by chaining three feeds: a graph configuration feed, then
 * the index feed it names, then pages of news. loadFeedUrl stores mGraphApiModel and sets the
 * title. loadFeedData then picks the Sensex or Nifty URL from that model and, on success, builds
 * rows through setHeaderDetails and addCompanyItem. The adapter's load-more callback fetches news
 * pages through LoadHomeNewsData. Rows pile up in the shared mArrListAdapterParam list in display
 * order: index header, optional graph, companies header, company list, then news.
 */
package com.et.mini.fragments;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.melmenix.library.MultiItemListView;
import com.melmenix.library.adapters.MultiItemRowAdapter;
import com.melmenix.library.adapters.SingleItemListAdapter.MultiListLoadMoreListner;
import com.melmenix.library.helpers.AdapterParams;
import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants;
import com.et.mini.models.GraphApiModel;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;
import com.et.mini.models.LeftMenuModel;
import com.et.mini.models.SensexNiftyModel;
import com.et.mini.models.SensexNiftyModel.SensexNiftyHeader;
import com.et.mini.views.GraphView;
import com.et.mini.views.HeaderTitle;
import com.et.mini.views.HeaderTitle.check_ascendingInterface;
import com.et.mini.views.HomeFifthNewsItemView;
import com.et.mini.views.HomeNewsListItemView;
import com.et.mini.views.SensexNiftyHeaderView;
import com.et.mini.views.SensexNiftyListView;
import com.et.mini.views.TopStoryHeaderView;
import com.ixbevan.services.CustomComparator;
import com.ixbevan.services.Util;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;

import java.net.URLDecoder;
import java.util.ArrayList;

public class SensexNiftyFragment1 extends BaseFragmentETMarket {
	
	AdapterParams mAdapterParam;
	SensexNiftyModel sensexNiftyItem;
	HomeNewsItems homeNewsItem;
	GraphApiModel mGraphApiModel;
	TopStoryHeaderView mTopStoryHeaderView;
	MultiItemRowAdapter mMultiItemRowAdapter;
	MultiItemListView mListView;
	private HomeFifthNewsItemView fifthNewsItem;
	private HomeNewsListItemView firstNewsItem;
	
	private GraphView mGraphView;
	private LinearLayout mContainer;
	ProgressBar mProgressBar;
	/**
	 * Starts false, so the first tap on the companies header sorts ascending.
	 */
	boolean isAscending;
	String newsURL;
	private  LeftMenuModel.LeftMenuDetails currentSection;
	ArrayList<AdapterParams> mArrListAdapterParam;
	/**
	 * Starts at 1 so that page 1 of the news can be requested before any pagination is known; each
	 * news response may overwrite it.
	 */
	int totalPages=1;
	String mDefaultName;
	CustomComparator comparator;
	
	/**
	 * When true, setActionBar1 also appends the index name to the activity's analytics string.
	 */
	private boolean isSetGA;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mView = inflater.inflate(R.layout.frag_market_indicator_page, null);
		return mView;
	}

	@Override
	protected void initUIFirstTime() {
		super.initUIFirstTime();
		mContainer=(LinearLayout) mView.findViewById(R.id.ll_indicator_parent);
		mProgressBar=(ProgressBar) mView.findViewById(R.id.progressBar);
		fifthNewsItem = new HomeFifthNewsItemView(mContext); 
		firstNewsItem = new HomeNewsListItemView(mContext);
		
		mTopStoryHeaderView = new TopStoryHeaderView(mContext);
		
		// With no section, mDefaultName keeps whatever setDefaultName stored; any value other than
		// "Sensex" is treated as Nifty throughout. A section's default URL is the news feed listed
		// under the companies.
		currentSection = getSection();
		if (currentSection != null) {
			mDefaultName = currentSection.getTemplate();
			newsURL = currentSection.getDefaulturl();
		}
		
		// The resource holds an encoded URL; the single-argument decode uses the platform default
		// charset.
		String key= URLDecoder.decode(mContext.getResources().getString(R.string.GraphApiUrl));
		
		loadFeedUrl(key);
	}

	/**
	 * Returns true as soon as any network reports CONNECTED, and false when the service or its
	 * network list is unavailable.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
		if (connectivity != null){
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null){
				for (int i = 0; i < info.length; i++){
					if (info[i].getState() == NetworkInfo.State.CONNECTED){
						return true;
					}
				}

			}
		}
		return false;
	}

	/**
	 * Throws away the previous adapter and row list, so a refresh drops news pages already shown;
	 * the index header is always the first row. mGraphApiModel must already be loaded, because
	 * setGraphView reads it.
	 */
	protected void setHeaderDetails(SensexNiftyHeader header,String url) { 
		mMultiItemRowAdapter = new MultiItemRowAdapter(mContext);
		mArrListAdapterParam=new ArrayList<AdapterParams>();

		mAdapterParam= new AdapterParams(header, new SensexNiftyHeaderView(mContext));
		mArrListAdapterParam.add(mAdapterParam);

		setGraphView(url);	
	}


	/**
	 * The graph row is added only while online, so offline the companies header directly follows
	 * the index header. url is a query fragment ending in "periodicity=".
	 */
	private void setGraphView(String url){
		if(isConnectingToInternet()){
			mGraphView = new GraphView(mContext, url,mGraphApiModel.getGraphItem().getSmallviewUrl(),mGraphApiModel.getGraphItem().getFullviewUrl());
			mAdapterParam= new AdapterParams("Graph", mGraphView);
			mArrListAdapterParam.add(mAdapterParam);
		}
	}

	/**
	 * Must run after setHeaderDetails, because it appends to the row list and adapter that method
	 * created. It then adds the companies rows, wires sorting, paging and pull-to-refresh, and
	 * swaps the new list into the container.
	 */
	protected void addCompanyItem(final boolean isRefresh) { 	

		final HeaderTitle itemCompanies=new HeaderTitle(mContext);
		comparator= new CustomComparator();
		itemCompanies.setmAscendingInterface(new check_ascendingInterface() {

			@Override
			public void toggleClicked(ImageView ascObj) {
				// Each tap flips the order and sorts the model's companies by companyName. It logs
				// an ascending or descending analytics event and then redraws the adapter.
				isAscending=!isAscending;
				if(isAscending){

					comparator.sort(sensexNiftyItem, "companyName", isAscending).getSensexNiftyRoot().getSensexNifityItems();
					ascObj.setImageResource(R.drawable.slider_asc);
					BaseActivity activity = (BaseActivity)mContext;
					activity.updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"ComapnyAscendingOrder");

				}else{
					comparator.sort(sensexNiftyItem, "companyName", isAscending).getSensexNiftyRoot().getSensexNifityItems();
					ascObj.setImageResource(R.drawable.slider_desc);
					BaseActivity activity = (BaseActivity)mContext;
					activity.updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"ComapnyDescendingOrder");
				}
				mMultiItemRowAdapter.notifyDataSetChanged();
			}
		});

		mAdapterParam= new AdapterParams("Companies", itemCompanies);
		mArrListAdapterParam.add(mAdapterParam);
		// The company list row comes straight from the index feed's item list; the fragment keeps
		// no copy of its own.
		mAdapterParam= new AdapterParams(sensexNiftyItem.getSensexNiftyRoot().getSensexNifityItems(),new SensexNiftyListView(mContext));
		mArrListAdapterParam.add(mAdapterParam);


		mMultiItemRowAdapter.setOnLoadMoreListner(new MultiListLoadMoreListner() {

			@Override
			public void loadMoreData(int pageNumberToBeLoaded) {
				// Example: after a response with totalPages=3, requests for pages 2 and 3 are
				// fetched, and a request for page 4 removes the listener. With an empty newsURL,
				// paging stops at once and no news loads.
				if(totalPages>=pageNumberToBeLoaded){
					if(!TextUtils.isEmpty(newsURL))
						LoadHomeNewsData(newsURL+"&curpg="+pageNumberToBeLoaded, false, pageNumberToBeLoaded);
					else
						mMultiItemRowAdapter.removeLoadMoreListner();
				}else if(totalPages<pageNumberToBeLoaded){
					mMultiItemRowAdapter.removeLoadMoreListner();
				}
			}
		});


		mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
		mListView=new MultiItemListView(mContext);
		
		
		// Every news row reuses one of these three shared view instances, so they are registered
		// with the adapter here.
		mMultiItemRowAdapter.addAdditionalView(mTopStoryHeaderView);
		mMultiItemRowAdapter.addAdditionalView(fifthNewsItem);
		mMultiItemRowAdapter.addAdditionalView(firstNewsItem);
		mListView.setAdapter(mMultiItemRowAdapter);

		// Pulling down reloads only the index feed, with isRefresh true; news is fetched again
		// through load-more once the list is rebuilt.
		mListView.getPullToRefreshListView().setOnRefreshListener(new p<ListView>() {

			@Override
			public void onRefresh(g<ListView> refreshView) {
					loadFeedData(true);
			}
		});

		// A refresh replaces the list shown.
		mContainer.removeAllViews();
		mContainer.addView(mListView.getPopulatedView());
	}

	public void setDefaultName(String sectionName) {
		mDefaultName= sectionName;
	}

	public void setActionBar1() {
		// The title is the BSE or NSE index name from the graph config; if that name is empty, the
		// title and analytics string are left unchanged.
		if("Sensex".equalsIgnoreCase(mDefaultName)){
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getIndex_bse())){
				((BaseActivity)mContext).setTitle(mGraphApiModel.getGraphItem().getIndex_bse());
				if(isSetGA)
					((BaseActivity) mContext).appendGAString(mGraphApiModel.getGraphItem().getIndex_bse());
			}
		}else{
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getIndex_nse())){
				((BaseActivity)mContext).setTitle(mGraphApiModel.getGraphItem().getIndex_nse());
				if(isSetGA)
					((BaseActivity)mContext).appendGAString(mGraphApiModel.getGraphItem().getIndex_nse());
			}
		}
	}
	
	public void setGA(boolean isSetGA){
		this.isSetGA=isSetGA;
	}


	public GraphView getmGraphView() {
		return mGraphView;
	}

	public void setmGraphView(GraphView mGraphView) {
		this.mGraphView = mGraphView;
	}
	
	/**
	 * Starts the whole loading chain. The task id ties the request to this fragment instance, and
	 * the config itself is never force-refreshed. A successful but null model stops the chain.
	 */
	public void loadFeedUrl(String feedURL){

		FeedParamBuilder builder = new GetParamBuilder(feedURL, new OnDataProcessed() {

			@Override
			public void onDataProcessed(Response feedResponse) {
				FeedResponse response = (FeedResponse) feedResponse;
				if (response.hasSucceeded()) { 
					mGraphApiModel = (GraphApiModel) response.getBusinessObj();
					if(mGraphApiModel!=null){
						setActionBar1();
						loadFeedData(false);
					}
				} else {
					((BaseActivity) mContext).showFeedErrorMsg(response);
				}
			}
		})
		.setActivityTaskId(this.hashCode()).setModelClassForJson(GraphApiModel.class).isToBeRefreshed(false);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	/**
	 * Loads feed data
	 */
	final void loadFeedData(final boolean isRefresh) {
		// Stays "" when the chosen URL is empty, and the request is still sent with it. Callers
		// must have set mGraphApiModel first.
		String feedURL="";

		if("Sensex".equalsIgnoreCase(mDefaultName)){
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getSensexUrl())){
				feedURL = mGraphApiModel.getGraphItem().getSensexUrl();
			}
		}else{
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getNiftyUrl())){
				feedURL = mGraphApiModel.getGraphItem().getNiftyUrl();
			}
		}


		FeedParamBuilder builder = new GetParamBuilder(feedURL, new OnDataProcessed() {

			@Override
			public void onDataProcessed(Response feedResponse) {
				// The refresh spinner is stopped before the result is checked, so it also stops on
				// failure.
				if(mListView!=null)
					mListView.getPullToRefreshListView().onRefreshComplete();
				FeedResponse response = (FeedResponse) feedResponse;
				if (response.hasSucceeded()) { 
					sensexNiftyItem = (SensexNiftyModel) response.getBusinessObj();

					// Header for MilitItem List. contains GraphView and Header of Each Item..
					if(sensexNiftyItem!=null && sensexNiftyItem.getSensexNiftyRoot()!=null) {
						// The Sensex graph query names exchange=BSE, while the Nifty query carries
						// no exchange parameter.
						if("Sensex".equalsIgnoreCase(mDefaultName))
							setHeaderDetails(sensexNiftyItem.getSensexNiftyRoot().getIndex().getSensexNiftyHeaderDetails(),"&symbol="+mGraphApiModel.getGraphItem().getIndex_bse()+"&exchange=BSE&entity=index&periodicity=");
						else
							setHeaderDetails(sensexNiftyItem.getSensexNiftyRoot().getIndex().getSensexNiftyHeaderDetails(),"&symbol="+mGraphApiModel.getGraphItem().getIndex_nse()+"&entity=index&periodicity=");
					}

					// The progress bar is hidden on success even when no rows follow. With an
					// empty company list, addCompanyItem is skipped and the container keeps its
					// old content.
					mProgressBar.setVisibility(View.GONE);
					if(sensexNiftyItem!=null && sensexNiftyItem.getSensexNiftyRoot()!=null &&  sensexNiftyItem.getSensexNiftyRoot().getSensexNifityItems()!=null && sensexNiftyItem.getSensexNiftyRoot().getSensexNifityItems().size()>0)
						addCompanyItem(isRefresh);
				} else { 
					mProgressBar.setVisibility(View.GONE);
					((BaseActivity) mContext).showFeedErrorMsg(response);
				}
			}
		})
		.setActivityTaskId(this.hashCode()).setModelClassForJson(SensexNiftyModel.class).isToBeRefreshed(isRefresh);

		FeedManager.getInstance().executeRequest(builder.build());
	}




	/**
	 * Loads feed data
	 */
	final void LoadHomeNewsData(String feedURL,final boolean isRefresh,final int pageNumberToBeLoaded) {



		// No refresh flag is passed for news requests; page numbers travel in the URL as curpg.
		FeedParamBuilder builder = new GetParamBuilder(feedURL, new OnDataProcessed() {

			@Override
			public void onDataProcessed(Response feedResponse) {
				FeedResponse response = (FeedResponse) feedResponse;
				if (response.hasSucceeded()) { 
					homeNewsItem = (HomeNewsItems) response.getBusinessObj();
					if(homeNewsItem!=null)
					{
						// totalPages is read as a string from each page's pagination, so the last
						// response decides where paging stops.
						if(homeNewsItem.getmPagination()!=null && !TextUtils.isEmpty(homeNewsItem.getmPagination().getTotalPages())){
							totalPages=Integer.parseInt(homeNewsItem.getmPagination().getTotalPages());
						}

						ArrayList<HomeNewsItem> finalList=homeNewsItem.getNewsItems();
						if(finalList!=null){// If List is not null..
							// The "TOP STORIES" header is added only before the first page's
							// items.
							if(pageNumberToBeLoaded==1){// For 1st Time.
								mAdapterParam= new AdapterParams("TOP STORIES", mTopStoryHeaderView);
								mArrListAdapterParam.add(mAdapterParam);
							}
							addNewsParams(finalList);
							mMultiItemRowAdapter.notifyDataSetChanged();
						}else{
							// A page without a news list ends paging.
							mMultiItemRowAdapter.removeLoadMoreListner();// Remove Load More Listener.
						}
					}
				} else {
					// A failed page also ends paging; load-more is not retried.
					mMultiItemRowAdapter.removeLoadMoreListner();
					((BaseActivity) mContext).showFeedErrorMsg(response);
				}
			}
		})
		.setActivityTaskId(this.hashCode()).setModelClassForJson(HomeNewsItems.class);


		FeedManager.getInstance().executeRequest(builder.build());
	}


	/* Adds News Items to AdapterParam.
	 * 
	 * @param newsItems : List of NewsItems.*/
	final void addNewsParams(ArrayList<HomeNewsItem> newsItems){

		firstNewsItem.setCollectionObject(newsItems);
		fifthNewsItem.setCollectionObject(newsItems);

		if(newsItems!=null && newsItems.size()>0){
			for(int i=0;i<newsItems.size();i++){
				// The compact-view preference is read for each item; when it is set, every row
				// uses the list-style view.
				if(Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_COMPACT_VIEW, mContext)){
					mAdapterParam = new AdapterParams(newsItems.get(i), firstNewsItem);
				}else{
					// Index i restarts at 0 for each page. For a 12-item page, items 0, 5 and 10
					// get the fifth-item view and the rest get the list view.
					if(i%5==0){
						mAdapterParam = new AdapterParams(newsItems.get(i), fifthNewsItem);
					}else{
						mAdapterParam = new AdapterParams(newsItems.get(i), firstNewsItem);
					}
				}

				mArrListAdapterParam.add(mAdapterParam);
			}
		}
	}


}
