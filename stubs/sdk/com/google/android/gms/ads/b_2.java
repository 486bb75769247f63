// Stand-in for Google Mobile Ads' AdRequest (obfuscated com.google.android.gms.ads.b, written b_2 beside the
// package ads.b that the network extras live in): wraps the built request the ad views load.
package com.google.android.gms.ads;

import com.google.android.gms.internal.cf;

public final class b_2 {
    private final cf request;

    public b_2(cf request) {
        this.request = request;
    }

    public cf a() {
        return request;
    }
}
