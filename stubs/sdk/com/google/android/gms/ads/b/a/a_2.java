// Stand-in for Google Mobile Ads' AdMobExtras (obfuscated com.google.android.gms.ads.b.a.a, written a_2): a bundle
// of extra request parameters.
package com.google.android.gms.ads.b.a;

import android.os.Bundle;

import com.google.android.gms.ads.b.g;

public final class a_2 implements g {
    private final Bundle extras;

    public a_2(Bundle extras) {
        this.extras = extras;
    }
}
