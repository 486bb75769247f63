// Stand-in for Google Play services' UserRecoverableAuthException (Play services are not served);
// the stand-in token call never throws it.
package com.google.android.gms.auth;

import android.content.Intent;

public class g extends d {
    private static final long serialVersionUID = 1L;
    private final Intent intent;

    public g(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent a() {
        return intent;
    }
}
