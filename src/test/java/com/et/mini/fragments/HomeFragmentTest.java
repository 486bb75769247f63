/*
 * Tests the Home screen opened through Splash. It covers the order of its list across sections,
 * pull to refresh building a new adapter, a news row opening StoryPageFragment, and the BSE/NSE
 * shared-preference toggle changing the markets figure. setUp starts StandInServer and clears the
 * feed cache before each test, so each screen loads its feeds again instead of reading cached
 * ones. indexContaining is shared with MarketsTest for figures that appear inside longer texts.
 */
package com.et.mini.fragments;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.constants.Constants;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbevan.services.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Before
	public void setUp() {
		StandInServer.start();
		Screens.clearFeeds();
	}

	@Test
	public void homeShowsNewsThenAppendsMarketsAndSlideshowsAsItLoadsEachSection() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Home");
		// Waits for the slideshow title before reading the texts, because the assertion needs
		// positions from all three sections.
		Screens.waitFor(activity, "Year in pictures");

		List<String> texts = Screens.texts(Screens.screen(activity));
		int headline = texts.indexOf("Markets open higher on bank rally");
		// The index figure is only part of a longer text, so it is found by substring rather than
		// with indexOf.
		int sensex = indexContaining(texts, "27175.10");
		int slideshow = texts.indexOf("Year in pictures");
		// The news section builds the list; the markets and slideshow sections are appended to it.
		assertTrue(texts.toString(), headline >= 0 && headline < sensex && headline < slideshow);
	}

	@Test
	public void pullToRefreshBuildsTheListAgainFromTheFeeds() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Home");
		Screens.waitFor(activity, "Markets open higher on bank rally");
		PullToRefreshListView list = Screens.first(Screens.screen(activity), PullToRefreshListView.class);
		ListAdapter before = list.getRefreshableView().getAdapter();

		Screens.pull(list);
		// Polls for up to 100 steps until the screen holds a different PullToRefreshListView. If
		// none appears, after stays the old list and only the adapter comparison decides the test.
		PullToRefreshListView after = list;
		for (int i = 0; i < 100 && after == list; i++) {
			Screens.idle(1);
			after = Screens.first(Screens.screen(activity), PullToRefreshListView.class);
		}

		assertNotSame(before, after.getRefreshableView().getAdapter());
		Screens.waitFor(activity, "Markets open higher on bank rally");
	}

	@Test
	public void tappingANewsRowOpensTheStoryPage() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Home");
		Screens.waitFor(activity, "Rupee steady against the dollar");

		// rowWithText climbs from the matching TextView to the nearest ancestor that has a click
		// listener, so the click lands on the row.
		Screens.rowWithText(Screens.screen(activity), "Rupee steady against the dollar").performClick();
		Screens.idle(10);

		assertTrue(activity.getCurrentFragment() instanceof StoryPageFragment);
		Screens.waitFor(activity, "The currency held its ground as importers and exporters stayed on the sidelines.");
	}

	@Test
	public void theBseToggleShowsTheBseMarketsFeed() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Home");
		Screens.waitFor(activity, "Year in pictures");
		assertTrue(indexContaining(Screens.texts(Screens.screen(activity)), "27175.10") >= 0);

		// The preference is written first and Home is then shown again with changeFragment. With
		// the toggle set, the expected figure changes from 27175.10 to 27180.30, and the old
		// figure must be gone.
		Util.addBooleanToSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, true, activity);
		activity.changeFragment("Home");
		Screens.idle(10);
		Screens.waitFor(activity, "Year in pictures");

		List<String> texts = Screens.texts(Screens.screen(activity));
		assertTrue(texts.toString(), indexContaining(texts, "27180.30") >= 0 && indexContaining(texts, "27175.10") < 0);
	}

	static int indexContaining(List<String> texts, String part) {
		// Returns the index of the first text that contains part, or -1 if none does, so callers
		// can compare positions or test for >= 0.
		for (int i = 0; i < texts.size(); i++) {
			if (texts.get(i).contains(part)) {
				return i;
			}
		}
		return -1;
	}
}
