/*
 * Drives the app from its splash screen through left-menu rows and checks four screens: the More
 * Apps grid, tapping an app and rating the app when no activity can handle the intent, the Live TV
 * video source, and the Settings push switch as PushNotifier reads it. Before each test, startApp
 * starts StandInServer, launches a fresh activity through SplashTest and reads the menu rows.
 * After that, open taps a row by its template name and idles repeatedly so the fragment change and
 * its loading finish before anything is asserted. find walks a view tree for widgets that the
 * assertions reach by type rather than by id.
 */
package com.et.mini.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.VideoView;

import com.et.banking.R;
import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.activities.SplashTest;
import com.et.mini.pushnotification.PushNotifier;
import com.ixbevan.services.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

	private FragmentContainerActivityMiniET activity;

	/**
	 * The order matters: the server is started before the splash screen loads, and the menu rows
	 * are read before any test calls open, which looks rows up on the same activity.
	 */
	@Before
	public void startApp() throws Exception {
		StandInServer.start();
		activity = SplashTest.startFromSplash();
		SplashTest.leftMenuRows(activity);
	}

	/**
	 * The fixed 40 idle passes give the click's fragment change and the loading it starts time to
	 * run, so callers can assert on getCurrentFragment straight away.
	 */
	private void open(String template) throws InterruptedException {
		SplashTest.leftMenuRow(activity, template).performClick();
		for (int i = 0; i < 40; i++) {
			SplashTest.idle();
		}
	}

	@Test
	public void moreAppsListsItsApps() throws Exception {
		open("MoreApps");

		MoreAppFragment moreApps = (MoreAppFragment) activity.getCurrentFragment();
		GridView grid = find(moreApps.getView(), GridView.class);
		// The served feed lists two apps, and the progress bar must be GONE once the grid is
		// filled.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(View.GONE, moreApps.getView().findViewById(R.id.moreapp_fragment_progressBar).getVisibility());
		assertEquals("More Apps", activity.getTitle().toString());
	}

	@Test
	public void aMoreAppAndRateAppWithNoStoreOnTheDeviceKeepTheAppRunning() throws Exception {
		// With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
		// that no activity resolves, so this test checks that both taps survive that and leave the
		// app running.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		open("MoreApps");
		GridView grid = find(activity.getCurrentFragment().getView(), GridView.class);
		grid.getAdapter().getView(0, null, grid).performClick();
		// The tap must not replace the screen: the grid's fragment is still current after the
		// failed launch.
		assertTrue(activity.getCurrentFragment() instanceof MoreAppFragment);

		open("Settings");
		activity.getCurrentFragment().getView().findViewById(R.id.tv_settings_feedback_rateapp).performClick();
		// Rating the app under the same no-store condition ends in the process_failed toast rather
		// than a crash.
		assertEquals(activity.getString(R.string.process_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void liveTvPlaysTheSectionStream() throws Exception {
		open("LiveTv");

		VideoView video = (VideoView) activity.getCurrentFragment().getView().findViewById(R.id.video_View);
		assertEquals("http://localhost:8765/feeds/live_tv.mp4", shadowOf(video).getVideoURIString());
	}

	@Test
	public void settingsPushToggleIsStoredAndReadByThePushPath() throws Exception {
		open("Settings");
		Switch push = (Switch) activity.getCurrentFragment().getView().findViewById(R.id.toggle_pushnotification);
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

		// Off is tested first, so the notification count still starts from zero; the second half
		// then expects exactly one notification, the one posted after the switch is turned back
		// on.
		push.setChecked(false);
		// The switch change alone must update the stored preference, because PushNotifier is given
		// only the context and the message.
		new PushNotifier().onMessageRecieved(activity, "Markets close higher");
		assertFalse(Util.getBooleanDataFromSharedPref("IsPushNotificationVisible", activity));
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());

		push.setChecked(true);
		new PushNotifier().onMessageRecieved(activity, "Markets close higher");
		assertTrue(Util.getBooleanDataFromSharedPref("IsPushNotificationVisible", activity));
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
	}

	/**
	 * Depth-first and pre-order: the view itself is tested first, then each child in index order.
	 * The first match wins, and null comes back when nothing in the tree is an instance of type.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
