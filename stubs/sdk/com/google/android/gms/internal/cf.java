// Stand-in for Google Mobile Ads' internal built ad request (Play services ads are not served).
package com.google.android.gms.internal;

import android.location.Location;

import com.google.android.gms.ads.b.g;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class cf {
    /** The test-device id of an emulator. */
    public static final String a = "emulator";

    private final Location location;
    private final List<g> extras;
    private final Set<String> keywords;

    public cf(cg builder) {
        this.location = builder.location;
        this.extras = new ArrayList<g>(builder.extras);
        this.keywords = new LinkedHashSet<String>(builder.keywords);
    }
}
