// Stand-in for SafeDK's NetworkBridge (the SafeDK SDK is not served): the network toggle of an SDK and the
// record of its requests.
package com.safedk.android.internal.partials;

import android.os.Handler;
import android.os.Looper;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.NetworkStatsEvent;
import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.SdksMapping;
import com.safedk.android.utils.ToastPresenter;

public class NetworkBridge {
    public static boolean isNetworkEnabled(String sdkPackage) {
        SafeDK safeDK = SafeDK.getInstance();
        if (safeDK == null) {
            return true;
        }
        boolean enabled = safeDK.getToggles(sdkPackage).isNetworkEnabled();
        if (!enabled && safeDK.isDebug()) {
            new Handler(Looper.getMainLooper()).post(new ToastPresenter(sdkPackage, "Network"));
        }
        return enabled;
    }

    public static void monitorRequest(String sdkPackage, long startTime, String url) {
        long latency = System.currentTimeMillis() - startTime;
        int colon = url == null ? -1 : url.indexOf(':');
        String requestType = colon > 0 ? url.substring(0, colon) : "unknown";
        Logger.d(SdksMapping.getSdkNameByPackage(sdkPackage) + "Network", "Request to " + url + " took " + latency + " ms");
        StatsCollector.getInstance().addEvent(new NetworkStatsEvent(sdkPackage, requestType, latency, url));
    }
}
