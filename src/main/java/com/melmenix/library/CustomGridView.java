/*
 * Wraps a pull-to-refresh grid whose cells come from a CustomGridViewAdapter built with an item
 * count and a cell callback. Each public method without the Internal suffix logs the call, then
 * returns at once, or returns DexBridge's empty object, when DexBridge reports the
 * "com.handmark.pulltorefresh" SDK disabled. Otherwise it times the matching Internal method with
 * StartTimeStats. setAdapterParams must run first, since updateGridContent and
 * removeOnLoadMoreListner do nothing while no adapter exists. A load-more listener given to
 * setOnLoadMoreListner is only stored; it reaches the adapter on the next updateGridContent.
 */
package com.melmenix.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melmenix.library.adapters.CustomGridViewAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class CustomGridView extends PullToRefreshGridView {

	
	/**
	 * Null until setAdapterParamsInternal runs, and each call to it replaces the adapter with a
	 * new one.
	 */
	private CustomGridViewAdapter mAdapter;
	/**
	 * Only read when the adapter is built; updateGridContent changes the adapter's count, not this
	 * field.
	 */
	protected int mItemCount;
	private int mCountPerPage = 10;
	protected OnGetViewCalledListner onGetViewCalledListner;
	/**
	 * Set by setOnLoadMoreListnerInternal and never cleared, so isLoadMoreImplemented keeps
	 * returning true after removeOnLoadMoreListner.
	 */
	protected OnLoadMoreCalledListner onLoadMoreListner;

	/**
	 * The grid never calls this itself; it hands the instance to each new CustomGridViewAdapter.
	 */
	public interface OnGetViewCalledListner {
		public View onGetViewCalled(View v, int pos, ViewGroup parent);
	}
	
	/**
	 * The grid never calls loadMoreData; it only forwards the listener to the adapter in
	 * updateGridContentInternal.
	 */
	public interface OnLoadMoreCalledListner {
		public void loadMoreData(int currentPageUpdate);
	}
	
	/**
	 * Construction ...
	 * @param context
	 */
	public CustomGridView(Context context) {
		// Java allows no statement before this(...), so the helper runs as an argument to log and
		// start the measure before the superclass constructor; the private constructor stops the
		// measure once super returns.
		this(context, startConstructorMeasure(
				"PullToRefreshViews|SafeDK: Execution> Lcom/melmenix/library/CustomGridView;-><init>(Landroid/content/Context;)V",
				"com.handmark.pulltorefresh|Lcom/melmenix/library/CustomGridView;-><init>(Landroid/content/Context;)V"));
	}
	
	public CustomGridView(Context context, AttributeSet attr) {
		this(context, attr, startConstructorMeasure(
				"PullToRefreshViews|SafeDK: Execution> Lcom/melmenix/library/CustomGridView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
				"com.handmark.pulltorefresh|Lcom/melmenix/library/CustomGridView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
	}
	
	private CustomGridView(Context context, AttributeSet attr, StartTimeStats stats) {
		super(context, attr);
		stats.stopMeasure("Lcom/melmenix/library/CustomGridView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
	}
	
	private CustomGridView(Context context, StartTimeStats stats) {
		super(context);
		stats.stopMeasure("Lcom/melmenix/library/CustomGridView;-><init>(Landroid/content/Context;)V");
	}
	
	// Logs the constructor call and starts its SafeDK start-time measure before the super constructor runs
	private static StartTimeStats startConstructorMeasure(String logMessage, String measureKey) {
		Logger.d(logMessage);
		StartTimeStats instance = StartTimeStats.getInstance();
		Logger.d(logMessage);
		DexBridge.startMeasureIfSDKEnabled(measureKey);
		return instance;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Collapse the view while the pull-to-refresh SDK is disabled
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	
	/**
	 * Set the grid with relevant components, such as listners, etc..
	 * @param itemCount
	 * @param listner
	 */
	public void setAdapterParams(int itemCount, OnGetViewCalledListner listner) {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/melmenix/library/CustomGridView;->setAdapterParams(ILcom/melmenix/library/CustomGridView$OnGetViewCalledListner;)V");
		// With the SDK disabled the call is dropped, so no adapter is created and later updates
		// and removals stay no-ops.
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		// startMeasure takes the SDK key and a method signature, and stopMeasure closes the
		// measure by that same signature.
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/melmenix/library/CustomGridView;->setAdapterParams(ILcom/melmenix/library/CustomGridView$OnGetViewCalledListner;)V");
		setAdapterParamsInternal(itemCount, listner);
		instance.stopMeasure("Lcom/melmenix/library/CustomGridView;->setAdapterParams(ILcom/melmenix/library/CustomGridView$OnGetViewCalledListner;)V");
	}
	
	/**
	 * Builds a fresh adapter each time, so a load-more listener held by the old adapter is not on
	 * the new one until updateGridContent runs again.
	 */
	public void setAdapterParamsInternal(int itemCount, OnGetViewCalledListner listner) {
		mItemCount = itemCount;
		onGetViewCalledListner = listner;
		mAdapter = new CustomGridViewAdapter(mItemCount, onGetViewCalledListner);
		mAdapter.setGridView(this);
		setAdapter(mAdapter);
	}
	
	/**
	 * Populate the grid to have this amount of columns
	 * @param num
	 */
	public void setNumColumns(int num) {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/melmenix/library/CustomGridView;->setNumColumns(I)V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh", "Lcom/melmenix/library/CustomGridView;->setNumColumns(I)V");
		setNumColumnsInternal(num);
		instance.stopMeasure("Lcom/melmenix/library/CustomGridView;->setNumColumns(I)V");
	}
	
	public void setNumColumnsInternal(int num) {
		// Columns go to the inner refreshable GridView, since this class is the pull-to-refresh
		// container around it.
		GridView grid = (GridView) getRefreshableView();
		grid.setNumColumns(num);
	}
	
	public void updateGridContent(int newCount) {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/melmenix/library/CustomGridView;->updateGridContent(I)V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/melmenix/library/CustomGridView;->updateGridContent(I)V");
		updateGridContentInternal(newCount);
		instance.stopMeasure("Lcom/melmenix/library/CustomGridView;->updateGridContent(I)V");
	}
	
	public void updateGridContentInternal(int newCount) {
		// Before setAdapterParams has run, the new count is dropped rather than kept for later.
		if(mAdapter != null) { 
			mAdapter.setCount(newCount);
			// Sent again on every update, so a listener set after the adapter was built reaches it
			// here; a listener removed from the adapter is attached again by the next update
			// because the field stays set.
			if(onLoadMoreListner != null)
				mAdapter.setOnLoadMoreListner(onLoadMoreListner);
			// Makes the grid query the adapter again so the new count shows.
			mAdapter.notifyDataSetChanged();
		}
	} 
	
	/**
	 * Pass the load more listner further
	 * @param listner
	 * @param countPerPage
	 */
	public void setOnLoadMoreListner(OnLoadMoreCalledListner listner, int countPerPage) {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/melmenix/library/CustomGridView;->setOnLoadMoreListner(Lcom/melmenix/library/CustomGridView$OnLoadMoreCalledListner;I)V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/melmenix/library/CustomGridView;->setOnLoadMoreListner(Lcom/melmenix/library/CustomGridView$OnLoadMoreCalledListner;I)V");
		setOnLoadMoreListnerInternal(listner, countPerPage);
		instance.stopMeasure("Lcom/melmenix/library/CustomGridView;->setOnLoadMoreListner(Lcom/melmenix/library/CustomGridView$OnLoadMoreCalledListner;I)V");
	}
	
	/**
	 * Only stores the values; nothing is passed to the adapter until the next updateGridContent.
	 */
	public void setOnLoadMoreListnerInternal(OnLoadMoreCalledListner listner, int countPerPage) {
		onLoadMoreListner = listner;
		mCountPerPage = countPerPage;
	}
	
	public void removeOnLoadMoreListner() {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/melmenix/library/CustomGridView;->removeOnLoadMoreListner()V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/melmenix/library/CustomGridView;->removeOnLoadMoreListner()V");
		removeOnLoadMoreListnerInternal();
		instance.stopMeasure("Lcom/melmenix/library/CustomGridView;->removeOnLoadMoreListner()V");
	}
	
	public void removeOnLoadMoreListnerInternal() {
		// Clears the listener on the adapter only; the field here stays set.
		if(mAdapter != null)
			mAdapter.removeOnLoadMoreListner();
	}
	
	/**
	 * 
	 * @return the adapter of the grid
	 */
	public CustomGridViewAdapter getPagerAdapter() {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/melmenix/library/CustomGridView;->getPagerAdapter()Lcom/melmenix/library/adapters/CustomGridViewAdapter;");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			// With the SDK disabled the caller gets DexBridge's generated object instead of
			// mAdapter, even when an adapter exists.
			return (CustomGridViewAdapter) DexBridge.generateEmptyObject("Lcom/melmenix/library/adapters/CustomGridViewAdapter;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/melmenix/library/CustomGridView;->getPagerAdapter()Lcom/melmenix/library/adapters/CustomGridViewAdapter;");
		CustomGridViewAdapter adapter = getPagerAdapterInternal();
		instance.stopMeasure("Lcom/melmenix/library/CustomGridView;->getPagerAdapter()Lcom/melmenix/library/adapters/CustomGridViewAdapter;");
		return adapter;
	}
	
	public CustomGridViewAdapter getPagerAdapterInternal() {
		return mAdapter;
	}
	
	/**
	 * Check if load more is implemented
	 */
	public Boolean isLoadMoreImplemented() {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/melmenix/library/CustomGridView;->isLoadMoreImplemented()Ljava/lang/Boolean;");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			// With the SDK disabled the answer comes from DexBridge's generated Boolean, not from
			// the stored listener.
			return (Boolean) DexBridge.generateEmptyObject("Ljava/lang/Boolean;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/melmenix/library/CustomGridView;->isLoadMoreImplemented()Ljava/lang/Boolean;");
		Boolean implemented = isLoadMoreImplementedInternal();
		instance.stopMeasure("Lcom/melmenix/library/CustomGridView;->isLoadMoreImplemented()Ljava/lang/Boolean;");
		return implemented;
	}
	
	public Boolean isLoadMoreImplementedInternal() {
		// Checks only the field here, not whether the adapter currently holds a listener.
		if(onLoadMoreListner == null) {
			return false;
		}
		
		return true;
	}
}
