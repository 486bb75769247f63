/*
 * Opens a story from the News list and checks two things: that tapping the next-story row inside
 * the story moves its pager forward, and that the bookmark menu item adds the story to Bookmarks
 * and, tapped again, removes it. setUp starts StandInServer and calls Screens.clearFeeds before
 * each test. openStory and openBookmarks each tap a row, idle, and assert the fragment type they
 * expect, so a failure points at the step that went to the wrong screen.
 */
package com.et.mini.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SearchView;

import com.et.banking.R;
import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.activities.SplashTest;
import com.library.controls.CustomViewPager;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StoryPageFragmentTest {

	@Before
	public void setUp() {
		StandInServer.start();
		Screens.clearFeeds();
	}

	@Test
	public void aNewsRowOpensItsStoryAndTheNextStoryBarMovesToTheNext() throws Exception {
		FragmentContainerActivityMiniET activity = openStory("Budget to focus on infrastructure");
		Screens.waitFor(activity, "The government plans to raise spending on roads and railways next year.");
		// The search view is looked for in the whole decor view, so the check covers the toolbar
		// as well as the story screen.
		assertNull("a story page shows no search", Screens.first(activity.getWindow().getDecorView(), SearchView.class));
		CustomViewPager pager = Screens.first(Screens.screen(activity), CustomViewPager.class);
		assertEquals(0, pager.getCurrentItem());

		// The next-story row is searched for only in pager child 0, the first story's page, so a
		// matching row on a neighbouring page cannot be clicked by mistake.
		Screens.rowWithText(pager.getChildAt(0), "Exports grow for the third month").performClick();
		Screens.idle(5);

		// The click moves the pager from item 0 to item 1, and waiting for the second story's body
		// text confirms that its page is loaded.
		assertEquals(1, pager.getCurrentItem());
		Screens.waitFor(activity, "Shipments of engineering goods and textiles rose from a year earlier.");
	}

	@Test
	public void aBookmarkedStoryIsListedUnderBookmarksUntilItIsRemoved() throws Exception {
		FragmentContainerActivityMiniET activity = openStory("Budget to focus on infrastructure");
		// The menu click goes through the activity's options menu, as a toolbar tap would, with
		// the first story shown.
		shadowOf(activity).clickMenuItem(R.id.menu_story_bookmark);

		openBookmarks(activity);
		Screens.waitFor(activity, "Budget to focus on infrastructure");
		// Only the Photos tab is empty.
		assertEquals(1, Collections.frequency(Screens.texts(Screens.screen(activity)), "No bookmarks yet"));

		Screens.rowWithText(Screens.screen(activity), "Budget to focus on infrastructure").performClick();
		Screens.idle(10);
		assertTrue(activity.getCurrentFragment() instanceof StoryPageFragment);
		// This is the same menu item tapped a second time, now on the story opened from Bookmarks,
		// and it should remove the bookmark.
		shadowOf(activity).clickMenuItem(R.id.menu_story_bookmark);

		openBookmarks(activity);
		Screens.idle(5);
		// Once the story is removed, both tabs show the empty text, so the count rises from 1 to 2
		// and the headline is gone.
		assertEquals(2, Collections.frequency(Screens.texts(Screens.screen(activity)), "No bookmarks yet"));
		assertFalse(Screens.texts(Screens.screen(activity)).contains("Budget to focus on infrastructure"));
	}

	/**
	 * This helper waits for the headline before looking for its row, because the News list fills
	 * only after its feed loads.
	 */
	static FragmentContainerActivityMiniET openStory(String headline) throws InterruptedException {
		FragmentContainerActivityMiniET activity = Screens.open("News");
		Screens.waitFor(activity, headline);
		Screens.rowWithText(Screens.screen(activity), headline).performClick();
		Screens.idle(10);
		assertTrue(activity.getCurrentFragment() instanceof StoryPageFragment);
		return activity;
	}

	/**
	 * This helper asserts BookmarkFragment1 right after idling, so callers can rely on the
	 * bookmark screen being current.
	 */
	private static void openBookmarks(FragmentContainerActivityMiniET activity) throws InterruptedException {
		SplashTest.leftMenuRow(activity, "Bookmarks").performClick();
		Screens.idle(10);
		assertTrue(activity.getCurrentFragment() instanceof BookmarkFragment1);
	}
}
