/*
 * Opens Home and checks how its news list treats ad rows. One row holds a header ad whose load
 * fails, and that row must stay hidden; a later row holds a native ad from the unit stored in
 * preferences, and it must be shown. setUp starts StandInServer and calls Screens.clearFeeds
 * before each test. Ad rows are told apart from news rows only by having a topAd view.
 */
package com.et.mini.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.et.banking.R;
import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.Screens;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbevan.services.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DFPAdViewTest {

	@Before
	public void setUp() {
		StandInServer.start();
		Screens.clearFeeds();
	}

	@Test
	public void aFailedHeaderAdLeavesItsRowHiddenAndTheNativeAdAfterItIsShown() throws Exception {
		// The Home menu item names no header ad unit (that load fails); the native unit is stored.
		Util.writeToPrefrences(RuntimeEnvironment.getApplication(), Constants.SHARED_PREFERENCE_ADURL_NATIVE,
				"/6499/example/native");
		// Waiting for a headline and then idling more lets the list fill and both ad loads finish
		// before the rows are inspected.
		FragmentContainerActivityMiniET activity = Screens.open("Home");
		Screens.waitFor(activity, "Markets open higher on bank rally");
		Screens.idle(10);

		// The pull-to-refresh widget wraps the real ListView, so rows are read from
		// getRefreshableView.
		ListView list = Screens.first(Screens.screen(activity), PullToRefreshListView.class).getRefreshableView();
		List<View> adRows = new ArrayList<>();
		// Rows are kept in list order, so index 0 is the failed header ad and index 1 is the
		// native ad after it.
		for (View row : Screens.rows(list)) {
			if (row.findViewById(R.id.topAd) != null) {
				adRows.add(row);
			}
		}
		assertEquals(2, adRows.size());
		assertEquals(View.GONE, adRows.get(0).getVisibility());
		assertEquals(View.VISIBLE, adRows.get(1).getVisibility());
		// The native ad row's topAd holds exactly one child, the loaded ad view, and the row wraps
		// its content height instead of keeping a fixed height.
		assertEquals(1, ((ViewGroup) adRows.get(1).findViewById(R.id.topAd)).getChildCount());
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, adRows.get(1).getLayoutParams().height);
	}
}
