package com.melmenix.library.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;

import com.melmenix.library.MultiItemListView;
import com.melmenix.library.helpers.AdapterParamInfo;
import com.melmenix.library.helpers.AdapterParams;
import com.melmenix.library.interfaces.MultiListInterfaces;
import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows the flattened list built by AdapterParamInfo, with one view type for each
 * distinct OnMultiListGetViewCalledListner, numbered in order of first appearance.
 */
public class SingleItemListAdapter extends BaseAdapter {

	private ArrayList<AdapterParams> mArrListAdpaterParams;
	List<AdapterParams> mArrListSingleItemAdpaterParams;
	private AdapterParamInfo mAdapterParamInfo;
	private List<OnMultiListGetViewCalledListner> mListViewClassName;
	private Boolean hasLoadMoreListnerRemoved = false;
	protected MultiListLoadMoreListner onLoadMoreListner;
	private final String TAG = "SingleItemAdapter";
	private Boolean isDebuggingEnabled = false;
	private Boolean isScrolling = false;
	private int mCurrentPageNumber = 0;
	private int mLoadMoreRequestedCount = -1;
	private MultiItemListView multiItemListView;
	int mLastFirstVisibleItem = -1;
	int mStartStickyIndex = -1;
	MultiListInterfaces.OnMultiListScrollPositionListner mMultiScrollListner = null;

	/**
	 * Asked for the next page when the last row is bound.
	 */
	public interface MultiListLoadMoreListner {
		public void loadMoreData(int pageNumber);
	}

	public SingleItemListAdapter(Context context) {
		// This is read only to decide whether getView logs recycled rows.
		isDebuggingEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	};

	public SingleItemListAdapter(Context context,
			ArrayList<AdapterParams> mArrListAdpaterParams) {
		isDebuggingEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		setAdapterParams(mArrListAdpaterParams);
	};

	/**
	 * Builds the view-type table from the flattened rows. For rows with listeners A, B, A, C the
	 * result is [A, B, C], so A is type 0, B type 1 and C type 2.
	 */
	private List<OnMultiListGetViewCalledListner> getListOfViewClassName() {
		List<OnMultiListGetViewCalledListner> mListClassName = new ArrayList<OnMultiListGetViewCalledListner>();
		OnMultiListGetViewCalledListner mViewClassPrevious = null;// None
																	// Previous
																	// Class
																	// Found
																	// First
																	// Time
		for (int i = 0; i < mArrListSingleItemAdpaterParams.size(); i++) {
			OnMultiListGetViewCalledListner mViewClassCurrent = mArrListSingleItemAdpaterParams
					.get(i).getViewClassName();
			// The first row is always added. Later rows are added only if they differ from the
			// previous row and are not already in the table.
			if (!(mViewClassPrevious != null && (mViewClassPrevious
					.equals(mViewClassCurrent) || mListClassName
						.contains(mViewClassCurrent)))) {
				mListClassName.add(mViewClassCurrent);
			} else {
				mViewClassCurrent = mViewClassPrevious;
			}
			mViewClassPrevious = mViewClassCurrent;
		}

		return mListClassName;
	}

	/*************************************************************
	 * Add a custom template.
	 * 
	 * SetAdapterParam method must be called before adding a custom template
	 * 
	 * 
	 * @param onMultiListGetViewCalledListener
	 ************************************************************/
	public void addAdditionalView(
			OnMultiListGetViewCalledListner onMultiListGetViewCalledListener) {
		// The table exists only after setAdapterParams. Additions must come before the list view
		// reads getViewTypeCount when the adapter is attached.
		if (mListViewClassName == null) {
			throw new IllegalStateException(
					"This must be called after setAdapterParams and before setAdapter to list view");
		}
		// Duplicates are ignored so that existing type indices do not shift.
		if (!mListViewClassName.contains(onMultiListGetViewCalledListener)) {
			mListViewClassName.add(onMultiListGetViewCalledListener);
		}
	}

	/*************************************************************
	 * Get modified(unique) ArrayList for single item adapter.
	 * 
	 * 
	 * @return mArrListSingleItemAdpaterParams
	 ************************************************************/
	public List<AdapterParams> getAdapterArrayList() {
		return mArrListSingleItemAdpaterParams;
	}

	/*************************************************************
	 * Get adapter array list size.
	 * 
	 * 
	 * @return mArrListSingleItemAdpaterParams.size
	 ************************************************************/
	@Override
	public int getCount() {
		return mArrListSingleItemAdpaterParams.size();
	}

	/*************************************************************
	 * Get adapter object at index.
	 * 
	 * 
	 * @return mArrListSingleItemAdpaterParams.get(position)
	 ************************************************************/
	@Override
	public Object getItem(int position) {
		return mArrListSingleItemAdpaterParams.get(position);
	}

	/*************************************************************
	 * Get id of the item at specific index.
	 * 
	 * 
	 ************************************************************/
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*************************************************************
	 * Get item view type.
	 * 
	 * 
	 ************************************************************/
	@Override
	public int getItemViewType(int position) {
		OnMultiListGetViewCalledListner mViewClass = mArrListSingleItemAdpaterParams
				.get(position).getViewClassName();
		// The view type is the listener's index in the table. A listener that is not in the table
		// gives -1, and getView would then fail on mListViewClassName.get(-1).
		return mListViewClassName.indexOf(mViewClass);
	}

	public OnScrollListener getListOnScrollListner() {
		return onScrollListner;
	}

	/*************************************************************
	 * Get object of MultiItemListView class.
	 * 
	 * @return multiItemListView
	 ************************************************************/
	public MultiItemListView getMultiItemListView() {
		return multiItemListView;
	}

	/*************************************************************
	 * Get position of the row.
	 * 
	 * 
	 ************************************************************/
	public int getPosition(Object dataObject,
			OnMultiListGetViewCalledListner classView) {
		for (int i = 0; i < mArrListSingleItemAdpaterParams.size(); i++) {
			// Matches by reference (==), not equals, on both the data object and the listener.
			if (mArrListSingleItemAdpaterParams.get(i).getDataObject() == dataObject
					&& mArrListSingleItemAdpaterParams.get(i)
							.getViewClassName() == classView) {
				return i;
			}
		}
		// Returns 0 when nothing matches, which cannot be told apart from a match at row 0.
		return 0;
	}

	/*************************************************************
	 * Handling Load more functionality and calling getView depending upon
	 * position
	 * 
	 * 
	 ************************************************************/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When the last row is bound for a new row count, the page number goes up before the
		// callback. The first request asks for page 1; rebinding the same last row asks nothing.
		if (((onLoadMoreListner != null) && (position == (getCount() - 1)) && (hasLoadMoreListnerRemoved == false))
				&& getCount() != mLoadMoreRequestedCount) {
			mLoadMoreRequestedCount = getCount();
			mCurrentPageNumber++;
			onLoadMoreListner.loadMoreData(mCurrentPageNumber);
		}
		OnMultiListGetViewCalledListner classView = mListViewClassName
				.get(getItemViewType(position));
		
		// Logs only recycled views, and only in debuggable builds.
		if (convertView != null && isDebuggingEnabled) {
			Log.i(TAG, "GetView called .Position : " + position);
		}

		return classView
				.onGetViewCalled(convertView, parent,
						mArrListSingleItemAdpaterParams.get(position)
								.getDataObject(), isScrolling);

	}

	/*************************************************************
	 * Get the name of the class with particular ArrayList position
	 * 
	 * 
	 ************************************************************/
	public String getViewTypeClassName(int position) {
		// Here the position indexes the view-type table, not the rows.
		return mListViewClassName.get(position).getClass().getSimpleName();
	}

	/*************************************************************
	 * Get item view type count.
	 * 
	 * 
	 ************************************************************/
	@Override
	public int getViewTypeCount() {

		return mListViewClassName.size();
	}

	/*************************************************************
	 * Handling notify data set change with new data as per MultiListView with
	 * calling super method of notifyDataSetChanged
	 * 
	 * 
	 ************************************************************/
	@Override
	public void notifyDataSetChanged() {
		// Rebuilds the rows from the list kept by setAdapterParams, so changes made to that list
		// show up. The view-type table is not rebuilt, so a new listener has no type.
		mAdapterParamInfo = new AdapterParamInfo(mArrListAdpaterParams);
		mArrListSingleItemAdpaterParams = mAdapterParamInfo
				.getListForSingleItemAdapter();
		super.notifyDataSetChanged();
	}

	public void removeLoadMoreListner() {
		// Stops further load-more calls but keeps the listener.
		hasLoadMoreListnerRemoved = true;
	}

	public void removeOnLoadMoreListner() {

	}

	/*************************************************************
	 * Set the AdapterParams to ArrayList if Adapter params are not set then we
	 * won't able to create AdapterParamInfo object and checking set of data
	 * Object and Subclasses of OnMultiListGetViewCalledListner also. Set
	 * ArrayList with updated Structured List. Set List of View class Name
	 * 
	 * 
	 ************************************************************/
	public void setAdapterParams(ArrayList<AdapterParams> mArrListAdpaterParams) {

		// The rows must be built before the type table, because getListOfViewClassName walks them.
		// This also drops any views added through addAdditionalView.
		this.mArrListAdpaterParams = mArrListAdpaterParams;
		mAdapterParamInfo = new AdapterParamInfo(mArrListAdpaterParams);
		mArrListSingleItemAdpaterParams = mAdapterParamInfo
				.getListForSingleItemAdapter();
		mListViewClassName = getListOfViewClassName();

	}

	public void setMultiItemListView(MultiItemListView multiItemListView) {
		this.multiItemListView = multiItemListView;
	}

	public void setOnLoadMoreListner(MultiListLoadMoreListner onLoadMoreListner) {
		this.onLoadMoreListner = onLoadMoreListner;
	}

	/*************************************************************
	 * Set scroll status It is used to determine state
	 * 
	 * 
	 ************************************************************/
	public void setScrollStatus(Boolean isScrolling) {

		this.isScrolling = isScrolling;
	}

	/*************************************************************
	 * Notify the adapter that the data has changed; the passed list is not
	 * used
	 * 
	 * 
	 ************************************************************/
	public void updateAdapterArrayList(ArrayList<?> mArrayListParams) {
		notifyDataSetChanged();
	}

	/**
	 * When scrolling stops, the rows are rebound with isScrolling false. Rows bound during a touch
	 * scroll or fling receive true.
	 */
	private OnScrollListener onScrollListner = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				setScrollStatus(false);
				notifyDataSetChanged(); 

			} else {// touch scroll or fling
				setScrollStatus(true);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			
			try {
				// Acts only when the first visible position changes, not on every scroll callback.
				if (mLastFirstVisibleItem != firstVisibleItem) {
					mLastFirstVisibleItem = firstVisibleItem;

					if (firstVisibleItem == 0 && mMultiScrollListner != null) {
						// At the top, a listener that is already known is told there is no sticky
						// header by passing an empty string and false.
						mMultiScrollListner.onMultiListItemAtFirstVisiblePosition("",  false);
					}
					if (firstVisibleItem > 0) {
						int firstVisibleIndex = multiItemListView.getListView().getHeaderViewsCount();
						// List positions count header views, so they are subtracted to get the
						// adapter index. For example, with 2 headers and firstVisibleItem 5 the
						// index is 3.
						int firstVisibleItemIndex  = firstVisibleItem - firstVisibleIndex;
						AdapterParams currentItemParams = mArrListSingleItemAdpaterParams.get(firstVisibleItemIndex);
						
						if (mMultiScrollListner == null) {
							// The listener is taken from the first visible row that supplies one,
							// and it is then kept.
							mMultiScrollListner = currentItemParams.getOnMultiListItemScrollPositionListner();
						}
						if (mMultiScrollListner != null){
							// remember the first item that starts a sticky section
							if(mStartStickyIndex == -1 && currentItemParams.isFirstLast()){
								// Set once, at the first row found with isFirstLast. Rows above it
								// report false and the rest report true.
								mStartStickyIndex = firstVisibleItemIndex;
							}
							Object mStickyHeader = currentItemParams.getStickyHeaderObject();
							
							if(mStartStickyIndex == -1 || firstVisibleItemIndex < mStartStickyIndex){
								mMultiScrollListner.onMultiListItemAtFirstVisiblePosition(mStickyHeader,  false);	
							} else{
								mMultiScrollListner.onMultiListItemAtFirstVisiblePosition(mStickyHeader, true);									
							}
						}
					}
					
				}
			} catch (Exception e) {
				// positions outside the adapter list are ignored
			}

		}
	};

}
