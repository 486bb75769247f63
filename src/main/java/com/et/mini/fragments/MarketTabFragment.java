package com.et.mini.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.UrlConstants;
import com.et.mini.models.CompanyDetails;
import com.et.mini.models.CompanyDetails.CompanyIndicator;
import com.et.mini.models.MetaDataItems;
import com.et.mini.views.MarketNewsFragment;
import com.et.mini.views.MarketOverviewFragment;
import com.et.mini.views.MarketRecommendationFragment;
import com.et.mini.views.MarketResultFragment;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;

import java.util.ArrayList;

/**
 * Market tabs of one company: Overview, News, Recommendations and Results. Placed through
 * BaseActivity.placeNextFragment(TABFRAGMENT, createBundle(COMPANY, ...)).
 */
public class MarketTabFragment extends BaseFragment {

	public static final String TABFRAGMENT = "MarketTabFragment";
	public static final String COMPANY = "company";

	private static final String KEY_TYPE = "type";
	private static final String KEY_COMPANY_ID = "companyId";
	private static final String KEY_SEO_NAME = "seoName";
	private static final String KEY_COMPANY_NAME = "companyName";
	static final String[] TABS = { "Overview", "News", "Recommendations", "Results" };

	private String mCompanyId, mSeoName, mCompanyName;
	private CompanyIndicator mBseIndicator, mNseIndicator;
	private LinearLayout mTabBar;
	private int mContainerId;
	private ProgressBar mProgressBar;
	private int mSelectedTab = -1;

	/**
	 * Arguments of the tabs: the type (COMPANY), the company id and seo name, or the read-more
	 * company object they are taken from (its topic key and seo name), and the company name.
	 */
	public static Bundle createBundle(String type, String companyId, String seoName,
			MetaDataItems.ReadMoreObject company, String companyName) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TYPE, type);
		if (company != null) {
			companyId = companyId == null ? company.getTopickey() : companyId;
			seoName = seoName == null ? company.getKeynameseo() : seoName;
			companyName = companyName == null ? company.getText() : companyName;
		}
		bundle.putString(KEY_COMPANY_ID, companyId);
		bundle.putString(KEY_SEO_NAME, seoName);
		bundle.putString(KEY_COMPANY_NAME, companyName);
		return bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Bundle args = getArguments() == null ? new Bundle() : getArguments();
		mCompanyId = args.getString(KEY_COMPANY_ID);
		mSeoName = args.getString(KEY_SEO_NAME);
		mCompanyName = args.getString(KEY_COMPANY_NAME);

		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		mTabBar = new LinearLayout(getActivity());
		mTabBar.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < TABS.length; i++) {
			final int tab = i;
			TextView tabView = new TextView(getActivity());
			tabView.setText(TABS[i]);
			tabView.setPadding(12, 18, 12, 18);
			tabView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectTab(tab);
				}
			});
			mTabBar.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(mTabBar);
		mProgressBar = new ProgressBar(getActivity());
		root.addView(mProgressBar);
		FrameLayout tabContainer = new FrameLayout(getActivity());
		mContainerId = View.generateViewId();
		tabContainer.setId(mContainerId);
		root.addView(tabContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		mView = root;
		return mView;
	}

	@Override
	protected void initUIFirstTime() {
		// The News tab reads the company's seo name from the activity's intent.
		getActivity().getIntent().putExtra("seoname", mSeoName);
		if (TextUtils.isEmpty(mCompanyId)) {
			mProgressBar.setVisibility(View.GONE);
			selectTab(1);
			return;
		}
		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(
				UrlConstants.MARKET_COMPANY_PAGE_DATA_URL.replace("<companyid>", mCompanyId),
				new FeedManager.OnDataProcessed() {

					@Override
					public void onDataProcessed(Response response) {
						mProgressBar.setVisibility(View.GONE);
						FeedResponse feedResponse = (FeedResponse) response;
						if (feedResponse.hasSucceeded()) {
							setIndicators((CompanyDetails) feedResponse.getBusinessObj());
						} else {
							((BaseActivity) mContext).showFeedErrorMsg(feedResponse);
						}
						if (isAdded()) {
							if (mSelectedTab == 0) {
								mSelectedTab = -1;
							}
							selectTab(0);
						}
					}
				}).setActivityTaskId(mFragmentTaskId).setModelClassForJson(CompanyDetails.class);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	private void setIndicators(CompanyDetails details) {
		if (details == null || details.getSearchResultObject() == null
				|| details.getSearchResultObject().getArrListCompanyIndicators() == null) {
			return;
		}
		ArrayList<CompanyIndicator> indicators = details.getSearchResultObject().getArrListCompanyIndicators();
		for (CompanyIndicator indicator : indicators) {
			if ("BSE".equalsIgnoreCase(indicator.getSegment())) {
				mBseIndicator = indicator;
			} else if ("NSE".equalsIgnoreCase(indicator.getSegment())) {
				mNseIndicator = indicator;
			}
			if (TextUtils.isEmpty(mCompanyName)) {
				mCompanyName = indicator.getCompanyShortName();
			}
		}
	}

	/** Shows tab 0 Overview, 1 News, 2 Recommendations or 3 Results. */
	void selectTab(int tab) {
		if (tab == mSelectedTab) {
			return;
		}
		mSelectedTab = tab;
		Fragment fragment;
		switch (tab) {
		case 0:
			MarketOverviewFragment overview = new MarketOverviewFragment();
			overview.setCompanyId(mCompanyId);
			overview.setCompanyDetails(mBseIndicator, mNseIndicator);
			fragment = overview;
			break;
		case 1:
			fragment = new MarketNewsFragment();
			break;
		case 2:
			MarketRecommendationFragment recommendation = new MarketRecommendationFragment();
			recommendation.setCompanyId(mCompanyId);
			fragment = recommendation;
			break;
		default:
			MarketResultFragment result = new MarketResultFragment();
			result.setCompanyId(mCompanyId);
			fragment = result;
			break;
		}
		for (int i = 0; i < mTabBar.getChildCount(); i++) {
			((TextView) mTabBar.getChildAt(i)).setTypeface(null, i == tab ? Typeface.BOLD : Typeface.NORMAL);
		}
		getChildFragmentManager().beginTransaction().replace(mContainerId, fragment).commitAllowingStateLoss();
	}

	int getSelectedTab() {
		return mSelectedTab;
	}

	@Override
	public void setActionBar() {
		super.setActionBar();
		((BaseActivity) mContext).setActionBarBackButtonVisibility(true);
		((BaseActivity) mContext).setTitle(TextUtils.isEmpty(mCompanyName) ? "Markets" : mCompanyName);
	}
}
