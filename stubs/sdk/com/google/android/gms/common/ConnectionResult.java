// Stand-in for Google Play services' ConnectionResult (Play services are not served): the outcome of a failed
// GoogleApiClient connection.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    private final int errorCode;
    private final PendingIntent resolution;

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    /** The error code. */
    public int c() {
        return errorCode;
    }

    /** Whether the error has a resolution to start. */
    public boolean a() {
        return errorCode != 0 && resolution != null;
    }

    /** The resolution, or null. */
    public PendingIntent d() {
        return resolution;
    }
}
