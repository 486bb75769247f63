/*
 * Builds a MultiItemListView whose MultiItemRowAdapter shows two sections, each a header cell
 * followed by rows. It checks the cells drawn, the view-type count, the load-more call and the
 * progress image. The adapter gets its params and load-more listener before it is set on the list.
 * The populated root view is then laid out tall enough for every cell. A second layout after
 * notifyDataSetChanged checks that no page is asked for twice.
 */
package com.melmenix.library;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melmenix.library.adapters.MultiItemRowAdapter;
import com.melmenix.library.adapters.SingleItemListAdapter;
import com.melmenix.library.helpers.AdapterParams;
import com.melmenix.library.interfaces.MultiListInterfaces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiItemListViewTest {

    /** Draws a cell as a TextView with a prefix, so the two templates can be told apart. */
    private static MultiListInterfaces.OnMultiListGetViewCalledListner template(final String prefix) {
        return new MultiListInterfaces.OnMultiListGetViewCalledListner() {
            @Override
            public View onGetViewCalled(View convertView, ViewGroup parent, Object data, Boolean isScrolling) {
                // A recycled TextView is reused; anything else, null included, gets a new one, so
                // the same code serves the first bind and recycling.
                TextView textView = convertView instanceof TextView ? (TextView) convertView
                        : new TextView(parent.getContext());
                textView.setText(prefix + data);
                return textView;
            }
        };
    }

    @Test
    public void twoSectionsShowTheirRowsAndTheLastRowAsksForTheNextPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiListInterfaces.OnMultiListGetViewCalledListner header = template("# ");
        MultiListInterfaces.OnMultiListGetViewCalledListner row = template("- ");
        // Params alternate a header string and a list of rows, each paired with the template that
        // draws it; a list gives one cell per element.
        ArrayList<AdapterParams> params = new ArrayList<>();
        params.add(new AdapterParams("News", header));
        params.add(new AdapterParams(Arrays.asList("n1", "n2"), row));
        params.add(new AdapterParams("Markets", header));
        params.add(new AdapterParams(Arrays.asList("m1", "m2", "m3"), row));

        // The page numbers the adapter asks for, in order.
        final List<Integer> pagesAsked = new ArrayList<>();
        MultiItemListView listView = new MultiItemListView(activity);
        MultiItemRowAdapter adapter = new MultiItemRowAdapter(activity);
        adapter.setOnLoadMoreListner(new SingleItemListAdapter.MultiListLoadMoreListner() {
            @Override
            public void loadMoreData(int pageNumber) {
                pagesAsked.add(pageNumber);
            }
        });
        adapter.setAdapterParams(params);
        listView.setAdapter(adapter);
        // The populated view, not the MultiItemListView itself, is what goes on screen and is laid
        // out.
        activity.setContentView(listView.getPopulatedView());
        View root = listView.getPopulatedView();
        // 1600 pixels high, so all seven cells are laid out at once and the last row gets bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);

        ListView list = listView.getListView();
        List<String> shown = new ArrayList<>();
        // Only TextView children are collected, so any other child the list holds is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView) {
                shown.add(((TextView) list.getChildAt(i)).getText().toString());
            }
        }
        // Cells follow param order: two headers plus 2 + 3 rows gives seven.
        assertEquals(Arrays.asList("# News", "- n1", "- n2", "# Markets", "- m1", "- m2", "- m3"), shown);
        // The four params share two template listeners, and the adapter reports two view types.
        assertEquals(2, adapter.getViewTypeCount());
        // Binding the last row asked for page 1, exactly once.
        assertEquals(Arrays.asList(1), pagesAsked);
        // The top-bar progress image is hidden after this layout.
        assertEquals(View.GONE, root.findViewById(R.id.progress_image_topbar).getVisibility());

        // Binding the last row again before more rows arrive asks for no further page.
        adapter.notifyDataSetChanged();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        assertEquals(Arrays.asList(1), pagesAsked);
    }
}
