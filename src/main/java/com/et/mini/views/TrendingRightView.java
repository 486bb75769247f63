/*
 * Right-hand trending panel that switches between BSE and NSE mover lists. getNewView inflates the
 * panel, creates two BseRateItemView lists (the first marked with setBSE) and starts a feed
 * request for the graph API URL. When a GraphApiModel arrives, setFunctionality gives each list
 * its movers URL, shows the BSE list and wires the sort headers and exchange toggles.
 * setFunctionality depends on the views and lists built in getNewView, so it can only run after
 * it. Sorting always applies to both lists together. The toggles also rewrite the application-wide
 * analytics prefix.
 */
package com.et.mini.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.GraphApiModel;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;

import java.net.URLDecoder;

public class TrendingRightView extends BaseView {


    public TrendingRightView(Context context) {
        super(context);

    }

    private TextView mCompanyName;
    TextView mChangePercentage;
    LinearLayout mLinearLayout;
    TextView toggle_BSE;
    TextView toggle_NSE;

    /**
     * fxRateFragment holds the BSE movers list (setBSE, BSE movers URL) and fxConverterFragment
     * the NSE one. Both live as long as the panel and are swapped in and out of mLinearLayout by
     * the toggles.
     */
    BseRateItemView fxRateFragment;
    BseRateItemView fxConverterFragment;

    /**
     * Assigned only by a successful graph feed; setFunctionality reads it without a null check and
     * is called only after a non-null value is stored.
     */
    GraphApiModel mGraphApiModel;

    /**
     * Direction for the next company-name sort; it flips after each click, so clicks alternate,
     * starting with ascending.
     */
    boolean isAscendingCompanyName = true;
    /**
     * Only picks the change column's label and analytics event; the sort call itself always passes
     * false.
     */
    boolean isAscendingPerChange = true;
    ImageView mIconCompanyChange;

    @Override
    public View getNewView(int layoutRes, ViewGroup parent) {
        // The layoutRes argument is not used: the panel always inflates empty_linearlayout, whose
        // ll_empty container holds whichever list is active.
        View convertView = super.getNewView(R.layout.empty_linearlayout, parent);

        mLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_empty);
        toggle_BSE = (TextView) convertView.findViewById(R.id.toogle_bse);
        toggle_NSE = (TextView) convertView.findViewById(R.id.toogle_nse);
        mCompanyName = (TextView) convertView.findViewById(R.id.company_name);
        mChangePercentage = (TextView) convertView.findViewById(R.id.change_percentage);
        mIconCompanyChange = (ImageView) convertView.findViewById(R.id.companynamesortimage);

        fxRateFragment = new BseRateItemView(mContext);
        fxConverterFragment = new BseRateItemView(mContext);

        fxRateFragment.setBSE();

        // The URL string resource is URL-decoded first. The request completes later, so the
        // returned view has an empty list container until the callback runs setFunctionality.
        loadFeedUrl(URLDecoder.decode(mContext.getResources().getString(R.string.GraphApiUrl)));

        return convertView;
    }

    /**
     * Builds a GET request whose JSON is parsed into GraphApiModel, tagged with this view's hash
     * code as the activity task id, and hands it to the shared FeedManager.
     */
    public void loadFeedUrl(String url) {
        FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;


                // A success with a non-null model wires up the panel, a success with a null model
                // leaves it empty, and a failure is reported by the hosting BaseActivity.
                if (feedResponse.hasSucceeded()) {
                    mGraphApiModel = (GraphApiModel) feedResponse.getBusinessObj();
                    if (mGraphApiModel != null) {
                        setFunctionality();
                    }
                } else {
                    ((BaseActivity) mContext).showFeedErrorMsg(feedResponse);
                }

            }
        }).setActivityTaskId(this.hashCode())
                .setModelClassForJson(GraphApiModel.class)
                .isToBeRefreshed(false);


        FeedManager.getInstance().executeRequest(feedParamBuilder.build());
    }

    public void setFunctionality() {

        fxRateFragment.setFeedUrl(mGraphApiModel.getGraphItem().getMoversBseUrl());
        fxRateFragment.setTrending(true);

        fxConverterFragment.setFeedUrl(mGraphApiModel.getGraphItem().getMoversNseUrl());
        fxConverterFragment.setTrending(true);

        // Clearing first keeps exactly one list in the container, so a repeated call does not
        // stack lists.
        mLinearLayout.removeAllViews();
        mLinearLayout.addView(fxRateFragment.getPopulatedView(null, mLinearLayout, null));


        mCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both lists get the same order, so switching exchange keeps the chosen sort. The
                // icon shows the direction just applied, and the flag then flips for the next
                // click.
                fxRateFragment.sortCompanyName(isAscendingCompanyName);
                fxConverterFragment.sortCompanyName(isAscendingCompanyName);

                if (isAscendingCompanyName) {
                    ((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix() + "ComapnyAscendingOrder");
                    mIconCompanyChange.setImageResource(R.drawable.slider_asc);

                } else {
                    ((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix() + "ComapnyDescendingOrder");
                    mIconCompanyChange.setImageResource(R.drawable.slider_desc);
                }

                isAscendingCompanyName = !isAscendingCompanyName;

            }
        });

        mChangePercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fxRateFragment.sortPerChange(false);
                fxConverterFragment.sortPerChange(false);

                // Example: the first click shows "CHANGE" and logs Change, the second shows "CHG
                // %" and logs PercentageChange, and later clicks keep alternating.
                if (isAscendingPerChange) {
                    ((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix() + "Change");
                    mChangePercentage.setText("CHANGE");

                } else {
                    ((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix() + "PercentageChange");
                    mChangePercentage.setText("CHG %");
                }

                isAscendingPerChange = !isAscendingPerChange;
            }
        });

        toggle_BSE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Puts the BSE list in the container, styles BSE as selected and NSE as
                // unselected, and tells the activity that BSE is active.
                mLinearLayout.removeAllViews();
                mLinearLayout.addView(fxRateFragment
                        .getPopulatedView(null, mLinearLayout, null));
                toggle_BSE.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_left_rounded_edge_blue_bg));
                toggle_BSE.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_slected));
                toggle_NSE.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_unslected));
                toggle_NSE.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_right_rounded_edge));
                ((BaseActivity) mContext).setBSEtoggle(true);

                // Drop the last path segment of the analytics prefix
                String stringTotrim = ETMiniApplication.getInstance().getGaPrefix();
                // Example: "Home/Markets" becomes "Home". "Home/" (slash last) and "Home" (no
                // slash) both become "", and an empty or null prefix is written back unchanged.
                // Only after the prefix is stored are appendGAString and updateGaAnalytics called.
                if (!TextUtils.isEmpty(stringTotrim)) {
                    int index = stringTotrim.lastIndexOf("/");
                    if (index >= 0 && index < stringTotrim.length() - 1) {
                        stringTotrim = stringTotrim.substring(0, index);
                    } else {
                        stringTotrim = "";
                    }
                }
                // Written back to the application-wide prefix, so any later reader of getGaPrefix
                // sees the trimmed value.
                ETMiniApplication.getInstance().setGaPrefix(stringTotrim);
                ((BaseActivity) mContext).appendGAString("RHSTrending BSE");
                ((BaseActivity) mContext).updateGaAnalytics();
            }
        });

        toggle_NSE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirror of the BSE toggle: it shows the NSE list, inverts the toggle styling and
                // passes false to setBSEtoggle; the prefix is trimmed by the same rules.
                mLinearLayout.removeAllViews();
                mLinearLayout.addView(fxConverterFragment
                        .getPopulatedView(null, mLinearLayout, null));
                toggle_BSE.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_left_rounded_edge));
                toggle_BSE.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_unslected));
                toggle_NSE.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_slected));
                toggle_NSE.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_right_rounded_edge_blue_bg));
                ((BaseActivity) mContext).setBSEtoggle(false);

                // Drop the last path segment of the analytics prefix
                String stringTotrim = ETMiniApplication.getInstance().getGaPrefix();
                if (!TextUtils.isEmpty(stringTotrim)) {
                    int index = stringTotrim.lastIndexOf("/");
                    if (index >= 0 && index < stringTotrim.length() - 1) {
                        stringTotrim = stringTotrim.substring(0, index);
                    } else {
                        stringTotrim = "";
                    }
                }
                ETMiniApplication.getInstance().setGaPrefix(stringTotrim);
                ((BaseActivity) mContext).appendGAString("RHSTrending NSE");
                ((BaseActivity) mContext).updateGaAnalytics();
            }
        });

    }


}
