/*
 * Tests the market screens reached from the left menu: Sensex's value, constituents, header sort
 * toggle and pull to refresh; Gainers and its second page; and a company page with its prices,
 * overview, quarterly figures and intraday graph toggle. It also checks the formatting done by
 * ETJsonParser.NumbertoModel and ConstantFunctions.setTextWithColor. setUp starts StandInServer
 * and clears the feed cache. openCompany opens Sensex, taps the company row and polls until a
 * GraphView is shown.
 */
package com.et.mini.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.activities.SplashTest;
import com.et.mini.parser.ETJsonParser;
import com.et.mini.util.ConstantFunctions;
import com.et.mini.views.GraphView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.library.controls.CustomViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MarketsTest {

	@Before
	public void setUp() {
		StandInServer.start();
		Screens.clearFeeds();
	}

	@Test
	public void sensexShowsItsValueAndConstituentsAndTheHeaderToggleSortsThem() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Sensex");
		Screens.waitFor(activity, "Sample Steel");
		List<String> texts = Screens.texts(Screens.screen(activity));
		assertTrue(texts.toString(), HomeFragmentTest.indexContaining(texts, "27180.30") >= 0);
		// Before the toggle, the constituents are not in alphabetical order: "Example Bank" comes
		// before "Alpha Power".
		assertTrue(texts.indexOf("Example Bank") < texts.indexOf("Alpha Power"));

		// The sort control sits inside the row that shows "Companies", so it is looked up within
		// that row rather than across the whole screen.
		Screens.rowWithText(Screens.screen(activity), "Companies").findViewById(R.id.company_order).performClick();
		Screens.idle(5);

		texts = Screens.texts(Screens.screen(activity));
		// After one toggle, the three names read in alphabetical order: Alpha Power, Example Bank,
		// Sample Steel.
		assertTrue(texts.toString(), texts.indexOf("Alpha Power") < texts.indexOf("Example Bank")
				&& texts.indexOf("Example Bank") < texts.indexOf("Sample Steel"));
		Screens.waitFor(activity, "Budget to focus on infrastructure");
	}

	@Test
	public void aPullOnSensexReplacesItsListWithAFreshOne() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Sensex");
		Screens.waitFor(activity, "Sample Steel");
		// The list is held as the first child of ll_indicator_parent. A refresh puts a different
		// view there, so the loop polls for up to 100 steps until the child changes.
		ViewGroup container = (ViewGroup) Screens.screen(activity).findViewById(R.id.ll_indicator_parent);
		View before = container.getChildAt(0);

		Screens.pull(Screens.first(container, PullToRefreshListView.class));
		for (int i = 0; i < 100 && container.getChildAt(0) == before; i++) {
			Screens.idle(1);
		}

		// A single child afterwards shows that the old list was replaced, not kept beside the new
		// one.
		assertEquals(1, container.getChildCount());
		assertTrue(container.getChildAt(0) != before);
		Screens.waitFor(activity, "Sample Steel");
	}

	@Test
	public void gainersListsTheBseGainersAndTheNseTabSwitchesPages() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Gainers");
		Screens.waitFor(activity, "ALPOWER");
		CustomViewPager pager = Screens.first(Screens.screen(activity), CustomViewPager.class);
		// The pager starts on page 0. Clicking the view with id forex_converter_button must move
		// it to page 1.
		assertEquals(0, pager.getCurrentItem());

		Screens.screen(activity).findViewById(R.id.forex_converter_button).performClick();
		Screens.idle(5);

		assertEquals(1, pager.getCurrentItem());
		Screens.waitFor(activity, "Budget to focus on infrastructure");
	}

	@Test
	public void theSortButtonsOfGainersDoNothingWhileItsFeedHasNotAnswered() throws Exception {
		// The menu is loaded while the server is up. The cache is then cleared and the server
		// stopped, so Gainers opens with no answer to its feed. The finally block starts the
		// server again whatever the clicks do.
		FragmentContainerActivityMiniET activity = SplashTest.startFromSplash();
		SplashTest.leftMenuRows(activity);
		Screens.clearFeeds();
		StandInServer.stop();
		try {
			SplashTest.leftMenuRow(activity, "Gainers").performClick();
			Screens.idle(10);
			// Both sort headers are clicked with no data loaded. The test passes if neither click
			// throws and MoversFragments is still shown.
			Screens.screen(activity).findViewById(R.id.companyname).performClick();
			Screens.screen(activity).findViewById(R.id.changepercentage).performClick();
		} finally {
			StandInServer.start();
		}
		assertTrue(activity.getCurrentFragment() instanceof MoversFragments);
	}

	@Test
	public void aCompanyRowOpensItsPageWithPriceOverviewAndQuarterlyFigures() throws Exception {
		FragmentContainerActivityMiniET activity = openCompany();
		Screens.waitFor(activity, "Prev. Close");

		List<String> texts = Screens.texts(Screens.screen(activity));
		assertTrue(texts.toString(), HomeFragmentTest.indexContaining(texts, "812.4") >= 0);
		assertTrue(texts.toString(), texts.contains("Open Price") && texts.contains("801.00"));
		Screens.scrollToEnd(Screens.screen(activity));
		// The expected text is built by NumbertoModel itself, so this checks that the quarterly
		// figure appears in that same format once scrolling has bound the last rows.
		Screens.waitFor(activity, ETJsonParser.NumbertoModel("12500.50"));
	}

	@Test
	public void figuresAreScaledAndTrimmedAsShown() {
		// Worked case: 1.5E5 is 150000, shown as 1.50 followed by the unit "Lacs".
		assertEquals("1.50 Lacs", ETJsonParser.NumbertoModel("1.5E5"));

		TextView change = new TextView(RuntimeEnvironment.getApplication());
		// Worked case: the change "-12.34" is shown as " 12.34", with a leading space where the
		// minus was, and "-1.2345" becomes "(1.23%)" to two places. With a null percent, "-.5" is
		// shown as "0.5" with no bracket.
		ConstantFunctions.setTextWithColor(change.getContext(), change, "-12.34", "-1.2345", true);
		assertEquals(" 12.34 (1.23%)", change.getText().toString());
		ConstantFunctions.setTextWithColor(change.getContext(), change, "-.5", null, true);
		assertEquals("0.5", change.getText().toString());
	}

	@Test
	public void theIntradayToggleLoadsTheIntradayGraphFeed() throws Exception {
		FragmentContainerActivityMiniET activity = openCompany();
		// The daily graph is shown first, with a URL ending in periodicity=day. The intraday
		// toggle switches it to the BSE company URL ending in periodicity=5, which yields 7
		// prices.
		assertTrue(Screens.first(Screens.screen(activity), GraphView.class).getGraphUrl().endsWith("periodicity=day"));

		Screens.screen(activity).findViewById(R.id.company_detail_intraday_graph).performClick();
		Screens.idle(10);

		GraphView graph = Screens.first(Screens.screen(activity), GraphView.class);
		assertTrue(graph.getGraphUrl(), graph.getGraphUrl().endsWith("&exchange=BSE&entity=company&periodicity=5"));
		assertEquals(7, graph.getPrices().length);
	}

	private static FragmentContainerActivityMiniET openCompany() throws InterruptedException {
		FragmentContainerActivityMiniET activity = Screens.open("Sensex");
		Screens.waitFor(activity, "Example Bank");
		Screens.rowWithText(Screens.screen(activity), "Example Bank").performClick();
		Screens.idle(10);
		// Fails here if the tap opened some other fragment, before the GraphView wait begins.
		assertTrue(activity.getCurrentFragment() instanceof CompanyDetailFragment1);
		// Waits on the rows shown: binding rows of its own would give the header other views.
		for (int i = 0; i < 100 && Screens.first(Screens.screen(activity), GraphView.class) == null; i++) {
			Screens.idle(1);
		}
		return activity;
	}
}
