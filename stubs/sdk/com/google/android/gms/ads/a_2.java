// Stand-in for Google Mobile Ads' AdListener under the obfuscated name the app uses (com.google.android.gms.ads.a,
// written a_2 beside the package ads.a); the one implementation is AdListener.
package com.google.android.gms.ads;

public class a_2 extends AdListener {
}
