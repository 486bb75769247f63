// Stand-in for Google Analytics' ScreenViewBuilder (obfuscated com.google.android.gms.analytics.c; Play services
// analytics are not served).
package com.google.android.gms.analytics;

public class c extends e {
    public c() {
        params.put("&t", "screenview");
    }
}
