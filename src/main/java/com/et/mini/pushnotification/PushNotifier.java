/*
 * Handles push registration and incoming push messages. onRegistered builds a registration URL
 * from the device token and app version and fetches it through a background task, which calls
 * retrieveFeedsWithAuth to send a basic-auth GET and only log the status. onMessageRecieved, when
 * the visibility preference is on and the message is not blank, increments a stored counter, saves
 * the message under a counter-suffixed preference key, and posts a notification that opens the
 * splash screen with that key. Using the counter as notification id and request code keeps each
 * message a separate notification.
 */
package com.et.mini.pushnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;
import android.util.Base64;
import android.util.Log;
import android.widget.RemoteViews;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.Splash;
import com.et.mini.constants.Constants;
import com.ixbevan.services.Util;
import com.library.pushnotification.BaseNotification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class PushNotifier extends BaseNotification {

	private List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

	/**
	 * Always returns null; the outcome shows only in logs. Each call builds its own client with a
	 * 25-second socket read timeout.
	 */
	final String retrieveFeedsWithAuth(String url, String user, String pass) {
		DefaultHttpClient client = new DefaultHttpClient();

		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setSoTimeout(httpParameters, 25000);
		client.setParams(httpParameters);
		HttpGet request = null;
		try {

			request = new HttpGet(url);
			// User and password are joined with a colon and Base64-encoded without line breaks, as
			// Basic auth needs a single-line header; for example "u:p" becomes "Basic dTpw".
			String userCredentials = user + ":" + pass;

			String basicAuth = "Basic "
					+ Base64.encodeToString(userCredentials.getBytes(),
							Base64.NO_WRAP);
			request.setHeader("Authorization", basicAuth);

		} catch (Exception e) {
			// A malformed URL makes the HttpGet constructor throw, and the method returns before
			// any request is sent.
			return null;
		}
		try {
			HttpResponse response = client.execute(request);
			// Check if server response is valid
			int status = response.getStatusLine().getStatusCode();
			System.out.println("Response code for device reg is--------->"
					+ status);
			// Any status other than 200 aborts the request and logs the code.
			if (status != HttpStatus.SC_OK) {
				if (request != null)
					request.abort();
				Log.w(getClass().getSimpleName(), "Error " + status
						+ " for URL " + url);

			} else {
				// Pull content stream from response
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					// The body is not read; closing the stream releases the connection.
					entity.getContent().close();

				}
			}

		}

		catch (IOException e) {

			if (request != null)
				request.abort();

			Log.w(getClass().getSimpleName(), "Error for URL " + url, e);

		}

		// Shuts down this call's connection manager, closing its connections, after success or an
		// IO error.
		client.getConnectionManager().shutdown();
		return null;
	}

	@Override
	public void onMessageRecieved(Context context, String message) {

		// Passes a null second message; the three-argument version never reads that parameter.
		onMessageRecieved(context, message, null);
	}

	@Override
	public void onMessageRecieved(Context context, String message,
			String bmessage) {

		boolean IsPushNotificationVisible = Util.getBooleanDataFromSharedPref(
				"IsPushNotificationVisible", context);
		if (message != null && message.trim().length() > 0
				&& IsPushNotificationVisible) {

			Log.d("pushtest",
					" receiving bnews from server in app is------->" + message);
			// The counter is stored before use, so a stored 4 becomes 5, giving notification id 5
			// and payload key with suffix "_5".
			int count = Util.getIntPrefrences(context,
					Constants.SETTINGS_NOTIFICATION_COUNT, 0)
					+ 1;
			Util.writeToPrefrences(context,
					Constants.SETTINGS_NOTIFICATION_COUNT, count);
			// Despite the name, this is the current time, passed as the notification's timestamp.
			long icon = System.currentTimeMillis();
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(
					R.drawable.et_app_icon, message, icon);
			RemoteViews notificationView = new RemoteViews(
					context.getPackageName(), R.layout.custom_notification);
			String notifpref = Constants.SETTINGS_NOTIFICATION_PAYLOAD + "_"
					+ count;
			Util.writeToPrefrences(context, notifpref, message);
			notificationView
					.setTextViewText(R.id.notification_text, message.trim());
			notification.contentView = notificationView;
			// The intent carries the payload key so the splash screen can read the saved message
			// back, along with the tap-setup time.
			final Intent notificationIntent = new Intent(context, Splash.class);
			notificationIntent.putExtra("NotificationId", notifpref);
			notificationIntent.putExtra("notificationtime", new Date().getTime());
			final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(Splash.class);
            // The counter as request code gives each message its own PendingIntent, so later
            // messages do not overwrite an earlier one's extras.
            stackBuilder.addNextIntent(notificationIntent); 			notification.contentIntent = PendingIntent.getActivity(context, count,
					notificationIntent, 0);
			// Auto-cancel removes the notification on tap; default lights and sound are added to
			// any existing defaults.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.defaults |= Notification.DEFAULT_SOUND;
			// A new id each time keeps notifications side by side; posting with an existing id
			// would replace that one.
			notificationManager.notify(count, notification);
		}
	}

	@Override
	public void onRegistered(String regId) {
		Log.i("RegId", regId);
		nameValuePairs.add(new BasicNameValuePair("user", "PUSH_USER_PLACEHOLDER"));
		nameValuePairs.add(new BasicNameValuePair("password", "PUSH_PASSWORD_PLACEHOLDER"));
		// The token and app version go into the query string exactly as given, without encoding.
		String getURL = "http://localhost:8765/PushNotificationServer/DeviceRegistration?"
				+ "devicetoken="
				+ regId
				+ "&app=ettech&device=android&appversion="
				+ Util.getVersionName(ETMiniApplication.getAppContext());
		FeedsTaskDeviceToken feedTask = new FeedsTaskDeviceToken(this);
		// The fetch runs on the task's background thread, as Android forbids network calls on the
		// main thread.
		feedTask.execute(getURL);
	}
}
