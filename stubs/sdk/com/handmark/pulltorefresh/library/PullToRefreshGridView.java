// Stand-in for the pull-to-refresh library's PullToRefreshGridView; the library is not served under these names.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A pull-to-refresh GridView; the inner grid is an x (or a w before API level 9).
 */
public class PullToRefreshGridView extends v<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = Build.VERSION.SDK_INT >= 9 ? new x(this, context, attrs) : new w(this, context, attrs);
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
