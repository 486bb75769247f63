/*
 * Holds how long an SDK took to launch, one key per SDK. Merging adds the other event's duration,
 * and toJson adds the summed duration to the base fields.
 */
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class StartTimeStatsEvent extends StatsEvent {
    private static final String TAG = "StartTimeStatsEvent";

    public static final String DURATION = "duration";

    private long duration;

    public StartTimeStatsEvent(String sdk, long duration) {
        super(sdk, StatsCollector.EventType.Launch);
        this.duration = duration;
    }

    @Override
    protected StatsCollector.EventType getType() {
        return StatsCollector.EventType.Launch;
    }

    @Override
    protected String getKey() {
        return getType() + sdk;
    }

    long getDuration() {
        return duration;
    }

    @Override
    protected void doAggregation(StatsEvent otherEvent) {
        // Durations add up: 30 and 45 give 75. No count is kept, so an average cannot be derived
        // from this object alone.
        duration+=((StartTimeStatsEvent)otherEvent).getDuration();
    }

    @Override
    protected JSONObject toJson() {
        JSONObject jsonEvent = null;

        try {
            jsonEvent = super.toJson();
            // A failure here returns the base fields without duration.
            jsonEvent.put(DURATION, duration);
        } catch(JSONException e) {
            Logger.e(TAG, "Failed to create JSON for event", e);
        }

        return jsonEvent;
    }
}
