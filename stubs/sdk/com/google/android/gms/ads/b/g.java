// Stand-in for Google Mobile Ads' NetworkExtras (Play services ads are not served): extra parameters for an ad network.
package com.google.android.gms.ads.b;

public interface g {
}
