/*
 * Opens MarketTabFragment for a company directly from Home with placeNextFragment and
 * createBundle, and waits for its first figure. It then clicks the "News" and "Recommendations"
 * rows and waits for an item from each. setUp clears the feed cache before each test so the
 * fragment loads its feeds again.
 */
package com.et.mini.fragments;

import static org.junit.Assert.assertTrue;

import com.et.mini.activities.FragmentContainerActivityMiniET;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MarketTabFragmentTest {

	@Before
	public void setUp() {
		StandInServer.start();
		Screens.clearFeeds();
	}

	@Test
	public void aCompanyOfAStoryOpensItsMarketTabs() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Home");
		// The fragment is placed directly rather than reached from a story, so only the bundle's
		// company arguments decide what it loads.
		activity.placeNextFragment(MarketTabFragment.TABFRAGMENT,
				MarketTabFragment.createBundle(MarketTabFragment.COMPANY, "13554", "example-bank-ltd", null, null));
		Screens.idle(10);
		assertTrue(activity.getCurrentFragment() instanceof MarketTabFragment);
		Screens.waitFor(activity, "254310");

		Screens.rowWithText(Screens.screen(activity), "News").performClick();
		Screens.waitFor(activity, "Example Bank posts higher quarterly profit");

		Screens.rowWithText(Screens.screen(activity), "Recommendations").performClick();
		Screens.waitFor(activity, "Buy Example Bank, target 900");
	}
}
