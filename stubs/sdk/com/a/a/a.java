// Stand-in for the Outbrain SDK's entry point (obfuscated com.a.a.a; the Outbrain SDK is not served). Init runs the
// first commit's SdkInitializer on the OBConfig.json asset; a fetch always answers once on the main thread: no
// recommendations (an empty list) after a successful init with a widget id and a URL, else a failure. No network.
package com.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.a.a.b.d;
import com.a.a.c.f;
import com.a.a.c.k;
import com.fentario.sdk.assets.PostInitHandler;
import com.fentario.sdk.setup.SdkInitializer;
import com.sdk.core.SdkException;
import com.sdk.core.config.SdkConfig;
import com.sdk.core.http.HttpClient2;

import java.util.ArrayList;

public class a {
    private static final String TAG = "Outbrain";

    private static volatile boolean initialized;

    /** Initialises the SDK from the OBConfig.json asset. */
    public static void a(Context context) {
        try {
            new SdkInitializer(new SdkConfig(), new PostInitHandler() {
                @Override
                public void handle() {
                    initialized = true;
                }
            }).initialize(context, new HttpClient2());
        } catch (SdkException e) {
            Log.e(TAG, "Outbrain init failed", e);
        }
    }

    /** Fetches the recommendations of a request; the listener is told once. */
    public static void a(final f request, final k listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    listener.onOutbrainRecommendationsFailure(new IllegalStateException("Outbrain is not initialized"));
                } else if (request == null || TextUtils.isEmpty(request.getWidgetId()) || TextUtils.isEmpty(request.getUrl())) {
                    listener.onOutbrainRecommendationsFailure(new IllegalArgumentException("Widget id and URL are required"));
                } else {
                    listener.onOutbrainRecommendationsSuccess(new com.a.a.b.f(new ArrayList<d>()));
                }
            }
        });
    }
}
