/*
 * Shows a company's key fundamentals in a list row: market cap, EPS, P/E, face value, dividend,
 * yield, book value and P/B. Each onGetViewCalled binds the row's views to fields and starts a
 * feed request keyed by the company id passed in as data. The callback later hides the progress
 * bar, reveals the eight value rows and fills whatever parts of the parsed FundamentalModel are
 * present. The view fields are shared between binding and the asynchronous callback, so the
 * callback writes into whichever row was bound last.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.models.FundamentalModel;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;

public class CompanyFundamentalView extends BaseView implements
		OnMultiListGetViewCalledListner {

	TextView mMarketCap;
	TextView mEPS;
	TextView mPERatio;
	TextView mFaceValue;
	TextView mLatestDiv;
	TextView mDivYield;
	TextView mBookValue;
	TextView mPBratio;
	private ProgressBar mProgress;
	private LinearLayout mLayout1;
	private LinearLayout mLayout2;
	private LinearLayout mLayout3;
	private LinearLayout mLayout4;
	private LinearLayout mLayout5;
	private LinearLayout mLayout6;
	private LinearLayout mLayout7;
	private LinearLayout mLayout8;

	public CompanyFundamentalView(Context context) {
		super(context);
	}

	/**
	 * Builds a GET request whose URL ends with the given company id, and whose JSON is parsed into
	 * FundamentalModel.
	 */
	private void loadFundamentalData(String symbol) {
		String endpoint = "http://localhost:8765/feeds/financialsnapshot.json?companyid="
				+ symbol;
		FeedParams.FeedParamBuilder mBuilder = new FeedParams.GetParamBuilder(
				endpoint, new OnDataProcessed() {

					@Override
					public void onDataProcessed(Response response) {
						// The layouts are revealed before the success check, so a failed or empty
						// response still hides the progress bar and shows the rows with their
						// layout's default text.
						visiblelayouts();
						FeedResponse feedresponse = (FeedResponse) response;
						if (feedresponse.hasSucceeded()) {
							FundamentalModel mFundamentalData = (FundamentalModel) feedresponse
									.getBusinessObj();

							// Each level of the nested model is checked before descending into it;
							// if any level is missing, nothing is filled.
							if (mFundamentalData != null
									&& mFundamentalData.getResultItem() != null
									&& mFundamentalData.getResultItem()
											.getDatainfoItem() != null
									&& mFundamentalData.getResultItem()
											.getDatainfoItem()
											.getFinancialsnapshotinfoItem() != null) {
								FundamentalModel.financialsnapshotinfoObject mData = mFundamentalData
										.getResultItem().getDatainfoItem()
										.getFinancialsnapshotinfoItem();
								mMarketCap.setText(mData.getMarketcapital());
								mPERatio.setText(mData.getPricetoearning());
								mEPS.setText(mData.getEps());
								// These sub-objects are optional: when one is absent, its
								// TextViews keep their previous text.
								if (mData.getCompanydetailsItem() != null)
									mFaceValue
											.setText(mData
													.getCompanydetailsItem()
													.getFacevalue());
								if (mData.getCompanydividenddetailItem() != null)
									mLatestDiv
											.setText(mData
													.getCompanydividenddetailItem()
													.getDividendpercent());
								if (mData.getCompanyfinancialratioItem() != null) {
									mBookValue
											.setText(mData
													.getCompanyfinancialratioItem()
													.getBookvalue());
									mDivYield
											.setText(mData
													.getCompanyfinancialratioItem()
													.getDividendyield());
									mPBratio.setText(mData
											.getCompanyfinancialratioItem()
											.getPbratio());
								}
							}
						}
					}
				});
		// Tags the request with this object's hashCode as its task id and sets
		// isToBeRefreshed(true) before handing it to the FeedManager singleton.
		mBuilder.setActivityTaskId(hashCode())
				.setModelClassForJson(FundamentalModel.class)
				.isToBeRefreshed(true);
		FeedManager.getInstance().executeRequest(mBuilder.build());
	}
	
	/**
	 * Called from the feed callback; it needs the fields assigned in onGetViewCalled.
	 */
	final void visiblelayouts() {
		mProgress.setVisibility(View.GONE);
		mLayout1.setVisibility(View.VISIBLE);
		mLayout2.setVisibility(View.VISIBLE);
		mLayout3.setVisibility(View.VISIBLE);
		mLayout4.setVisibility(View.VISIBLE);
		mLayout5.setVisibility(View.VISIBLE);
		mLayout6.setVisibility(View.VISIBLE);
		mLayout7.setVisibility(View.VISIBLE);
		mLayout8.setVisibility(View.VISIBLE);
	}

	/**
	 * Inflates only when no view is recycled, but looks up the views and starts a new request on
	 * every call. The data must be a String company id, or the cast throws ClassCastException.
	 */
	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object data, Boolean isInvalidationCall) {
		if (convertView == null)
			convertView = super.getNewView(R.layout.company_fundamental_view,
					parent);
		mMarketCap = (TextView) convertView
				.findViewById(R.id.company_fundamental_market_cap);
		mEPS = (TextView) convertView.findViewById(R.id.company_fundamental_eps);
		mPERatio = (TextView) convertView
				.findViewById(R.id.company_fundamental_pe_ratio);
		mFaceValue = (TextView) convertView
				.findViewById(R.id.company_fundamental_face_value);
		mLatestDiv = (TextView) convertView
				.findViewById(R.id.company_fundamental_latest_div);
		mDivYield = (TextView) convertView
				.findViewById(R.id.company_fundamental_latest_yield);
		mBookValue = (TextView) convertView
				.findViewById(R.id.company_fundamental_book_value);
		mPBratio = (TextView) convertView
				.findViewById(R.id.company_fundamental_pb_ratio);
		mLayout1 = (LinearLayout) convertView.findViewById(R.id.layout1);
		mLayout2 = (LinearLayout) convertView.findViewById(R.id.layout2);
		mLayout3 = (LinearLayout) convertView.findViewById(R.id.layout3);
		mLayout4 = (LinearLayout) convertView.findViewById(R.id.layout4);
		mLayout5 = (LinearLayout) convertView.findViewById(R.id.layout5);
		mLayout6 = (LinearLayout) convertView.findViewById(R.id.layout6);
		mLayout7 = (LinearLayout) convertView.findViewById(R.id.layout7);
		mLayout8 = (LinearLayout) convertView.findViewById(R.id.layout8);
		mProgress = (ProgressBar) convertView
				.findViewById(R.id.keyfundamental_progress);
		loadFundamentalData((String) data);
		return convertView;
	}

}
