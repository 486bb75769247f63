/*
 * Builds a pull-to-refresh list screen from an inflated layout, shows a loading row until data
 * arrives, and feeds items to a CustomListAdapter through a caller-supplied row-view callback.
 * Callers set the row-view listener, and optionally the load-more listener with a page size,
 * before calling setUpdateListItems. That method either reuses the current adapter or builds a new
 * one, adds a loading footer when paging is on, and drops paging once a list shorter than a page
 * arrives. An optional sticky-header listener is polled from the scroll callback to show section
 * text above the list. Each refresh gesture is closed automatically one second later.
 */
package com.melmenix.library;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melmenix.library.adapters.CustomListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.p;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class CustomListView {
	private Context mContext;
	protected LinearLayout mParentLoadingRow;
	private LayoutInflater mInflater = null;
	private LinearLayout mEmptyView = null;
	private FrameLayout.LayoutParams mLayoutParams = null;
	private View mView = null;
	protected ArrayList<?> mListItems;
	protected CustomListAdapter mAdapter = null;
	PullToRefreshListView pullToRefreshlistView = null;
	// Getting the instance of ListView
	protected ListView mListViewHome;
	Handler handler;
	protected OnGetViewCalledListner onGetViewCalledListner;
	protected OnLoadMoreCalledListner onLoadMoreListner;
	LinearLayout mParentStickyHeaedr;
	TextView mHeaderText;
	/**
	 * Last header text shown; it starts as an empty string so that the first non-empty header from
	 * getHeader counts as a change.
	 */
	String mStrHeaderText="";
	protected View mListFooterView=null;
	/**
	 * Page size compared with the list size in setUpdateListItems; with the default 10, a list of
	 * 7 items ends paging and 10 or more keeps it.
	 */
	private int mCountPerPage=10;
	OnGetStickyHeaderViewCalledListner onGetStickyHeaderViewCalledListner;

	/**
	 * Row-view callback handed to CustomListAdapter through setParamaters; it must be set before
	 * setUpdateListItems needs to build an adapter, or that call throws.
	 */
	public interface OnGetViewCalledListner {
		/**
		 * @param position1
		 * @param data
		 * @param convertView1
		 * @param parent1
		 */
		View onGetViewCalled(int position1, Object data, View convertView1,
				ViewGroup parent1);
	}

	/**
	 * Paging callback handed to the adapter through setOnLoadMoreListner when an adapter is built;
	 * it also decides whether a loading footer is added.
	 */
	public interface OnLoadMoreCalledListner {
		/**
		 * @param startIndex
		 */
		void loadMoreData(int startIndex);
	}

	/**
	 * GetSticky header listner
	 *
	 */
	public interface OnGetStickyHeaderViewCalledListner {
		/**
		 * @param position
		 * @return header text for the given position; must not be null
		 */
		public String getHeader(int position);
	
		/**
		 * @param view
		 */
		public void onStickyHeaderListner(TextView view);
	}
	
	/**
	 * The layout must be inflated before the lookups below, and the loading row is left visible
	 * until setUpdateListItems or hideProgressBar hides it.
	 */
	public CustomListView(Context context) {
		mContext=context;
		mEmptyView = new LinearLayout(mContext);
		mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		mEmptyView.setLayoutParams(mLayoutParams);
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mInflater.inflate(R.layout.view_custom_listview, null);
		pullToRefreshlistView = (PullToRefreshListView) mView.findViewById(R.id.listViewHome);
		mParentLoadingRow=(LinearLayout)mView.findViewById(R.id.llParentLoading);
		mParentLoadingRow.setVisibility(View.VISIBLE);
		mListViewHome=(ListView) pullToRefreshlistView.getRefreshableView();
		setPullRefreshListner();
		mParentStickyHeaedr=(LinearLayout) mView.findViewById(R.id.llParentStickyHeader);
	}
	
	/**
	 * Set listener for getting the sticky header text and for handling the header view
	 * @param stickyHeaderViewCalledListner
	 */
	public  void setOnGetStickyHeaderCalledListner(OnGetStickyHeaderViewCalledListner stickyHeaderViewCalledListner) {
			// A null listener is ignored, so the scroll listener is attached only together with a
			// non-null header listener, and onScroll never sees a null one.
			if (stickyHeaderViewCalledListner!=null) {
				mHeaderText=(TextView) mView.findViewById(R.id.tvHeaderText);
				mListViewHome.setOnScrollListener(onScrollListner);
				onGetStickyHeaderViewCalledListner=stickyHeaderViewCalledListner;
			}
		}
	
	/**
     * OnScrollListener for listing view
     */
    AbsListView.OnScrollListener onScrollListner = new AbsListView.OnScrollListener() {
    	@Override
    	public void onScrollStateChanged(AbsListView view, int scrollState) {
    	}
    	@Override
    	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
    	{
    		// The header is only updated past the first row; when position 0 is first visible, the
    		// header keeps whatever state it had.
    		if (firstVisibleItem>0) {
    			String strHeaderText=onGetStickyHeaderViewCalledListner.getHeader(firstVisibleItem);
    			if (strHeaderText==null) {
					throw new IllegalStateException("You can't return null from onGetStickyHeaderViewCalledListner.getHeader.Please init with empty string.");
				}
    			else {
    				// hasHeaderTextChanged also stores the new text, so "A" then "A" changes
    				// nothing, while "B" shows and reports the header; when the stored text is an
    				// empty string and unchanged, the header row is hidden.
    				if (hasHeaderTextChanged(strHeaderText)) {
    					mParentStickyHeaedr.setVisibility(View.VISIBLE);
    					mHeaderText.setText(mStrHeaderText);
    					onGetStickyHeaderViewCalledListner.onStickyHeaderListner(mHeaderText);
					}
    				else if(mStrHeaderText.length()==0){
						mParentStickyHeaedr.setVisibility(View.GONE);
					}
				}
			}
    		
    	}
    };
	
	
	/**
     * Check if text of header has changed or not, storing the new text if it has
     * @param s
     */
    final Boolean hasHeaderTextChanged(String s)
    {
    	// mStrHeaderText must stay non-null for compareTo, and a result of 0 means the strings are
    	// equal, so nothing is stored.
    	Boolean flag=false;
    	if (mStrHeaderText.compareTo(s)==0) {
    		
		}
    	else {
    		mStrHeaderText=s;
    		flag=true;
		}
    	return flag;
    }
	
	/**
	 * Logs the access, and if DexBridge reports the package disabled, returns an object from
	 * generateEmptyObject instead; otherwise reads m.a between startMeasure and stopMeasure timing
	 * calls.
	 */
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
	
	/**
	 * Same steps as the method above, but reads m.b.
	 */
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
				handler=new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						pullToRefreshlistView.onRefreshComplete();
					}
				},1000L);
			}
		});	
	}
	
	
	
	/**
	 * Return Adapter object
	 */
	public CustomListAdapter getListAdapter() {
		return mAdapter;
	}
	
	
	/**
	 * Return View
	 */
	public View getPopulatedView() {
		return mView;
	}
	
	public ListView getListView(){
		return mListViewHome;
	}

	/**
	 * Update the data of list
	 * 
	 * @param mList
	 *            Arraylist object will come here
	 */
	public void setUpdateListItems(ArrayList<?> mList,Boolean isToApplyNewAdapter) {
		// The loading row is hidden before validation, so it disappears even when this call
		// throws.
		mParentLoadingRow.setVisibility(View.GONE);
		// A null or empty list is rejected with a NullPointerException rather than shown as an
		// empty list.
		if (mList == null || mList.size() == 0) {
			throw new NullPointerException(
					"Please make sure your arraylist is not null and empty.");
		} 
		
		else {
			mListItems = mList;
			// The existing adapter is updated in place unless isToApplyNewAdapter is true or no
			// adapter exists yet; only the rebuild path needs onGetViewCalledListner.
			if (mAdapter != null&& !isToApplyNewAdapter) {
				mAdapter.updateAdapterArrayList(mList);
			} 
			else {
				if (onGetViewCalledListner != null) {
					mAdapter = new CustomListAdapter(mContext);
					mAdapter.setParamaters(mListItems, onGetViewCalledListner);
					if (onLoadMoreListner != null) {
						mAdapter.setOnLoadMoreListner(onLoadMoreListner);
						// The footer count check keeps repeated rebuilds from stacking several
						// loading rows.
						if (mListViewHome.getFooterViewsCount()==0) {
							mListFooterView = ((LayoutInflater) mContext
							     .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
							       R.layout.list_loading_row, null);
							mListViewHome.addFooterView(mListFooterView);	
						}
					}
					mListViewHome.setAdapter(mAdapter);
				} 
				else {
					throw new NullPointerException(
							"Please make sure to call setOnGetViewCalledListner before calling setUpdateListItems.");
				}
			}
			// Runs on both paths: with a page size of 10, 25 items keep paging, while 5 items
			// remove the listener and the footer.
			if (mListItems.size()<mCountPerPage) {
				removeOnLoadMoreListner();
			}
		}
	}
	

	/**
	 * Enable and disable pull refresh
	 * @param isVisible
	 */
	public void isPullRefrshEnabled(Boolean isVisible){
		// true passes the value from safedk_getSField_m_b to setMode, and false passes the one
		// from safedk_getSField_m_a.
		if (isVisible) {
			pullToRefreshlistView.setMode(safedk_getSField_m_b());
		}
		else {
			pullToRefreshlistView.setMode(safedk_getSField_m_a());
		}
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
	
	public void setOnGetViewCalledListner(OnGetViewCalledListner getViewCalledListner) {
		onGetViewCalledListner = getViewCalledListner;
	}
	
	/**
	 * The new page size only takes effect at the next setUpdateListItems call, which is where it
	 * is compared.
	 */
	public void setOnLoadMoreListner(OnLoadMoreCalledListner loadMoreListner,int countPerPage) {
		onLoadMoreListner = loadMoreListner;
		mCountPerPage = countPerPage;
		}
	
	public Boolean isLoadMoreImplemented(){
		if (onLoadMoreListner == null) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Detaches paging from the adapter when one exists and removes the loading footer from the
	 * list.
	 */
	public void removeOnLoadMoreListner(){
		if (mAdapter!=null) {
			mAdapter.removeOnLoadMoreListner();
		}
		if (mListViewHome != null) {
			mListViewHome.removeFooterView(mListFooterView);
		}
	}
	
}
