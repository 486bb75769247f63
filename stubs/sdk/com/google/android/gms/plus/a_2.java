// Stand-in for Google Play services' Plus account part (Play services are not served): the
// account of the stand-in Google+ user.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class a_2 {
    public static final String STAND_IN_ACCOUNT_NAME = "google.user@example.com";

    /** Clears the default account. */
    public void a(GoogleApiClient googleApiClient) {
    }

    /** The account name of a connected client, else null. */
    public String b(GoogleApiClient googleApiClient) {
        return googleApiClient != null && googleApiClient.isConnected() ? STAND_IN_ACCOUNT_NAME : null;
    }
}
