package com.library.constants;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.library.R;

/**
 * Configuration of the library: push, analytics and crash-report ids, read from the app's
 * resources by setAppConfigs. The application object calls it on start, so a process started by
 * a push has the values as well as one started from the launcher.
 */
public class AppConstants {

	public static boolean DBG_LEVEL = false;

	public static String GOOGLE_ANALYTICS_ID;

	public static String HOCKEY_APP_ID;

	public static String PUSH_SENDER_ID;

	public static String PUSH_NOTIFIER_CLASS_NAME;

	public static void setAppConfigs(Context context) {
		DBG_LEVEL = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		GOOGLE_ANALYTICS_ID = context.getString(R.string.lib_google_analytics_id);
		HOCKEY_APP_ID = context.getString(R.string.lib_hockey_app_id);
		PUSH_SENDER_ID = context.getString(R.string.lib_push_sender_id);
		PUSH_NOTIFIER_CLASS_NAME = context.getString(R.string.lib_push_notifier_class_name);
	}
}
