/*
 * Tests Splash handing over to FragmentContainerActivityMiniET, once with the server up and once
 * with every network marked disconnected, and holds helpers that other tests reuse.
 * startFromSplash clears the feed cache, runs Splash until it starts Home, and starts that
 * activity. idle is the single step that every wait loop repeats. leftMenuRows waits for the left
 * menu's list and reads its LeftMenuDetails tags, and leftMenuRow finds one row by its template.
 * All of them depend on the FeedManager singleton and on the main looper being idled by hand, so
 * callers must idle between an action and its check.
 */
package com.et.mini.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.et.mini.fragments.HomeFragment;
import com.et.mini.models.LeftMenuModel.LeftMenuDetails;
import com.library.managers.FeedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void opensHomeWithTheLeftMenuLoaded() throws Exception {
		StandInServer.start();
		FragmentContainerActivityMiniET home = startFromSplash();

		assertTrue(home.getCurrentFragment() instanceof HomeFragment);
		assertEquals("Home", ((HomeFragment) home.getCurrentFragment()).getSection().getName());
		List<String> templates = new ArrayList<>();
		for (LeftMenuDetails item : leftMenuRows(home)) {
			templates.add(item.getTemplate());
		}
		// Only rows tagged with LeftMenuDetails are counted, so 17 is the number of menu items,
		// not the number of adapter rows.
		assertEquals(17, templates.size());
		assertEquals("Home", templates.get(0));
		assertTrue(templates.contains("Share App"));
	}

	@Test
	public void withTheServerDownStillOpensHomeAfterItsToast() throws Exception {
		// Besides stopping StandInServer, the test replaces every network that ConnectivityManager
		// reports with a DISCONNECTED one of the same type. That is the state under which Splash
		// is expected to show the "No Internet Connection" toast and still open Home.
		StandInServer.stop();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
			shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
		}

		FragmentContainerActivityMiniET home = startFromSplash();

		assertTrue(ShadowToast.showedToast("No Internet Connection"));
		assertTrue(home.getCurrentFragment() instanceof HomeFragment);
	}

	/**
	 * Launches Splash on an empty feed cache, waits for the Home intent it starts and starts that
	 * activity.
	 */
	public static FragmentContainerActivityMiniET startFromSplash() throws InterruptedException {
		// This is the same pair of calls as Screens.clearFeeds, so Splash starts without feeds
		// cached by an earlier test.
		FeedManager.getInstance().initDBHelper(RuntimeEnvironment.getApplication());
		FeedManager.getInstance().clearFeedManager();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		// Polls for up to 750 idle steps before the assertion below fails. Each step is a 20 ms
		// sleep plus 50 ms of looper time, which adds up to about 15 s of sleep and 37.5 s of
		// looper time.
		for (int i = 0; i < 750 && next == null; i++) {
			idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("Splash started nothing", next);
		assertEquals(FragmentContainerActivityMiniET.class.getName(), next.getComponent().getClassName());
		// Robolectric only records the activities an activity starts, so the intent Splash built
		// is replayed here into a newly built Home.
		FragmentContainerActivityMiniET home = Robolectric.buildActivity(FragmentContainerActivityMiniET.class, next)
				.setup().get();
		// Twenty fixed idles, about 400 ms of sleep and 1 s of looper time, let Home's first
		// fragment and its loads run before the caller checks anything.
		for (int i = 0; i < 20; i++) {
			idle();
		}
		return home;
	}

	public static void idle() throws InterruptedException {
		// The sleep gives work on other threads real time to progress. idleFor then advances the
		// paused main looper by 50 ms and runs the tasks that fall due, including any that other
		// threads posted in the meantime.
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/**
	 * The rows of the left menu, each tagged with its menu item.
	 */
	public static List<LeftMenuDetails> leftMenuRows(BaseActivity activity) throws InterruptedException {
		// findListView skips any ListView without an adapter, so this polls for up to 750 steps
		// until the menu's list has one.
		ListView list = null;
		for (int i = 0; i < 750 && list == null; i++) {
			idle();
			list = findListView(activity.mLeftFragment.getView());
		}
		assertNotNull("left menu not loaded", list);
		List<LeftMenuDetails> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is made fresh by the adapter with no convertView instead of being taken
			// from the list's children, so rows that are off screen are read too.
			Object tag = list.getAdapter().getView(i, null, list).getTag();
			if (tag instanceof LeftMenuDetails) {
				rows.add((LeftMenuDetails) tag);
			}
		}
		return rows;
	}

	public static View leftMenuRow(BaseActivity activity, String template) {
		// Unlike leftMenuRows, this does not wait. The caller must already have loaded the menu,
		// or the lookup finds no list and calling getAdapter on it throws a NullPointerException.
		// Returns null when no row has this template.
		ListView list = findListView(activity.mLeftFragment.getView());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.getTag() instanceof LeftMenuDetails
					&& template.equals(((LeftMenuDetails) row.getTag()).getTemplate())) {
				return row;
			}
		}
		return null;
	}

	private static ListView findListView(View view) {
		// A depth-first search that returns the first ListView that already has an adapter. A
		// ListView without an adapter is searched through like any other ViewGroup.
		if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = findListView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
