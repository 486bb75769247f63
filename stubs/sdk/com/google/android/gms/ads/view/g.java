// Stand-in for Google Mobile Ads' publisher ad view under the package the app names
// (com.google.android.gms.ads.view): a frame holding the first commit's ad view com.google.android.gms.ads.a.g,
// to which every call goes.
package com.google.android.gms.ads.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class g extends FrameLayout {
    private final com.google.android.gms.ads.a.g adView;

    public g(Context context) {
        super(context);
        adView = new com.google.android.gms.ads.a.g(context);
        addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Loads the request; the ad listener is told once, loaded or failed. */
    public void a(d request) {
        adView.a(request == null ? null : request.a());
    }

    public void setAdListener(AdListener adListener) {
        adView.setAdListener(adListener);
    }

    public void setAdSizes(AdSize... adSizes) {
        adView.setAdSizes(adSizes);
    }

    public void setAdUnitId(String adUnitId) {
        adView.setAdUnitId(adUnitId);
    }

    public String getAdUnitId() {
        return adView.getAdUnitId();
    }
}
