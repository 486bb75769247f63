// Stand-in for SafeDK's ThreadBridge (the SafeDK SDK is not served): counts the threads an SDK starts.
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.ThreadStatsEvent;

public class ThreadBridge {
    public static void sendThreadReport(String sdkPackage) {
        StatsCollector.getInstance().addEvent(new ThreadStatsEvent(sdkPackage));
    }
}
