package com.google.android.gms.ads.a;

import com.google.android.gms.internal.cf;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.utils.Logger;

/**
 * A representation of an ad request. Rather than instantiating this class
 * directly, use {@link f} to get an instance.
 */
public final class d {
    /**
     * Set from cf.a when the class initialises.
     */
    public static String a = null;

    static {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/d;-><clinit>()V");
        // The assignment runs between startMeasure and stopMeasure, so its time is recorded under
        // com.google.ads.
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/d;-><clinit>()V");
        safedk_d_clinit();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/d;-><clinit>()V");
    }
    private final cf b;

    d(f builder) {
        this.b = new cf(builder.a);
    }

    static void safedk_d_clinit() {
        a = cf.a;
    }

    public cf a() {
        return b;
    }
}
