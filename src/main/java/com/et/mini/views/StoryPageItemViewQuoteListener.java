/*
 * Fills a story item's BSE and NSE quote rows once a company-details feed request finishes. The
 * constructor receives the two row containers and their price, volume and change text views.
 * onDataProcessed casts the response to FeedResponse and stores the parsed CompanyDetails on the
 * owning view's companyDetails field. It then fills the rows from the first two company
 * indicators, chosen by position. On failure, the owning view's context, which must be a
 * BaseActivity, shows the feed error.
 */
package com.et.mini.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.CompanyDetails;
import com.et.mini.util.ConstantFunctions;
import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;

import java.util.ArrayList;

class StoryPageItemViewQuoteListener implements FeedManager.OnDataProcessed {
    /**
     * The owning item view: its companyDetails field receives the parsed result, and its mContext
     * is used for colours and error display.
     */
    final StoryPageItemView storyPageItemView;
    final RelativeLayout storyBse;
    final TextView storyCompanyBseValue;
    final TextView storyCompanyBseVolume;
    final TextView storyCompanyBseChange;
    final RelativeLayout storyNse;
    final TextView storyCompanyNseValue;
    final TextView storyCompanyNseVolume;
    final TextView storyCompanyNseChange;

    StoryPageItemViewQuoteListener(StoryPageItemView storyPageItemView, RelativeLayout storyBse, TextView storyCompanyBseValue, TextView storyCompanyBseVolume, TextView storyCompanyBseChange, RelativeLayout storyNse, TextView storyCompanyNseValue, TextView storyCompanyNseVolume, TextView storyCompanyNseChange) {
        this.storyPageItemView = storyPageItemView;
        this.storyBse = storyBse;
        this.storyCompanyBseValue = storyCompanyBseValue;
        this.storyCompanyBseVolume = storyCompanyBseVolume;
        this.storyCompanyBseChange = storyCompanyBseChange;
        this.storyNse = storyNse;
        this.storyCompanyNseValue = storyCompanyNseValue;
        this.storyCompanyNseVolume = storyCompanyNseVolume;
        this.storyCompanyNseChange = storyCompanyNseChange;
    }

    @Override
    public void onDataProcessed(Response response) {
        FeedResponse feedResponse = (FeedResponse) response;
        if (feedResponse.hasSucceeded()) {
            // Stored on the owning view even when it is null or has no indicators, replacing any
            // earlier value.
            this.storyPageItemView.companyDetails = (CompanyDetails) feedResponse.getBusinessObj();

            // A null anywhere in the chain, or an empty indicator list, leaves every row
            // untouched.
            if (this.storyPageItemView.companyDetails != null && this.storyPageItemView.companyDetails.getSearchResultObject() != null && this.storyPageItemView.companyDetails.getSearchResultObject().getArrListCompanyIndicators() != null && this.storyPageItemView.companyDetails.getSearchResultObject().getArrListCompanyIndicators().size() > 0) {

                ArrayList<CompanyDetails.CompanyIndicator> arrListCompanyIndicators = this.storyPageItemView.companyDetails.getSearchResultObject().getArrListCompanyIndicators();

                // Indicators are read by position. Index 0 fills the BSE row only if its segment
                // is "BSE", ignoring case; otherwise the BSE row is set to GONE and gives up its
                // space. Example: a list holding only an NSE indicator hides the BSE row, and
                // because it has fewer than two entries it hides the NSE row too.
                if (!arrListCompanyIndicators.get(0).getSegment().equalsIgnoreCase("BSE")) {
                    this.storyBse.setVisibility(View.GONE);
                } else {
                    // Each field is written only when non-empty, so an empty price, volume or
                    // change keeps whatever text the row already shows.
                    if (!TextUtils.isEmpty(arrListCompanyIndicators.get(0).getLastTradedPrice())) {
                        this.storyCompanyBseValue.setText(arrListCompanyIndicators.get(0).getLastTradedPrice());
                    }
                    if (!TextUtils.isEmpty(arrListCompanyIndicators.get(0).getVolume())) {
                        this.storyCompanyBseVolume.setText("Vol: " + arrListCompanyIndicators.get(0).getVolume());
                    }
                    if (!TextUtils.isEmpty(arrListCompanyIndicators.get(0).getNetChange())) {
                        // setTextWithColor writes the change text and returns a flag; true puts
                        // the up arrow on the left of the change text, false the down arrow.
                        if (ConstantFunctions.setTextWithColor(storyPageItemView.mContext, storyCompanyBseChange, arrListCompanyIndicators.get(0).getNetChange(), false)) {
                            this.storyCompanyBseChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
                        } else {
                            this.storyCompanyBseChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
                        }
                    }
                }
                // Index 1 fills the NSE row only if it exists and its segment is "NSE". Otherwise
                // the row is made INVISIBLE, which, unlike the BSE row's GONE, keeps its space in
                // the layout.
                if (arrListCompanyIndicators.size() < 2) {
                    this.storyNse.setVisibility(View.INVISIBLE);
                } else if (!arrListCompanyIndicators.get(1).getSegment().equalsIgnoreCase("NSE")) {
                    this.storyNse.setVisibility(View.INVISIBLE);
                } else {
                    if (!TextUtils.isEmpty(arrListCompanyIndicators.get(1).getLastTradedPrice())) {
                        this.storyCompanyNseValue.setText(arrListCompanyIndicators.get(1).getLastTradedPrice());
                    }
                    if (!TextUtils.isEmpty(arrListCompanyIndicators.get(1).getVolume())) {
                        this.storyCompanyNseVolume.setText("Vol: " + arrListCompanyIndicators.get(1).getVolume());
                    }
                    if (!TextUtils.isEmpty(arrListCompanyIndicators.get(1).getNetChange())) {
                        if (ConstantFunctions.setTextWithColor(storyPageItemView.mContext, storyCompanyNseChange, arrListCompanyIndicators.get(1).getNetChange(), false)) {
                            this.storyCompanyNseChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
                        } else {
                            this.storyCompanyNseChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
                        }
                    }
                }
            }
        } else {
            ((BaseActivity) this.storyPageItemView.mContext).showFeedErrorMsg(feedResponse);
        }
    }
}
