// Stand-in for the pull-to-refresh library's core view (obfuscated name "g"; PullToRefreshBase extends it); the library is not served under these names.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.a.f;
import com.handmark.pulltorefresh.library.a.h;

/**
 * A vertical LinearLayout holding a loading strip, the refreshable view and a second loading strip.
 * A finger pull from the start (or end) of the refreshable view opens the strip; released past the
 * strip's height it calls the refresh listener and stays open until onRefreshComplete.
 */
public abstract class g<T extends View> extends LinearLayout {

    private static final float FRICTION = 2.0f;

    private static final int RESET = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    private final int touchSlop;
    private T refreshableView;
    private f headerLayout;
    private f footerLayout;
    private m mode = m.b;
    /** The side the pull under way comes from: m.b (start) or m.c (end). */
    private m currentMode = m.b;
    private int state = RESET;
    private boolean pullToRefreshEnabled = true;
    private boolean isBeingDragged = false;
    private float initialY;
    private float lastY;
    private p<T> onRefreshListener;
    private boolean constructed = false;

    public g(Context context) {
        this(context, null);
    }

    public g(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only vertical pulls are laid out here, and each strip opens by growing its height from
        // 0. The library's view also lays out horizontally and shows its strips by scrolling
        // itself.
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray attributes = context.obtainStyledAttributes(attrs, ak.PullToRefresh);
        if (attributes.hasValue(ak.PullToRefresh_ptrMode)) {
            mode = m.values()[attributes.getInteger(ak.PullToRefresh_ptrMode, m.b.ordinal())];
        }
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = new h(context, m.b, s.a, attributes);
        footerLayout = new h(context, m.c, s.a, attributes);
        attributes.recycle();

        super.addView(headerLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addEndLoadingLayout(footerLayout);
        constructed = true;
    }

    /** Makes the inner view; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the inner view shows its first content at its top edge. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the inner view shows its last content at its bottom edge. */
    protected abstract boolean isReadyForPullEnd();

    /** Places the end strip; by default below the inner view. */
    protected void addEndLoadingLayout(f endLayout) {
        super.addView(endLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(p<T> listener) {
        onRefreshListener = listener;
    }

    public final void setMode(m newMode) {
        mode = newMode == null ? m.a : newMode;
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    /** Closes an open refresh. */
    public final void onRefreshComplete() {
        if (state == REFRESHING) {
            setState(RESET);
        }
    }

    /** Children given in XML (e.g. the content of a scroll view) go into the inner view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (constructed && refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullable()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            isBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged) {
            startDragIfPulled(event.getY());
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullable()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastY = event.getY();
                    pullEvent();
                } else {
                    startDragIfPulled(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    setState(state == RELEASE_TO_REFRESH && onRefreshListener != null ? REFRESHING : RESET);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean isPullable() {
        return pullToRefreshEnabled && (mode.permitsPullFromStart() || mode.permitsPullFromEnd());
    }

    private void startDragIfPulled(float y) {
        float diff = y - lastY;
        if (state == REFRESHING || Math.abs(diff) <= touchSlop) {
            return;
        }
        // Only vertical movement is weighed here, whereas the library can also reject a move whose
        // sideways part is the larger.
        if (diff > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
            currentMode = m.b;
        } else if (diff < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            currentMode = m.c;
        } else {
            lastY = y;
            return;
        }
        initialY = y;
        lastY = y;
        isBeingDragged = true;
    }

    private void pullEvent() {
        float pulled = currentMode == m.c ? initialY - lastY : lastY - initialY;
        int distance = Math.round(Math.max(pulled, 0f) / FRICTION);
        f layout = loadingLayoutFor(currentMode);
        setPullDistance(layout, distance);
        int threshold = layout.getContentSize();
        if (distance == 0) {
            return;
        }
        layout.onPull(distance / (float) threshold);
        if (distance < threshold) {
            if (state != PULL_TO_REFRESH) {
                setState(PULL_TO_REFRESH);
            }
        } else if (state != RELEASE_TO_REFRESH) {
            setState(RELEASE_TO_REFRESH);
        }
    }

    private void setState(int newState) {
        state = newState;
        f layout = loadingLayoutFor(currentMode);
        switch (newState) {
            // Both strips snap shut at once here, where the library animates them back to rest.
            case RESET:
                setPullDistance(headerLayout, 0);
                setPullDistance(footerLayout, 0);
                headerLayout.reset();
                footerLayout.reset();
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                // The listener is called at once here. The library first animates the strip open
                // and calls the listener only when that scroll ends.
                setPullDistance(layout, layout.getContentSize());
                layout.refreshing();
                onRefreshListener.onRefresh(this);
                break;
            default:
                break;
        }
    }

    private f loadingLayoutFor(m pullMode) {
        int[] switchMap = y.a;
        switch (switchMap == null ? 0 : switchMap[pullMode.ordinal()]) {
            case 2:
                return footerLayout;
            default:
                return headerLayout;
        }
    }

    private static void setPullDistance(View layout, int distance) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        if (params != null && params.height != distance) {
            params.height = distance;
            layout.setLayoutParams(params);
        }
    }
}
