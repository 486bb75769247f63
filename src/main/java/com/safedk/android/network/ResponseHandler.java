/*
 * Callback type with empty success, failure and error hooks. Every hook does nothing, so using
 * this class directly ignores all outcomes.
 */
package com.safedk.android.network;

public class ResponseHandler {
    public void failure(final String message) {
    }

    public void success(final String configString) {
    }

    public void error(final String message) {
    }
}
