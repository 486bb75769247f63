/*
 * Records an SDK's access to user data through one method signature and content URI. The key holds
 * both, so each distinct pair stays a separate event. Merging does nothing, so repeats keep the
 * first event's fields and timestamp.
 */
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataEvent extends StatsEvent {
    private static final String TAG = "UserDataEvent";

    public static final String METHOD_SIGNATURE = "signature";
    public static final String CONTENT_URI = "uri";

    private final String uri;
    private final String methodSignature;

    public UserDataEvent(String sdk, String methodSignature, String uri) {
        super(sdk, StatsCollector.EventType.UserDataAccess);
        this.uri = uri;
        this.methodSignature = methodSignature;
    }

    @Override
    protected StatsCollector.EventType getType() {
        return StatsCollector.EventType.UserDataAccess;
    }

    @Override
    protected String getKey() {
        // String concatenation turns a null uri or signature into the text "null" inside the key.
        return getType() + sdk + methodSignature + uri;
    }

    @Override
    protected void doAggregation(StatsEvent otherEvent) {
        // nothing to do
    }

    @Override
    protected JSONObject toJson() {
        JSONObject jsonEvent = null;

        try {
            jsonEvent = super.toJson();
            // With org.json, putting a null value removes the name, so a null signature or uri is
            // left out of the output.
            jsonEvent.put(METHOD_SIGNATURE, methodSignature);
            jsonEvent.put(CONTENT_URI, uri);

        } catch(JSONException e) {
            Logger.e(TAG, "Failed to create JSON for event", e);
        }

        return jsonEvent;
    }
}
