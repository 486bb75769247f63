// Stand-in for Google Analytics' HitBuilder base (obfuscated com.google.android.gms.analytics.e; Play services
// analytics are not served): collects a hit's parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public abstract class e {
    protected final Map<String, String> params = new HashMap<String, String>();

    /** Sets a custom dimension. */
    public e a(int index, String value) {
        params.put("&cd" + index, value);
        return this;
    }

    /** The hit's parameters. */
    public Map<String, String> a() {
        return new HashMap<String, String>(params);
    }
}
