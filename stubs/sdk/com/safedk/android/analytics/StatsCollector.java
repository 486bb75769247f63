// Stand-in for SafeDK's StatsCollector (the SafeDK SDK is not served): keeps the events of this run, merging
// events of the same key; nothing is sent anywhere.
package com.safedk.android.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatsCollector {
    public enum EventType { CaughtException, Location, Network, Launch, Thread, UserDataAccess }

    private static final StatsCollector INSTANCE = new StatsCollector();

    private final Map<String, StatsEvent> events = new LinkedHashMap<String, StatsEvent>();

    public static StatsCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void addEvent(StatsEvent event) {
        StatsEvent present = events.get(event.getKey());
        if (present == null) {
            events.put(event.getKey(), event);
        } else {
            present.aggregate(event);
        }
    }
}
