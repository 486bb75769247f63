/*
 * Two checks on the two-dimensional list code. TwoDimenListView fills its sticky header from the
 * listener for the first visible position, and a TwoDimenListViewAdapter built from a context
 * alone lays out as many rows as it is told.
 */
package com.melmenix.library;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melmenix.library.adapters.TwoDimenListViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwoDimenListViewTest {

    @Test
    public void scrollingPastTheFirstRowPutsThatRowsHeaderInTheStickyHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwoDimenListView listView = new TwoDimenListView(activity);
        // The header text comes from the position alone, so the text shown reveals which position
        // was asked for.
        listView.setOnGetStickyHeaderCalledListner(new TwoDimenListView.OnGetStickyHeaderViewCalledListner() {
            @Override
            public String getHeader(int position) {
                return "Section " + position;
            }
        });

        // The scroll callback is called directly with no list view, first visible position 2,
        // three items visible and ten in total; the header becomes "Section 2".
        listView.onScrollListner.onScroll(null, 2, 3, 10);

        TextView header = (TextView) listView.getPopulatedView().findViewById(R.id.tvHeaderText);
        assertEquals("Section 2", header.getText().toString());
    }

    @Test
    public void anAdapterMadeWithoutARowListenerLaysOutEmptyRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwoDimenListViewAdapter adapter = new TwoDimenListViewAdapter(activity);
        // The argument 2 becomes two child rows once the list is laid out.
        adapter.updateGaanaAdapter(2);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Two children exist even though no row listener was ever set.
        assertEquals(2, list.getChildCount());
    }
}
