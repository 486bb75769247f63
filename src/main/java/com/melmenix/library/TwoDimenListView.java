/*
 * Wraps a pull-to-refresh list, inflated from a layout, and feeds it a TwoDimenListViewAdapter
 * whose rows each hold several cells. The constructor inflates the layout, hides the loading row
 * and installs a scroll listener that tracks the visible range once the grid part is on screen.
 * setAdapterParams then builds the adapter from the data size, adds a loading footer when a
 * load-more listener is registered, and ends any refresh in progress. Registering a sticky-header
 * listener swaps in a second scroll listener that updates a header text instead. A pull to refresh
 * calls the registered listener after a one-second delay and clears hasDataEnded first.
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

import com.melmenix.library.adapters.TwoDimenListViewAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;

public class TwoDimenListView {
    Handler handler;
    TextView mHeaderText;
    String mStrHeaderText = "";
    /**
     * Cleared by the refresh runnable before the refresh listener runs; otherwise it is only read
     * and written through its getter and setter.
     */
    Boolean hasDataEnded = false;
    public Boolean mIsQueryDone = true;
    /**
     * Recomputed on every onScroll of the grid listener and used by onScrollStateChanged to ignore
     * state changes while only rows before startIndex are visible.
     */
    Boolean isGridStarted = false;
    private ListView mListViewHome;
    /**
     * Added by setAdapterParams only when the list has no footers yet, and removed again by
     * removeOnLoadMoreListner.
     */
    protected View mListFooterView = null;
    private Context mContext;
    private LayoutInflater mInflater = null;
    private LinearLayout mEmptyView = null;
    private FrameLayout.LayoutParams mLayoutParams = null;
    private View mView = null;
    private LinearLayout mParentLoadingRow;

    TwoDimenListViewAdapter mAdapter = null;
    private PullToRefreshListView pullToRefreshlistView = null;

    protected TwoDimenListView.OnLoadMoreCalledListner onLoadMoreListner;
    private int listViewRowCount;
    private TwoDimenListView.OnGetViewCalledListner onGetViewCalledListner;
    TwoDimenListView.OnGetStickyHeaderViewCalledListner onGetStickyHeaderViewCalledListner;
    /**
     * onLoadMoreStarted adds whatever view was last passed to setLoadMoreProgressBar, so that
     * setter has to run first.
     */
    public View mLoadMoreProgressBar;
    /**
     * Pairs onLoadMoreStarted with onLoadMoreComplete so repeated calls neither add the footer
     * twice nor remove it when it is absent.
     */
    private boolean mIsLoadMoreProgressBarVisible = false;
    private int mCountPerPage = 10;

    public TwoDimenListView(Context context) {

        mContext = context;

        mEmptyView = new LinearLayout(mContext);
        mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(mLayoutParams);

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view has no parent until the caller attaches the result
        // of getPopulatedView.
        mView = mInflater.inflate(R.layout.view_custom_listview,null);
        pullToRefreshlistView = (PullToRefreshListView) mView.findViewById(R.id.listViewHome);

        mParentLoadingRow = (LinearLayout) mView.findViewById(R.id.llParentLoading);
        mParentLoadingRow.setVisibility(View.GONE);

        // The inner ListView is the one that gets the adapter, the footers and the scroll
        // listeners; the wrapper only handles the refresh gesture.
        mListViewHome = pullToRefreshlistView.getRefreshableView();
        mListViewHome.setOnScrollListener(onScrollListener);
        mListViewHome.setClickable(false);
        setPullRefreshListner();
    }


    public static interface OnGetViewCalledListner{
        public View onGetViewCalled(int position, View arg1, ViewGroup arg2);
    }

    public static interface OnLoadMoreCalledListner{
        public void loadMoreData(int currentPageIndex);
    }

    /**
     * getHeader must not return null: the sticky-header scroll listener throws
     * IllegalStateException if it does.
     */
    public static interface OnGetStickyHeaderViewCalledListner{
        public String getHeader(int position);
    }


    final View getEmptyView(String userMsg,ViewGroup arg2) {

        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // list without being added to it here.
        View view = mInflater.inflate(R.layout.view_user_msg, arg2,false);
        TextView textView = (TextView) view.findViewById(R.id.tvUserMsg);
        textView.setText(userMsg);

        return view;
    }

    public Boolean isLoadMoreImplemented(){
        return onLoadMoreListner == null?false:true;
    }

    /**
     * compareTo returns 0 only for equal strings, and the new text is stored on a change. Starting
     * from "", calling with "A" twice returns true and then false.
     */
    final Boolean hasHeaderTextChanged(String currHeaderText){
        Boolean isHeaderChanged = false;
        if(mStrHeaderText.compareTo(currHeaderText)!=0){
            mStrHeaderText=currHeaderText;
            isHeaderChanged=true;
        }
        return isHeaderChanged;
    }

    public void onLoadMoreComplete() {
        if(mIsLoadMoreProgressBarVisible){
            mIsLoadMoreProgressBarVisible=false;
            mListViewHome.removeFooterView(mLoadMoreProgressBar);
        }
    }

    public void onLoadMoreStarted() {
        if(!mIsLoadMoreProgressBarVisible){
            mIsLoadMoreProgressBarVisible=true;
            mListViewHome.addFooterView(mLoadMoreProgressBar);
            mLoadMoreProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces any current adapter with a one-column, one-row adapter whose only cell is the
     * message row, after clearing the old adapter.
     */
    public void populateEmptyMsgInListView(final String msg){

        if(mAdapter!=null)
            mAdapter.clearAdapter();

        mAdapter = new TwoDimenListViewAdapter(mContext, 1, 1, new TwoDimenListViewAdapter.OnGetViewCalledListener() {
            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public View onGetViewCalled(int pos, View row, ViewGroup ViewGroupListView,Boolean isImageLoad) {
                return getEmptyView(msg, ViewGroupListView);
            }

        });

        mListViewHome.setAdapter(mAdapter);
    }

    /**
     * Unhooks load-more from the adapter and removes the loading footer that setAdapterParams
     * added; each step is skipped when its target is null.
     */
    public void removeOnLoadMoreListner(){
        if(mAdapter!=null)
            mAdapter.removeOnLoadMoreListner();
        if(mListViewHome!=null)
            mListViewHome.removeFooterView(mListFooterView);
    }

    public void setAdapterParams(final Context context, int columnCount, final int dataListSize,
                                 TwoDimenListViewAdapter.OnGetViewCalledListener onGetViewCalled) {

        mParentLoadingRow.setVisibility(View.GONE);

        // Rows come from dataListSize halved and rounded up, plus columnCount minus one. With 7
        // items and 2 columns: 3 + 1 + 1 = 5. With 0 items and 1 column the count is 0.
        int adapterRowCount = ((dataListSize / 2) + dataListSize % 2 + (columnCount - 1));
        // A row count of zero is rejected with a NullPointerException before any adapter is built.
        if (adapterRowCount == 0) {
            throw new NullPointerException("Please make sure your arraylist is not null and empty.");
        }

        listViewRowCount = adapterRowCount;

        mAdapter = new TwoDimenListViewAdapter(mContext, columnCount, adapterRowCount, onGetViewCalled);

        // The load-more listener reaches the adapter only here, so setOnLoadMoreListner has to be
        // called before this method for paging to work.
        if(onLoadMoreListner!=null){
            mAdapter.setOnLoadMoreListner(onLoadMoreListner);

            // Checking the footer count keeps repeated calls from stacking another loading row.
            if(mListViewHome.getFooterViewsCount() == 0) {
                mListFooterView = ((LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.list_loading_row, null);
                mListViewHome.addFooterView(mListFooterView);
            }
        }
        mListViewHome.setAdapter(mAdapter);
        // Ends the refresh animation once the new adapter is in place.
        pullToRefreshlistView.onRefreshComplete();

        showHideLoading(false);
    }

    public void showHideLoading(boolean isVisible){
        if(isVisible)
            mParentLoadingRow.setVisibility(View.VISIBLE);
        else
            mParentLoadingRow.setVisibility(View.GONE);
    }

    /**
     * Only read and written through its getter and setter; setAdapterParams uses its own
     * columnCount argument.
     */
    private int mColumnCount = 0;

    public int getColumnCount() {
        return mColumnCount;
    }

    public void setColumnCount(int columnCount) {
        this.mColumnCount = columnCount;
    }

    public boolean getHasDataEnded() {
        return hasDataEnded;
    }

    public void setHasDataEnded(boolean hasDataEnded) {
        this.hasDataEnded = hasDataEnded;
    }

    public TwoDimenListViewAdapter getListAdapter() {
        return mAdapter;
    }

    public ListView getListView() {
        return mListViewHome;
    }

    public int getListViewRowCount() {
        return listViewRowCount;
    }

    public void setListViewRowCount(int listViewRowCount) {
        this.listViewRowCount = listViewRowCount;
    }

    public View getPopulatedView() {
        return mView;
    }

    public PullToRefreshListView getRefreshableView(){
        return pullToRefreshlistView;
    }

    public void setLoadMoreProgressBar(View view) {
        mLoadMoreProgressBar=view;
    }

    /**
     * Installed only by setOnGetStickyHeaderCalledListner, which sets it as the list's single
     * scroll listener in place of the grid listener.
     */
    AbsListView.OnScrollListener onScrollListner = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            // The first argument is the first visible position; position 0 is skipped, so the
            // header is not updated while the top row is showing.
            if(i>0){
                String currHeaderText = onGetStickyHeaderViewCalledListner.getHeader(i);
                    if(currHeaderText==null){
                        throw new IllegalStateException("You can't return null from onGetStickyHeaderViewCalledListner.getHeader.Please init with empty string.");
                    }
                    // setText runs only when the header text differs from the last one shown.
                    if(hasHeaderTextChanged(currHeaderText)){
                        mHeaderText.setText(mStrHeaderText);
                    }
                    else{
                        if(mStrHeaderText.length() == 0){
                        }
                    }
            }
        }
    };


    /**
     * Position where the grid part of the list begins; the grid listener counts the grid as
     * started once the visible range reaches past it.
     */
    int startIndex = 0;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * While true, the idle branch of the grid listener skips calling setIndex and setScrolling.
     */
    boolean updatingGridViewContent = false;

    public void setUpdatingGridViewContent(boolean b) {
        updatingGridViewContent = b;
    }

    public void setPullRefreshListner() {
        // Set a listener to be invoked when the list should be refreshed.
        pullToRefreshlistView.setOnRefreshListener(new p<ListView>() {
            @Override
            public void onRefresh(g<ListView> refreshView) {
                // The no-argument Handler is bound to the looper of the thread that delivers
                // onRefresh, and the runnable runs there after 1000 ms.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPullToRefreshListener != null) {
                            hasDataEnded = false;
                            mPullToRefreshListener.onPulltoRefreshCalled();
                        }
                    }
                }, 1000);
            }
        });
    }

    public static interface OnPullToRefreshListener {
        public void onPulltoRefreshCalled();
    }

    TwoDimenListView.OnPullToRefreshListener mPullToRefreshListener = null;

    /**
     * countPerPage is stored alongside the listener.
     */
    public void setOnLoadMoreListner(TwoDimenListView.OnLoadMoreCalledListner onLoadMoreListner,int countPerPage) {
        this.onLoadMoreListner = onLoadMoreListner;
        this.mCountPerPage = countPerPage;
    }

    public void setOnGetViewCalledListner(TwoDimenListView.OnGetViewCalledListner onGetViewCalledListner) {
        this.onGetViewCalledListner = onGetViewCalledListner;
    }

    public void setPullToRefreshListener(TwoDimenListView.OnPullToRefreshListener onPullToRefreshListener) {
        this.mPullToRefreshListener = onPullToRefreshListener;
    }

    int firstVisibleIndex = 0;
    int endVisibleIndex = 0;
    int visibleCount = 0;

    /**
     * A null argument is ignored. A non-null one replaces the grid scroll listener, so grid range
     * tracking stops for this list.
     */
    public void setOnGetStickyHeaderCalledListner(TwoDimenListView.OnGetStickyHeaderViewCalledListner onGetStickyHeaderViewCalledListner) {
        if(onGetStickyHeaderViewCalledListner!=null){
            mHeaderText=(TextView) mView.findViewById(R.id.tvHeaderText);
            mListViewHome.setOnScrollListener(onScrollListner);
            this.onGetStickyHeaderViewCalledListner=onGetStickyHeaderViewCalledListner;
        }
    }

    public void setRemoveListViewDivider() {
        mListViewHome.setDivider(null);
        mListViewHome.setDividerHeight(0);
    }

    int firstvalue = 0;
    int visibleValue = 0;

    // Tracks the visible range once the grid part of the list is on screen
    // and hands it to the adapter when scrolling stops.
    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        private Boolean isScrolling = false;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Nothing happens until an adapter exists and the grid part is visible.
            if(mAdapter != null && isGridStarted) {

                switch (scrollState) {
                    // Both touch scrolling and idle reset the adapter's index to (0, 0, true); a
                    // fling only clears the local flag.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = false;
                        mAdapter.setIndex(0, 0, true);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        firstVisibleIndex = 0;
                        endVisibleIndex = 0;
                        isScrolling = false;
                        mAdapter.setIndex(0, 0, true);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isScrolling = false;
                        break;
                }

                // State 0 is SCROLL_STATE_IDLE, so this runs right after the idle case above has
                // reset firstVisibleIndex and endVisibleIndex.
                if(scrollState == 0) {

                    // Acts only when the adapter's scrolling flag differs from the local one,
                    // which the switch has just set to false.
                    if (!updatingGridViewContent && isScrolling != mAdapter.isScrolling()) {
                        // The second argument trails endVisibleIndex by four and is held at zero
                        // when endVisibleIndex is 3 or less.
                        if (endVisibleIndex > 3) {
                            mAdapter.setIndex(endVisibleIndex, endVisibleIndex - 4, false);
                        } else {
                            mAdapter.setIndex(endVisibleIndex, 0, false);
                        }
                        mAdapter.setScrolling(isScrolling);
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItemIndex, int visibleItemCount, int totalItemCount) {

            // The grid counts as started once first plus visible exceeds startIndex + 1. With
            // startIndex 2, first 0 and visible 4: 4 > 3, so true.
            if(firstVisibleItemIndex + visibleItemCount > startIndex + 1)
                isGridStarted = true;
            else
                isGridStarted = false;

            if(isGridStarted) {
                // Zero means no start has been captured since the last idle reset, so the current
                // range becomes the starting point.
                if(firstVisibleIndex == 0) {
                    firstVisibleIndex = firstVisibleItemIndex;
                    endVisibleIndex = firstVisibleIndex + visibleItemCount;
                    visibleCount = visibleItemCount;
                }

                // Scrolling back above the captured start gives first minus visible, which can go
                // negative. With a start of 10, first 8 and visible 5 gives 3, while first 12
                // gives 17.
                if (firstVisibleIndex > firstVisibleItemIndex) {
                    endVisibleIndex = firstVisibleItemIndex - visibleItemCount;
                } else {
                    endVisibleIndex = firstVisibleItemIndex + visibleItemCount;
                }
            }
        }
    };

    /**
     * Has the same effect as showHideLoading(false).
     */
    public void hideProgressBar() {
        mParentLoadingRow.setVisibility(View.GONE);
    }

}
