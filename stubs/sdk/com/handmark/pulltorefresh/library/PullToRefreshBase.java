// Stand-in for the pull-to-refresh library's PullToRefreshBase; the library is not served under these names.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The readable name of the pull-to-refresh view, with its own listener form.
 */
public abstract class PullToRefreshBase<T extends View> extends g<T> {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnRefreshListener(final OnRefreshListener<T> listener) {
        if (listener == null) {
            setOnRefreshListener((p<T>) null);
            return;
        }
        setOnRefreshListener(new p<T>() {
            @Override
            public void onRefresh(g<T> refreshView) {
                listener.onRefresh(PullToRefreshBase.this);
            }
        });
    }
}
