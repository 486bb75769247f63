// Stand-in for the pull-to-refresh library's adapter-view base (obfuscated name "v"); the library is not served under these names.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.a.a_2;

/**
 * A pull-to-refresh view around a list or grid: adapter, item clicks and the empty view go to the
 * inner view.
 */
public abstract class v<T extends AbsListView> extends PullToRefreshBase<T> {

    public v(Context context) {
        super(context);
    }

    public v(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Puts the view beside the inner one; the inner view shows it, in its own place, while its adapter is empty. */
    public final void setEmptyView(View emptyView) {
        T refreshableView = getRefreshableView();
        if (emptyView != null) {
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            super.addView(emptyView, indexOfChild(refreshableView) + 1,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        }
        if (refreshableView instanceof a_2) {
            ((a_2) refreshableView).setEmptyViewInternal(emptyView);
        } else {
            refreshableView.setEmptyView(emptyView);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getLastVisiblePosition() >= adapter.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
