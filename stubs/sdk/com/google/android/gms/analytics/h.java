// Stand-in for Google Analytics' Tracker (obfuscated com.google.android.gms.analytics.h; Play services analytics
// are not served): sends nothing; each hit is logged under the tag "GoogleAnalytics".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class h {
    private static final String TAG = "GoogleAnalytics";

    private final String trackingId;
    private String screenName;
    private boolean advertisingIdCollection;

    public h() {
        this(null);
    }

    h(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sends a hit built by a HitBuilder, on the current screen. */
    public void a(Map<String, String> params) {
        if (a_2.isOptedOut()) {
            return;
        }
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null && !hit.containsKey("&cd")) {
            hit.put("&cd", screenName);
        }
        Log.i(TAG, "hit " + trackingId + " " + hit);
    }

    /** Sets the screen name later hits go with. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(boolean advertisingIdCollection) {
        this.advertisingIdCollection = advertisingIdCollection;
    }
}
