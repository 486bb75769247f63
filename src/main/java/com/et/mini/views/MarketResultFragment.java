/*
 * Fetches a company's quarterly results, parses them with ETJsonParser and shows the current
 * quarter next to a comparison quarter. A toggle button switches the comparison between list entry
 * 1 and entry 4. The call path is initUIFirstTime, then initUI, then loadFeedData, whose callback
 * runs setCompanyResults, InitView and setupviews in that order. The value widgets are looked up
 * again after each successful load, and InitView resets the toggle flag, so a refresh always
 * returns the comparison to entry 1.
 */
package com.et.mini.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.constants.UrlConstants;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.models.CompanyResults;
import com.et.mini.models.CompanyResults.CompanyResult;
import com.et.mini.parser.ETJsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;

public class MarketResultFragment extends BaseFragment implements
		OnClickListener {
	private TextView current_otherincomes, current_salesturnover,
			current_totalincome, current_totalexpenditure,
			current_operatingprofit,
			past_otherincomes, past_salesturnover, past_totalincome,
			past_totalexpenditure, past_operatingprofit;
	private CompanyResult currentQuarter, pastQuarter;
	private Button toggle_past_result;
	/**
	 * False means the comparison quarter is list entry 1, and true means it is entry 4.
	 */
	private boolean toggle_past_result_flag;
	private Button current_result;
	private String companyId;
	CompanyResults companyResults;
	LinearLayout ll_result_pager;
	PullToRefreshScrollView pullToRefreshScrollView;

	/**
	 * Runs from the feed callback after each successful response, not from initUIFirstTime, so the
	 * value widgets and the toggle button stay null until the first load succeeds. The flag reset
	 * here matches the index 1 chosen just before this call.
	 */
	final void InitView() {
		current_salesturnover = (TextView) mView
				.findViewById(R.id.current_salesturnover);
		current_otherincomes = (TextView) mView
				.findViewById(R.id.current_otherincomes);
		current_totalincome = (TextView) mView
				.findViewById(R.id.current_totalincome);
		current_totalexpenditure = (TextView) mView
				.findViewById(R.id.current_totalexpenditure);
		current_operatingprofit = (TextView) mView
				.findViewById(R.id.current_operatingprofit);

		past_otherincomes = (TextView) mView.findViewById(R.id.past_otherincomes);
		past_totalincome = (TextView) mView.findViewById(R.id.past_totalincome);
		past_totalexpenditure = (TextView) mView
				.findViewById(R.id.past_totalexpenditure);
		past_salesturnover = (TextView) mView
				.findViewById(R.id.past_salesturnover);
		past_operatingprofit = (TextView) mView
				.findViewById(R.id.past_operatingprofit);

		toggle_past_result = (Button) mView.findViewById(R.id.toggle_past_result);
		current_result = (Button) mView.findViewById(R.id.current_result);

		toggle_past_result.setOnClickListener(this);
		toggle_past_result_flag = false;

	}

	final void initUI() {
		loadFeedData(companyId);

	}
	/**
	 * Every request, whether the first load or a pull, is built with isToBeRefreshed(true).
	 */
	private void loadFeedData(String stockId) {
		FeedParamBuilder builder = new GetParamBuilder(
				UrlConstants.MARKET_COMPANY_PAGE_RESULT_URL.replace(
						"<companyid>", stockId),
				new OnDataProcessed() {

					@Override
					public void onDataProcessed(Response response) {
            // Ends the pull spinner whatever the outcome of the request.
            if(pullToRefreshScrollView!=null){
            pullToRefreshScrollView.onRefreshComplete();
            
            }
						
						FeedResponse feedResponse = (FeedResponse) response;
						if (feedResponse.hasSucceeded()) {
							// The raw response string is parsed here rather than through a model
							// class set on the builder.
							companyResults = ETJsonParser.parseCompanyResults(feedResponse.getResonseString());
							
							((ProgressBar) mView.findViewById(R.id.progressBar)).setVisibility(
									View.GONE);
							
							// The results pager is shown only when parsing produced an object.
							// With a null result, setCompanyResults makes no change, so the
							// quarters keep any values they had before.
							if(companyResults!=null){
								ll_result_pager.setVisibility(View.VISIBLE);
							}
							else{
								ll_result_pager.setVisibility(View.GONE);
							}
							// The quarters must be set before InitView and setupviews, because
							// setupviews reads them into the newly found widgets.
							setCompanyResults(companyResults, 1);
							InitView();

							setupviews();

						}
						else{
							((ProgressBar) mView.findViewById(R.id.progressBar)).setVisibility(
									View.GONE);
						}
					}
				});

		FeedManager.getInstance().executeRequest(
				builder.setActivityTaskId(this.hashCode())
						.isToBeRefreshed(true).build());

	}

  private void setPullRefreshListener() {
    pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

      public void onRefresh(
          PullToRefreshBase<ScrollView> refreshView) {
      	initUI();
      }
    });
  }
  
	/**
	 * The month labels take the first three letters of the month in upper case, then a comma and
	 * the year, so "september" becomes "SEP, " followed by the year. A month shorter than three
	 * characters would make subSequence throw.
	 */
	final void setupviews() {
		if (currentQuarter != null || pastQuarter != null) {
			
			current_salesturnover.setText(currentQuarter.getSalesturnover());
			current_otherincomes.setText(currentQuarter.getOtherincome());
			current_totalincome.setText(currentQuarter.getTotalincome());
			current_totalexpenditure.setText(currentQuarter
					.getTotalexpenditure());
			current_operatingprofit.setText(currentQuarter.getOperatingprofit());
			current_result.setText(currentQuarter.getMonth().subSequence(0, 3)
					.toString().toUpperCase() + ", " + currentQuarter.getResultYear());

			past_salesturnover.setText(pastQuarter.getSalesturnover());

			past_otherincomes.setText(pastQuarter.getOtherincome());
			past_totalincome.setText(pastQuarter.getTotalincome());
			past_totalexpenditure.setText(pastQuarter.getTotalexpenditure());
			past_operatingprofit.setText(pastQuarter.getOperatingprofit());
			toggle_past_result.setText(pastQuarter.getMonth().subSequence(0, 3)
					.toString().toUpperCase() + ", " + pastQuarter.getResultYear());
		}

	}

	@Override
	protected void initUIFirstTime() {
	  pullToRefreshScrollView=(PullToRefreshScrollView)mView.findViewById(R.id.pullToRefreshScrollView);
		ll_result_pager=(LinearLayout)mView.findViewById(R.id.ll_result_pager);
		setPullRefreshListener();
		initUI();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toggle_past_result:
			// The flag is flipped and then checked. The comparison moves to entry 4 only when the
			// list has more than four entries, so index 4 exists; otherwise the flag is forced
			// back to false and entry 1 is used. With five entries, the first click shows entry 4
			// and the second returns to entry 1. With three entries, every click stays on entry 1.
			toggle_past_result_flag = !toggle_past_result_flag;
			if (toggle_past_result_flag && companyResults != null
					&& companyResults.getArrListCompanyResults().size() > 4){
				setCompanyResults(companyResults, 4);
			}
			else{
				toggle_past_result_flag = false;
				setCompanyResults(companyResults, 1);
			}
			setupviews();
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mView = inflater.inflate(R.layout.frag_market_results, null);
		return mView;
	}

	@Override
	public void setActionBar() {
		super.setActionBar();
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	// The first entry is the current quarter; index selects the one to compare against.
	public void setCompanyResults(CompanyResults companyResults, int index) {
		// Both get calls throw if the list is too short, so index 1 needs at least two entries and
		// index 4 at least five. A null argument leaves both quarters unchanged.
		if (companyResults != null) {
			this.currentQuarter = companyResults.getArrListCompanyResults().get(0);
			this.pastQuarter = companyResults.getArrListCompanyResults().get(index);
		}
	}
}
