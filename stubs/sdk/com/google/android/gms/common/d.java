// Stand-in for Google Play services' availability check (Play services are not served): the stand-in services
// are always available.
package com.google.android.gms.common;

import android.content.Context;

public class d {
    /** 0 (SUCCESS): Play services are available. */
    public static int a(Context context) {
        return 0;
    }
}
