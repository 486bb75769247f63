/*
 * Wraps a horizontal list so callers supply only an item count and a view-building callback.
 * setViewRecycleListner builds a count-based adapter around the callback and installs it, after
 * which setCount and notifyDataSetChanged pass straight through to that adapter.
 */
package com.garledex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomHScrollView extends HorizontalListView {

    private SimpleListAdapter mSimpleListAdapter;

    public CustomHScrollView(Context context) {
        this(context, null);
    }

    public CustomHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getItemCount() {
        return getCount();
    }


    public void notifyDataSetChanged() {
        if(mSimpleListAdapter != null) {
            mSimpleListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until setViewRecycleListner has installed an adapter, and a new count reaches
     * the screen only after notifyDataSetChanged is called.
     */
    public void setCount(int count) {
        if(mSimpleListAdapter != null) {
            mSimpleListAdapter.setCount(count);
        }
    }

    public void setViewRecycleListner(int initialCount, ViewRecycleListner viewRecycleListner) {
        mSimpleListAdapter = new SimpleListAdapter(getContext(), initialCount);
        mSimpleListAdapter.setViewRecycleListner(viewRecycleListner);
        setAdapter(mSimpleListAdapter);
    }

    public interface ViewRecycleListner {

        View getCompatibleView(int position, View initialView, ViewGroup parent);

    }
}
