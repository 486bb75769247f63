// Stand-in for Google Mobile Ads' publisher request builder under the package the app names
// (com.google.android.gms.ads.view); it hands every call to the first commit's builder com.google.android.gms.ads.a.f.
package com.google.android.gms.ads.view;

import android.location.Location;

public final class f {
    private final com.google.android.gms.ads.a.f builder = new com.google.android.gms.ads.a.f();

    public d a() {
        return new d(builder.a());
    }

    public f a(Location location) {
        builder.a(location);
        return this;
    }

    public f a(com.google.android.gms.ads.b.g extras) {
        builder.a(extras);
        return this;
    }

    public f a(String keyword) {
        builder.a(keyword);
        return this;
    }
}
