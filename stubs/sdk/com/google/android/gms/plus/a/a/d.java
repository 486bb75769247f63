// Stand-in for Google Play services' Google+ Moment.Builder (Play services are not served).
package com.google.android.gms.plus.a.a;

public class d {
    private String type;
    private a_2 target;

    public d a(String type) {
        this.type = type;
        return this;
    }

    public d a(a_2 target) {
        this.target = target;
        return this;
    }

    public c a() {
        return new c(type, target);
    }
}
