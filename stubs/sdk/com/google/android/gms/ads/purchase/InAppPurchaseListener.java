// Stand-in for Google Mobile Ads' InAppPurchaseListener (Play services ads are not served).
package com.google.android.gms.ads.purchase;

public interface InAppPurchaseListener {
}
