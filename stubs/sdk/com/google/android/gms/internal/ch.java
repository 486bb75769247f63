// Stand-in for Google Mobile Ads' internal ad-view delegate (Play services ads are not served): no network; each
// load answers exactly once on the main thread: a request with an ad unit id and a size loads a plain grey
// placeholder of that size and calls onAdLoaded, any other fails with error code 1 (invalid request).
package com.google.android.gms.internal;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.a.AppEventListener;
import com.google.android.gms.ads.a.OnCustomRenderedAdLoadedListener;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public final class ch {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final ViewGroup adView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private aw clickListener;
    private AdSize[] adSizes;
    private String adUnitId;
    private InAppPurchaseListener inAppPurchaseListener;
    private AppEventListener appEventListener;
    private OnCustomRenderedAdLoadedListener onCustomRenderedAdLoadedListener;
    private boolean paused;

    public ch(ViewGroup adView) {
        this.adView = adView;
    }

    /** Destroys the loaded ad. */
    public void a() {
        adView.removeAllViews();
    }

    /** Loads an ad; the listener set when the answer comes is told once. */
    public void a(final cf request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                AdSize size = c();
                if (request == null || TextUtils.isEmpty(adUnitId) || size == null) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                    }
                    return;
                }
                adView.removeAllViews();
                View placeholder = new View(adView.getContext());
                placeholder.setBackgroundColor(Color.LTGRAY);
                adView.addView(placeholder, new ViewGroup.LayoutParams(size.getWidthInPixels(adView.getContext()),
                        size.getHeightInPixels(adView.getContext())));
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void i() {
        paused = true;
    }

    public void j() {
        paused = false;
    }

    public void a(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a(aw clickListener) {
        this.clickListener = clickListener;
    }

    public void a(AdSize adSize) {
        this.adSizes = adSize == null ? null : new AdSize[] {adSize};
    }

    public void b(AdSize[] adSizes) {
        this.adSizes = adSizes;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(InAppPurchaseListener inAppPurchaseListener) {
        this.inAppPurchaseListener = inAppPurchaseListener;
    }

    public void a(AppEventListener appEventListener) {
        this.appEventListener = appEventListener;
    }

    public void a(OnCustomRenderedAdLoadedListener listener) {
        this.onCustomRenderedAdLoadedListener = listener;
    }

    public AdListener b() {
        return adListener;
    }

    public AdSize c() {
        return adSizes == null || adSizes.length == 0 ? null : adSizes[0];
    }

    public AdSize[] d() {
        return adSizes;
    }

    public String e() {
        return adUnitId;
    }

    public AppEventListener f() {
        return appEventListener;
    }

    public InAppPurchaseListener g() {
        return inAppPurchaseListener;
    }

    public OnCustomRenderedAdLoadedListener h() {
        return onCustomRenderedAdLoadedListener;
    }

    /** The mediation adapter that served the ad: none in the stand-in. */
    public String k() {
        return null;
    }
}
