// Stand-in for Google Play services' Google+ Moment (Play services are not served).
package com.google.android.gms.plus.a.a;

public class c {
    final String type;
    final a_2 target;

    c(String type, a_2 target) {
        this.type = type;
        this.target = target;
    }
}
