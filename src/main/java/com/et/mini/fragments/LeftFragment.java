/*
 * Builds a two-level navigation drawer menu from remote JSON feeds. The top-level list is fetched
 * when the UI is first set up and rendered into the first container. Tapping a row either opens
 * its target screen through the hosting BaseActivity or, when the row has subsections, fetches a
 * second-level list into the second container while a progress view is shown. Second-level rows
 * with their own subsections trigger a third fetch whose result goes straight to the activity. All
 * feed callbacks write shared fields, and a counter drops second-level responses that a newer tap
 * has superseded.
 */
package com.et.mini.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melmenix.library.MultiItemListView;
import com.melmenix.library.adapters.MultiItemRowAdapter;
import com.melmenix.library.helpers.AdapterParams;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.LeftMenuModel;
import com.et.mini.views.LeftMenuView;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;

import java.net.URLDecoder;
import java.util.ArrayList;

public class LeftFragment extends BaseFragment
{
    MultiItemListView               mListViewL1;
    MultiItemListView               mListViewL2;
    MultiItemRowAdapter             mMultiItemRowAdapterL1;
    MultiItemRowAdapter             mMultiItemRowAdapterL2;
    /**
     * Gets one entry per successful top-level response, and the whole list is handed to the L1
     * adapter.
     */
    ArrayList<AdapterParams>        mArrListAdapterParamL1;
    ArrayList<AdapterParams>        mArrListAdapterParamL2;
    AdapterParams                   mAdapterParamsL1;
    AdapterParams                   mAdapterParamsL2;
    LinearLayout                    mListViewContanierL1;
    LinearLayout                    mListViewContanierL2;
    LinearLayout                    mL2Progress;
    LeftMenuModel                   mLeftMenuModel1;
    LeftMenuModel                   mLeftMenuModel2;
    /**
     * Incremented on every second-level request. Each callback compares the value it captured with
     * this field, so only the latest request's response is rendered.
     */
    int                             mL2RequestId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_left, null);
        return mView;
    }


    @Override
    protected void initUIFirstTime()
    {
        // Only the L1 list, adapter and parameter list are created here. Their L2 counterparts are
        // recreated inside each successful L2 response.
        mListViewL1 = new MultiItemListView(mContext);
        mMultiItemRowAdapterL1 = new MultiItemRowAdapter(mContext);
        mArrListAdapterParamL1 = new ArrayList<AdapterParams>();
        // The containers and the progress view are looked up before loadFeed runs, because the L1
        // click handler and every L2 callback touch them.
        mListViewContanierL1 = (LinearLayout) mView.findViewById(R.id.ll_list_container_l1);
        mListViewContanierL2 = (LinearLayout) mView.findViewById(R.id.ll_list_container_l2);
        mL2Progress = (LinearLayout) mView.findViewById(R.id.l2_loading);
        loadFeed();


    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each time the fragment resumes, it marks itself to the base class as the left fragment.
        SetIsLeftFragment(true);
    }

    private void loadFeed()
    {

        // The resource string is URL-decoded with the one-argument decode, which uses the platform
        // default charset, before it becomes the request URL.
        String jsonURLToLoad = getResources().getString(R.string.LEFT_MENU);
        FeedParamBuilder builder = new GetParamBuilder(URLDecoder.decode(jsonURLToLoad), new FeedManager.OnDataProcessed()
        {
            @Override
            public void onDataProcessed(Response rspns)
            {

                FeedResponse feedResponse = (FeedResponse) rspns;


                // On failure nothing is rendered, so the first container keeps whatever the layout
                // put there.
                if (feedResponse.hasSucceeded())
                {
                    mLeftMenuModel1 = (LeftMenuModel) feedResponse.getBusinessObj();
                    mAdapterParamsL1 = new AdapterParams(mLeftMenuModel1.getLeftMenuDetails(), new LeftMenuView(mContext, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            LeftMenuModel.LeftMenuDetails detailsObj = (LeftMenuModel.LeftMenuDetails) view.getTag();
                            // Rows flagged with subsections, in any letter case, open a
                            // second-level list. Slideshow rows are the exception: they fall
                            // through to the else branch and open directly like a leaf.
                            if (detailsObj.getSubsections().equalsIgnoreCase("yes") && !detailsObj.getTemplate().equalsIgnoreCase("Slideshow"))
                            {
                                // The row's default name is passed on so that second-level
                                // analytics labels can be prefixed with it.
                                loadL2Feed(detailsObj, detailsObj.getDefaultname());
                            } else
                            {
                                // Any open second-level list and spinner are hidden before leaving
                                // the menu. The activity then swaps the screen by template,
                                // records the row name for analytics and closes the drawer.
                                mListViewContanierL2.setVisibility(View.GONE);
                                mL2Progress.setVisibility(View.GONE);
                                ((BaseActivity) mContext).changeFragment(detailsObj.getTemplate(), detailsObj);
                                ((BaseActivity) mContext).modifyGAString(detailsObj.getName());
                                ((BaseActivity) mContext).closeDrawer();
                            }
                        }
                    }));
                    mArrListAdapterParamL1.add(mAdapterParamsL1);
                    mMultiItemRowAdapterL1.setAdapterParams(mArrListAdapterParamL1);

                    mListViewL1.setAdapter(mMultiItemRowAdapterL1);
                    mListViewL1.getListView().setVerticalScrollBarEnabled(false);
                    mListViewL1.getPullToRefreshListView().setPullToRefreshEnabled(false);
                    // Clearing first keeps a repeated callback from stacking a second list view in
                    // the container.
                    mListViewContanierL1.removeAllViews();
                    mListViewContanierL1.addView(mListViewL1.getPopulatedView());
                }

            }
        }).setActivityTaskId(hashCode()).setModelClassForJson(LeftMenuModel.class);
        FeedManager.getInstance().executeRequest(builder.build());

    }

    /**
     * Binds the L1 rows again (the login row reads the current user when bound).
     */
    public void refreshMenu()
    {
        // Reuses the existing adapter and parameter list, so no feed is fetched again.
        mMultiItemRowAdapterL1.notifyDataSetChanged();
    }

    public void loadL2Feed(LeftMenuModel.LeftMenuDetails leftMenuDetails, final String sectionName)
    {
        // Only the tapped row's section URL is used; the private overload does the actual fetch.
        loadL2Feed(leftMenuDetails.getSectionurl(), sectionName);
    }

    private void loadL2Feed(final String leftMenuDetails, final String sectionName)
    {
        // The previous second-level list is removed and the spinner shown at once, so stale rows
        // are not visible while the new feed loads.
        mListViewContanierL2.setVisibility(View.GONE);
        mListViewContanierL2.removeAllViews();
        mL2Progress.setVisibility(View.VISIBLE);
        // Example: tapping row A sends request 1, and tapping row B before A's feed returns sends
        // request 2. When A's response arrives with 1 while the field holds 2, it is discarded,
        // and only B's list appears.
        final int requestId = ++mL2RequestId;
        FeedParamBuilder builder = new GetParamBuilder(leftMenuDetails, new FeedManager.OnDataProcessed()
        {
            @Override
            public void onDataProcessed(Response rspns)
            {
                if (requestId != mL2RequestId)
                {
                    return;
                }
                FeedResponse feedResponse = (FeedResponse) rspns;
                // The spinner is hidden and the container shown whether or not the request
                // succeeded. On failure the container stays empty, since it was cleared when the
                // request started.
                mListViewContanierL2.setVisibility(View.VISIBLE);
                mL2Progress.setVisibility(View.GONE);
                if (feedResponse.hasSucceeded())
                {
                    mLeftMenuModel2 = (LeftMenuModel) feedResponse.getBusinessObj();
                    mAdapterParamsL2 = new AdapterParams(mLeftMenuModel2.getLeftMenuDetails(), new LeftMenuView(mContext, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            LeftMenuModel.LeftMenuDetails detailsObj = (LeftMenuModel.LeftMenuDetails) view.getTag();
                            // Only the subsections flag is checked here, so a Slideshow row at
                            // this level also goes to loadL3Feed. For leaf rows the analytics
                            // label joins the section name and the row name with a space, e.g.
                            // "Markets" and "Stocks" give "Markets Stocks".
                            if (detailsObj.getSubsections().equalsIgnoreCase("yes"))
                            {
                                loadL3Feed(detailsObj.getSectionurl());
                            } else
                            {
                                ((BaseActivity) mContext).changeFragment(detailsObj.getTemplate(), detailsObj);
                                ((BaseActivity) mContext).modifyGAString(sectionName + " " + detailsObj.getDefaultname());
                                ((BaseActivity) mContext).closeDrawer();
                            }
                        }
                    }));
                    // A fresh list view, adapter and parameter list are built for every accepted
                    // response, so nothing from the previous second-level list is reused.
                    mListViewL2 = new MultiItemListView(mContext);
                    mMultiItemRowAdapterL2 = new MultiItemRowAdapter(mContext);
                    mArrListAdapterParamL2 = new ArrayList<AdapterParams>();
                    mArrListAdapterParamL2.add(mAdapterParamsL2);
                    mMultiItemRowAdapterL2.setAdapterParams(mArrListAdapterParamL2);

                    mListViewL2.getListView().setVerticalScrollBarEnabled(false);
                    mListViewL2.setAdapter(mMultiItemRowAdapterL2);
                    // Second-level rows get a fixed background of RGB 3, 174, 218 to set them
                    // apart from the top level.
                    mListViewL2.getListView().setBackgroundColor(Color.rgb(3, 174, 218));
                    mListViewL2.getPullToRefreshListView().setPullToRefreshEnabled(false);
                    mListViewContanierL2.addView(mListViewL2.getPopulatedView());


                }

            }
        }).setActivityTaskId(hashCode()).setModelClassForJson(LeftMenuModel.class);
        FeedManager.getInstance().executeRequest(builder.build());

    }

    /**
     * Fetches a third-level feed and passes its whole row list to the activity's list-taking
     * changeFragment instead of showing it in the drawer. It overwrites mLeftMenuModel2 and uses
     * no request counter, so a late response still triggers navigation.
     */
    final void loadL3Feed(String stringUrl)
    {

        FeedParamBuilder builder = new GetParamBuilder(stringUrl, new FeedManager.OnDataProcessed()
        {
            @Override
            public void onDataProcessed(Response rspns)
            {
                FeedResponse feedResponse = (FeedResponse) rspns;

                // On failure the drawer stays open and the screen is not changed.
                if (feedResponse.hasSucceeded())
                {
                    mLeftMenuModel2 = (LeftMenuModel) feedResponse.getBusinessObj();
                    ((BaseActivity) mContext).changeFragment(mLeftMenuModel2.getLeftMenuDetails());
                    ((BaseActivity) mContext).closeDrawer();
                }

            }
        }).setActivityTaskId(hashCode()).setModelClassForJson(LeftMenuModel.class);

        FeedManager.getInstance().executeRequest(builder.build());
    }

}
