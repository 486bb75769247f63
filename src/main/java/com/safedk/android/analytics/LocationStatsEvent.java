/*
 * Records location requests an SDK makes through one provider type and method. Events that share a
 * key are merged with aggregate, each merge adding one to the request count, and toJson adds
 * provider, method and count to the base fields.
 */
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationStatsEvent extends StatsEvent {
    private static final String TAG = "LocationStatsEvent";

    public static final String PROVIDER_TYPE = "providerType";
    public static final String REQUESTS_COUNTER = "requests";
    public static final String METHOD_NAME = "method";

    private final String providerType;
    private final String methodName;
    private int requests;

    public LocationStatsEvent(String sdk, String providerType, String methodName) {
        super(sdk, StatsCollector.EventType.Location);
        this.providerType = providerType;
        this.methodName = methodName;
        requests = 1;
    }

    @Override
    protected StatsCollector.EventType getType() {
        return StatsCollector.EventType.Location;
    }

    @Override
    protected String getKey() {
        // Parts are joined without separators, so events merge only when type, sdk, provider and
        // method all match as one string.
        return getType() + sdk + providerType + methodName;
    }

    @Override
    protected void doAggregation(StatsEvent otherEvent) {
        // The other event's own count is ignored, so merging in an event that has already absorbed
        // 3 requests still adds only 1.
        requests+=1;
    }

    @Override
    protected JSONObject toJson() {
        JSONObject jsonEvent = null;

        try {
            jsonEvent = super.toJson();
            jsonEvent.put(PROVIDER_TYPE, providerType);
            jsonEvent.put(METHOD_NAME, methodName);
            jsonEvent.put(REQUESTS_COUNTER, requests);
        } catch(JSONException e) {
            Logger.e(TAG, "Failed to create JSON for event", e);
        }

        // If a put fails after super.toJson succeeds, the partly filled object is returned.
        return jsonEvent;
    }
}
