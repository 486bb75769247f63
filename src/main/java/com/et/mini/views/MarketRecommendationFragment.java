/*
 * Fetches recommendation news for one company through FeedManager and lists it in a
 * pull-to-refresh list. When the request fails or returns no item list, a no-recommendation
 * message is shown instead. initUIFirstTime finds the views, hooks up pull-to-refresh and then
 * starts the first load. Each pull sets isToBeRefresh so that request is built as a refresh, and
 * the response callback clears the flag again. setCompanyId must be called before the first load
 * because the feed URL is built from companyId.
 */
package com.et.mini.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.adapters.MarketNewsListAdapter;
import com.et.mini.constants.UrlConstants;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.models.NewsItems;
import com.et.mini.models.NewsItems.NewsItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;

public class MarketRecommendationFragment extends BaseFragment implements
		OnItemClickListener {
	NewsItems marketRecoItems;
	TextView no_reco_text;
	PullToRefreshListView recoListView;
	/**
	 * True only between a pull gesture and the response to the request it started; the value is
	 * passed to the request builder.
	 */
	boolean isToBeRefresh=false;

	private String companyId;

	final void initUI() {

		loadFeedData(companyId);

	}

	private void loadFeedData(String companyId) {

		// Kept so that each returned item can record the URL it was loaded from.
		final String inputUrl = UrlConstants.MARKET_RECOMMENDATION_NEWS_ITEMS_URL.replace(
				"<companyid>", companyId);
		
		FeedParamBuilder builder = new GetParamBuilder(
				UrlConstants.MARKET_RECOMMENDATION_NEWS_ITEMS_URL.replace(
						"<companyid>", companyId),
				new OnDataProcessed() {

					@Override
					public void onDataProcessed(Response response) {
						// Ends any pull-to-refresh spinner and clears the refresh flag before the
						// outcome is checked, so this happens on success and on failure alike.
						if(recoListView!=null){
						isToBeRefresh=false;
						recoListView.onRefreshComplete();
						}
						
						FeedResponse feedResponse = (FeedResponse) response;
						// On success the progress bar is hidden. The list is shown whenever the
						// item list is non-null, so an empty but non-null list shows an empty list
						// rather than the message.
						if (feedResponse.hasSucceeded()) {
							marketRecoItems = (NewsItems) feedResponse
									.getBusinessObj();
							((ProgressBar) mView.findViewById(R.id.progressBar))
									.setVisibility(View.GONE);
							if (marketRecoItems != null
									&& marketRecoItems.getArrayListNewsItem() != null) {
								// Stamps every returned item with the request URL before the
								// adapter is created.
								for(int i=0; i<marketRecoItems.getArrayListNewsItem().size(); i++) {
									NewsItem newsItem = marketRecoItems.getArrayListNewsItem().get(i);
									newsItem.setAssoiatedURL(inputUrl);
								}
								MarketNewsListAdapter mAdapter = new MarketNewsListAdapter(
										getActivity(),
										R.layout.market_news_list_row,
										marketRecoItems);
								recoListView.setVisibility(View.VISIBLE);
								no_reco_text.setVisibility(View.GONE);
								recoListView.setAdapter(mAdapter);

							}

							else {
								no_reco_text.setVisibility(View.VISIBLE);
								recoListView.setVisibility(View.GONE);

							}

						}
						else{
							((ProgressBar) mView.findViewById(R.id.progressBar))
									.setVisibility(View.GONE);
							no_reco_text.setVisibility(View.VISIBLE);
							recoListView.setVisibility(View.GONE);
						}
					}

				});

		// Tags the request with this fragment's hashCode as its task id and names NewsItems as the
		// JSON model. The cast of getBusinessObj to NewsItems in the callback relies on that model
		// class.
		builder.setActivityTaskId(this.hashCode()).setModelClassForJson(NewsItems.class).isToBeRefreshed(isToBeRefresh);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	private void setPullRefreshListener() {
		recoListView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {

					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The flag is set before initUI so that the new request is built with
						// refresh turned on.
						isToBeRefresh=true;
						initUI();
					}
				});
		

	}
	
	@Override
	protected void initUIFirstTime() {
		recoListView = (PullToRefreshListView) mView
				.findViewById(R.id.market_reco_list);
		no_reco_text = (TextView) mView.findViewById(R.id.no_reco_text);
		recoListView.setOnItemClickListener(this);
		setPullRefreshListener();
		initUI();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mView = inflater.inflate(R.layout.frag_market_recommendation, null);
		return mView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		

	}

	@Override
	public void setActionBar() {
		super.setActionBar();
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

}
