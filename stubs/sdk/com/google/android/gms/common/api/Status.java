// Stand-in for Google Play services' Status (Play services are not served): the result of a call.
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
