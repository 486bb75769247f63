// Stand-in for Google Mobile Ads' AdListener (Play services ads are not served): told once per load whether an
// ad loaded or failed.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
