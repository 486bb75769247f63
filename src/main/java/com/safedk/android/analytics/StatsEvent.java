/*
 * Abstract base for per-SDK statistics events that stores the sdk name and a creation time in
 * seconds. Subclasses supply their type, a merge key and their merge rule, and extend the JSON
 * that toJson writes with sdk, eventType and timestamp. aggregate merges another event into this
 * one only when both report the same type.
 */
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatsEvent {
    private static final String TAG = "Event";

    protected static final String EVENT_TYPE = "eventType";
    protected static final String SDK = "sdk";
    protected static final String TIMESTAMP = "timestamp";

    protected String sdk;
    protected StatsCollector.EventType type;
    protected long timestamp;

    public StatsEvent(String sdk, StatsCollector.EventType type) {
        this.type = type;
        this.sdk = sdk;
        // Integer division truncates milliseconds to whole seconds: 12,345 ms becomes 12.
        timestamp = System.currentTimeMillis()/1000;
    }

    protected abstract StatsCollector.EventType getType();
    protected abstract String getKey();
    protected abstract void doAggregation(StatsEvent otherEvent);

    String getSdk() {
        return sdk;
    }

    long getTimestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    protected JSONObject toJson() {
        JSONObject jsonEvent = new JSONObject();
        try {
            jsonEvent.put(SDK, sdk);
            // Written with getType(), which each subclass overrides, as the enum constant's name.
            jsonEvent.put(EVENT_TYPE, getType().toString());
            jsonEvent.put(TIMESTAMP, timestamp);
        } catch(JSONException e) {
            Logger.e(TAG, "Failed to create JSON for event", e);
        }

        return jsonEvent;
    }

    void aggregate(StatsEvent otherEvent) {
        // Only types are compared, not keys; callers decide which events share a key before
        // merging. On a mismatch this event stays unchanged.
        if(getType() == otherEvent.getType()) {
            doAggregation(otherEvent);
        } else {
            Logger.e(TAG,"Cannot aggregate events of different types");
        }
    }
}
