/*
 * Non-view counterpart to f that builds a ci from the context and forwards each call straight to
 * it, with no enablement gate, logging or timing.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.aw;
import com.google.android.gms.internal.ci;

public final class g {
    private final ci a;

    public g(Context context) {
        this.a = new ci(context);
    }

    public void a() {
        this.a.a();
    }

    /**
     * Same listener split as f.safedk_f_setAdListener.
     */
    public void a(AdListener adListener) {
        this.a.a(adListener);
        if (adListener != null && (adListener instanceof aw)) {
            this.a.a((aw) adListener);
        } else if (adListener == null) {
            this.a.a((aw) null);
        }
    }

    public void a(b_2 request) {
        this.a.a(request.a());
    }

    public void a(String adUnitId) {
        this.a.a(adUnitId);
    }
}
