/*
 * Starts HockeyApp crash reporting for a context. The one-argument overload reads the app ID from
 * AppConstants and skips the call when the ID is missing. Both overloads funnel into safedk_b_a,
 * which checks an SDK switch before making the HockeyApp call and times it.
 */
package com.library.util;

import android.content.Context;

import com.library.constants.AppConstants;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import net.hockeyapp.android.b_2;

public class CrashUtil {
	
	public static void checkCrashesByHockey(Context mContext)
	{
		String iHockeyAppID = AppConstants.HOCKEY_APP_ID;
		// A null, empty or whitespace-only ID means no call is made at all.
		if(iHockeyAppID != null && iHockeyAppID.trim().length()>0) {
    		safedk_b_a(mContext, iHockeyAppID);
		}
	}
	
	public static void checkCrashesByHockey(Context mContext, String iHockeyAppID)
	{
		// No check here: the given ID goes through as is.
		safedk_b_a(mContext, iHockeyAppID);
	}
	
	// Calls the HockeyApp crash check only when the SDK is enabled, measuring its start time
	public static void safedk_b_a(Context mContext, String iHockeyAppID) {
		Logger.d("HockeyApp|SafeDK: Call> Lnet/hockeyapp/android/b;->a(Landroid/content/Context;Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("net.hockeyapp.android",
				"Lnet/hockeyapp/android/b;->a(Landroid/content/Context;Ljava/lang/String;)V");
		// If this call throws, stopMeasure below is skipped and the exception reaches the caller.
		b_2.a(mContext, iHockeyAppID);
		startTimeStats.stopMeasure("Lnet/hockeyapp/android/b;->a(Landroid/content/Context;Ljava/lang/String;)V");
	}

	
}
