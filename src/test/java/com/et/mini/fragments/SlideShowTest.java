/*
 * Opens the Slideshow section, taps its Photos row to reach SlideShowPagerDetail, and checks that
 * the arrow buttons move between photos and that bookmarked photos reopen the pager. setUp starts
 * StandInServer and calls Screens.clearFeeds before each test, and openSlideshow leads every test
 * to the first photo. A pager keeps neighbouring pages as children, so page picks out the current
 * one by its "PHOTO n TO total" text. arrow then looks up an arrow inside that page, which stops a
 * click from landing on a hidden neighbour's button.
 */
package com.et.mini.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SearchView;
import android.view.View;

import com.et.banking.R;
import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.activities.SplashTest;
import com.library.controls.CustomViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SlideShowTest {

	@Before
	public void setUp() {
		StandInServer.start();
		Screens.clearFeeds();
	}

	@Test
	public void theGridOpensASlideshowWhoseArrowsMoveBetweenPhotos() throws Exception {
		FragmentContainerActivityMiniET activity = openSlideshow();
		// The search view is looked for in the whole decor view, not only the screen, so a search
		// widget in the toolbar would also fail this check.
		assertNull("a slideshow shows no search", Screens.first(activity.getWindow().getDecorView(), SearchView.class));
		CustomViewPager pager = Screens.first(Screens.screen(activity), CustomViewPager.class);
		assertEquals(0, pager.getCurrentItem());

		// Right from item 0 moves to item 1, and waiting for "PHOTO 2 TO 3" confirms that the
		// second of three pages is drawn.
		arrow(pager, R.id.right_arrow).performClick();
		Screens.idle(5);
		assertEquals(1, pager.getCurrentItem());
		Screens.waitFor(activity, "PHOTO 2 TO 3");

		arrow(pager, R.id.left_arrow).performClick();
		Screens.idle(5);
		assertEquals(0, pager.getCurrentItem());

		// Index 2 is the last of the three photos; pressing its right arrow should leave the
		// slideshow rather than wrap around.
		pager.setCurrentItem(2);
		Screens.idle(5);
		arrow(pager, R.id.right_arrow).performClick();
		Screens.idle(5);
		assertFalse("the last photo's right arrow closes the slideshow",
				activity.getCurrentFragment() instanceof SlideShowPagerDetail);
	}

	@Test
	public void bookmarkedPhotosAreListedUnderPhotosAndOpenThePagerAtThePhotoTapped() throws Exception {
		FragmentContainerActivityMiniET activity = openSlideshow();
		CustomViewPager pager = Screens.first(Screens.screen(activity), CustomViewPager.class);
		// The first bookmark is taken on photo 0 and the second on photo 1 after the pager moves,
		// giving two bookmarks: "Harbour at dawn" and "Festival lights".
		shadowOf(activity).clickMenuItem(R.id.menu_story_bookmark);
		pager.setCurrentItem(1);
		Screens.idle(5);
		shadowOf(activity).clickMenuItem(R.id.menu_story_bookmark);

		SplashTest.leftMenuRow(activity, "Bookmarks").performClick();
		Screens.idle(10);
		// tb_photo switches the bookmark list to its Photos tab, and waiting for the second title
		// shows that both bookmarks are listed.
		Screens.screen(activity).findViewById(R.id.tb_photo).performClick();
		Screens.waitFor(activity, "Festival lights");

		// page(photos, 2) uses a total of 2 because a pager opened from bookmarks holds only the
		// two bookmarked photos. It throws unless the current item's page is found, so the
		// contains check confirms that the pager opened at the photo tapped. onBackPressed returns
		// to the list for the next row.
		for (String photo : new String[] { "Harbour at dawn", "Festival lights" }) {
			Screens.rowWithText(Screens.screen(activity), photo).performClick();
			Screens.idle(10);
			assertTrue(activity.getCurrentFragment() instanceof SlideShowPagerDetail);
			CustomViewPager photos = Screens.first(Screens.screen(activity), CustomViewPager.class);
			assertTrue(Screens.texts(page(photos, 2)).contains(photo));
			activity.onBackPressed();
			Screens.idle(10);
		}
	}

	/**
	 * Waiting for "Auto" lets the section's list load before the Photos row is looked up, and
	 * waiting for the first title confirms that the pager shows photo 1.
	 */
	private static FragmentContainerActivityMiniET openSlideshow() throws InterruptedException {
		FragmentContainerActivityMiniET activity = Screens.open("Slideshow");
		Screens.waitFor(activity, "Auto");
		Screens.rowWithText(Screens.screen(activity), "Photos").performClick();
		Screens.idle(10);
		assertTrue(activity.getCurrentFragment() instanceof SlideShowPagerDetail);
		Screens.waitFor(activity, "Harbour at dawn");
		return activity;
	}

	/** The arrow of the page shown now. */
	private static View arrow(CustomViewPager pager, int id) {
		// The total is fixed at 3, so this helper fits only the three-photo gallery that
		// openSlideshow opens.
		return page(pager, 3).findViewById(id);
	}

	/** The page shown now, known by its "PHOTO n TO total" line. */
	private static View page(CustomViewPager pager, int total) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// getCurrentItem is zero-based and the label is one-based: item 1 of 3 is matched by
			// "PHOTO 2 TO 3".
			if (Screens.texts(page).contains("PHOTO " + (pager.getCurrentItem() + 1) + " TO " + total)) {
				return page;
			}
		}
		// Reaching this point means no child carries the current item's label, for example when
		// the pager has not yet laid out the page it moved to.
		throw new AssertionError("page " + pager.getCurrentItem() + " not shown");
	}
}
