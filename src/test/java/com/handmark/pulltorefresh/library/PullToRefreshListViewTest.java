/*
 * Drives a PullToRefreshListView with synthetic touch gestures under Robolectric and checks its
 * refresh cycle. A pull past the threshold calls the listener once, pulls made while it is still
 * refreshing are ignored, and onRefreshComplete lets the next pull refresh again. The set-up
 * method fills the list, records every view the listener receives and lays the view out. pull and
 * send feed MotionEvents through dispatchTouchEvent, and layOut re-measures after each gesture so
 * that height changes can be read.
 */
package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView view;
    /**
     * Each view handed to onRefresh is appended here, so the list's size is the number of listener
     * calls.
     */
    private final List<g<ListView>> refreshes = new ArrayList<>();

    @Before
    public void showListWithRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshListView(activity);
        String[] rows = new String[30];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = "row " + i;
        }
        view.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        view.setOnRefreshListener(new p<ListView>() {
            @Override
            public void onRefresh(g<ListView> refreshView) {
                refreshes.add(refreshView);
            }
        });
        activity.setContentView(view);
        // The view is measured and laid out once before any gesture, so touch handling starts from
        // real sizes.
        layOut();
    }

    @Test
    public void pullPastThresholdCallsListenerAndCompletionLetsTheNextPullRefreshAgain() {
        ListView list = view.getRefreshableView();
        assertEquals(true, list instanceof z);
        // Footer views are subtracted so that the count is the thirty adapter rows alone.
        assertEquals(30, list.getCount() - list.getFooterViewsCount());

        pull(400);
        assertEquals(1, refreshes.size());
        assertSame(view, refreshes.get(0));
        // While refreshing, the view's first child is 60 pixels tall; after completion and a new
        // layout it is 0.
        assertEquals(60, view.getChildAt(0).getHeight());

        // Still refreshing: another pull does not call the listener again.
        pull(400);
        assertEquals(1, refreshes.size());

        // Completion alone does not change what is measured; layOut must run before the first
        // child's height is read again.
        view.onRefreshComplete();
        layOut();
        assertEquals(0, view.getChildAt(0).getHeight());
        pull(400);
        assertEquals(2, refreshes.size());
    }

    /**
     * Moves the finger down by distance plus 30 pixels: with distance 400 the events go through y
     * 20, 50, 250 and 450, and the finger lifts at 450.
     */
    private void pull(int distance) {
        long time = SystemClock.uptimeMillis();
        float x = 20;
        float y = 20;
        send(MotionEvent.ACTION_DOWN, time, x, y);
        send(MotionEvent.ACTION_MOVE, time + 10, x, y + 30);
        send(MotionEvent.ACTION_MOVE, time + 20, x, y + 30 + distance / 2f);
        send(MotionEvent.ACTION_MOVE, time + 30, x, y + 30 + distance);
        send(MotionEvent.ACTION_UP, time + 40, x, y + 30 + distance);
        layOut();
    }

    private void send(int action, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Events from obtain come from a shared pool, so each one is recycled once the view has
        // handled it.
        event.recycle();
    }

    private void layOut() {
        // Exact measure specs fix the view at 480 by 800 pixels, whatever size its content asks
        // for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
