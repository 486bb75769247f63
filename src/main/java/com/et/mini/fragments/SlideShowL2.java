/*
 * Loads a photo feed for the current section and shows its entries in a CustomGridView, with a
 * banner ad above the grid. initUIFirstTime finds the views in mView, which onCreateView inflates,
 * shows the progress bar and requests the section's default URL through FeedManager. On success
 * the callback stores the parsed L2PhotoItem in mL2PhotoItem, hides the progress bar, requests the
 * ad, and fills the grid when the item and its list are non-null. Each grid cell then reads
 * mL2PhotoItem again, so that field is state shared between the feed callback and the grid.
 */
package com.et.mini.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melmenix.library.CustomGridView;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants;
import com.et.mini.models.L2PhotoItem;
import com.et.mini.models.LeftMenuModel.LeftMenuDetails;
import com.et.mini.views.SlideShowL2ItemView;
import com.ixbevan.services.Util;
import com.handmark.pulltorefresh.library.m;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.AdManager;
import com.library.managers.AdManager.AdManagerListener;
import com.library.managers.FeedManager;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class SlideShowL2 extends BaseFragment {

    private CustomGridView showcase_grid;
    private LeftMenuDetails mCurrentSection;
    LinearLayout mSlideShowTopAd,llProgressbar;
    /**
     * Null until a feed request succeeds; populateShowCase and every grid cell request read it.
     */
    L2PhotoItem mL2PhotoItem;

    @Override
    protected void initUIFirstTime() {

        mSlideShowTopAd = (LinearLayout) mView.findViewById(R.id.slide_show_topAd);
        llProgressbar = (LinearLayout) mView.findViewById(R.id.ll_showcase_progressbar);
        showcase_grid = (CustomGridView) mView.findViewById(R.id.showcase_grid);
        // Only the success branch of the feed callback hides this again, so it stays visible after
        // a failed request.
        llProgressbar.setVisibility(View.VISIBLE);
        mCurrentSection = getSection();
        // With no section, nothing is requested and the grid stays empty.
        if (mCurrentSection != null) {
            loadFeedData(mCurrentSection.getDefaulturl());
        }

    }


    private void loadFeedData(String request) {
        FeedParamBuilder feedParamBuilder = new GetParamBuilder(request,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response res) {
                        // The cast assumes FeedManager always hands a FeedResponse to this
                        // callback.
                        FeedResponse feedResponse = (FeedResponse) res;

                        if (feedResponse.hasSucceeded()) {
                            mL2PhotoItem = (L2PhotoItem) feedResponse.getBusinessObj();
                            llProgressbar.setVisibility(View.GONE);
                            // The ad is requested only after a successful feed response, not when
                            // the screen opens.
                            setTopAdView();
                            if(mL2PhotoItem != null && mL2PhotoItem.getnewsLineItems() != null)
                                populateShowCase();
                        }
                    }
                }
        );

        // The task id ties the request to this fragment instance, and L2PhotoItem here is the
        // class the callback casts getBusinessObj() to.
        feedParamBuilder.setActivityTaskId(hashCode()).setModelClassForJson(L2PhotoItem.class);
        FeedManager.getInstance().executeRequest(feedParamBuilder.build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout_ attributes on the layout's root are not
        // applied against the container.
        mView = inflater.inflate(R.layout.slideshoow_level2, null);
        return mView;
    }

    final void populateShowCase() {
        // The count is taken once; if the list later changes size, the grid keeps this count.
        int arrayCount = mL2PhotoItem.getnewsLineItems().size();
        CustomGridView.OnGetViewCalledListner mOnGetViewCalledListner = new CustomGridView.OnGetViewCalledListner() {
            @Override
            public View onGetViewCalled(View view, int position, ViewGroup parent) {
                // A new item view is built for every requested position, and null is passed in
                // place of a recycled view.
                SlideShowL2ItemView holder = new SlideShowL2ItemView(mContext, position);
                return holder.getPopulatedView(null, parent, mL2PhotoItem.getnewsLineItems().get(position).getNewsLineItems());
            }
        };

        showcase_grid.setAdapterParams(arrayCount, mOnGetViewCalledListner);
        showcase_grid.setMode(safedk_getSField_m_a());

    }

    // SafeDK accessor for the pull-to-refresh mode field; yields an empty object when the SDK is disabled
    public static m safedk_getSField_m_a() {
        Logger.d("PullToRefreshViews|SafeDK: SField> Lcom/handmark/pulltorefresh/library/m;->a:Lcom/handmark/pulltorefresh/library/m;");
        if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
            return (m) DexBridge.generateEmptyObject("Lcom/handmark/pulltorefresh/library/m;");
        }
        // When the SDK is enabled, the field read is timed between startMeasure and stopMeasure on
        // the shared StartTimeStats instance.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.handmark.pulltorefresh",
                "Lcom/handmark/pulltorefresh/library/m;->a:Lcom/handmark/pulltorefresh/library/m;");
        m mode = m.a;
        instance.stopMeasure("Lcom/handmark/pulltorefresh/library/m;->a:Lcom/handmark/pulltorefresh/library/m;");
        return mode;
    }

    @Override
    public void setActionBar() {
        super.setActionBar();

        if (mCurrentSection != null) {
            ((BaseActivity) mContext).setTitle(mCurrentSection.getDefaultname());
        }
    }

    public void setTopAdView(){


        // The header ad URL from preferences takes precedence; the section footer is the fallback.
        // For example, an empty preference and a footer "f" loads "f", and when both are empty no
        // ad is requested.
        String Url = Util.getStringPrefrences(mContext, Constants.SHARED_PREFERENCE_ADURL_HEADER);

        if (TextUtils.isEmpty(Url) && mCurrentSection != null) {
            Url = mCurrentSection.getFooter();
        }

        if (!TextUtils.isEmpty(Url)) {
            AdManager.getInstance().loadAd(mContext, Url, null, new AdManagerListener() {
                @Override
                public void AdLoaded(View adBannerView) {
                    if (mSlideShowTopAd != null) {
                      // Clearing first makes a repeated load replace the banner instead of
                      // stacking a second one.
                      mSlideShowTopAd.removeAllViews();
                      mSlideShowTopAd.addView(adBannerView);
                    }
                }

                @Override
                public void AdFailed(int errorCode) {
                    // A failure is only logged; whatever the container already holds is left in
                    // place.
                    Log.i("AddTest21", "inside AdFailed    " + errorCode);
                }

            }, ((BaseActivity) mContext).getAdSizes());
        }
    }

}
