/*
 * Shows a list of related stories for one topic or search term. onCreateView shows the progress
 * bar and calls loadFeedData, which puts buttonName into the read-more url. Its callback converts
 * the XML reply to JSON, parses it into ReadMoreDetailModel and hands the news items to
 * newsParams, which builds a list without pull-to-refresh inside readMoreView. setButtonName and
 * one of the context setters must be called before the view is created, because the request, the
 * callback and the list all use them.
 */
package com.et.mini.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melmenix.library.MultiItemListView;
import com.melmenix.library.adapters.MultiItemRowAdapter;
import com.melmenix.library.helpers.AdapterParams;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.UrlConstants;
import com.et.mini.json.XML;
import com.et.mini.models.ReadMoreDetailModel;
import com.et.mini.models.ReadMoreDetailModel.NewsMLRoot.NewsML.NewsItem;
import com.et.mini.views.ReadMoreItems;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.parsers.JSONParser;

import java.util.ArrayList;

public class ReadMoreDetailFragment extends BaseFragment {

    ReadMoreDetailModel ReadMoreBusinessObject;

    private AdapterParams mAdapterParam;
    private ArrayList<AdapterParams> mArrListAdapterParam;
    private MultiItemListView mListView;
    private MultiItemRowAdapter mMultiItemRowAdapter;
    private String buttonName;
    private LinearLayout readMoreView;
    ProgressBar readMoreProgressBar;
    TextView dataNotAvailableTag;
    boolean isFromSearch = false;
    Context mContext;

    private void loadFeedData() {

        // Only the <ButtonName> placeholder of the url template changes from one request to the
        // next.
        FeedParamBuilder builder = new FeedParams.GetParamBuilder(UrlConstants.READ_MORE_URL.replace(
                "<ButtonName>", buttonName), new FeedManager.OnDataProcessed() {

                    @Override
                    public void onDataProcessed(Response response) {

                        String responseStr = ((FeedResponse) response).getResonseString();
                        if (responseStr != null) {
                            String data = XML.toJSONObject(responseStr).toString();
                            JSONParser parser1 = new JSONParser();
                            ReadMoreBusinessObject = (ReadMoreDetailModel) parser1.getBusinessObject(data,
                                    ReadMoreDetailModel.class);
                            // A parsed model is read through NewsMLRoot and NewsML down to its
                            // items. A reply that parses to null shows the data-not-available text
                            // instead, and in both cases the progress bar is hidden afterwards.
                            if (ReadMoreBusinessObject != null) {

                                ArrayList<NewsItem> arraylist = ReadMoreBusinessObject.getNewsMLRoot().getNewsML()
                                        .getNewsItem();
                                newsParams(arraylist);

                            } else {
                                dataNotAvailableTag.setVisibility(View.VISIBLE);
                                dataNotAvailableTag.setText("Data not Available !");
                            }

                            readMoreProgressBar.setVisibility(View.GONE);

                        } else {
                            // A null response raises a message when opened from search and shows the
                            // data-not-available text otherwise. The progress bar is hidden in both cases.
                            if (isFromSearch == true) {
                                Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            } else {
                                dataNotAvailableTag.setVisibility(View.VISIBLE);
                                dataNotAvailableTag.setText("Data not Available !");
                            }
                            readMoreProgressBar.setVisibility(View.GONE);
                        }
                    }
                }).setActivityTaskId(0);

        FeedParams feedParams = builder.build();
        FeedManager.getInstance().executeRequest(feedParams);
    }

    /**
     * Builds a fresh list view, adapter and row list on every call, giving each item its own
     * ReadMoreItems view. A null or empty list still installs an empty list, and the container's
     * old contents are removed before the new list is added.
     */
    final void newsParams(ArrayList<NewsItem> arraylist) {

        mListView = new MultiItemListView(mContext);
        mArrListAdapterParam = new ArrayList<AdapterParams>();
        mMultiItemRowAdapter = new MultiItemRowAdapter(mContext);
        if (arraylist != null && arraylist.size() > 0) {
            for (int i = 0; i < arraylist.size(); i++) {

              mAdapterParam = new AdapterParams(arraylist.get(i), new ReadMoreItems(mContext));
              mArrListAdapterParam.add(mAdapterParam);
            }

        }

        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
        mListView.setAdapter(mMultiItemRowAdapter);
        mListView.getPullToRefreshListView().setPullToRefreshEnabled(false);
        readMoreView.removeAllViews();
        readMoreView.addView(mListView.getPopulatedView());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The views are looked up before loadFeedData is called, because its callback writes to
        // the progress bar, the status text and the container.
        mView = inflater.inflate(R.layout.read_more_detail_contanier, null);
        readMoreProgressBar = (ProgressBar) mView.findViewById(R.id.read_more_progressBar);
        readMoreView = (LinearLayout) mView.findViewById(R.id.right_views_container);
        dataNotAvailableTag = (TextView) mView.findViewById(R.id.msuggest_status);
        readMoreProgressBar.setVisibility(View.VISIBLE);
        loadFeedData();
        appendGAString("Topics");
        return mView;
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        // The title follows how the screen was opened: Search when setContextFromSearch passed
        // true, Topic otherwise.
        if (isFromSearch == false) {
            ((BaseActivity) mContext).setTitle("Topic");
        } else {
            ((BaseActivity) mContext).setTitle("Search");
        }
    }

    public void setButtonName(String buttonName) {

        this.buttonName = buttonName;
    }

    public void setContext(Context _context) {

        this.mContext = _context;

    }

    /**
     * Left empty, because all setup happens in onCreateView.
     */
    @Override
    protected void initUIFirstTime() {
    }

    /**
     * Used instead of setContext when the screen is opened from search, so that a null reply shows
     * a toast rather than the in-page text.
     */
    public void setContextFromSearch(Context _context, boolean isFromSearch) {

        this.mContext = _context;
        this.isFromSearch = isFromSearch;
    }
}
