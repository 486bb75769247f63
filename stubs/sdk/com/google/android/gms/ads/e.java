// Stand-in for Google Mobile Ads' AdSize under the obfuscated name the app uses (com.google.android.gms.ads.e);
// the one implementation is AdSize.
package com.google.android.gms.ads;

public class e extends AdSize {
    public e(int width, int height) {
        super(width, height);
    }
}
