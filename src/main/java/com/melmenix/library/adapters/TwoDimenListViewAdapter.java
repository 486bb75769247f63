/*
 * Feeds an Android list from a row count plus a listener that builds each row's view and reports
 * its view type by position; the adapter itself holds only the count, a page number and scroll
 * flags. On each bind, getView first recomputes the scrolling flag from the values last given to
 * setIndex. When the last row is bound, it then asks for more data with the current page number
 * without advancing it, so callers move to the next page with incListPageNumber.
 */
package com.melmenix.library.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melmenix.library.TwoDimenListView;

public class TwoDimenListViewAdapter extends BaseAdapter {

	/**
	 * Both stay -1 when the one-argument constructor is used; getCount then returns -1 and
	 * getViewTypeCount returns 1. Without a listener each row is an empty view.
	 */
	private int mViewCount = -1;
	private int mCount = -1;
	private OnGetViewCalledListener mListener;
	private boolean isScrolling = false;
	private int firstVisibleIndex = -1;
	private int endVisibleIndex = -1;
	protected Boolean hasLoadMoreListnerRemoved = false;
	protected TwoDimenListView.OnLoadMoreCalledListner onLoadMoreCalledListner;
	private int listPageNumber= 1;
	boolean scrollingState= false;

	public TwoDimenListViewAdapter(Context context) {

	}

	public TwoDimenListViewAdapter(Context context, int ViewCount, int Count,
			OnGetViewCalledListener mListener) {
		this.mViewCount = ViewCount;
		this.mCount = Count;
		this.mListener = mListener;
	}

	/**
	 * Returns true while scrollingState is set, or whenever either visible index is nonzero; for
	 * example setIndex(0, 0, false) gives false and setIndex(5, 0, false) gives true.
	 */
	private boolean shouldBindDefaultImage( int position) {
		if(scrollingState  || !(firstVisibleIndex == 0 && endVisibleIndex == 0)){
			return true;
		}else{
			return false;
		}
	}

	public void addOnLoadMoreListner() {
		hasLoadMoreListnerRemoved = false;
	}

	public void clearAdapter() {
		mCount = 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return mCount;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return (mListener != null ? mListener.getItemViewType(position) : 0);

	}
	public int getListPageNumber() {
		return listPageNumber;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		isScrolling = shouldBindDefaultImage(position);
		// Fires on every bind of the last row with the same page number until incListPageNumber is
		// called; with mCount 20, each bind of position 19 requests page 1.
		if (((onLoadMoreCalledListner != null) && (position == (getCount() - 1)) && (hasLoadMoreListnerRemoved == false))) {
			onLoadMoreCalledListner.loadMoreData(listPageNumber);
		}
		return (mListener != null ? mListener.onGetViewCalled(position, convertView, parent, isScrolling) : new View(parent.getContext()));
	}
	@Override
	public int getViewTypeCount() {
		return mViewCount < 1 ? 1 : mViewCount;
	}


	public void incListPageNumber() {
		++listPageNumber;
	}


	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	public Boolean isScrolling() {

		return isScrolling;
	}

	public void removeOnLoadMoreListner() {
		hasLoadMoreListnerRemoved = true;
	}
	public void resetListPageNumber() {
		listPageNumber= 1;
	}
	/**
	 * The end index comes before the first index, and the boolean becomes the scrollingState read
	 * by shouldBindDefaultImage.
	 */
	public void setIndex(int endVisibleIndex, int firstVisibleIndex, boolean b) {
		this.firstVisibleIndex = firstVisibleIndex;
		this.endVisibleIndex = endVisibleIndex;
		this.scrollingState = b;
	}
	public void setOnLoadMoreListner(
			TwoDimenListView.OnLoadMoreCalledListner onLoadMoreListner) {
		onLoadMoreCalledListner = onLoadMoreListner;
	}
	
	public void setScrolling(Boolean status) {

		isScrolling = status;
	}

	/**
	 * Only the count changes, because the listener builds rows from their position alone.
	 */
	public void updateGaanaAdapter(int count){
		mCount = count;
		notifyDataSetChanged();
	}

	public interface OnGetViewCalledListener {

		public View onGetViewCalled(int position, View convertView,
				ViewGroup parent, Boolean isScrolling);
		
		public int getItemViewType(int position);
		
	}
}
