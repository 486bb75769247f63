/*
 * Extends ListView to act as the list inside a PullToRefreshListView, and each override checks
 * whether the pull-to-refresh SDK is enabled. When it is enabled, overrides time an inner safedk_
 * method with StartTimeStats. Drawing and touch dispatch swallow IndexOutOfBoundsException, and
 * setAdapter adds the owner's footer view before the adapter. setEmptyView is redirected to the
 * owner, while setEmptyViewInternal reaches ListView's own method directly. When the SDK is
 * disabled, the list measures to zero size, most calls go straight to ListView, and
 * setEmptyViewInternal does nothing.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class z extends ListView implements com.handmark.pulltorefresh.library.a.a_2 {

    /**
     * Set once the footer view has been added, so later setAdapter calls skip adding it; nothing
     * resets it.
     */
    private boolean b = false;
    /**
     * Supplies the footer view and receives setEmptyView calls; it is assigned after the ListView
     * constructor returns, so it is null during that constructor.
     */
    final PullToRefreshListView a;

    /**
     * Timing begins in the private constructor and is stopped here once that constructor returns.
     */
    public z(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
        this(pullToRefreshListView, context, attrs, StartTimeStats.getInstance());
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/z;-><init>(Lcom/handmark/pulltorefresh/library/PullToRefreshListView;Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/handmark/pulltorefresh/library/z;-><init>(Lcom/handmark/pulltorefresh/library/PullToRefreshListView;Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    // The stats argument only sets this constructor apart from the public one
    private z(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs, StartTimeStats stats) {
        super(context, attrs);
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/z;-><init>(Lcom/handmark/pulltorefresh/library/PullToRefreshListView;Landroid/content/Context;Landroid/util/AttributeSet;)V");
        DexBridge.startMeasureIfSDKEnabled("com.handmark.pulltorefresh|Lcom/handmark/pulltorefresh/library/z;-><init>(Lcom/handmark/pulltorefresh/library/PullToRefreshListView;Landroid/content/Context;Landroid/util/AttributeSet;)V");
        this.a = pullToRefreshListView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/z;->dispatchDraw(Landroid/graphics/Canvas;)V");
        if(!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")){
            super.dispatchDraw(canvas);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.handmark.pulltorefresh",
                "Lcom/handmark/pulltorefresh/library/z;->dispatchDraw(Landroid/graphics/Canvas;)V");
        // This call has no finally block: if anything other than the caught
        // IndexOutOfBoundsException escapes, stopMeasure is never reached.
        safedk_z_dispatchDraw(canvas);
        instance.stopMeasure("Lcom/handmark/pulltorefresh/library/z;->dispatchDraw(Landroid/graphics/Canvas;)V");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/z;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z");
        if(!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")){
            super.dispatchTouchEvent(ev);
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.handmark.pulltorefresh",
                "Lcom/handmark/pulltorefresh/library/z;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z");
        boolean handled = safedk_z_dispatchTouchEvent(ev);
        instance.stopMeasure("Lcom/handmark/pulltorefresh/library/z;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z");
        return handled;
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

    /**
     * An IndexOutOfBoundsException from ListView drawing is printed, and drawing for this pass
     * ends there instead of propagating.
     */
    protected void safedk_z_dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * The touch path uses the same guard: on IndexOutOfBoundsException the stack trace is printed
     * and the event is reported as not handled.
     */
    public boolean safedk_z_dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void safedk_z_setAdapter(ListAdapter adapter) {
        // The footer view goes in once, before the first adapter is set
        if (null != com.handmark.pulltorefresh.library.PullToRefreshListView.access$3200(a) && !b) {
            // The footer is attached with no data object and as not selectable. If access$3200
            // returns null, b stays false, so a later setAdapter call can still add the footer
            // once it exists.
            this.addFooterView(com.handmark.pulltorefresh.library.PullToRefreshListView.access$3200(a), null, false);
            b = true;
        }
        super.setAdapter(adapter);
    }

    /**
     * Calls ListView's setEmptyView directly, skipping the redirect to the owner in setEmptyView.
     */
    public void safedk_z_setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }

    /**
     * Hands the empty view to the owner rather than to ListView; while the SDK is enabled, only
     * setEmptyViewInternal in this class reaches ListView's own setEmptyView.
     */
    public void safedk_z_setEmptyView(View emptyView) {
        a.setEmptyView(emptyView);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/z;->setAdapter(Landroid/widget/ListAdapter;)V");
        // When the SDK is disabled, the adapter is set without the footer view being added.
        if(!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")){
            super.setAdapter(adapter);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.handmark.pulltorefresh",
                "Lcom/handmark/pulltorefresh/library/z;->setAdapter(Landroid/widget/ListAdapter;)V");
        safedk_z_setAdapter(adapter);
        instance.stopMeasure("Lcom/handmark/pulltorefresh/library/z;->setAdapter(Landroid/widget/ListAdapter;)V");
    }

    @Override
    public void setEmptyView(View emptyView) {
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/z;->setEmptyView(Landroid/view/View;)V");
        if(!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")){
            super.setEmptyView(emptyView);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.handmark.pulltorefresh",
                "Lcom/handmark/pulltorefresh/library/z;->setEmptyView(Landroid/view/View;)V");
        safedk_z_setEmptyView(emptyView);
        instance.stopMeasure("Lcom/handmark/pulltorefresh/library/z;->setEmptyView(Landroid/view/View;)V");
    }

    @Override
    public void setEmptyViewInternal(View emptyView) {
        Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/z;->setEmptyViewInternal(Landroid/view/View;)V");
        // When the SDK is disabled nothing happens here; the empty view reaches ListView only
        // through setEmptyView, which then goes straight to super.
        if(!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")){
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.handmark.pulltorefresh",
                "Lcom/handmark/pulltorefresh/library/z;->setEmptyViewInternal(Landroid/view/View;)V");
        safedk_z_setEmptyViewInternal(emptyView);
        instance.stopMeasure("Lcom/handmark/pulltorefresh/library/z;->setEmptyViewInternal(Landroid/view/View;)V");
    }
}
