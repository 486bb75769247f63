// Stand-in for Google Play services' Plus moments part (Play services are not served): writing a
// moment does nothing.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class b_2 {
    /** Writes a moment. */
    public PendingResult<Status> a(GoogleApiClient googleApiClient, com.google.android.gms.plus.a.a.c moment) {
        return new PendingResult<Status>() {
        };
    }
}
