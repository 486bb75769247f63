package com.et.mini.constants;

/**
 * Keys of intent extras and shared preferences, and values shared by the whole app.
 */
public class Constants {

	/** Intent extra: the URL WebViewActivity loads. */
	public static final String EXTRA_WEBVIEW_URL = "EXTRA_WEBVIEW_URL";

	/** Preference (boolean): true shows BSE figures, false NSE. */
	public static final String SHAREDPREF_BSE_NSE_TOGGLE = "SHAREDPREF_BSE_NSE_TOGGLE";

	/** Preference (boolean): compact rows in the market lists. */
	public static final String SHAREDPREF_COMPACT_VIEW = "SHAREDPREF_COMPACT_VIEW";

	/** Preference (String): ad unit of the header ad. */
	public static final String SHARED_PREFERENCE_ADURL_HEADER = "SHARED_PREFERENCE_ADURL_HEADER";

	/** Preference (String): ad unit of the native ad. */
	public static final String SHARED_PREFERENCE_ADURL_NATIVE = "SHARED_PREFERENCE_ADURL_NATIVE";

	/** Preference (int): story page theme, 0 White, 1 Black. */
	public static final String SETTINGS_THEME = "SETTINGS_THEME";

	/** Preference (int): number of push notifications shown so far. */
	public static final String SETTINGS_NOTIFICATION_COUNT = "SETTINGS_NOTIFICATION_COUNT";

	/** Preference key prefix (String): payload of push notification n is stored under this + "_" + n. */
	public static final String SETTINGS_NOTIFICATION_PAYLOAD = "SETTINGS_NOTIFICATION_PAYLOAD";

	public static final String SPACE = " ";

	/** Ticket of the signed-in user, null when signed out. */
	public static String TICKET_ID = null;

	/** Kind of error the player reports to its listeners. */
	public enum ErrorType {
		OTHER
	}
}
