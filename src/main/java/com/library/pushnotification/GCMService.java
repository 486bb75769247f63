/*
 * IntentService that handles push intents handed over by PushBroadcastReciever while it holds a
 * wake lock. For message type "gcm" it reads the "message" and optional "dl" extras and passes
 * them to a BaseNotification created by reflection from AppConstants.PUSH_NOTIFIER_CLASS_NAME; the
 * error and deleted-message types are ignored. Processing ends by releasing the wake lock through
 * completeWakefulIntent.
 */
package com.library.pushnotification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.b.a_2;
import com.library.constants.AppConstants;

public class GCMService extends IntentService {

	/**
	 * Written by PushNotification.enablePushNotification; being static, it holds one value for the
	 * whole process.
	 */
	protected static String notificationIntentName = "";
	private static final String TAG = "GCMIntentService";

	public GCMService() {
		// IntentService uses this string to name its worker thread.
		super(AppConstants.PUSH_SENDER_ID);
	}

	private void generateNotification(Context context, String data) {
		Log.i("PushTest", context.toString());
		if (!TextUtils.isEmpty(data)) {
			Log.i("PushTest", data);
		}
		BaseNotification getNotifier = getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME);
		getNotifier.onMessageRecieved(context, data);
	}
	
	private void generateNotification(Context context, String data, String deepLink) {
		Log.i("PushTest", context.toString());
		if (!TextUtils.isEmpty(data)) {
			Log.i("PushTest", data);
		}
		BaseNotification getNotifier = getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME);
		getNotifier.onMessageRecieved(context, data, deepLink);
	}

	/**
	 * Creates a new notifier per message through the class's no-argument constructor; returns null
	 * if the class is missing or cannot be instantiated.
	 */
	private BaseNotification getNotifier(String name) {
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

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		a_2 gcm = a_2.a(this);
		String messageType = gcm.a(intent);
		if (!extras.isEmpty()) {
			if ("send_error".equals(messageType)) {
			} else if ("deleted_messages".equals(messageType)) {
			} else if ("gcm".equals(messageType)) {
				if (AppConstants.DBG_LEVEL)
					Log.i(TAG, "Received message");
				String data = intent.getStringExtra("message");
				String dl = intent.getStringExtra("dl");
				// A present "dl" extra selects the deep-link overload; the message is passed on
				// even when null or empty.
				if(null != dl){
					generateNotification(this, data, dl);
				}else{
					generateNotification(this, data);
				}
				Log.i(TAG, "Received: " + extras.toString());
			}
		}
		// Reached for handled and ignored types alike, releasing the wake lock taken by
		// startWakefulService.
		PushBroadcastReciever.completeWakefulIntent(intent);
	}
	
	/*
	 * for push notification callback
	 */
	public static interface PushListners {
		public void onRegistered(String registrationId);

		public void onMessageRecieved(Context context, String data);
	}
}
