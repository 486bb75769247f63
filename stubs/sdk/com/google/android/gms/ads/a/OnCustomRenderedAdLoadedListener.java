// Stand-in for Google Mobile Ads' OnCustomRenderedAdLoadedListener (Play services ads are not served).
package com.google.android.gms.ads.a;

public interface OnCustomRenderedAdLoadedListener {
}
