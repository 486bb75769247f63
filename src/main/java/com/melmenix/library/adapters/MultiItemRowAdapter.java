package com.melmenix.library.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.WrapperListAdapter;

import com.melmenix.library.MultiItemListView;
import com.melmenix.library.R;
import com.melmenix.library.helpers.AdapterParamInfo;
import com.melmenix.library.helpers.AdapterParams;
import com.melmenix.library.interfaces.MultiListInterfaces;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups the flat AdapterParams list into rows whose data object is either one item or a List of
 * items shown side by side. Each cell is drawn by the wrapped SingleItemListAdapter.
 */
public class MultiItemRowAdapter implements WrapperListAdapter 
{
	private final String TAG = "MultiRowAdapter";
	
	//This is used for debugging purpose
	private Boolean isDebuggingEnabled = false;
	//A bool variable, this to check if parameter list contain only single 
	//object per row.
	private Boolean isAllRowSingleItem = false;
	
	//Context of  application.
	private Context mContext;
	private SingleItemListAdapter mSingleItemAdapter = null;
	
	//List of Adapter parambers, data set by user of the class.
	private ArrayList<AdapterParams> mArrListAdpaterParams; // Single sided list which contain all cell items.
	
	//class which extracts AdapterParams per row/column. 
	// This is being initialized on each notifyDataSetChanged
	private AdapterParamInfo mAdapterParamInfo;
	
	//List of Adapter parameters as AdapterParams array size
	// as single sided arraylist from mArrListAdpaterParams
	private List<AdapterParams> mArrListMultiItemAdpaterParams; 
	
	//Used for providing spacing between elements in same row
	private int mCellSpacing = 0;
	private LinearLayout.LayoutParams mItemLayoutParams;
	private LinearLayout.LayoutParams m1stItemLayoutParams;
	private LinearLayout.LayoutParams mRestItemLayoutParams;
	private LinearLayout.LayoutParams mLastItemLayoutParams;
	
	private WeakReference<Context> mContextReference;
	protected SingleItemListAdapter.MultiListLoadMoreListner onLoadMoreListner;
	private MultiItemListView multiItemListView;
	
	/***
	 * Constructor of MultiRowAdapter
	 * @param context 
	 */
	public MultiItemRowAdapter(Context context)
	{
		mContext = context;
		isDebuggingEnabled = (0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		mCellSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.multirowadapter_cell_spacing);
		initDimenAndLayouts(context);
	}
	
	/***
	 * Constructor of MultiRowAdapter
	 * @param context
	 * @param cellSpacing - gap in pixels between cell elements in same row 
	 */
	public MultiItemRowAdapter(Context context, int cellSpacing)
	{
		mContext = context;
		isDebuggingEnabled = (0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		mCellSpacing = cellSpacing;
		initDimenAndLayouts(context);
	}
	
	/**
	 * A List data object gives one cell per element; any other object counts as one cell.
	 */
	private int getItemCountInRow(int position){
		
		Object obj = mArrListMultiItemAdpaterParams.get(position).getDataObject();
		if (obj instanceof List<?>) {
			List<?> listt = (List<?>)obj;
			return listt.size();
		}
		else 
			return 1;
	}
	
	/***
	 * Creates the single item list adapter from the adapter params list
	 */
	private BaseAdapter getListAdapter()
	{		
		SingleItemListAdapter baseAdapter;
		baseAdapter= new SingleItemListAdapter(mContext,mArrListAdpaterParams);
		
		if (onLoadMoreListner != null)
			baseAdapter.setOnLoadMoreListner(onLoadMoreListner);			
		
		return baseAdapter;												
								
	}
	
	/**
	 * Zero width with weight 1 splits the row evenly. Inner edges get half the spacing each, so
	 * neighbours end up cellSpacing apart, e.g. 10 gives 5 + 5, while outer edges get none. Odd
	 * values lose a pixel: 7 gives 3 + 3.
	 */
	private void initDimenAndLayouts(Context context){
		
		mContextReference = new WeakReference<Context>(context);
		
		mItemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		mItemLayoutParams.weight = 1;
			
		m1stItemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		mLastItemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		mRestItemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
	
		m1stItemLayoutParams.setMargins(0, 0, mCellSpacing/2, 0);
		mLastItemLayoutParams.setMargins(mCellSpacing/2, 0, 0, 0);
		mRestItemLayoutParams.setMargins(mCellSpacing/2, 0, mCellSpacing/2, 0);
		
		m1stItemLayoutParams.weight = 1;
		mLastItemLayoutParams.weight = 1;
		mRestItemLayoutParams.weight = 1;
	}
	
	
	public void addAdditionalView(
			MultiListInterfaces.OnMultiListGetViewCalledListner onGetViewCalledListner){
		
		// Requires setAdapterParams to have created the single item adapter.
		if(mSingleItemAdapter != null){			
			mSingleItemAdapter.addAdditionalView(onGetViewCalledListner);
		}
		else
			throw new IllegalStateException("This must be called after setAdapterParams and before setAdapter to list view");
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		if(mSingleItemAdapter != null)
			return mSingleItemAdapter.areAllItemsEnabled();
		else
			return true;
	}

	@Override
	public int getCount() {		
		return mArrListMultiItemAdpaterParams.size();
	}

	@Override
	public Object getItem(int position) {		
		return mArrListMultiItemAdpaterParams.get(position);
	}


	/**
	 * Returns the data object of the row, or its first element if the row holds a list
	 * @param actualPosition
	 * @return
	 */
	public Object getDataObjectAtFirstColumn(int actualPosition) {
		Object obj = null;
		if(mArrListMultiItemAdpaterParams !=null && 
				mArrListMultiItemAdpaterParams.size()!=0){
			
			obj = mArrListMultiItemAdpaterParams.get(actualPosition).getDataObject();
			if (obj instanceof List<?>){				
				List<?> listt = (List<?>)obj;
				obj = listt.get(0);
			}			
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions once the single item adapter exists, and -1 before that.
		if (mSingleItemAdapter != null)
			return position;
		else
			return -1;
	}

	@Override
	public int getItemViewType(int position) {
		if(mSingleItemAdapter != null){
			// A multi-cell row takes its view type from its first cell.
			return mSingleItemAdapter.getItemViewType(
					getPositionOfSingleAdapter(position, 0));
		}
		else
			return -1;
	}
	
	public AbsListView.OnScrollListener getListOnScrollListner() {
		return mSingleItemAdapter.getListOnScrollListner();
	}
	
	public MultiItemListView getMultiItemListView() {
	    return multiItemListView;
	}
	
	public SingleItemListAdapter.MultiListLoadMoreListner getOnLoadMoreListner() {
		
		return onLoadMoreListner;	
	}
	
	/**
	 * Compares by reference and returns the row index. It returns 0 when no row holds the object,
	 * which cannot be told apart from row 0.
	 */
	public int getPositionInCurrentAdapter(Object object) {

		int position = 0;
		
		List<AdapterParams> dummyArrayList;
		dummyArrayList = mArrListMultiItemAdpaterParams;
		
		for (int i= 0; i < dummyArrayList.size(); i++) {
		
			Object dataObject = dummyArrayList.get(i).getDataObject();	
			
			if (dataObject instanceof List<?>) {
				List<?> list = (List<?>) dataObject;
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j) == object) { // direct object reference comparison
						position = i;
						break;
					}
				} 
			}
			else {
				if (dataObject == object) { // direct object reference comparison
					position = i;
					break;
				}
			}
			
		}
		
		return position; 		
	}
	
	/**
	 * Matches only against the first element of each row, by reference. An item in a later cell of
	 * a row, or one not found, yields 0.
	 */
	public int getPositionOfMultiRowAdapter(int position) { // position is of the single sided list.
		
		int posInMultiRow = 0;
		
		Object singleElementOfSingleSidedList = mSingleItemAdapter.getItem(position);
		Object dataObjectOfSingleSidedList = ((AdapterParams)singleElementOfSingleSidedList).getDataObject();		

		List<AdapterParams> dummyArrayList;
		dummyArrayList = mArrListMultiItemAdpaterParams;
		
		for (int i=0; i < dummyArrayList.size(); i++) {
		
			Object dataObject = dummyArrayList.get(i).getDataObject();
			if (dataObject instanceof List<?>) { // Points to the actual data object 
				List<?> list = (List<?>) dataObject;
				dataObject = list.get(0); // get the first element of the list
			}
			
			if (dataObject == dataObjectOfSingleSidedList) {
				posInMultiRow = i;
				break;
			}					
		}		
		
		return posInMultiRow; 			
	}
	
	/**
	 * countPos selects the cell within a List row and is ignored for single-object rows. The
	 * lookup uses both the data object and the row's view class name.
	 */
	public int getPositionOfSingleAdapter(int position, int countPos) {
		
		int posOfSingleAdapter;
		Object dataObjectOfMultiRowAdapter = mArrListMultiItemAdpaterParams.get(position).getDataObject();
		AdapterParams adapterParam = mArrListMultiItemAdpaterParams.get(position);
		
		if (dataObjectOfMultiRowAdapter instanceof List<?>) { // Points to the actual data object 
			
			List<?> list = (List<?>) dataObjectOfMultiRowAdapter;	
			posOfSingleAdapter = mSingleItemAdapter.getPosition(list.get(countPos), adapterParam.getViewClassName());			
		}
		else
			posOfSingleAdapter = mSingleItemAdapter.getPosition(dataObjectOfMultiRowAdapter, adapterParam.getViewClassName());	
		
		return posOfSingleAdapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int itemCount; // total number of items per cell/row.
		int countPos;
		View v;
		View reuseView;
		
		Context ctx;
		ctx = mContextReference.get();
		
		// Yields no view once the context is collected or before setAdapterParams has run.
		if(ctx == null || mSingleItemAdapter==null)
			return null;
		
		// When every row has one item, row positions equal single adapter positions, so no wrapper
		// is needed.
		if (isAllRowSingleItem == true) {
			return mSingleItemAdapter.getView(position, convertView, parent);
		}
		else {		

			itemCount = getItemCountInRow(position);
	        
	        // The wrapper's tag records its cell count. A recycled wrapper is reused only when
	        // that count matches this row.
	        if(convertView!=null && 
	        		Integer.parseInt(convertView.getTag().toString()) == itemCount){
	        	reuseView = convertView;
	        }else{
	        	LayoutInflater layoutInflater = LayoutInflater.from(ctx);
	    		LinearLayout wrapLayout = (LinearLayout)layoutInflater.inflate(R.layout.view_multilist_wrapper, null);
	    		wrapLayout.setTag(itemCount); // As wrapper layout is reused when cells item counts are same for multiple cells.
	    		reuseView = wrapLayout;
	        }
			v = reuseView;
			
			LinearLayout wrapLayout = (LinearLayout)reuseView;
			
			for (countPos=0; countPos < itemCount; countPos++){
				
				View childAtPos = null;
				// A reused wrapper's child in this slot is handed to the single item adapter as
				// its convertView.
				if(countPos < wrapLayout.getChildCount())
	        		childAtPos = wrapLayout.getChildAt(countPos);
	        	
				int positionOfSingleAdapter = getPositionOfSingleAdapter(position, countPos);
	    		
	        	Log.i(TAG, "Position = "+position+"ItemCountRow = "+itemCount+"ItemCountPos = "+countPos+
	        			"SingAdapPosition = "+positionOfSingleAdapter);
	        	
	        	View viewItem;
	        	// Positions at or past the single adapter's count get a placeholder, and an
	        	// existing placeholder in the slot is kept.
	        	if (positionOfSingleAdapter < mSingleItemAdapter.getCount()){
	    			viewItem = mSingleItemAdapter.getView(positionOfSingleAdapter, childAtPos, wrapLayout);
	           }       			
	        	else{
	        		// fill the empty cells of an incomplete row
	        		if(childAtPos != null && (childAtPos instanceof PlaceholderView))
	        			viewItem = childAtPos;
	        		else
	        			viewItem = new PlaceholderView(ctx);
	        	}
	        	
	        	// Layout changes happen only when the slot is new or the returned view differs. A
	        	// reused child keeps its layout params and position.
	        	if(viewItem != childAtPos || (countPos >= wrapLayout.getChildCount())){
	        		
	        		if(countPos < wrapLayout.getChildCount())
	        			wrapLayout.removeView(childAtPos);
		        	
		        	// With 3 cells, the slots get first, middle and last params, giving only inner
		        	// margins.
		        	if(itemCount > 1){
			        	if(countPos == 0)
			        		viewItem.setLayoutParams(m1stItemLayoutParams);
			        	else if (countPos == itemCount-1)
			        		viewItem.setLayoutParams(mLastItemLayoutParams);
			        	else
			        		viewItem.setLayoutParams(mRestItemLayoutParams);
		        	} else {
		        		// A single-cell row fills the whole width with no margins.
		        		mItemLayoutParams.setMargins(0,0,0,0);
		        		viewItem.setLayoutParams(mItemLayoutParams);
		        	}
		        	
		        	// Inserting at countPos keeps cells in data order.
		        	wrapLayout.addView(viewItem, countPos);
	        	}
			}
		}
		
		return v;
	}	 
	

	@Override
	public int getViewTypeCount() {
		if(mSingleItemAdapter != null)
			return mSingleItemAdapter.getViewTypeCount();		
		else
			return 1;
	}

	@Override
	public BaseAdapter getWrappedAdapter() {
		
		return mSingleItemAdapter;
	}
	
	@Override
	public boolean hasStableIds() {
		if(mSingleItemAdapter != null)
			return mSingleItemAdapter.hasStableIds();
		else
			return false;
	}

	@Override
	public boolean isEmpty() {
		
		if(mSingleItemAdapter != null)
			return mSingleItemAdapter.isEmpty();
		else
			return true;
	}

	@Override
	public boolean isEnabled(int position) {
		
		return mSingleItemAdapter.isEnabled(getPositionOfSingleAdapter(position, 0));
	}

	/***
	 * Rebuilds the row list from the adapter params and notifies the single item adapter.
	 */
	public void notifyDataSetChanged() {
		
		// Recomputes rows from the list given to setAdapterParams, so edits made to that list show
		// up. It requires setAdapterParams to have been called first.
		mAdapterParamInfo = new AdapterParamInfo(mArrListAdpaterParams);
		mArrListMultiItemAdpaterParams = mAdapterParamInfo.getListForMultiItemAdapter(); 
		isAllRowSingleItem = mAdapterParamInfo.isAllRowSingleItem();
		mSingleItemAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		
		// Observers go to the single item adapter, so its notifyDataSetChanged refreshes the list
		// view.
		if(mSingleItemAdapter!=null)
			mSingleItemAdapter.registerDataSetObserver(observer);
	}
	
	/**
	 * Remove load more listner and remove footer view
	 */
	public void removeLoadMoreListner() {
		if(mSingleItemAdapter!=null){
			mSingleItemAdapter.removeLoadMoreListner();
			// Needs setMultiItemListView to have been called.
			multiItemListView.removeFooterLoader();
		}
	}
	
	/***
	 * Sets adapter parameters, This sets the parameters as single sided ArrayList
	 * @param params - List Array
	 */
	public void setAdapterParams(ArrayList<AdapterParams> params){
		mArrListAdpaterParams = params;
		mAdapterParamInfo = new AdapterParamInfo(mArrListAdpaterParams);
		mArrListMultiItemAdpaterParams = mAdapterParamInfo.getListForMultiItemAdapter();
		isAllRowSingleItem = mAdapterParamInfo.isAllRowSingleItem();
		// getListAdapter copies the load-more listener only at creation, so setOnLoadMoreListner
		// must come before this call.
		mSingleItemAdapter = (SingleItemListAdapter)getListAdapter();
	}
	
	public void setMultiItemListView(MultiItemListView multiItemListView) {
	    this.multiItemListView = multiItemListView;
	    // Needs setAdapterParams to have created the single item adapter first.
	    mSingleItemAdapter.setMultiItemListView(this.multiItemListView);
	}

	/**
	 * This function sets load more listner for single item list adapter.
	 * Keep in mind, this listner must be added before setting
	 * adapter parameters.
	 * 
	 * @param listner callback function
	 */
	public void setOnLoadMoreListner(SingleItemListAdapter.MultiListLoadMoreListner listner) {
		
		// The listener is accepted only before the single item adapter exists, because it is
		// copied in there only once.
		if(mSingleItemAdapter == null)
		{
			this.onLoadMoreListner = listner;
		}
		else{
			throw new IllegalStateException("You must call setOnLoadMoreListner before calling setAdapterParams.");			
		}
	}	
	
	public void setScrollStatus(Boolean scroll){
		
		mSingleItemAdapter.setScrollStatus(scroll);
	}
		
	/***
	 * Sets whether every row holds a single item
	 */
	public void setSingleItemRow(Boolean bool) {
		// Holds only until the next notifyDataSetChanged or setAdapterParams, which recompute it.
		isAllRowSingleItem = bool;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Observers were registered on the single item adapter, so they are removed from it.
		if(mSingleItemAdapter!=null){
			try {
				mSingleItemAdapter.unregisterDataSetObserver(observer);
			} catch (IllegalStateException e) {
				// The single item adapter was recreated after the observer was registered.
			}
		}
	}
}
