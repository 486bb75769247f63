// Stand-in for Google Mobile Ads' publisher ad request under the package the app names
// (com.google.android.gms.ads.view); it carries the first commit's request com.google.android.gms.ads.a.d.
package com.google.android.gms.ads.view;

public final class d {
    private final com.google.android.gms.ads.a.d request;

    d(com.google.android.gms.ads.a.d request) {
        this.request = request;
    }

    public com.google.android.gms.ads.a.d a() {
        return request;
    }
}
