// Stand-in for Google Play services' Google+ ItemScope (Play services are not served).
package com.google.android.gms.plus.a.a;

public class a_2 {
    final String type;

    a_2(String type) {
        this.type = type;
    }
}
