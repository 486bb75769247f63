// Stand-in for the pull-to-refresh library's PullToRefreshListView; the library is not served under these names.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.a.f;

/**
 * A pull-to-refresh ListView. The inner list is a z; the end strip sits in the list's footer, which
 * z adds before its first adapter.
 */
public class PullToRefreshListView extends v<ListView> {

    /** The list footer holding the end strip; made during construction. */
    private FrameLayout listFooter;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new z(this, context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void addEndLoadingLayout(f endLayout) {
        listFooter = new FrameLayout(getContext());
        listFooter.addView(endLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** The footer view z adds to the list. */
    static View access$3200(PullToRefreshListView view) {
        return view.listFooter;
    }
}
