// Stand-in for Google Play services' GoogleAuthException (Play services are not served).
package com.google.android.gms.auth;

public class d extends Exception {
    private static final long serialVersionUID = 1L;

    public d(String message) {
        super(message);
    }
}
