/*
 * Shows a company's market indicators for one of two exchanges, BSE or NSE, and loads a price
 * chart for a chosen period plus two index sparkline images. A toggle button swaps between the two
 * indicator sets. The host must call setCompanyDetails and setCompanyId before initUIFirstTime
 * runs, because setviews reads bseIndicator and every image URL has companyId substituted into it;
 * String.replace throws on a null replacement. The exchange field, which getSelectedExchange
 * defaults to "bse", decides both the chart URL and which sparkline pair is loaded. Period buttons
 * go through onClick, which uses each button's own label as the period code.
 */
package com.et.mini.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.constants.UrlConstants;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.models.CompanyDetails;
import com.et.mini.models.CompanyDetails.CompanyIndicator;
import com.library.controls.CrossFadeImageView;

public class MarketOverviewFragment extends BaseFragment implements
		OnClickListener {
	private ScrollView result_scrollview;
	private TextView company_not_listed;
	private TextView fifty_two_week_high, fifty_two_week_low, today_high,
			today_low, preclose, turnover, volume;
	private CompanyDetails.CompanyIndicator bseIndicator, nseIndicator;
	private Button bse_nse_tab;
	private View view_oneday, view_fiveday, view_onemonth, view_threemonth,
	view_oneyear, view_threeyear, view_fiveyear;
	private Button one_day, five_day, one_month, three_month, one_year,
			three_year, five_year;
	private String companyId;
	private String exchange;
	private CrossFadeImageView graph, annual_sparkline, today_sparkline;
	
	/**
	 * Every lookup goes through mView, so this must run after onCreateView has inflated the
	 * layout; the click listeners are attached to buttons that were already found above, while the
	 * marker views are found afterwards.
	 */
	private void InitView() {
		volume = (TextView) mView.findViewById(R.id.volume);
		bse_nse_tab = (Button) mView.findViewById(R.id.bse_nse_tab);
		turnover = (TextView) mView.findViewById(R.id.turnover);
		preclose = (TextView) mView.findViewById(R.id.preclose);
		today_high = (TextView) mView.findViewById(R.id.today_high);
		today_low = (TextView) mView.findViewById(R.id.today_low);
		fifty_two_week_low = (TextView) mView
				.findViewById(R.id.fifty_two_week_low);
		fifty_two_week_high = (TextView) mView
				.findViewById(R.id.fifty_two_week_high);

		one_day = (Button) mView.findViewById(R.id.one_day);
		five_day = (Button) mView.findViewById(R.id.five_day);
		one_month = (Button) mView.findViewById(R.id.one_month);
		three_month = (Button) mView.findViewById(R.id.three_month);
		one_year = (Button) mView.findViewById(R.id.one_year);
		three_year = (Button) mView.findViewById(R.id.three_year);
		five_year = (Button) mView.findViewById(R.id.five_year);
		company_not_listed = (TextView) mView
				.findViewById(R.id.company_not_listed);
		result_scrollview = (ScrollView) mView
				.findViewById(R.id.result_scrollview);
		setViewOnClickListeners();
		setClickListenersForGraph();

		view_oneday = mView.findViewById(R.id.view_oneday);
		view_fiveday = mView.findViewById(R.id.view_fiveday);
		view_onemonth = mView.findViewById(R.id.view_onemonth);
		view_threemonth = mView.findViewById(R.id.view_threemonth);
		view_oneyear = mView.findViewById(R.id.view_oneyear);
		view_threeyear = mView.findViewById(R.id.view_threeyear);
		view_fiveyear = mView.findViewById(R.id.view_fiveyear);
		graph = (CrossFadeImageView) mView.findViewById(R.id.graph);
		annual_sparkline = (CrossFadeImageView) mView
				.findViewById(R.id.annual_sparkline);
		today_sparkline = (CrossFadeImageView) mView
				.findViewById(R.id.today_sparkline);

	}

	/**
	 * Fills the three placeholders of the chart template. For example, period "5D" with exchange
	 * "nse" replaces <period> with 5D, <exchange> with nse and <companyid> with the stored id. The
	 * period is the raw button label, so the template expects codes such as "1D".
	 */
	private void bindImageForGraph(String period) {
		String exchange = this.getSelectedExchange();
		String graphUrl = UrlConstants.MARKET_OVERVIEW_CHART_URL.replace(
				"<period>", period).replace("<exchange>", exchange)
				.replace("<companyid>", companyId);
		graph.bindImage(graphUrl);
	}

	/**
	 * The sparkline pair depends only on the exchange: "bse" in any letter case picks the Sensex
	 * pair, and any other value picks the Nifty pair. companyId is then substituted into whichever
	 * templates were chosen.
	 */
	private void bindImageForSparklines() {
		String annualSparklineUrl = UrlConstants.MARKET_OVERVIEW_ANNUAL_SENSEX_SPARKLINE_URL;
		String todaySparklineUrl = UrlConstants.MARKET_OVERVIEW_TODAY_SENSEX_SPARKLINE_URL;

		if (!"bse".equalsIgnoreCase(this.getSelectedExchange())) {
			annualSparklineUrl = UrlConstants.MARKET_OVERVIEW_ANNUAL_NIFTY_SPARKLINE_URL;
			todaySparklineUrl = UrlConstants.MARKET_OVERVIEW_TODAY_NIFTY_SPARKLINE_URL;
		}

		annualSparklineUrl = annualSparklineUrl.replace("<companyid>",
				this.companyId);
		todaySparklineUrl = todaySparklineUrl.replace("<companyid>",
				this.companyId);

		annual_sparkline.bindImage(annualSparklineUrl);
		today_sparkline.bindImage(todaySparklineUrl);
	}

	/**
	 * An unset or empty exchange falls back to "bse", and that default is stored so later calls
	 * return the same value.
	 */
	private String getSelectedExchange() {
		if (TextUtils.isEmpty(exchange)) {
			exchange = "bse";
		}
		return exchange;
	}

	private void setClickListenersForGraph() {
		one_day.setOnClickListener(this);
		five_day.setOnClickListener(this);
		one_month.setOnClickListener(this);
		three_month.setOnClickListener(this);
		one_year.setOnClickListener(this);
		three_year.setOnClickListener(this);
		five_year.setOnClickListener(this);
	}

	/**
	 * Only the marker under the matching period code is VISIBLE, and the other six become
	 * INVISIBLE rather than GONE, so the marker row keeps its spacing. Matching ignores case, and
	 * a label that matches none of the seven codes hides every marker.
	 */
	private void setMarkerViewsGone(String tvSelected) {
		if("1D".equalsIgnoreCase(tvSelected)){
			view_oneday.setVisibility(View.VISIBLE);
		} else {
			view_oneday.setVisibility(View.INVISIBLE);
		}
		if("5D".equalsIgnoreCase(tvSelected)){
			view_fiveday.setVisibility(View.VISIBLE);
		} else {
			view_fiveday.setVisibility(View.INVISIBLE);
		}
		if("1M".equalsIgnoreCase(tvSelected)){
			view_onemonth.setVisibility(View.VISIBLE);
		} else {
			view_onemonth.setVisibility(View.INVISIBLE);
		}
		if("3M".equalsIgnoreCase(tvSelected)){
			view_threemonth.setVisibility(View.VISIBLE);
		} else {
			view_threemonth.setVisibility(View.INVISIBLE);
		}
		if("1Y".equalsIgnoreCase(tvSelected)){
			view_oneyear.setVisibility(View.VISIBLE);
		} else {
			view_oneyear.setVisibility(View.INVISIBLE);
		}
		if("3Y".equalsIgnoreCase(tvSelected)){
			view_threeyear.setVisibility(View.VISIBLE);
		} else {
			view_threeyear.setVisibility(View.INVISIBLE);
		}
		if("5Y".equalsIgnoreCase(tvSelected)){
			view_fiveyear.setVisibility(View.VISIBLE);
		} else {
			view_fiveyear.setVisibility(View.INVISIBLE);
		}
	}

	private void setSelectedExchange(String exchange) {
		this.exchange = exchange;
	}

	private void setViewOnClickListeners() {
		bse_nse_tab.setOnClickListener(this);
	}

	/**
	 * A null indicator means there is no data for the selected exchange, so the not-listed message
	 * replaces the scroll view. A non-null indicator fills the figures, reloads the sparklines and
	 * resets the chart and marker to "1D", so every exchange switch returns to the one-day view.
	 */
	private void setviews(CompanyIndicator companyIndicator) {
		if (companyIndicator != null) {
			company_not_listed.setVisibility(View.GONE);
			result_scrollview.setVisibility(View.VISIBLE);
			volume.setText(companyIndicator.getVolume());
			turnover.setText(companyIndicator.getOpenPrice());
			preclose.setText(companyIndicator.getClosePrice());
			today_high.setText(companyIndicator.getHighPrice());
			today_low.setText(companyIndicator.getLowPrice());
			fifty_two_week_low.setText(companyIndicator
					.getFiftyTwoWeekLowPrice());
			fifty_two_week_high.setText(companyIndicator
					.getFiftyTwoWeekHighPrice());
			
			
			bindImageForSparklines();
			bindImageForGraph("1D");
			setMarkerViewsGone("1D");
		} else {
			company_not_listed.setVisibility(View.VISIBLE);
			result_scrollview.setVisibility(View.GONE);
		}

	}

	/**
	 * The screen starts on BSE, which agrees with the "bse" default in getSelectedExchange; the
	 * tab's starting label comes from the layout.
	 */
	@Override
	protected void initUIFirstTime() {
		InitView();
		setviews(bseIndicator);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The tab's label records the exchange being shown. Each click flips the label, the stored
		// exchange and the indicator set together. A label that is neither "BSE" nor "NSE" leaves
		// the screen unchanged.
		case R.id.bse_nse_tab:

			if ("BSE".equalsIgnoreCase((String) bse_nse_tab.getText()
					.toString())) {
				bse_nse_tab.setText("NSE");
				setSelectedExchange("nse");
				setviews(nseIndicator);
			} else if ("NSE".equalsIgnoreCase((String) bse_nse_tab.getText()
					.toString())) {
				bse_nse_tab.setText("BSE");
				setSelectedExchange("bse");
				setviews(bseIndicator);
			}

			break;
		case R.id.one_day:
		case R.id.five_day:
		case R.id.one_month:
		case R.id.three_month:
		case R.id.one_year:
		case R.id.three_year:
		case R.id.five_year:
			// The button label serves as the period code for both the marker and the chart URL, so
			// the layout labels must match the codes "1D" through "5Y".
			String text = (String) ((Button) v).getText();
			setMarkerViewsGone(text);
			bindImageForGraph(text);
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated root is kept in mView, which InitView reads for every widget lookup.
		mView = inflater.inflate(R.layout.frag_market_overview, null);
		return mView;
	}

	@Override
	public void setActionBar() {
		super.setActionBar();
	}

	/**
	 * Either indicator may be null; selecting the exchange whose indicator is null shows the
	 * not-listed message.
	 */
	public void setCompanyDetails(CompanyIndicator bseIndicator,
			CompanyIndicator nseIndicator) {
		this.bseIndicator = bseIndicator;
		this.nseIndicator = nseIndicator;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

}
