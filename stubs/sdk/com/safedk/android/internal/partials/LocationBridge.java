// Stand-in for SafeDK's LocationBridge (the SafeDK SDK is not served): counts an SDK's location access.
package com.safedk.android.internal.partials;

import android.content.Intent;

import com.safedk.android.analytics.LocationStatsEvent;
import com.safedk.android.analytics.StatsCollector;

public class LocationBridge {
    public static void monitorLocationAccess(String sdkPackage, Intent intent, String methodName) {
        String providerType = intent == null || intent.getAction() == null ? "intent" : intent.getAction();
        StatsCollector.getInstance().addEvent(new LocationStatsEvent(sdkPackage, providerType, methodName));
    }
}
