// Stand-in for Google Analytics' GoogleAnalytics singleton (obfuscated com.google.android.gms.analytics.a, written
// a_2 beside the package analytics.a; Play services analytics are not served): makes trackers; no network.
package com.google.android.gms.analytics;

import android.content.Context;

public class a_2 {
    private static a_2 instance;
    private static volatile boolean appOptOut;

    private final Context context;
    private boolean dryRun;

    private a_2(Context context) {
        this.context = context;
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    static boolean isOptedOut() {
        return appOptOut;
    }

    /** A tracker for a property id. */
    public h a(String trackingId) {
        return new h(trackingId);
    }

    /** Dry run: hits are built but not sent. */
    public void a(boolean dryRun) {
        this.dryRun = dryRun;
    }

    /** App-level opt out: no hits are sent. */
    public void b(boolean optOut) {
        appOptOut = optOut;
    }
}
