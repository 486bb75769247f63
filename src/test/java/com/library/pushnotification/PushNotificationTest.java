/*
 * Checks that enabling push notifications stores the registration token in the preferences file
 * named by PushNotification.CLASS_NAME and under GCM_TOKEN for DeviceResourceManager. AsyncTask
 * work is made to run inline, so one idle of the main looper completes the whole flow.
 */
package com.library.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.et.banking.R;
import com.et.mini.activities.Splash;
import com.library.constants.AppConstants;
import com.library.util.DeviceResourceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	@BeforeClass
	public static void startServer() {
		// The token is then sent to the stand-in server's device-registration endpoint.
		StandInServer.start();
	}

	@Test
	public void enablingPushStoresTheTokenGcmReturns() {
		Application app = RuntimeEnvironment.getApplication();
		// App configs are loaded before PushNotification is built.
		AppConstants.setAppConfigs(app);
		// InlineExecutorService runs AsyncTask background work on the calling thread, so nothing
		// is left running elsewhere when the assertions run.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());

		new PushNotification(app).enablePushNotification(R.drawable.et_app_icon, Splash.class.getCanonicalName());
		shadowOf(Looper.getMainLooper()).idle();

		// A missing key reads as the empty default, so the isEmpty check fails if no token was
		// stored.
		String token = app.getSharedPreferences(PushNotification.CLASS_NAME, Context.MODE_PRIVATE)
				.getString(PushNotification.PROPERTY_REG_ID, "");
		assertFalse(token.isEmpty());
		assertEquals(token, new DeviceResourceManager(app).getDataFromSharedPref("GCM_TOKEN"));
	}
}
