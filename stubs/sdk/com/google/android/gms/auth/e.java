// Stand-in for Google Play services' GoogleAuthUtil (Play services are not served): hands out a
// local token for any account, without network or consent screen.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public class e {
    private static int tokenCount;

    /** getToken. */
    public static synchronized String a(Context context, String accountName, String scope) throws g, d, IOException {
        if (accountName == null || accountName.isEmpty()) {
            throw new d("No account");
        }
        tokenCount++;
        return "standin-google-token-" + tokenCount;
    }
}
