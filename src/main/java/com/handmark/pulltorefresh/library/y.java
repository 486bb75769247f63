/*
 * Builds a lookup table indexed by the ordinals of enum m, filled once at class load and only
 * while the pull-to-refresh SDK is enabled.
 */
package com.handmark.pulltorefresh.library;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class y {
	/**
	 * Stays null if the SDK is disabled at class load, and indexing it then throws
	 * NullPointerException.
	 */
	static int[] a=null;

	static {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/y;-><clinit>()V");
		if(DexBridge.isSDKEnabled("com.handmark.pulltorefresh")){
		    StartTimeStats instance = StartTimeStats.getInstance();
		    instance.startMeasure("com.handmark.pulltorefresh", "Lcom/handmark/pulltorefresh/library/y;-><clinit>()V");
		    safedk_y_clinit();
		    instance.stopMeasure("Lcom/handmark/pulltorefresh/library/y;-><clinit>()V");
		}
    }

	// Maps the ordinals of m to switch case numbers
	static void safedk_y_clinit() {
	    a = new int[m.values().length];
	    // Each slot is set in its own try, so a missing constant skips only its slot; for example,
	    // if m.c has ordinal 0, a[0] is 2, and unlisted constants stay 0.
	    try {
	        a[m.e.ordinal()] = 1;
	    } catch (NoSuchFieldError e) {
	    }
	    try {
	        a[m.c.ordinal()] = 2;
	    } catch (NoSuchFieldError e) {
	    }
	    try {
	        a[m.b.ordinal()] = 3;
	    } catch (NoSuchFieldError e) {
	    }
	}
}
