/*
 * Wraps a scrolling view owned by a pull-to-refresh view of type v, and each override first checks
 * whether the pull-to-refresh SDK is enabled. When it is enabled, overScrollBy times an inner
 * method with StartTimeStats. That inner method lets the superclass handle the overscroll, then
 * passes the deltas, scroll positions and touch flag, with the owner held in b, to c.a. When the
 * SDK is disabled, the view measures to zero size and overscroll goes straight to the superclass.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Targets API level 9, where View.overScrollBy first appeared.
 */
@TargetApi(9)
final class x extends w {

    /**
     * Passed to c.a on every overscroll while enabled; it is null while the superclass constructor
     * runs, because it is assigned only after super returns.
     */
    final v b;

    /**
     * Timing begins in the private constructor through startMeasureIfSDKEnabled and is stopped
     * here after that constructor returns.
     */
    public x(v pullToRefreshView, Context context, AttributeSet attrs) {
        this(pullToRefreshView, context, attrs, StartTimeStats.getInstance());
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/x;-><init>(Lcom/handmark/pulltorefresh/library/v;Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/handmark/pulltorefresh/library/x;-><init>(Lcom/handmark/pulltorefresh/library/v;Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    // The stats argument only sets this constructor apart from the public one
    private x(v pullToRefreshView, Context context, AttributeSet attrs, StartTimeStats stats) {
        super(pullToRefreshView, context, attrs);
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/x;-><init>(Lcom/handmark/pulltorefresh/library/v;Landroid/content/Context;Landroid/util/AttributeSet;)V");
        DexBridge.startMeasureIfSDKEnabled("com.handmark.pulltorefresh|Lcom/handmark/pulltorefresh/library/x;-><init>(Lcom/handmark/pulltorefresh/library/v;Landroid/content/Context;Landroid/util/AttributeSet;)V");
        this.b = pullToRefreshView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Take up no space while the SDK is disabled
        if(!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")){
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/x;->overScrollBy(IIIIIIIIZ)Z");
        if(!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")){
            super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                    maxOverScrollY, isTouchEvent);
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.handmark.pulltorefresh",
                "Lcom/handmark/pulltorefresh/library/x;->overScrollBy(IIIIIIIIZ)Z");
        // This call has no finally block, so if it throws, stopMeasure below is never reached.
        final boolean returnValue = safedk_x_overScrollBy(deltaX, deltaY, scrollX,
                scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        instance.stopMeasure("Lcom/handmark/pulltorefresh/library/x;->overScrollBy(IIIIIIIIZ)Z");
        return returnValue;
    }

    protected boolean safedk_x_overScrollBy(int deltaX, int deltaY, int scrollX,
            int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
            boolean isTouchEvent) {

        // The superclass result is captured first and returned unchanged; c.a is only a side
        // effect added after it.
        final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);

        // Report the overscroll for the parent pull-to-refresh view
        c.a(b, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

        return returnValue;
    }
}
