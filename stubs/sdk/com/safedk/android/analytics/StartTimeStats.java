// Stand-in for SafeDK's StartTimeStats (the SafeDK SDK is not served): measures how long each SDK call
// takes while the app is launching, logs it per SDK and hands it to StatsCollector.
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class StartTimeStats {
    public enum LaunchStatus { Application, LauncherActivity }

    private static final StartTimeStats INSTANCE = new StartTimeStats();

    private final Map<String, Long> started = new HashMap<String, Long>();
    private final Map<String, String> sdkOf = new HashMap<String, String>();
    private final Map<String, Long> totals = new HashMap<String, Long>();
    private boolean applicationLaunching = true;
    private boolean activityLaunching;

    public static StartTimeStats getInstance() {
        return INSTANCE;
    }

    public synchronized void startMeasure(String sdk, String descriptor) {
        if (!isLaunching() || started.containsKey(descriptor)) {
            return;
        }
        started.put(descriptor, System.nanoTime());
        sdkOf.put(descriptor, sdk);
    }

    /** Harmless for a descriptor that was never started. */
    public synchronized void stopMeasure(String descriptor) {
        Long start = started.remove(descriptor);
        String sdk = sdkOf.remove(descriptor);
        if (start == null || sdk == null) {
            return;
        }
        long ms = (System.nanoTime() - start) / 1000000L;
        Long total = totals.get(sdk);
        totals.put(sdk, (total == null ? 0L : total) + ms);
    }

    public synchronized void setLaunching(boolean launching, LaunchStatus status) {
        if (status == LaunchStatus.Application) {
            applicationLaunching = launching;
        } else {
            activityLaunching = launching;
        }
        if (!isLaunching()) {
            for (Map.Entry<String, Long> e : totals.entrySet()) {
                Logger.d("StartTimeStats", e.getKey() + " took " + e.getValue() + " ms at launch");
                StatsCollector.getInstance().addEvent(new StartTimeStatsEvent(e.getKey(), e.getValue()));
            }
            totals.clear();
        }
    }

    public synchronized long getTotal(String sdk) {
        Long total = totals.get(sdk);
        return total == null ? 0L : total;
    }

    private boolean isLaunching() {
        return applicationLaunching || activityLaunching;
    }
}
