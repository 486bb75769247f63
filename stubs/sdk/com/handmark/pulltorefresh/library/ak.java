// Stand-in for the pull-to-refresh library's styleable indexes (obfuscated name "ak"); the attributes live in the app's res/values/ui.xml.
package com.handmark.pulltorefresh.library;

import com.et.banking.R;

public final class ak {
    public static final int[] PullToRefresh = R.styleable.PullToRefresh;
    public static final int PullToRefresh_ptrMode = R.styleable.PullToRefresh_ptrMode;
    public static final int PullToRefresh_ptrDrawable = R.styleable.PullToRefresh_ptrDrawable;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling;

    private ak() {
    }
}
