/*
 * Shows a company's quarterly results as a table comparing the latest quarter with an earlier one,
 * plus the percentage change between them. The first time the list asks for the row, the layout is
 * inflated, its cells are bound and a feed request for the company id starts. The response
 * callback reveals the table, parses the results and fills the cells. The latest quarter is
 * element 0 of the parsed list; the comparison is element 1 by default, and tapping the comparison
 * column header switches between elements 1 and 4.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.UrlConstants;
import com.et.mini.models.CompanyResults;
import com.et.mini.models.CompanyResults.CompanyResult;
import com.et.mini.parser.ETJsonParser;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;

import java.text.DecimalFormat;

public class CompanyQuaterlyResultView extends BaseView implements OnClickListener, OnMultiListGetViewCalledListner {

    private TextView company_result_param_second;

    private TextView company_result_sales_second;

    private TextView company_result_sales_third;

    private TextView company_results_other_income_second;

    private TextView company_results_other_income_tird;

    private TextView company_results_total_income_second;

    private TextView company_results_total_income_third;

    private TextView company_results_total_expenditure_second;

    private TextView company_results_total_expenditure_third;

    private TextView company_results_operating_second;

    private TextView company_results_operating_third;

    private TextView company_result_sales_fourth;

    private TextView company_results_other_income_fourth;

    private TextView company_results_total_income_fourth;

    private TextView company_results_total_expenditure_fourth;

    private TextView company_results_operating_fourth;

    private TextView company_result_param_third;

    /**
     * Substituted for the <companyid> placeholder in the results URL; the one-argument constructor
     * leaves it null.
     */
    private String compId;

    CompanyResults mCompanyResults;

    /**
     * False selects element 1 as the comparison quarter and true selects element 4; flipped on
     * each header tap.
     */
    private boolean toggle_past_result_flag;

    /**
     * Set only by setCompanyResults, always to element 0 of the parsed list; setvalues reads it,
     * so setCompanyResults must run first.
     */
    private CompanyResult mCurrentQuarter;

    private CompanyResult mPastQuarter;

    /**
     * One of the five result rows that are made visible, with the progress bar hidden, as soon as
     * the feed answers.
     */
    private LinearLayout mLayout1;

    private LinearLayout mLayout2;

    private LinearLayout mLayout3;

    private LinearLayout mLayout4;

    private LinearLayout mLayout5;

    private ProgressBar mProgress;

    public CompanyQuaterlyResultView(Context context) {
	super(context);
    }

    public CompanyQuaterlyResultView(Context context, String compId) {
	super(context);
	this.compId = compId;
    }

    /**
     * Relative change of a against b in percent: a = 120 and b = 100 give (20 * 100) / 100 = 20.
     * When b is zero the raw value a is returned instead, so a = 5 and b = 0 give 5 rather than a
     * division by zero.
     */
    private float getPercentageDifferance(float a, float b) {
	float c = 0;
	if (b != 0) {
	    c = ((a - b) * 100) / (b);
	} else {
	    c = a;
	}
	return c;
    }

    /**
     * Builds a GET request from the results URL with the company id filled in, tags it with this
     * view's hash code as task id and hands it to the shared FeedManager; the answer arrives in
     * onDataProcessed.
     */
    private void loadCompanyQuaterlyResults(boolean isToBeRefreshed) {
	FeedParamBuilder builder = new GetParamBuilder(UrlConstants.MARKET_COMPANY_PAGE_RESULT_URL.replace(
		"<companyid>", compId), new OnDataProcessed() {

	    @Override
	    public void onDataProcessed(Response mResponse) {
		// The table is revealed before the outcome is checked, so the progress bar disappears on
		// failure too.
		visiblelayouts();
		FeedResponse response = (FeedResponse) mResponse;
		// On failure the message is shown through the hosting context cast to BaseActivity, so
		// mContext must be one.
		if (response.hasSucceeded()) {
		    // A new parse replaces any earlier result; a null parse leaves the cells as they were.
		    mCompanyResults = ETJsonParser.parseCompanyResults(response.getResonseString());
		    if (mCompanyResults != null) {
			// Every load resets the comparison to element 1, whatever the toggle flag holds.
			setCompanyResults(1);
			setvalues();
		    }
		}else{
		    ((BaseActivity)mContext).showFeedErrorMsg(response);
		}
	    }
	}).setActivityTaskId(CompanyQuaterlyResultView.this.hashCode()).isToBeRefreshed(isToBeRefreshed);
	FeedParams params = builder.build();
	FeedManager.getInstance().executeRequest(params);
    }

    /**
     * Writes the magnitude with at most two decimals and shows the sign by colour only: positive
     * green, negative red with the minus dropped, zero white. For example, -3.14159 appears as
     * 3.14 in red.
     */
    private void setPercentChangeValue(float percentage, TextView view) {
	float price = percentage;
	String pricevalue = "";
	DecimalFormat df = new DecimalFormat();
	df.setMaximumFractionDigits(2);
	if (price > 0) {
	    pricevalue = df.format(price);
	    view.setTextColor(mContext.getResources().getColor(R.color.green));
	} else if (price < 0) {
	    pricevalue = df.format(Math.abs(price));
	    view.setTextColor(mContext.getResources().getColor(R.color.red));
	} else {
	    pricevalue = df.format(price);
	    view.setTextColor(mContext.getResources().getColor(R.color.white));
	}
	view.setText(pricevalue.trim());
    }

    /**
     * Fills the fourth column, row by row, with the change from the comparison quarter to the
     * latest quarter for each of the five figures.
     */
    private void setPercentageChange() {
	float percentage = 0;
	// If any figure is null or not a number, parsing throws and the remaining cells of this column
	// keep their earlier text, with no message shown.
	try {
	percentage = getPercentageDifferance(Float.parseFloat(mCurrentQuarter.getSalesturnover()),
		Float.parseFloat(mPastQuarter.getSalesturnover()));
	setPercentChangeValue(percentage, company_result_sales_fourth);
	percentage = getPercentageDifferance(Float.parseFloat(mCurrentQuarter.getOtherincome()),
		Float.parseFloat(mPastQuarter.getOtherincome()));
	setPercentChangeValue(percentage, company_results_other_income_fourth);
	percentage = getPercentageDifferance(Float.parseFloat(mCurrentQuarter.getTotalincome()),
		Float.parseFloat(mPastQuarter.getTotalincome()));
	setPercentChangeValue(percentage, company_results_total_income_fourth);
	percentage = getPercentageDifferance(Float.parseFloat(mCurrentQuarter.getTotalexpenditure()),
		Float.parseFloat(mPastQuarter.getTotalexpenditure()));
	setPercentChangeValue(percentage, company_results_total_expenditure_fourth);
	percentage = getPercentageDifferance(Float.parseFloat(mCurrentQuarter.getOperatingprofit()),
		Float.parseFloat(mPastQuarter.getOperatingprofit()));
	setPercentChangeValue(percentage, company_results_operating_fourth);
	} catch (NumberFormatException e) {
	} catch (NullPointerException e) {
	}

    }

    /**
     * Binds every cell once, right after inflation; the comparison column header is the only cell
     * given a click listener here, and it drives the toggle in onClick.
     */
    private void setViewbyID(View basicPerformance) {
	company_result_param_second = (TextView) basicPerformance.findViewById(R.id.company_result_param_second);
	company_result_param_third = (TextView) basicPerformance.findViewById(R.id.company_result_param_third);
	company_result_param_third.setOnClickListener(this);
	company_result_sales_second = (TextView) basicPerformance.findViewById(R.id.company_result_sales_second);
	company_result_sales_third = (TextView) basicPerformance.findViewById(R.id.company_result_sales_third);
	company_result_sales_fourth = (TextView) basicPerformance.findViewById(R.id.company_result_sales_fourth);
	company_results_other_income_second = (TextView) basicPerformance
		.findViewById(R.id.company_results_other_income_second);
	company_results_other_income_tird = (TextView) basicPerformance
		.findViewById(R.id.company_results_other_income_tird);
	company_results_other_income_fourth = (TextView) basicPerformance
		.findViewById(R.id.company_results_other_income_fourth);
	company_results_total_income_second = (TextView) basicPerformance
		.findViewById(R.id.company_results_total_income_second);

	company_results_total_income_third = (TextView) basicPerformance
		.findViewById(R.id.company_results_total_income_third);
	company_results_total_income_fourth = (TextView) basicPerformance
		.findViewById(R.id.company_results_total_income_fourth);
	company_results_total_expenditure_second = (TextView) basicPerformance
		.findViewById(R.id.company_results_total_expenditure_second);
	company_results_total_expenditure_third = (TextView) basicPerformance
		.findViewById(R.id.company_results_total_expenditure_third);
	company_results_total_expenditure_fourth = (TextView) basicPerformance
		.findViewById(R.id.company_results_total_expenditure_fourth);
	company_results_operating_second = (TextView) basicPerformance.findViewById(R.id.company_results_operating_second);
	company_results_operating_third = (TextView) basicPerformance.findViewById(R.id.company_results_operating_third);
	company_results_operating_fourth = (TextView) basicPerformance.findViewById(R.id.company_results_operating_fourth);
	mLayout1 = (LinearLayout) basicPerformance.findViewById(R.id.layout22);
	mLayout2 = (LinearLayout) basicPerformance.findViewById(R.id.layout33);
	mLayout3 = (LinearLayout) basicPerformance.findViewById(R.id.layout44);
	mLayout4 = (LinearLayout) basicPerformance.findViewById(R.id.layout55);
	mLayout5 = (LinearLayout) basicPerformance.findViewById(R.id.layout66);
	mProgress = (ProgressBar) basicPerformance.findViewById(R.id.quaterly_progress);
    }

    /**
     * Copies both quarters into the second and third columns through NumbertoModel and builds each
     * column header from the month's first three letters uppercased, a space and the year ("March"
     * gives "MAR ..."). It finishes with the percentage column. A month shorter than three
     * characters makes subSequence throw.
     */
    final void setvalues() {
	company_result_sales_second.setText((ETJsonParser.NumbertoModel(mCurrentQuarter.getSalesturnover())));
	company_results_other_income_second.setText((ETJsonParser.NumbertoModel(mCurrentQuarter.getOtherincome())));
	company_results_total_income_second.setText((ETJsonParser.NumbertoModel(mCurrentQuarter.getTotalincome())));
	company_results_total_expenditure_second.setText((ETJsonParser.NumbertoModel(mCurrentQuarter.getTotalexpenditure())));
	company_results_operating_second.setText(ETJsonParser.NumbertoModel(mCurrentQuarter.getOperatingprofit()));
	company_result_param_second.setText(mCurrentQuarter.getMonth().subSequence(0, 3).toString().toUpperCase() + " "
		+ mCurrentQuarter.getResultYear());
	company_result_sales_third.setText((ETJsonParser.NumbertoModel(mPastQuarter.getSalesturnover())));
	company_results_other_income_tird.setText((ETJsonParser.NumbertoModel(mPastQuarter.getOtherincome())));
	company_results_total_income_third.setText((ETJsonParser.NumbertoModel(mPastQuarter.getTotalincome())));
	company_results_total_expenditure_third.setText((ETJsonParser.NumbertoModel(mPastQuarter.getTotalexpenditure())));
	company_results_operating_third.setText((ETJsonParser.NumbertoModel(mPastQuarter.getOperatingprofit())));
	company_result_param_third.setText(mPastQuarter.getMonth().subSequence(0, 3).toString().toUpperCase() + " "
		+ mPastQuarter.getResultYear());
	setPercentageChange();

    }

    /**
     * Hides the progress bar and shows the five result rows; called from the feed callback
     * whatever the outcome.
     */
    final void visiblelayouts() {
	mProgress.setVisibility(View.GONE);
	mLayout1.setVisibility(View.VISIBLE);
	mLayout2.setVisibility(View.VISIBLE);
	mLayout3.setVisibility(View.VISIBLE);
	mLayout4.setVisibility(View.VISIBLE);
	mLayout5.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.company_result_param_third:
	    // Toggles the comparison column between result index 4 and index 1
	    toggle_past_result_flag = !toggle_past_result_flag;
	    if (toggle_past_result_flag) {
		// Element 4 is used only when at least five results exist; otherwise the flag still flips
		// but the table keeps element 1, so the next tap takes the else branch.
		if (mCompanyResults != null && mCompanyResults.getArrListCompanyResults().size() > 4) {
		    setCompanyResults(4);
		    setvalues();
		    ((BaseActivity)mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix() 
			    + mCompanyResults.getArrListCompanyResults().get(4).getMonth().subSequence(0, 3).toString().toUpperCase()
			    + " " + mPastQuarter.getResultYear());
		}
	    } else {
		// Restores element 1; the analytics label uses the same three-letter month and year format
		// as the column header.
		if (mCompanyResults != null) {
		    setCompanyResults(1);
		    setvalues();
		    ((BaseActivity)mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix() 
			    + mCompanyResults.getArrListCompanyResults().get(1).getMonth().subSequence(0, 3).toString().toUpperCase()
			    + " " + (mPastQuarter.getResultYear()));
		}
	    }
	    break;

	default:
	    break;
	}
    }

    @Override
    public View onGetViewCalled(View convertView, ViewGroup parent, Object item, Boolean scrolling) {
	// The request starts only when a new row is inflated, so a reused row is returned as it is
	// without another fetch.
	if (convertView == null) {
	    LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    convertView = super.getNewView(R.layout.company_quaterly_results, parent);
	    setViewbyID(convertView);
	    convertView.setOnClickListener(this);
	    loadCompanyQuaterlyResults(true);
	}
	return convertView;
    }

    /**
     * Points the latest quarter at element 0 and the comparison at Index; mCompanyResults must be
     * non-null and hold more than Index entries, or get throws.
     */
    public void setCompanyResults(int Index) {
	mCurrentQuarter = mCompanyResults.getArrListCompanyResults().get(0);
	mPastQuarter = mCompanyResults.getArrListCompanyResults().get(Index);
    }
}
