/*
 * Checks the two-level left menu. Tapping "Mixed" twice opens exactly one second-level list with
 * two items while Home stays shown. Tapping the first of those items, "Economy", then shows a
 * NewsFragment for that section and sets the GA prefix to "Sections Economy".
 */
package com.et.mini.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.activities.SplashTest;
import com.et.mini.models.LeftMenuModel.LeftMenuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LeftFragmentTest {

	@Test
	public void anItemWithSubsectionsOpensItsSecondLevelWhoseTapShowsThatSection() throws Exception {
		StandInServer.start();
		FragmentContainerActivityMiniET activity = SplashTest.startFromSplash();
		// Called only to wait for the first-level menu to load; the rows it returns are not used.
		SplashTest.leftMenuRows(activity);

		// A second tap before the first answer still leaves one second-level list.
		SplashTest.leftMenuRow(activity, "Mixed").performClick();
		SplashTest.leftMenuRow(activity, "Mixed").performClick();
		// The second-level container is found right away and then polled for up to 200 steps until
		// ShellScreensTest.find turns up a ListView inside it.
		ViewGroup secondLevel = (ViewGroup) activity.mLeftFragment.getView().findViewById(R.id.ll_list_container_l2);
		ListView list = null;
		for (int i = 0; i < 200 && list == null; i++) {
			SplashTest.idle();
			list = ShellScreensTest.find(secondLevel, ListView.class);
		}
		// Twenty more idles let any answer to the second tap arrive, so the single-child check
		// below covers the double tap.
		Screens.idle(20);
		assertEquals(View.VISIBLE, secondLevel.getVisibility());
		assertEquals(1, secondLevel.getChildCount());
		List<View> rows = new ArrayList<>();
		// Only rows tagged with LeftMenuDetails are menu items; any other adapter rows are
		// skipped, which leaves two.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.getTag() instanceof LeftMenuDetails) {
				rows.add(row);
			}
		}
		assertEquals(2, rows.size());
		assertTrue(activity.getCurrentFragment() instanceof HomeFragment);

		assertEquals("Economy", ((LeftMenuDetails) rows.get(0).getTag()).getName());
		rows.get(0).performClick();
		Screens.idle(10);

		assertTrue(activity.getCurrentFragment() instanceof NewsFragment);
		assertEquals("Economy", ((NewsFragment) activity.getCurrentFragment()).getSection().getName());
		assertEquals("Sections Economy", ETMiniApplication.getInstance().getGaPrefix());
	}
}
