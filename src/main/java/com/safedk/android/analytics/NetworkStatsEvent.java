/*
 * Aggregates an SDK's network requests per request type. Each merge adds the other event's latency
 * to a running total, counts one more request and puts the other event's URL into a set. toJson
 * writes the request type, total latency, count and the URLs as an array.
 */
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkStatsEvent extends StatsEvent {
    private static final String TAG = "NetworkStatsEvent";

    public static final String REQUEST_TYPE = "requestType";
    public static final String REQUESTS_COUNTER = "requests";
    public static final String LATENCY = "latency";
    public static final String URL = "url";

    private final String requestType;
    private int requests;
    /**
     * A sum, not an average: two requests of 120 and 80 give latency 200 with requests 2.
     */
    private long latency;
    /**
     * Being a HashSet, repeated URLs appear once, and the JSON array order follows hash order, not
     * insertion order.
     */
    private Set<String> urls;
    /**
     * Holds only this event's own URL, so an event merged in adds just the single URL it was
     * created with.
     */
    private String url;

    public NetworkStatsEvent(String sdk, String requestType, long latency, String url) {
        super(sdk, StatsCollector.EventType.Network);
        urls = new HashSet<>();
        this.requestType = requestType;
        this.latency = latency;
        this.url = url;
        requests = 1;
        urls.add(url);
    }

    String getUrl() {
        return url;
    }

    long getLatency() {
        return latency;
    }

    @Override
    protected StatsCollector.EventType getType() {
        return StatsCollector.EventType.Network;
    }

    @Override
    protected String getKey() {
        // The URL is not part of the key, so requests of one type to different URLs merge into one
        // event.
        return getType() + sdk + requestType;
    }

    @Override
    protected void doAggregation(StatsEvent otherEvent) {
        // The casts need otherEvent to be a NetworkStatsEvent; aggregate's getType check ensures
        // this when called through it.
        latency += ((NetworkStatsEvent)otherEvent).getLatency();
        requests+=1;
        urls.add(((NetworkStatsEvent)otherEvent).getUrl());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject jsonEvent = null;

        try {
            jsonEvent = super.toJson();
            jsonEvent.put(REQUEST_TYPE, requestType);
            jsonEvent.put(LATENCY, latency);
            jsonEvent.put(REQUESTS_COUNTER, requests);
            jsonEvent.put(URL, urlsToJson());
        } catch(JSONException e) {
            Logger.e(TAG, "Failed to create JSON for event", e);
        }

        return jsonEvent;
    }

    private JSONArray urlsToJson() {
        JSONArray jsonArray = new JSONArray();
        for(String s : urls) {
            jsonArray.put(s);
        }

        return jsonArray;
    }
}
