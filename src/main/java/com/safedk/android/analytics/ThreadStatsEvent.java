/*
 * Counts threads started by an SDK, keyed on type and sdk only. Each merge adds one to the count,
 * and toJson adds threadCount to the base fields.
 */
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadStatsEvent extends StatsEvent {
    private static final String TAG = "ThreadStatsEvent";

    public static final String THREAD_COUNT = "threadCount";

    private int threadCount;

    public ThreadStatsEvent(String sdk) {
        super(sdk, StatsCollector.EventType.Thread);
        threadCount = 1;
    }

    @Override
    protected StatsCollector.EventType getType() {
        return StatsCollector.EventType.Thread;
    }

    @Override
    protected String getKey() {
        return getType() + sdk;
    }

    @Override
    protected void doAggregation(StatsEvent otherEvent) {
        // Adds 1 whatever the other event's count is, so merging a merged event undercounts its
        // threads.
        threadCount+=1;
    }

    @Override
    protected JSONObject toJson() {
        JSONObject jsonEvent = null;
        try {
            jsonEvent = super.toJson();
            // A failure here returns the base fields without threadCount.
            jsonEvent.put(THREAD_COUNT, threadCount);
        } catch(JSONException e) {
            Logger.e(TAG, "Failed to create JSON for event", e);
        }

        return jsonEvent;
    }
}
