/*
 * Lists news for a market company named by the activity intent's "seoname" extra. onCreateView
 * inflates the layout and finds the list and empty-text views. initUIFirstTime then wires the
 * pull-to-refresh and item-click listeners and calls initUI, which starts a feed request. The
 * request's callback either fills the list through MarketNewsListAdapter or shows the no-news
 * text, and a pull refresh repeats the same request.
 */
package com.et.mini.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.adapters.MarketNewsListAdapter;
import com.et.mini.constants.UrlConstants;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.models.NewsItems;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;

public class MarketNewsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private String seoname = "";
	private String tempSectioname = "";
	NewsItems marketNewsItems;
	private String sectionName = "";

	PullToRefreshListView newsListView;
	TextView no_news_text;

	/**
	 * The extra is read again on every call, so a refresh always uses the intent's current value.
	 * Without one, no request is made and only the no-news text shows.
	 */
	final void initUI() {
		seoname = getActivity().getIntent().getStringExtra("seoname");
		
		if (!TextUtils.isEmpty(seoname)) {				
				loadFeedData(seoname);
				
			
		} else {
			no_news_text.setVisibility(View.VISIBLE);
			newsListView.setVisibility(View.GONE);
		}

	}

	private void loadFeedData(final String seoName) {
		// The "<seoname>" placeholder in the URL constant is replaced with the name, and the
		// result is also stamped onto every returned item.
		final String inputUrl = UrlConstants.MARKET_COMPANY_NEWS_ITEMS_URL.replace("<seoname>", seoName);
		
		FeedParamBuilder build = new FeedParams.GetParamBuilder(
				UrlConstants.MARKET_COMPANY_NEWS_ITEMS_URL.replace("<seoname>", seoName),
				new FeedManager.OnDataProcessed() {

					@Override
					public void onDataProcessed(Response response) {

						// Refresh completion is signalled for both success and failure, so the
						// pull indicator always stops.
						if (newsListView != null)
							newsListView.onRefreshComplete();

						FeedResponse responseData = (FeedResponse) response;
						
						if (responseData.hasSucceeded()) {
							
							// The cast matches setModelClassForJson(NewsItems.class) below.
							marketNewsItems = (NewsItems) responseData.getBusinessObj();

							//hide progressbar
							((ProgressBar)mView.findViewById(R.id.progressBar)).setVisibility(View.GONE);
							
							// A successful response without an item list is shown the same way as
							// a failed one: the list is hidden and the no-news text is visible.
							if(marketNewsItems==null || marketNewsItems.getArrayListNewsItem()==null){
								no_news_text.setVisibility(View.VISIBLE);
								newsListView.setVisibility(View.GONE);
								return;
							}
							for(int i=0;i<marketNewsItems.getArrayListNewsItem().size();i++){
								marketNewsItems.getArrayListNewsItem().get(i).setAssoiatedURL(inputUrl);
							}
							MarketNewsListAdapter adapter = new MarketNewsListAdapter(
									getActivity(),
									R.layout.market_news_list_row,
									marketNewsItems
									);
							newsListView.setVisibility(View.VISIBLE);
							no_news_text.setVisibility(View.GONE);
							newsListView.setAdapter(adapter);
						} else {
							((ProgressBar)mView.findViewById(R.id.progressBar)).setVisibility(View.GONE);
							no_news_text.setVisibility(View.VISIBLE);
							newsListView.setVisibility(View.GONE);
						}
					}
				});

		// The request is tagged with this fragment's hash code as its task id and is parsed into
		// NewsItems.
		build.setActivityTaskId(this.hashCode())
				.setModelClassForJson(NewsItems.class).isToBeRefreshed(true);

		FeedParams feedParam = build.build();
		FeedManager.getInstance().executeRequest(feedParam);
	}

	private void setPullRefreshListener() {
		newsListView
				.setOnRefreshListener(new p<ListView>() {
					@Override
					public void onRefresh(
							g<ListView> refreshView) {
						initUI();
					}
				});
	}

	/**
	 * Relies on newsListView and no_news_text having been set by onCreateView before this runs.
	 */
	@Override
	protected void initUIFirstTime() {
		newsListView.setOnItemClickListener(this);
		setPullRefreshListener();
		initUI();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mView = inflater.inflate(R.layout.frag_market_news_list, null);
		newsListView = (PullToRefreshListView) mView
				.findViewById(R.id.market_news_list);
		no_news_text = (TextView) mView.findViewById(R.id.no_news_text);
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
		
	public void setSectionNameForMarketNews(String secName){
			sectionName = secName;
		}
	}
