/*
 * Obtains a registration id for AppConstants.PUSH_SENDER_ID, caches it and reports it.
 * enablePushNotification checks a status call, then reuses an id cached in private preferences if
 * it was saved under the current versionCode, or else fetches a new one on an AsyncTask. Either
 * way the id is mirrored under GCM_TOKEN and handed to the configured BaseNotification's
 * onRegistered callbacks on the main thread. The fields regId and gcm are shared by these steps.
 */
package com.library.pushnotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.b.a_2;
import com.google.android.gms.common.d;
import com.library.constants.AppConstants;
import com.library.util.DeviceResourceManager;

import java.io.IOException;

/**
 * This class refer to PushNotification Service.
 */

public class PushNotification {

	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private static final String TAG = "PUSH-NOTIFICATION";
	public static final String CLASS_NAME = "push_notification";

	String regId;
	a_2 gcm;
	Context mContext;

	public PushNotification(Context context) {
		// Fails before storing the context when no sender id is configured.
		if (AppConstants.PUSH_SENDER_ID == null) {
			throw new NullPointerException("Feed library says : Please specify SENDER_ID in config file.");
		}
		mContext = context;
	}

	/**
	 * Treats only a zero result from the status call as usable.
	 */
	private boolean checkPlayServices() {
		int resultCode = d.a(mContext);
		if (resultCode != 0) {
			return false;
		}
		return true;
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Wrapped as unchecked, so callers need no handling.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	@SuppressWarnings("static-access")
	private SharedPreferences getGCMPreferences(Context context) {
		return context.getSharedPreferences(CLASS_NAME, context.MODE_PRIVATE);
	}

	// --------------------------------- GetRegistrationId_()
	private String getRegistrationId(Context context) {
		// Returns an empty string when nothing is cached or the cache is stale, which makes
		// enablePushNotification fetch a new id.
		final SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// A missing version reads as Integer.MIN_VALUE, which does not match a real versionCode;
		// e.g. an id saved under 12 is dropped once the app runs as 13.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
				Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}

	// ---------------------------------- RegisterInBackground()
	private void registerInBackground() {
		// msg is a field of the task so onPostExecute can log the outcome set in doInBackground.
		new AsyncTask() {
			String msg = "";

			@Override
			protected String doInBackground(Object... params) {
				try {
					if (gcm == null) {
						gcm = a_2.a(mContext);
					}
					regId = gcm
							.a(new String[] { AppConstants.PUSH_SENDER_ID });
					msg = "Device registered";
					// Reporting happens before saving; on IOException neither runs, nothing is
					// cached, and the next enablePushNotification call tries again.
					sendRegistrationIdToBackend();
					storeRegistrationId(mContext, regId);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(Object result) {
				Log.d(TAG, msg + "\n");
			}

		}.execute();

	}

	final void sendRegistrationIdToBackend() {
		// Callbacks are posted to the main looper so notifier code runs on the UI thread; regId is
		// read when the Runnable runs, not when it is posted.
		Handler mHandler = new Handler(mContext.getMainLooper());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Each onRegistered overload is called on its own freshly created notifier
				// instance.
				BaseNotification getNotifier = getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME);
				getNotifier.onRegistered(mContext, regId);
				getNotifier = getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME);
				getNotifier.onRegistered(regId);
			}
		});

		if (AppConstants.DBG_LEVEL) {
			Log.i(TAG, "registration Id" + regId);
		}
	}

	// ---------------------------- StoreRegistrationId_()

	final void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGCMPreferences(context);
		int appVersion = getAppVersion(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// commit writes synchronously, so the id and version are stored before the token is
		// mirrored below.
		editor.commit();
		DeviceResourceManager mDeviceResourceManager = new DeviceResourceManager(mContext);
		mDeviceResourceManager.addToSharedPref("GCM_TOKEN", regId);

	}

	public void enablePushNotification(final int ICON_ID, final String notationIntentName) {
		// Set before the status check, so it is updated even when registration is skipped.
		GCMService.notificationIntentName = notationIntentName;

		if (checkPlayServices()) {
			gcm = a_2.a(mContext);
			regId = getRegistrationId(mContext);
			if (TextUtils.isEmpty(regId)) {
				registerInBackground();
			} else {
				// A cached id is still mirrored and reported on every call, not only on first
				// registration.
				DeviceResourceManager mDeviceResourceManager = new DeviceResourceManager(mContext);
				mDeviceResourceManager.addToSharedPref("GCM_TOKEN", regId);
				sendRegistrationIdToBackend();
			}
		} else {
			Log.i(TAG, "No valid Google Play Services APK found.");
		}
	}

	/**
	 * 
	 * class : PushNotification is defines as : Public interface :
	 * OnNotificationRecieved() used to CallBack push notification recieved.
	 */
	public interface OnNotificationRecieved {
		// It is to be override onNotification recieved.
		public void onNotificationRecieved();

	}

	/**
	 * Same reflective lookup as in GCMService: needs a no-argument constructor and returns null
	 * when the class is missing or cannot be instantiated.
	 */
	final BaseNotification getNotifier(String name) {
		BaseNotification notifier = null;
		try {
			Class<?> _class = Class.forName(name);
			notifier = (BaseNotification) _class.newInstance();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return notifier;
	}
}
