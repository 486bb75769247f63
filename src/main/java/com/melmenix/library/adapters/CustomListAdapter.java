package com.melmenix.library.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melmenix.library.CustomListView;

import java.util.ArrayList;

public class CustomListAdapter extends BaseAdapter {

    /**
     * Null until setParamaters runs. getCount, clearAdapter, removeItem and updateAdapterArrayList
     * all read it, so setParamaters must be called first.
     */
    protected ArrayList<Object> mArrrListItems;
    protected Boolean hasLoadMoreListnerRemoved = false;
    protected CustomListView.OnLoadMoreCalledListner onLoadMoreCalledListner;
    protected CustomListView.OnGetViewCalledListner onGetViewCalledListner;

    public CustomListAdapter(Context context) {

    }

    /**
     * Clear all list adapter lements
     */
    public void clearAdapter() {

        mArrrListItems.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns the backing list itself, so edits to it change what the adapter shows.
     */
    public ArrayList<Object> getAdapterArrayList() {

        return mArrrListItems;
    }

    @Override
    public int getCount() {

        return mArrrListItems.size();
    }

    @Override
    public Object getItem(int position) {

        return mArrrListItems.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids shift when items are removed or inserted before
        // them.
        return position;
    }

    /**
     * Fires the load more callback on the last item and delegates view
     * creation to onGetViewCalledListner.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fires on every bind of the last position with the current size, e.g. 20 items fire
        // loadMoreData(20) at position 19. An empty list never fires it.
        if (onLoadMoreCalledListner != null && position == getCount() - 1
                && hasLoadMoreListnerRemoved == false)
            onLoadMoreCalledListner.loadMoreData(getCount());

        return onGetViewCalledListner.onGetViewCalled(position,
                getItem(position), convertView, parent);
    }

    /**
     * Removes an Object from list adapter
     *
     * @param object
     */
    public void removeItem(Object object) {

        // Removes only the first element equal to the argument. Like clearAdapter, it
        // calls notifyDataSetChanged.
        mArrrListItems.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Removes on load more listner from CustomListView
     */
    public void removeOnLoadMoreListner() {

        hasLoadMoreListnerRemoved = true;
    }

    /**
     * Sets call back onGetViewCalledListner of custom list view items
     *
     * @param onGetViewCalledListner
     */
    public void setOnGetViewCalledListner(
            CustomListView.OnGetViewCalledListner onGetViewCalledListner) {

        this.onGetViewCalledListner = onGetViewCalledListner;
    }

    /**
     * Register call back onLoadMoreCalledListner for load more event when list
     * scroll to end.
     *
     * @param onLoadMoreCalledListner
     */
    public void setOnLoadMoreListner(
            CustomListView.OnLoadMoreCalledListner onLoadMoreCalledListner) {

        this.onLoadMoreCalledListner = onLoadMoreCalledListner;
    }

    /**
     * Sets an ArrayList of any object type which can be accessed through a
     * callback onGetViewCalledListner of custom list view items
     *
     * @param paramsArrList
     * @param onGetViewCalledListner
     */
    public void setParamaters(ArrayList<?> paramsArrList,
                              CustomListView.OnGetViewCalledListner onGetViewCalledListner) {

        // Each call starts a fresh list copied from the argument, so later changes to the caller's
        // list are not seen here. A null argument throws in addAll.
        mArrrListItems = new ArrayList<Object>();
        mArrrListItems.addAll(paramsArrList);
        this.onGetViewCalledListner = onGetViewCalledListner;

    }

    /**
     * Updates list adapter data with Object
     *
     * @param paramsArrList
     */
    public void updateAdapterArrayList(ArrayList<?> paramsArrList) {

        // Null or empty input appends nothing, but observers are still notified.
        if (paramsArrList != null && paramsArrList.size() != 0) {
            for (int i = 0; i < paramsArrList.size(); i++) {

                Object object = paramsArrList.get(i);
                mArrrListItems.add(object);
            }
        }
        notifyDataSetChanged();
    }
}
