// Stand-in for Google Analytics' EventBuilder (obfuscated com.google.android.gms.analytics.d; Play services
// analytics are not served).
package com.google.android.gms.analytics;

public class d extends e {
    public d() {
        params.put("&t", "event");
    }

    /** The event's value. */
    public d a(long value) {
        params.put("&ev", String.valueOf(value));
        return this;
    }

    /** The event's category. */
    public d a(String category) {
        params.put("&ec", category);
        return this;
    }

    /** The event's action. */
    public d b(String action) {
        params.put("&ea", action);
        return this;
    }

    /** The event's label. */
    public d c(String label) {
        params.put("&el", label);
        return this;
    }
}
