/*
 * Shows a grid of apps loaded from a feed whose URL comes from the current section, with
 * pull-to-refresh reloading the same URL. initUI looks up the views, registers the refresh
 * listener and starts loadFeed. The feed callback stores the parsed MoreAppModel in a field, and
 * popualateView's cell callback reads that same field when the grid asks for each cell. The
 * progress bar is shown only for the first load; refreshes rely on the grid's own indicator, which
 * is stopped on every outcome.
 */
package com.et.mini.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.melmenix.library.CustomGridView;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.LeftMenuModel;
import com.et.mini.models.MoreAppModel;
import com.et.mini.views.MoreAppsListItemView;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;

public class MoreAppFragment extends BaseFragment {
    /**
     * Set by initUI and later read by setActionBar for the title, so initUI must run first.
     */
    private LeftMenuModel.LeftMenuDetails mCurrentSection;
    private String mUrl;
    /**
     * Holds the latest parsed feed; it is shared between the feed callback and the grid's cell
     * callback.
     */
    MoreAppModel moreAppModel;
    CustomGridView moreapp_grid;
    ProgressBar mProgressBar;

    /**
     * On success the progress bar is hidden, and the grid is filled only when the item list is
     * non-empty. A failed response stops the progress bar and the refresh indicator.
     */
    private void loadFeed(String url, final boolean bIsRefreshing) {

        // The response body is parsed into MoreAppModel by the builder, and the bIsRefreshing flag
        // is passed on through isToBeRefreshed.
        FeedParamBuilder feedParamBuilder = new GetParamBuilder(
                url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response resultObj) {
                FeedResponse response = (FeedResponse) resultObj;
                if (response.hasSucceeded()) {
                    mProgressBar.setVisibility(View.GONE);
                    // When the result is null or has an empty item list, the grid keeps whatever
                    // adapter it already had.
                    moreAppModel = (MoreAppModel) response.getBusinessObj();
                    if (moreAppModel != null
                            && moreAppModel.getMoreAppItems() != null
                            && moreAppModel.getMoreAppItems().size() > 0) {
                        popualateView();
                    }
                    // Called in both branches so the pull-to-refresh indicator always stops.
                    moreapp_grid.onRefreshComplete();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    moreapp_grid.onRefreshComplete();
                }
            }
        })
                .setActivityTaskId(this.hashCode())
                .setModelClassForJson(MoreAppModel.class)
                .isToBeRefreshed(bIsRefreshing);

        // Runs asynchronously; mProgressBar and moreapp_grid are touched only inside the callback.
        FeedManager.getInstance().executeRequest(feedParamBuilder.build());

    }

    final void popualateView() {
        // The item count is fixed when this is called, but each cell reads moreAppModel when it is
        // drawn, so it uses whichever list is stored at that moment.
        moreapp_grid.setAdapterParams(moreAppModel.getMoreAppItems().size(),
                new CustomGridView.OnGetViewCalledListner() {
                    @Override
                    public View onGetViewCalled(View convertView,
                                                int position, ViewGroup parent) {
                        // A new item view is built for each cell with a null convertView, so cell
                        // views are not recycled.
                        return new MoreAppsListItemView(mContext).getPopulatedView(null, parent, (BusinessObject) moreAppModel.getMoreAppItems().get(position));
                    }
                });
    }

    public void initUI(boolean bIsRefreshing) {

        // Runs again on each refresh, so the section, views and listener are looked up and
        // registered again every time.
        mCurrentSection = getSection();
        mProgressBar = (ProgressBar) mView
                .findViewById(R.id.moreapp_fragment_progressBar);

        moreapp_grid = (CustomGridView) mView
                .findViewById(R.id.moreapp_grid);
        moreapp_grid
                .setOnRefreshListener(new p<GridView>() {

                    @Override
                    public void onRefresh(g<GridView> refreshView) {
                        // A pull reloads through the same path, with the flag set so the progress
                        // bar stays hidden.
                        initUI(true);
                    }
                });
        // base url for the feed data
        mUrl = mCurrentSection.getDefaulturl();

        // With no URL there is nothing to load, so only the refresh indicator is stopped.
        if (!TextUtils.isEmpty(mUrl)) {

            // On a refresh the grid shows its own indicator, so the progress bar is shown only on
            // the first load.
            if (!bIsRefreshing)
                mProgressBar.setVisibility(View.VISIBLE);
            loadFeed(mUrl, bIsRefreshing);
        } else {
            moreapp_grid.onRefreshComplete();
        }
    }

    @Override
    protected void initUIFirstTime() {
        initUI(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final int layoutId = R.layout.fragment_moreapps;
        // Inflated with no parent and kept in mView for the findViewById calls in initUI.
        mView = inflater.inflate(layoutId, null);
        return mView;

    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        // The title is left unchanged when the section's default name is empty.
        if (!TextUtils.isEmpty(mCurrentSection.getDefaultname())) {
            ((BaseActivity) mContext).setTitle(mCurrentSection.getDefaultname());
        }
    }
}
