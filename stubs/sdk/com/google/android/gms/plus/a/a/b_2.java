// Stand-in for Google Play services' Google+ ItemScope.Builder (Play services are not served).
package com.google.android.gms.plus.a.a;

public class b_2 {
    private String type;

    public b_2 a(String type) {
        this.type = type;
        return this;
    }

    public a_2 a() {
        return new a_2(type);
    }
}
