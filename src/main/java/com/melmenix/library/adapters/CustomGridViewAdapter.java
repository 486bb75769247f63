package com.melmenix.library.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melmenix.library.CustomGridView;

/**
 *
 * A custom adapter class for CustomGridView
 *
 */
public class CustomGridViewAdapter extends BaseAdapter {

    /**
     * Once removeOnLoadMoreListner sets this, load more stays off for the life of the adapter.
     * Nothing in this class sets it back, even though the listener reference is kept.
     */
    protected Boolean hasLoadMoreListnerRemoved = false;
    protected CustomGridView.OnLoadMoreCalledListner onLoadMoreCalledListner;
    protected CustomGridView.OnGetViewCalledListner onGetViewCalledListner;

    /**
     * setCount replaces this value without notifying observers.
     */
    protected int mItemCount;
    private CustomGridView mGrid;

    /***
     * Class constructor, to send to constructor callback function will be a
     * good option so one can write whole code in his/ her onGetViewCalled
     * function.
     *
     */
    public CustomGridViewAdapter(int itemCount,
                                  CustomGridView.OnGetViewCalledListner onGetViewCalledListner) {

        mItemCount = itemCount;
        this.onGetViewCalledListner = onGetViewCalledListner;
    }

    @Override
    public int getCount() {

        return mItemCount;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Load more fires every time the last position is bound and receives the current count,
        // e.g. count 30 fires at position 29 with 30. With count 0 the last position is -1, so it
        // never fires.
        if (onLoadMoreCalledListner != null && position == getCount() - 1
                && hasLoadMoreListnerRemoved == false)
            onLoadMoreCalledListner.loadMoreData(getCount());

        return onGetViewCalledListner.onGetViewCalled(convertView, position,
                parent);
    }

    /***
     * Removes load more listner call back from custom grid view
     */
    public void removeOnLoadMoreListner() {

        hasLoadMoreListnerRemoved = true;
    }

    /***
     * Sets count of grid view items
     *
     */
    public void setCount(int count) {

        mItemCount = count;
    }

    public void setGridView(CustomGridView grid) {

        mGrid = grid;
    }

    /***
     * Register call back onLoadMoreCalledListner for load more event when list
     * scroll to end.
     *
     */
    public void setOnLoadMoreListner(
            CustomGridView.OnLoadMoreCalledListner onLoadMoreCalledListner) {

        this.onLoadMoreCalledListner = onLoadMoreCalledListner;
    }
}
