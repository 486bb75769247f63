/*
 * Adapter whose items are just their positions: it reports a settable count, returns each position
 * as both item and id, and hands every view request to the listener from CustomHScrollView.
 */
package com.garledex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SimpleListAdapter extends BaseAdapter {

    private int mCount = 0;
    private CustomHScrollView.ViewRecycleListner mViewRecycleListner;

    public SimpleListAdapter(Context context, int count) {
        mCount = count;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Integer getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View initialView, ViewGroup parent) {
        // The listener must be set before the list asks for views, since it is called here with no
        // null check.
        return mViewRecycleListner.getCompatibleView(position, initialView, parent);
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setViewRecycleListner(CustomHScrollView.ViewRecycleListner viewRecycleListner) {
        mViewRecycleListner = viewRecycleListner;
    }
}
