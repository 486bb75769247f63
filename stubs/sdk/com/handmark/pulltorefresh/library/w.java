// Stand-in for the pull-to-refresh library's inner grid (obfuscated name "w"); the library is not served under these names.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.a.a_2;

/**
 * The GridView inside a PullToRefreshGridView; its empty view is placed by the owner.
 */
public class w extends GridView implements a_2 {

    final v a;

    public w(v owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        a = owner;
    }

    @Override
    public void setEmptyView(View emptyView) {
        a.setEmptyView(emptyView);
    }

    @Override
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }
}
