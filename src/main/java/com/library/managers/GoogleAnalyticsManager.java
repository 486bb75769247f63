/*
 * Routes the app's analytics calls through one lazily created instance. initializeGa must run
 * first: it stores the context, the static object returned by safedk_a_a(Context) and, when a
 * property ID is set, the static mTracker. Each public send method then gets mTracker from
 * getGaTracker and passes it a name string. It then builds a parameter map from a newly created c
 * or d object through chained calls and hands that map to mTracker. Every library call goes
 * through a static safedk_ wrapper that checks DexBridge and times the call with StartTimeStats. A
 * preference listener registered during initialisation forwards changes of the trackingPreference
 * flag to the library.
 */
package com.library.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.analytics.a_2;
import com.google.android.gms.analytics.c;
import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.h;
import com.library.constants.AppConstants;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class GoogleAnalyticsManager {

	/**
	 * Built by getInstance; the private constructor leaves that method as the only way to get an
	 * instance.
	 */
	private static GoogleAnalyticsManager mGAManager;
	private Context mContext;
	/**
	 * Static, so the value set by initializeGa is shared with the static getGaInstance; it stays
	 * null until initializeGa runs.
	 */
	private static a_2 mGa;
	/**
	 * Set either by initializeGa or on demand by getGaTracker, whichever runs first with a
	 * non-empty property ID.
	 */
	private static h mTracker;
	/**
	 * Set in initializeGa from the app's FLAG_DEBUGGABLE bit; it stays false before that.
	 */
	private Boolean isDebuggable = false;
	/**
	 * Kept in a field because SharedPreferences holds only a weak reference to registered
	 * listeners, so an anonymous listener with no other reference could be collected and stop
	 * firing.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener mPrefListener;
	/**
	 * Copied from AppConstants when the class loads, so a later change to
	 * AppConstants.GOOGLE_ANALYTICS_ID alone does not reach this field; the two-argument
	 * initializeGa sets both.
	 */
	private static String GA_PROPERTY_ID = AppConstants.GOOGLE_ANALYTICS_ID;
	/**
	 * Only a change to this preference key makes the listener forward anything to the library.
	 */
	private static final String TRACKING_PREF_KEY = "trackingPreference";
	private static final int GA_DISPATCH_PERIOD = 1;
	private static final boolean GA_IS_DRY_RUN = false;

	private GoogleAnalyticsManager() {

	}

	public static a_2 getGaInstance() {
		// Returns the GA Instance. null if not initalised.
		return mGa;
	}

	public static GoogleAnalyticsManager getInstance() {

		// Built on the first call; later calls return that same object.
		if (mGAManager == null) {
			mGAManager = new GoogleAnalyticsManager();
		}
		return mGAManager;
	}

	// SafeDK wrappers: each call is skipped when the SDK is disabled and timed
	// otherwise.

	public static h safedk_a_a(a_2 analytics, String trackingId) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/a;->a(Ljava/lang/String;)Lcom/google/android/gms/analytics/h;");
		// The guard returns before the arguments are touched, so when the SDK is disabled a null
		// analytics argument raises nothing and the caller gets whatever
		// DexBridge.generateEmptyObject builds for the descriptor.
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return (h) DexBridge.generateEmptyObject("Lcom/google/android/gms/analytics/h;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/a;->a(Ljava/lang/String;)Lcom/google/android/gms/analytics/h;");
		// Only the library call sits between startMeasure and stopMeasure, so the logging and the
		// enabled check are not part of the measured time.
		h result = analytics.a(trackingId);
		instance.stopMeasure("Lcom/google/android/gms/analytics/a;->a(Ljava/lang/String;)Lcom/google/android/gms/analytics/h;");
		return result;
	}

	/**
	 * Called both by initializeGa and by the preference listener, which calls it again on each
	 * change instead of reading mGa.
	 */
	public static a_2 safedk_a_a(Context context) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/a;->a(Landroid/content/Context;)Lcom/google/android/gms/analytics/a;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return (a_2) DexBridge.generateEmptyObject("Lcom/google/android/gms/analytics/a;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/a;->a(Landroid/content/Context;)Lcom/google/android/gms/analytics/a;");
		a_2 result = a_2.a(context);
		instance.stopMeasure("Lcom/google/android/gms/analytics/a;->a(Landroid/content/Context;)Lcom/google/android/gms/analytics/a;");
		return result;
	}

	public static void safedk_a_a(a_2 analytics, boolean flag) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/a;->a(Z)V");
		// The void wrappers just return when the SDK is disabled, so the flag is dropped without
		// any signal to the caller.
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics", "Lcom/google/android/gms/analytics/a;->a(Z)V");
		analytics.a(flag);
		instance.stopMeasure("Lcom/google/android/gms/analytics/a;->a(Z)V");
	}

	private static void safedk_a_b(a_2 analytics, boolean flag) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/a;->b(Z)V");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics", "Lcom/google/android/gms/analytics/a;->b(Z)V");
		analytics.b(flag);
		instance.stopMeasure("Lcom/google/android/gms/analytics/a;->b(Z)V");
	}

	public static e safedk_c_a(c builder, int index, String value) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/c;->a(ILjava/lang/String;)Lcom/google/android/gms/analytics/e;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return (e) DexBridge.generateEmptyObject("Lcom/google/android/gms/analytics/e;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/c;->a(ILjava/lang/String;)Lcom/google/android/gms/analytics/e;");
		e result = builder.a(index, value);
		instance.stopMeasure("Lcom/google/android/gms/analytics/c;->a(ILjava/lang/String;)Lcom/google/android/gms/analytics/e;");
		return result;
	}

	public static Map safedk_c_a(c builder) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/c;->a()Ljava/util/Map;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return (Map) DexBridge.generateEmptyObject("Ljava/util/Map;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/c;->a()Ljava/util/Map;");
		Map<String, String> map = builder.a();
		instance.stopMeasure("Lcom/google/android/gms/analytics/c;->a()Ljava/util/Map;");
		return map;
	}

	/**
	 * Unlike the other non-void wrappers, this returns null rather than an empty object when the
	 * SDK is disabled; callers pass that null into further wrappers, which hit the same disabled
	 * guard first and never dereference it.
	 */
	public static c safedk_c_init() {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/c;-><init>()V");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics", "Lcom/google/android/gms/analytics/c;-><init>()V");
		c result = new c();
		instance.stopMeasure("Lcom/google/android/gms/analytics/c;-><init>()V");
		return result;
	}

	public static d safedk_d_a(d builder, long value) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/d;->a(J)Lcom/google/android/gms/analytics/d;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return (d) DexBridge.generateEmptyObject("Lcom/google/android/gms/analytics/d;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/d;->a(J)Lcom/google/android/gms/analytics/d;");
		d result = builder.a(value);
		instance.stopMeasure("Lcom/google/android/gms/analytics/d;->a(J)Lcom/google/android/gms/analytics/d;");
		return result;
	}

	public static d safedk_d_a(d builder, String value) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/d;->a(Ljava/lang/String;)Lcom/google/android/gms/analytics/d;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return (d) DexBridge.generateEmptyObject("Lcom/google/android/gms/analytics/d;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/d;->a(Ljava/lang/String;)Lcom/google/android/gms/analytics/d;");
		d result = builder.a(value);
		instance.stopMeasure("Lcom/google/android/gms/analytics/d;->a(Ljava/lang/String;)Lcom/google/android/gms/analytics/d;");
		return result;
	}

	public static Map safedk_d_a(d builder) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/d;->a()Ljava/util/Map;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return (Map) DexBridge.generateEmptyObject("Ljava/util/Map;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/d;->a()Ljava/util/Map;");
		Map<String, String> map = builder.a();
		instance.stopMeasure("Lcom/google/android/gms/analytics/d;->a()Ljava/util/Map;");
		return map;
	}

	public static d safedk_d_b(d builder, String value) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/d;->b(Ljava/lang/String;)Lcom/google/android/gms/analytics/d;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return (d) DexBridge.generateEmptyObject("Lcom/google/android/gms/analytics/d;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/d;->b(Ljava/lang/String;)Lcom/google/android/gms/analytics/d;");
		d result = builder.b(value);
		instance.stopMeasure("Lcom/google/android/gms/analytics/d;->b(Ljava/lang/String;)Lcom/google/android/gms/analytics/d;");
		return result;
	}

	public static d safedk_d_c(d builder, String value) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/d;->c(Ljava/lang/String;)Lcom/google/android/gms/analytics/d;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return (d) DexBridge.generateEmptyObject("Lcom/google/android/gms/analytics/d;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/d;->c(Ljava/lang/String;)Lcom/google/android/gms/analytics/d;");
		d result = builder.c(value);
		instance.stopMeasure("Lcom/google/android/gms/analytics/d;->c(Ljava/lang/String;)Lcom/google/android/gms/analytics/d;");
		return result;
	}

	/**
	 * Same null-when-disabled rule as safedk_c_init, relied on by the event chains that start
	 * here.
	 */
	public static d safedk_d_init() {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/d;-><init>()V");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics", "Lcom/google/android/gms/analytics/d;-><init>()V");
		d result = new d();
		instance.stopMeasure("Lcom/google/android/gms/analytics/d;-><init>()V");
		return result;
	}

	/**
	 * Sends whatever map a builder wrapper produced; when the SDK is disabled it returns before
	 * using tracker or params.
	 */
	public static void safedk_h_a(h tracker, Map params) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/h;->a(Ljava/util/Map;)V");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/h;->a(Ljava/util/Map;)V");
		tracker.a(params);
		instance.stopMeasure("Lcom/google/android/gms/analytics/h;->a(Ljava/util/Map;)V");
	}

	public static void safedk_h_a(h tracker, String screenName) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/h;->a(Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics",
				"Lcom/google/android/gms/analytics/h;->a(Ljava/lang/String;)V");
		tracker.a(screenName);
		instance.stopMeasure("Lcom/google/android/gms/analytics/h;->a(Ljava/lang/String;)V");
	}

	public static void safedk_h_a(h tracker, boolean enabled) {
		Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/gms/analytics/h;->a(Z)V");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.android.gms.analytics", "Lcom/google/android/gms/analytics/h;->a(Z)V");
		tracker.a(enabled);
		instance.stopMeasure("Lcom/google/android/gms/analytics/h;->a(Z)V");
	}

	/**
	 * Creates mTracker only when it is still null and a non-empty property ID exists, then passes
	 * true to it; the tracker made in initializeGa does not get that call. For example, after
	 * initializeGa(context, "") the ID is empty, so nothing is created and the method throws.
	 */
	public h getGaTracker() {

		if (GA_PROPERTY_ID != null && !GA_PROPERTY_ID.isEmpty()
				&& mTracker == null) {
			mTracker = safedk_a_a(mGa, GA_PROPERTY_ID);
			safedk_h_a(mTracker, true);
		}

		if (mTracker != null) {
			return mTracker;
		} else {
			// Every send method calls getGaTracker, so their callers receive this exception when
			// no tracker exists.
			throw new IllegalStateException(
					"Tracker is not initalised. You must call initializeGa before using. ");

		}

	}

	public void initializeGa(final Context mContext) {
		// Initialise this class with a context.

		this.mContext = mContext;
		// Bitwise test of the flags: the result is nonzero, and so true, only when the debuggable
		// bit is set.
		isDebuggable = (0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

		// Must come before the tracker lines, which pass mGa to safedk_a_a.
		mGa = safedk_a_a(mContext);

		// With a null or empty ID, mTracker keeps its earlier value, possibly null.
		if (GA_PROPERTY_ID != null && !GA_PROPERTY_ID.isEmpty()) {
			mTracker = safedk_a_a(mGa, GA_PROPERTY_ID);
		}

		// Passes false through the wrapper on every initialisation, whatever the stored preference
		// says.
		safedk_a_a(mGa, false);

		// The listener captures the final mContext parameter, so it keeps using the context given
		// to this call.
		mPrefListener =
						new SharedPreferences.OnSharedPreferenceChangeListener() {

							@Override
							public void onSharedPreferenceChanged(
									SharedPreferences sharedPreferences, String key) {
								// A missing value reads as false through the getBoolean default.
								if (key.equals(TRACKING_PREF_KEY)) {
									safedk_a_b(
											safedk_a_a(mContext),
											sharedPreferences.getBoolean(key, false));
								}
							}
						};
		// Registered on the default preferences file, so changes made to other preference files
		// never reach the listener.
		PreferenceManager.getDefaultSharedPreferences(mContext)
				.registerOnSharedPreferenceChangeListener(mPrefListener);

	}

	/**
	 * Both IDs are written before delegating, because the one-argument initializeGa reads
	 * GA_PROPERTY_ID.
	 */
	public void initializeGa(final Context mContext, String Prop_id) {
		// set library containt GOOGLE_ANALYTICS_ID
		AppConstants.GOOGLE_ANALYTICS_ID = Prop_id;

		// Set Class Constant Property Id.
		GoogleAnalyticsManager.GA_PROPERTY_ID = Prop_id;

		initializeGa(mContext);
	}

	public void sendCustomDimension(String myValue) {
		// custom dimension refers to ID 1 on google analytics.

		sendCustomDimension(1, myValue);
	}

	public void sendCustomDimension(int dimension, String myValue) {

		// default screen name
		String screenName = "Analytics Reciever";

		// Throws IllegalStateException here if no tracker exists, so nothing is sent.
		h t = getGaTracker();
		safedk_h_a(t, screenName);
		// The map comes from a new c object given the index and value; sendCustomDimension("gold")
		// arrives here as index 1 and "gold".
		safedk_h_a(t,
				safedk_c_a((c) safedk_c_a(
						safedk_c_init(), dimension, myValue)));

	}

	public void setGoogleAnalyticsValue(String myValue) {

		// A null or empty value is ignored without logging or a tracker lookup.
		if (myValue != null && !myValue.isEmpty()) {

			if (AppConstants.DBG_LEVEL) {
				Log.d("ADTest", "setting GA FOR SECTION ---------->" + myValue);
			}
			h t = getGaTracker();

			if (t != null) {
				safedk_h_a(t, myValue);
				// The map comes from a fresh c object with no further calls, so unlike
				// sendCustomDimension no index or value is added before it is sent.
				safedk_h_a(t, safedk_c_a(
						safedk_c_init()));
			}
		}

	}

	public void setGoogleAnalyticsEvent(String eventName, String sectionName) {

		// Only eventName is checked; sectionName enters the chain as it is, null included.
		if (eventName != null && !eventName.isEmpty()) {

			if (AppConstants.DBG_LEVEL) {
				Log.d("ADTest", "setting GA Event FOR eventName ---------->"
						+ eventName);
			}
			h t = getGaTracker();

			if (t != null) {
				safedk_h_a(t, eventName);
				// The chain runs innermost first: new d, a(eventName), b(sectionName), then a()
				// for the map. For ("Share", "News") the map comes from d.a("Share").b("News").
				safedk_h_a(
						t,
						safedk_d_a(
								safedk_d_b(
										safedk_d_a(
												safedk_d_init(), eventName), sectionName)));

			}
		}

	}

	/**
	 * Unlike the two-argument overload, no argument is checked for null or empty before the
	 * tracker lookup.
	 */
	public void setGoogleAnalyticsEvent(String templatename, String page,
			String template) {

		if (AppConstants.DBG_LEVEL) {
			Log.d("ADTest", "setting GA Event FOR SECTION ---------->"
					+ templatename);
		}
		h t = getGaTracker();

		if (t != null) {
			safedk_h_a(t, templatename);
			// Same chain as the two-argument event with c(template) added after b(page):
			// a(templatename), b(page), c(template), then a() for the map.
			safedk_h_a(
					t,
					safedk_d_a(
							safedk_d_c(
									safedk_d_b(
											safedk_d_a(
													safedk_d_init(), templatename),
											page), template)));

		}
	}

	public void setGoogleAnalyticsEvent(String templatename, String page,
			String template, Long loadTime) {

		if (AppConstants.DBG_LEVEL) {
			Log.d("ADTest", "setting GA Event FOR SECTION ---------->"
					+ templatename);
		}
		h t = getGaTracker();

		if (t != null) {
			safedk_h_a(t, templatename);
			// loadTime is unboxed to long to match safedk_d_a(d, long), so a null loadTime throws
			// NullPointerException while the chain is built. By then templatename has already been
			// passed to the tracker on the line above. The unboxing happens even when the SDK is
			// disabled.
			safedk_h_a(
					t,
					safedk_d_a(
							safedk_d_a(
									safedk_d_c(
											safedk_d_b(
													safedk_d_a(
															safedk_d_init(), templatename),
													page), template), loadTime)));

		}
	}

}
