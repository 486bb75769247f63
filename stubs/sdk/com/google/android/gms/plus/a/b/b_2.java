// Stand-in for Google Play services' Google+ Person.Image (Play services are not served).
package com.google.android.gms.plus.a.b;

public class b_2 {
    private final String url;

    b_2(String url) {
        this.url = url;
    }

    public String e() {
        return url;
    }
}
