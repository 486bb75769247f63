/*
 * Checks that the activity's template dispatch reaches the right place for each left-menu row.
 * Screen templates must replace the current fragment with the expected class and section, and
 * action templates must start an outside activity. A template the activity does not know must only
 * show a toast. Each test starts from the splash screen and reads the menu rows before tapping any
 * of them.
 */
package com.et.mini.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.activities.SplashTest;
import com.et.mini.activities.WebViewActivity;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.fragments.BookmarkFragment1;
import com.et.mini.fragments.HomeFragment;
import com.et.mini.fragments.LiveTvFragment;
import com.et.mini.fragments.LoginFragment;
import com.et.mini.fragments.MoreAppFragment;
import com.et.mini.fragments.MoversFragments;
import com.et.mini.fragments.NewsFragment;
import com.et.mini.fragments.SensexNiftyFragment1;
import com.et.mini.fragments.SettingsFragment;
import com.et.mini.fragments.SlideShowL2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentChangerTest {

	/**
	 * The server is started once for the whole class; each test still builds its own activity from
	 * the splash screen.
	 */
	@BeforeClass
	public static void startServer() {
		StandInServer.start();
	}

	@Test
	public void eachLeftMenuTemplateReachesItsScreen() throws Exception {
		FragmentContainerActivityMiniET activity = SplashTest.startFromSplash();
		// A LinkedHashMap keeps insertion order, so the screens are visited in the listed order
		// and the run ends on Home. Several templates share one fragment class, such as Gainers,
		// Losers and Movers, so the class check alone cannot tell them apart; the section template
		// check does.
		Map<String, Class<?>> screens = new LinkedHashMap<>();
		screens.put("News", NewsFragment.class);
		screens.put("Sensex", SensexNiftyFragment1.class);
		screens.put("Nifty", SensexNiftyFragment1.class);
		screens.put("Gainers", MoversFragments.class);
		screens.put("Losers", MoversFragments.class);
		screens.put("Movers", MoversFragments.class);
		screens.put("Bookmarks", BookmarkFragment1.class);
		screens.put("Slideshow", SlideShowL2.class);
		screens.put("LiveTv", LiveTvFragment.class);
		screens.put("Login", LoginFragment.class);
		screens.put("Settings", SettingsFragment.class);
		screens.put("MoreApps", MoreAppFragment.class);
		screens.put("Home", HomeFragment.class);
		SplashTest.leftMenuRows(activity);
		for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
			SplashTest.leftMenuRow(activity, screen.getKey()).performClick();
			for (int i = 0; i < 10; i++) {
				SplashTest.idle();
			}
			// The template name is the assertion message, so a failure names the menu row that
			// went to the wrong class.
			assertEquals(screen.getKey(), screen.getValue(), activity.getCurrentFragment().getClass());
			// Login is exempt from the section template check, and for every other screen the
			// current fragment is cast to BaseFragment.
			if (!"Login".equals(screen.getKey())) {
				assertEquals(screen.getKey(), ((BaseFragment) activity.getCurrentFragment()).getSection().getTemplate());
			}
		}
	}

	@Test
	public void actionTemplatesStartTheirScreensAndAnUnknownOneShowsItsToast() throws Exception {
		FragmentContainerActivityMiniET activity = SplashTest.startFromSplash();
		SplashTest.leftMenuRows(activity);

		SplashTest.leftMenuRow(activity, "WebView").performClick();
		// getNextStartedActivity removes the intent it returns, so each later check reads the
		// intent that its own click started.
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://localhost:8765/feeds/about.html", web.getStringExtra(Constants.EXTRA_WEBVIEW_URL));

		SplashTest.leftMenuRow(activity, "Share App").performClick();
		// Share App wraps its ACTION_SEND intent in a chooser, so the inner intent is read from
		// the chooser's EXTRA_INTENT before it is checked.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));

		SplashTest.leftMenuRow(activity, "Feedback").performClick();
		assertEquals(com.helpshift.app.ActionBarActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The activity shows an unknown template's name as a toast, and the current fragment stays
		// HomeFragment, because none of the rows tapped here replaced it.
		activity.changeFragment("Podcasts", null);
		assertEquals("Podcasts", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
	}
}
