// Stand-in for Google Mobile Ads' internal request-builder state (Play services ads are not served): location,
// network extras and keywords of a request.
package com.google.android.gms.internal;

import android.location.Location;

import com.google.android.gms.ads.b.g;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class cg {
    Location location;
    final List<g> extras = new ArrayList<g>();
    final Set<String> keywords = new LinkedHashSet<String>();

    public void a(Location location) {
        this.location = location;
    }

    public void a(g networkExtras) {
        extras.add(networkExtras);
    }

    public void a(String keyword) {
        keywords.add(keyword);
    }
}
