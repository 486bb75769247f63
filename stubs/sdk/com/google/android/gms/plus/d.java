// Stand-in for Google Play services' Plus people part (Play services are not served).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class d {
    /** The current person of a connected client, else null. */
    public com.google.android.gms.plus.a.b.a_2 a(GoogleApiClient googleApiClient) {
        return googleApiClient != null && googleApiClient.isConnected() ? new com.google.android.gms.plus.a.b.a_2() : null;
    }
}
