/*
 * Wraps an inflated pull-to-refresh ListView with a top progress bar and accepts any ListAdapter.
 * When the adapter is a MultiItemRowAdapter it gets extra wiring: a back reference, a loading
 * footer when it has a load-more listener, and its scroll listener. Refresh gestures are forwarded
 * to an optional OnPullToRefreshListener. While that refresh is pending the spinner stays until
 * setAdapter or pullToRefreshComplete clears isPullToRefreshCalled; without a listener it closes
 * after 50 ms. An optional touch listener reports upward and downward drags.
 */
package com.melmenix.library;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.melmenix.library.adapters.MultiItemRowAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.p;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MultiItemListView {
	private Context mContext;
	protected ProgressBar mParentLoadingRow;
	private LayoutInflater mInflater = null;
	private View mView = null;
	private PullToRefreshListView pullToRefreshlistView = null;	
	protected ListView mListView;
	Handler handler;
	private ListAdapter mAdapter;
	/**
	 * When true, the adapter's scroll listener is attached only below API 14, so on newer devices
	 * no adapter scroll listener is set.
	 */
	private Boolean isScrollListnerOnlyBelowICS=false;
	protected View mListFooterView = null;
	OnPullToRefreshListener mPullToRefreshListener = null;
	OnScrollUpDownListner mOnScrollListner;

	public static interface OnPullToRefreshListener {
		public void onPulltoRefreshCalled();
	}

	public static interface OnScrollUpDownListner {
		public void onScrollUp();

		public void onScrollDown();
	}
	
	
	
	public MultiItemListView(Context context) {
		mContext=context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mInflater.inflate(R.layout.view_multiitem_listview, null);
		pullToRefreshlistView = (PullToRefreshListView) mView.findViewById(R.id.listViewHome);
		mParentLoadingRow=(ProgressBar)mView.findViewById(R.id.progress_image_topbar);
		mParentLoadingRow.setVisibility(View.VISIBLE);
		mListView=(ListView) pullToRefreshlistView.getRefreshableView();
		setPullRefreshListner();
	}
	
	/**
	 * When true, the adapter's scroll listener is only attached on devices below API 14.
	 * @param scrollOnlyForBelowICS
	 */
	public void setScrollListnerBelowICS(Boolean scrollOnlyForBelowICS)
	{
		isScrollListnerOnlyBelowICS=scrollOnlyForBelowICS;
	}
	
	/**
	 * Set only when an external refresh listener was notified; it keeps the delayed runnable from
	 * closing the spinner and lets pullToRefreshComplete close it exactly once.
	 */
	Boolean isPullToRefreshCalled=false;
	
	public static m safedk_getSField_m_a() {
		Logger.d("PullToRefreshViews|SafeDK: SField> Lcom/handmark/pulltorefresh/library/m;->a:Lcom/handmark/pulltorefresh/library/m;");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return (m) DexBridge.generateEmptyObject("Lcom/handmark/pulltorefresh/library/m;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/handmark/pulltorefresh/library/m;->a:Lcom/handmark/pulltorefresh/library/m;");
		m a = m.a;
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/m;->a:Lcom/handmark/pulltorefresh/library/m;");
		return a;
	}
	
	public static m safedk_getSField_m_b() {
		Logger.d("PullToRefreshViews|SafeDK: SField> Lcom/handmark/pulltorefresh/library/m;->b:Lcom/handmark/pulltorefresh/library/m;");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return (m) DexBridge.generateEmptyObject("Lcom/handmark/pulltorefresh/library/m;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/handmark/pulltorefresh/library/m;->b:Lcom/handmark/pulltorefresh/library/m;");
		m b = m.b;
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/m;->b:Lcom/handmark/pulltorefresh/library/m;");
		return b;
	}
	
	/**
	 * Pull to refresh listener
	 */
	private void setPullRefreshListner(){
		// Set a listener to be invoked when the list should be refreshed.
		pullToRefreshlistView.setOnRefreshListener(new p<ListView>() {
			@Override
			public void onRefresh(g<ListView> refreshView) {
				// Order matters: the flag is raised before the delayed check runs, so a
				// caller-driven refresh stays open until its data arrives.
				if (mPullToRefreshListener != null) {
					isPullToRefreshCalled=true;
					mPullToRefreshListener.onPulltoRefreshCalled();
				}
				handler=new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Without an external listener the flag stays false and the spinner closes
						// after 50 ms; with one, closing is left to pullToRefreshComplete.
						if (!isPullToRefreshCalled) {
							pullToRefreshlistView.onRefreshComplete();
						}
					}
				}, 50L);
			}
		});	
	}
	
	/**
	 * PullToRefresh completed
	 */
	public void pullToRefreshComplete(){
		// A call with no pending caller-driven refresh does nothing, so setAdapter can call this
		// unconditionally.
		if (isPullToRefreshCalled) {
			isPullToRefreshCalled=false;
			pullToRefreshlistView.onRefreshComplete();	
		}
	}
	
	
	

	/**
	 * Set Adapter
	 * @param adapter
	 */
	public void setAdapter(ListAdapter adapter) {
		// Hides the progress bar, installs the adapter, and ends any pending refresh before the
		// MultiItemRowAdapter wiring, whose scroll listener replaces any earlier one.
		hideProgressBar();
		mAdapter=adapter;
		mListView.setAdapter(mAdapter);
		pullToRefreshComplete();
		if (mAdapter instanceof MultiItemRowAdapter) {
			setMultiItemRowAdapterSpecificParams();
		}
	}	
	
	public void isPullRefrshEnabled(Boolean isVisible){
		if (isVisible) {
			pullToRefreshlistView.setMode(safedk_getSField_m_b());
		}
		else {
			pullToRefreshlistView.setMode(safedk_getSField_m_a());
		}
	}
	
	/**
	 * If adapter is MultiItemRowAdapter type then set parameters.
	 */
	private void setMultiItemRowAdapterSpecificParams(){
		MultiItemRowAdapter multiItemRowAdapter=(MultiItemRowAdapter) mAdapter;
		multiItemRowAdapter.setMultiItemListView(this);
		// The footer is added only when the adapter already holds a load-more listener at the time
		// setAdapter runs.
		if (multiItemRowAdapter.getOnLoadMoreListner()!=null) {
			addFooterLoader();
		}
		if (isScrollListnerOnlyBelowICS) {
			if(Build.VERSION.SDK_INT<14)
			{
				mListView.setOnScrollListener(((MultiItemRowAdapter) mAdapter).getListOnScrollListner());
			}
		}
		else{
			mListView.setOnScrollListener(((MultiItemRowAdapter) mAdapter).getListOnScrollListner());
		}
	}
	
	/**
	 * Remove footer loader after loading data.
	 */
	public void removeFooterLoader(){
		// The footer view is kept after removal, so addFooterLoader reuses the same inflated row.
		if(mListFooterView!=null){
			mListView.removeFooterView(mListFooterView);
		}
	}
	
	/**
	 * Add Footer Loader in ListView.
	 */
	private void addFooterLoader(){
		if(mListFooterView==null){
			mListFooterView = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.list_loading_row, null);
		}
		// Removing before adding keeps repeated setAdapter calls from stacking duplicate footers.
		mListView.removeFooterView(mListFooterView);
		mListView.addFooterView(mListFooterView);
	}
	
	
	/**
	 * Get ListView
	 */
	public ListView getListView(){
		return mListView;
	}	
	
	/**
	 * Return View
	 */
	public View getPopulatedView() {
		return mView;
	}

	
	/**
	 * Hide Progress Bar
	 */
	public void hideProgressBar(){
		mParentLoadingRow.setVisibility(View.GONE);
	}
	
	public PullToRefreshListView getPullToRefreshListView(){
		return pullToRefreshlistView;
	}
	
	
	public void setPullToRefreshListener(OnPullToRefreshListener pullToRefreshListener) {
		mPullToRefreshListener = pullToRefreshListener;
	}
	
	/**
	 * Check for layout scrolled to Up or not
	 */
	float mPrevY=0;
	Boolean mIsScrolledUp=false;
		
		
	/**
	 * mPrevY is recorded only on ACTION_DOWN, so each move is compared with the touch-down point:
	 * down at y=300 then a move to 280 reports onScrollUp, and a move to 320, or staying at 300,
	 * reports onScrollDown. It replaces any earlier touch listener and returns false, so the
	 * ListView still scrolls normally.
	 */
	public void setOnScrollUpDownListner(OnScrollUpDownListner scrollUpDownListner){
		mOnScrollListner=scrollUpDownListner;
		mListView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				mPrevY=event.getY();
			}
			if (event.getAction()==MotionEvent.ACTION_MOVE) {
				if(event.getY()<mPrevY){
					mIsScrolledUp=true;
					mOnScrollListner.onScrollUp();
				}
				else{
					mIsScrolledUp=false;
					mOnScrollListner.onScrollDown();
				}
			}
			
			return false;
			}
		});	
	}
}
