// Stand-in for SafeDK's Logger (the SafeDK SDK is not served): logs through android.util.Log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "SafeDK";

    /** Message in the form "Tag|text". */
    public static void d(String message) {
        int bar = message == null ? -1 : message.indexOf('|');
        if (bar > 0) {
            d(message.substring(0, bar), message.substring(bar + 1));
        } else {
            d(TAG, message);
        }
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }
}
