/*
 * Sends a GCM push the way the system would and checks that PushNotifier honours the stored
 * push-visibility flag. receivePush broadcasts the message, runs the receiver on the main looper,
 * takes the service intent the receiver started, and runs GCMService on it directly. With the flag
 * on, one notification must appear with the message as its ticker and a content intent that opens
 * Splash; with the flag off, none must appear.
 */
package com.et.mini.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.et.mini.activities.Splash;
import com.ixbevan.services.Util;
import com.library.constants.AppConstants;
import com.library.pushnotification.GCMService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The app configs are loaded before any push is received, in each test's setUp.
		AppConstants.setAppConfigs(app);
	}

	/**
	 * A GCM message arrives at the receiver the manifest declares, which hands it to GCMService;
	 * the system then runs the service.
	 */
	private void receivePush(String message) {
		// The category is the app's package name, which the receiver declared for this action must
		// match in order to get the broadcast.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.addCategory(app.getPackageName())
				.putExtra("message", message);
		app.sendOrderedBroadcast(push, null);
		// Idling runs the broadcast receiver, which is what queues the intent for GCMService.
		shadowOf(Looper.getMainLooper()).idle();
		Intent toService = shadowOf(app).getNextStartedService();
		// Robolectric does not run started services by itself, so the intent service is built with
		// the captured intent and handleIntent runs its work on this thread.
		Robolectric.buildIntentService(GCMService.class, toService).create().handleIntent();
	}

	private List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void pushWithToggleOnPostsNotificationOpeningSplash() {
		// The flag is written before the push arrives, because the notifier reads it when the
		// message is handled.
		Util.addBooleanToSharedPref("IsPushNotificationVisible", true, app);

		receivePush("Sensex closes higher");

		assertEquals(1, notifications().size());
		Notification notification = notifications().get(0);
		assertEquals("Sensex closes higher", notification.tickerText);
		// getSavedIntent returns the intent the PendingIntent was built from, so its component
		// shows which activity a tap on the notification opens.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void pushWithToggleOffPostsNothing() {
		Util.addBooleanToSharedPref("IsPushNotificationVisible", false, app);

		receivePush("Sensex closes higher");

		assertTrue(notifications().isEmpty());
	}
}
