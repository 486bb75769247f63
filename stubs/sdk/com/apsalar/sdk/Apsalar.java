// Stand-in for the Apsalar analytics SDK (not served): sessions and events are logged under the tag "Apsalar";
// no network.
package com.apsalar.sdk;

import android.content.Context;
import android.util.Log;

public class Apsalar {
    private static final String TAG = "Apsalar";

    public static void startSession(Context context, String apiKey, String secret) {
        Log.i(TAG, "session started for " + apiKey);
    }

    public static void event(String eventName) {
        Log.i(TAG, "event " + eventName);
    }
}
