/*
 * Shows gainers, losers or movers for two exchanges on a two-page pager, with BSE on page 0 and
 * NSE on page 1. On first UI setup, initUIFirstTime takes the category and news URL from the
 * section and requests the graph API feed. When that feed succeeds, setFunctionality picks the
 * category's exchange feed URLs, builds both list views and attaches them to the pager. The tab
 * buttons switch pages, and each page change rewrites the analytics prefix and highlights a tab.
 * The sort buttons reorder both lists together, but only after the feed has arrived.
 */
package com.et.mini.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.GraphApiModel;
import com.et.mini.models.LeftMenuModel.LeftMenuDetails;
import com.et.mini.views.BseRateItemView;
import com.library.basemodels.Response;
import com.library.controls.CustomViewPager;
import com.library.controls.CustomViewPager.OnGetViewCalledListner;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;

import java.net.URLDecoder;

public class MoversFragments extends BaseFragment implements OnPageChangeListener {

	private CustomViewPager mCustomViewPager;

	private TextView forex_converter_button;
	private TextView forex_rate_button;

	private Button mCompanyChange;
	ImageView mIconCompanyChange, mIconSortPerChange;
	private Button mPercentageChange;
	private LinearLayout llLabel;
	GraphApiModel mGraphApiModel;
	
	/**
	 * Each flag is the direction the next click sorts in. The click handlers flip it after
	 * sorting, so successive clicks alternate, starting with ascending.
	 */
	boolean isAscendingCompanyName=true;
	boolean isAscendingPerChange=true;
	
	private LeftMenuDetails mCurrentSection;
	private String mNewsUrl;
	/**
	 * Only "Gainers", "Losers" and "Movers" are matched anywhere. Any other value leaves both feed
	 * URLs unset and adds no page name to the analytics string.
	 */
	private String mCategory="Movers";

	//We are assuming that there can be only 2 pages
	final void changePage(int i) {

		// The pager is null until initializeUI runs, and a call before then is ignored.
		if (mCustomViewPager != null)
			mCustomViewPager.setCurrentItem(i);
	}

	/**
	 * The page 0 list, which receives the BSE URLs.
	 */
	BseRateItemView fxRateFragment;

	/**
	 * The page 1 list, which receives the NSE URLs.
	 */
	BseRateItemView fxConverterFragment;

	private void createPagerViews() {

		mCustomViewPager.setFullScreenWidthAspectRatio(1.5f);

		mCustomViewPager.setOnPageChangeListener(this);
		// The adapter asks the listener for each of the 2 positions. Any other position yields a
		// null view. Both item views must exist by then, which setFunctionality ensures by
		// creating them before calling here.
		mCustomViewPager.setAdapterParams(2, new OnGetViewCalledListner() {

			@Override
			public View onGetViewCalled(int position, ViewGroup parent) {

				View view = null;

				switch (position) {

				case 0:

					view = fxRateFragment.getPopulatedView(fxRateFragment, parent, null);
					break;

				case 1:

					view = fxConverterFragment.getPopulatedView(fxConverterFragment, parent, null);
					break;

				default:
					break;
				}

				return view;
			}
		});

	}

	private void initializeUI() {

		// Every lookup reads mView, so onCreateView must already have inflated the layout.
		mCustomViewPager = (CustomViewPager) mView.findViewById(R.id.mutual_fund_container_pager);
		llLabel=(LinearLayout)mView.findViewById(R.id.root_label);
		llLabel.setVisibility(View.VISIBLE);
		mIconSortPerChange=(ImageView)mView.findViewById(R.id.changepercent_sort_image);
		mIconCompanyChange=(ImageView)mView.findViewById(R.id.companyname_sort_image);
		forex_converter_button = (TextView) mView.findViewById(R.id.forex_converter_button);
		forex_rate_button = (TextView) mView.findViewById(R.id.forex_rate_button);
		// The "NSE Rates" button leads to page 1 and "BSE Rates" to page 0, which matches how
		// setFunctionality assigns the exchange feeds.
		forex_converter_button.setText("NSE Rates");
		forex_rate_button.setText("BSE Rates");
		mCompanyChange=(Button)mView.findViewById(R.id.companyname);
		mPercentageChange=(Button)mView.findViewById(R.id.changepercentage);
		
	}

	final void setFunctionality() {
		
		// Both listeners use the same switch on the clicked view's id, so each one only ever
		// reaches its own button's case.
		forex_converter_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.forex_rate_button:
					changePage(0);
					break;
					
				case R.id.forex_converter_button:
					changePage(1);
					break;

				default:
					break;
				}
			}
		});

		forex_rate_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.forex_rate_button:
					changePage(0);

					break;

				case R.id.forex_converter_button:
					changePage(1);
					break;

				default:
					break;
				}
			}
		});

		// New item views are created on every successful feed. They are created before
		// createPagerViews because the adapter reads these fields.
		fxRateFragment = new BseRateItemView(mContext);
		fxConverterFragment = new BseRateItemView(mContext);

		
		// At most one of the three blocks runs. It also sets the starting percent-change icon:
		// descending for Gainers, ascending for Losers, default for Movers. An empty URL in the
		// model skips setFeedUrl, while the news URL is always passed on.
		if(mCategory.equals("Gainers"))
		{
			mIconSortPerChange.setImageResource(R.drawable.slider_desc);
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getGainersBseUrl()))
			{
				fxRateFragment.setFeedUrl(mGraphApiModel.getGraphItem().getGainersBseUrl());
			}
			fxRateFragment.setNewsUrl(mNewsUrl);
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getGainersNseUrl()))
			{
			fxConverterFragment.setFeedUrl(mGraphApiModel.getGraphItem().getGainersNseUrl());
			}
			fxConverterFragment.setNewsUrl(mNewsUrl);
		}
		
		if(mCategory.equals("Losers"))
		{
			mIconSortPerChange.setImageResource(R.drawable.slider_asc);
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getLosersBseUrl()))
			{
				fxRateFragment.setFeedUrl(mGraphApiModel.getGraphItem().getLosersBseUrl());
			}
			fxRateFragment.setNewsUrl(mNewsUrl);
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getLosersNseUrl()))
			{
				fxConverterFragment.setFeedUrl(mGraphApiModel.getGraphItem().getLosersNseUrl());
			}
			fxConverterFragment.setNewsUrl(mNewsUrl);
		}
		
		
		if(mCategory.equals("Movers"))
		{
			mIconSortPerChange.setImageResource(R.drawable.slider_default);
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getMoversBseUrl()))
			{
				fxRateFragment.setFeedUrl(mGraphApiModel.getGraphItem().getMoversBseUrl());
			}
			fxRateFragment.setNewsUrl(mNewsUrl);
			if(!TextUtils.isEmpty(mGraphApiModel.getGraphItem().getMoversNseUrl()))
			{
				fxConverterFragment.setFeedUrl(mGraphApiModel.getGraphItem().getMoversNseUrl());
			}
			fxConverterFragment.setNewsUrl(mNewsUrl);
		}

		createPagerViews();
	}

	/**
	 * Tab 0 highlights the BSE button and dims NSE, and tab 1 does the reverse. Any other value
	 * changes nothing.
	 */
	private void setTabSelection(int tab) {
		switch (tab) {
		case 0:
			forex_converter_button.setTextColor(mContext.getResources()
					.getColor(R.color.tab_non_highlited_text_color));
			forex_converter_button.setBackgroundColor(mContext.getResources()
					.getColor(R.color.forex_tab_non_highlited_color));
			forex_rate_button.setBackgroundColor(mContext.getResources()
					.getColor(R.color.forex_tab_highlited_color));
			forex_rate_button.setTextColor(mContext.getResources().getColor(
					R.color.tab_highlited_text_color));
			break;
		case 1:
			forex_rate_button.setTextColor(mContext.getResources().getColor(
					R.color.tab_non_highlited_text_color));
			forex_rate_button.setBackgroundColor(mContext.getResources()
					.getColor(R.color.forex_tab_non_highlited_color));
			forex_converter_button.setBackgroundColor(mContext.getResources()
					.getColor(R.color.forex_tab_highlited_color));
			forex_converter_button.setTextColor(mContext.getResources()
					.getColor(R.color.tab_highlited_text_color));
			break;
		}
	}

	@Override
	protected void initUIFirstTime() {
		// A section's default name replaces any category passed to setCategory earlier, and its
		// default URL is the news feed listed under the rates.
		mCurrentSection = getSection();
		if(mCurrentSection!=null)
		{
			mCategory=mCurrentSection.getDefaultname();
			mNewsUrl=mCurrentSection.getDefaulturl();
		}
		initializeUI();
		// The string resource is stored URL-encoded and is decoded here with the platform default
		// charset before it is requested.
		String url=URLDecoder.decode(mContext.getResources().getString(R.string.GraphApiUrl));
		// The pager and sort targets are built only when this feed returns. Until then, the sort
		// buttons do nothing.
		loadFeedUrl(url);
		
		mCompanyChange.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// This returns early for clicks made before the feed arrives. The two item views
				// are created together, so checking one covers both.
				if (fxRateFragment == null)
					return;
				fxRateFragment.sortCompanyName(isAscendingCompanyName);
				fxConverterFragment.sortCompanyName(isAscendingCompanyName);
				
				if(isAscendingCompanyName)
				{
					((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"ComapnyAscendingOrder");
					// Only the column sorted last shows a direction, so the other column's icon is
					// reset to default.
					mIconCompanyChange.setImageResource(R.drawable.slider_asc);
					mIconSortPerChange.setImageResource(R.drawable.slider_default);
				}
				else
				{
					((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"ComapnyDescendingOrder");
					mIconCompanyChange.setImageResource(R.drawable.slider_desc);
					mIconSortPerChange.setImageResource(R.drawable.slider_default);
					
				}
				isAscendingCompanyName=!isAscendingCompanyName;
			}
		});
		
		
		mPercentageChange.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (fxRateFragment == null)
					return;
				fxRateFragment.sortPerChange(isAscendingPerChange);
				fxConverterFragment.sortPerChange(isAscendingPerChange);
				
				if(isAscendingPerChange)
				{
					((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"ChangeValueDescendingOrder");
					// An ascending flag sets the ascending icon here, and the flag is flipped
					// after the icons are updated.
					mIconSortPerChange.setImageResource(R.drawable.slider_asc);
					mIconCompanyChange.setImageResource(R.drawable.slider_default);
				}
				else
				{
					((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"ChangeValueAscendingOrder");
					mIconSortPerChange.setImageResource(R.drawable.slider_desc);
					mIconCompanyChange.setImageResource(R.drawable.slider_default);
				}
				isAscendingPerChange=!isAscendingPerChange;
			}
		});
		
	}

	public void loadFeedUrl(String loadUrl) {
		FeedParamBuilder param = new GetParamBuilder(loadUrl, new OnDataProcessed() {
			@Override
			public void onDataProcessed(Response response) {
				FeedResponse feedResponse = (FeedResponse) response;
				// On success, the result is cast to GraphApiModel and the pager is built. A null
				// model leaves the screen without lists, and a failed response is shown through
				// the hosting activity.
				if (feedResponse.hasSucceeded()) {
					mGraphApiModel = (GraphApiModel) feedResponse.getBusinessObj();
					if(mGraphApiModel!=null)
					{
						setFunctionality();	
						
					}
					
				}
				else
				{
					((BaseActivity) mContext).showFeedErrorMsg(feedResponse);
				}
			}
		}).setActivityTaskId(hashCode()).setModelClassForJson(GraphApiModel.class).isToBeRefreshed(false);
		FeedManager.getInstance().executeRequest(param.build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		// The layout is inflated without a parent, so it is not attached here. initializeUI later
		// reads views from mView.
		mView = inflater.inflate(R.layout.frag_market_forex_container, null);
		return mView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The last path segment of the prefix is dropped. For example, "Markets/Movers/MoversBSE"
		// becomes "Markets/Movers". A prefix with no slash, or one ending in "/", becomes "".
		String gaPrefix = ETMiniApplication.getInstance().getGaPrefix();
		if (!TextUtils.isEmpty(gaPrefix)) {
			int indexOfLastSlash = gaPrefix.lastIndexOf("/");
			if(indexOfLastSlash>=0 && indexOfLastSlash< (gaPrefix.length()-1))
			gaPrefix = gaPrefix.substring(0, indexOfLastSlash);
			else
				gaPrefix="";
		}
		ETMiniApplication.getInstance().setGaPrefix(gaPrefix);
		
		// The trimmed prefix is stored first, and then a page name built from the category plus
		// the exchange (BSE for position 0, NSE otherwise) is passed to appendGAString.
		if(position==0)
		{
			if(mCategory.equals("Gainers"))
			{
				appendGAString("GainersBSE");
				
			}
			else if(mCategory.equals("Losers"))
			{
				appendGAString("LosersBSE");
			}
			else if(mCategory.equals("Movers"))
			{
				appendGAString("MoversBSE");	
			}
			
		}
		else
		{
			if(mCategory.equals("Gainers"))
			{
				appendGAString("GainersNSE");
				
			}
			else if(mCategory.equals("Losers"))
			{
				appendGAString("LosersNSE");
			}
			else if(mCategory.equals("Movers"))
			{
				appendGAString("MoversNSE");	
			}
			
		}
		// The application's prefix is re-read here, so the page name appended above is included in
		// what gets reported.
		updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
		setTabSelection(position);
	}
	
	@Override
	public void setActionBar() {
		super.setActionBar();	
		((BaseActivity) mContext).setTitle(mCategory);
		
	}
	
	public void setCategory(String category) {
		// This only affects which feeds load if it is called before the graph feed returns, and a
		// section's default name replaces it in initUIFirstTime.
		this.mCategory = category;
	}
	
	public void setNewsUrl(String urlNews) {
		// The news URL is handed to both list views in setFunctionality, and a section's default
		// URL replaces it.
		this.mNewsUrl = urlNews;
	}
	
}
