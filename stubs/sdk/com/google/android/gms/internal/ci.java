// Stand-in for Google Mobile Ads' internal interstitial delegate (Play services ads are not served): no network;
// each load answers exactly once on the main thread, loaded when an ad unit id is set, else failed (code 1).
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;

public final class ci {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private aw clickListener;
    private String adUnitId;
    private boolean loaded;

    public ci(Context context) {
        this.context = context;
    }

    /** Shows the loaded interstitial: the stand-in has nothing to show. */
    public void a() {
        loaded = false;
    }

    public void a(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a(aw clickListener) {
        this.clickListener = clickListener;
    }

    public void a(final cf request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                loaded = request != null && !TextUtils.isEmpty(adUnitId);
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ch.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
