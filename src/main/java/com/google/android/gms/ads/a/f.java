package com.google.android.gms.ads.a;

import android.location.Location;

import com.google.android.gms.internal.cg;

/**
 * Builder for d. Each setter returns this so calls chain, and a() may be called more than once.
 */
public final class f {
    final cg a = new cg();

    public d a() {
        return new d(this);
    }

    /**
     * Sets the device's location to be used when fetching an ad.
     */
    public f a(Location location) {
        this.a.a(location);
        return this;
    }

    /**
     * Sets extra parameters to pass to an ad network that is being used for an
     * ad request.
     */
    public f a(com.google.android.gms.ads.b.g extras) {
        this.a.a(extras);
        return this;
    }

    /**
     * Adds a keyword to the ad request.
     */
    public f a(String keyword) {
        this.a.a(keyword);
        return this;
    }
}
