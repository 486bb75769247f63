/*
 * Checks that CustomHScrollView shows only the items that fit its width, scrolls by a drag and
 * reports a tap on the item under the finger. The strip is 300 by 100 px and each of its 10 items
 * is 100 px wide, so three children fit. A slow drag from x 290 to x 40 moves it 250 px, which
 * brings slide 2 to the left edge. With the strip shifted 250 px, item 3 spans screen x 50 to 150,
 * so a tap at x 60 must report position 3. The plain Application from @Config is used instead of
 * the app's own.
 */
package com.garledex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomHScrollViewTest {

    @Test
    public void stripShowsTheItemsThatFitScrollsToTheRestAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomHScrollView strip = new CustomHScrollView(activity);
        // The listener reuses initialView when one is given and sets a fixed 100 px width on every
        // item, which keeps the item-per-width arithmetic exact.
        strip.setViewRecycleListner(10, new CustomHScrollView.ViewRecycleListner() {
            @Override
            public View getCompatibleView(int position, View initialView, ViewGroup parent) {
                TextView item = initialView == null ? new TextView(parent.getContext()) : (TextView) initialView;
                item.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                item.setText("slide " + position);
                return item;
            }
        });
        final List<Integer> clicked = new ArrayList<>();
        strip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked.add(position);
            }
        });
        // The strip must be attached to a window and laid out before children exist to count.
        activity.setContentView(strip);
        layOut(strip);
        assertEquals(10, strip.getItemCount());
        // 300 px of width divided by 100 px per item gives three children.
        assertEquals(3, strip.getChildCount());
        assertEquals("slide 0", ((TextView) strip.getChildAt(0)).getText().toString());

        // The 400 ms gaps between events keep the drag slow, so the scroll ends where the finger
        // stops rather than flinging further.
        long time = SystemClock.uptimeMillis();
        send(strip, MotionEvent.ACTION_DOWN, time, 290);
        send(strip, MotionEvent.ACTION_MOVE, time + 400, 200);
        send(strip, MotionEvent.ACTION_MOVE, time + 800, 40);
        send(strip, MotionEvent.ACTION_UP, time + 1200, 40);
        // The strip is laid out again so its children reflect the new scroll offset.
        layOut(strip);
        assertEquals("slide 2", ((TextView) strip.getChildAt(0)).getText().toString());

        time = SystemClock.uptimeMillis();
        send(strip, MotionEvent.ACTION_DOWN, time, 60);
        send(strip, MotionEvent.ACTION_UP, time + 50, 60);
        // The tap's click is delivered by posted work, so the main looper is run for a second
        // before the clicks are counted.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, clicked.size());
        assertEquals(3, (int) clicked.get(0));
    }

    private static void send(View view, int action, long time, float x) {
        // The down time and event time are both the given time, y is 50 (half the 100 px height),
        // and meta state is 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, 50, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void layOut(View view) {
        // EXACTLY specs force the same 300 by 100 size on every pass, so the child count and
        // positions do not depend on content.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 100);
    }
}
