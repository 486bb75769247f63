/*
 * Hosts an ad inside a ViewGroup and sends every public call through one gate: each logs its
 * signature with Logger.d, then checks DexBridge.isSDKEnabled("com.google.ads"). When that fails,
 * void methods return early (onMeasure first forces a zero size) and getters return
 * DexBridge.generateEmptyObject for their type. Otherwise the call is wrapped in startMeasure and
 * stopMeasure on the shared StartTimeStats instance around a matching safedk_f_ method. Those
 * methods do the work, mostly by forwarding to the ch in field a, while the layout pair centers
 * and sizes the first child.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.google.android.gms.internal.aw;
import com.google.android.gms.internal.ch;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class f extends ViewGroup {
    /**
     * Created once in the constructor with this view as its argument and never replaced; every
     * safedk_f_ method except safedk_f_onLayout and safedk_f_onMeasure reads or writes through it.
     */
    private final ch a;

    /**
     * Passing logConstruction() as an argument to this() runs the log line and the StartTimeStats
     * lookup before any superclass construction, which a statement in the body cannot do because
     * this() must come first.
     */
    public f(Context context) {
        this(context, logConstruction());
    }

    private f(Context context, StartTimeStats stats) {
        // beginConstructionMeasure runs as super's argument, so when the SDK is enabled the timing
        // opens before ViewGroup's constructor and covers it as well as the creation of ch.
        super(beginConstructionMeasure(context));
        // ch receives this view before the constructor has returned, at a point where field a is
        // not yet assigned.
        this.a = new ch(this);
        // Ends the constructor timing through the StartTimeStats instance fetched in
        // logConstruction.
        stats.stopMeasure("Lcom/google/android/gms/ads/f;-><init>(Landroid/content/Context;)V");
    }

    // Runs before this(): logs the call and fetches the timer that closes the measurement.
    private static StartTimeStats logConstruction() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;-><init>(Landroid/content/Context;)V");
        return StartTimeStats.getInstance();
    }

    // Runs before super(): logs again and opens the measurement when the SDK is enabled.
    private static Context beginConstructionMeasure(Context context) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/f;-><init>(Landroid/content/Context;)V");
        return context;
    }

    /**
     * Shows the pattern every gated method follows: the log line comes before the enablement
     * check, so calls are recorded even when they are then dropped, and the timing span wraps only
     * the safedk_f_ call.
     */
    public void a() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->a()V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }
        // StartTimeStats.getInstance() is fetched on each call rather than kept in a field; start
        // takes the "com.google.ads" tag plus the signature, while stop takes the signature alone.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/f;->a()V");
        safedk_f_a();
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->a()V");
    }

    /**
     * With the SDK disabled the request is ignored entirely; when it is enabled, a null request
     * throws NullPointerException inside safedk_f_a when request.a() is called.
     */
    public void a(b_2 request) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->a(Lcom/google/android/gms/ads/b;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/f;->a(Lcom/google/android/gms/ads/b;)V");
        safedk_f_a(request);
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->a(Lcom/google/android/gms/ads/b;)V");
    }

    /**
     * Same gate and timing as a(), ending in ch.i() through safedk_f_b.
     */
    public void b() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->b()V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/f;->b()V");
        safedk_f_b();
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->b()V");
    }

    /**
     * Same gate and timing, ending in ch.j() through safedk_f_c.
     */
    public void c() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->c()V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/f;->c()V");
        safedk_f_c();
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->c()V");
    }

    /**
     * While disabled, callers get whatever DexBridge.generateEmptyObject builds for the listener's
     * type signature, not the listener stored in ch.
     */
    public AdListener getAdListener() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->getAdListener()Lcom/google/android/gms/ads/a;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return (AdListener) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/a;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads",
                "Lcom/google/android/gms/ads/f;->getAdListener()Lcom/google/android/gms/ads/a;");
        AdListener adListener = safedk_f_getAdListener();
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->getAdListener()Lcom/google/android/gms/ads/a;");
        return adListener;
    }

    /**
     * Also called by safedk_f_onMeasure, so each enabled measure pass logs and times this lookup
     * nested inside the onMeasure span.
     */
    public AdSize getAdSize() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->getAdSize()Lcom/google/android/gms/ads/e;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return (AdSize) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/e;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads",
                "Lcom/google/android/gms/ads/f;->getAdSize()Lcom/google/android/gms/ads/e;");
        AdSize adSize = safedk_f_getAdSize();
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->getAdSize()Lcom/google/android/gms/ads/e;");
        return adSize;
    }

    /**
     * While disabled this returns a generated String object rather than the stored unit id.
     */
    public String getAdUnitId() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->getAdUnitId()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/f;->getAdUnitId()Ljava/lang/String;");
        String adUnitId = safedk_f_getAdUnitId();
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->getAdUnitId()Ljava/lang/String;");
        return adUnitId;
    }

    public InAppPurchaseListener getInAppPurchaseListener() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->getInAppPurchaseListener()Lcom/google/android/gms/ads/c/c;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return (InAppPurchaseListener) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/c/c;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads",
                "Lcom/google/android/gms/ads/f;->getInAppPurchaseListener()Lcom/google/android/gms/ads/c/c;");
        InAppPurchaseListener inAppPurchaseListener = safedk_f_getInAppPurchaseListener();
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->getInAppPurchaseListener()Lcom/google/android/gms/ads/c/c;");
        return inAppPurchaseListener;
    }

    public String getMediationAdapterClassName() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->getMediationAdapterClassName()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads",
                "Lcom/google/android/gms/ads/f;->getMediationAdapterClassName()Ljava/lang/String;");
        String className = safedk_f_getMediationAdapterClassName();
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->getMediationAdapterClassName()Ljava/lang/String;");
        return className;
    }

    /**
     * While the SDK is disabled no child is positioned at all, because the override returns before
     * any layout work.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->onLayout(ZIIII)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/f;->onLayout(ZIIII)V");
        safedk_f_onLayout(changed, left, top, right, bottom);
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->onLayout(ZIIII)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->onMeasure(II)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // With the ad SDK disabled the view collapses to zero size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(0, 0);
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/f;->onMeasure(II)V");
        safedk_f_onMeasure(widthMeasureSpec, heightMeasureSpec);
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->onMeasure(II)V");
    }

    /**
     * Places only the child at index 0, centered in this view's own width and height; any further
     * children are never positioned, and a missing or GONE first child leaves nothing to do.
     */
    protected void safedk_f_onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildAt(0);
        if (child != null && child.getVisibility() != GONE) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Offsets are local to this view, so only the size difference matters: a 320 px wide
            // view holding a 300 px child gives (320 - 300) / 2 = 10, an odd gap of 21 truncates
            // to 10, and a child wider than the view gets a negative offset.
            int childLeft = (right - left - width) / 2;
            int childTop = (bottom - top - height) / 2;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    /**
     * Sizes the view to its first visible child, or to the configured ad size when there is no
     * such child, then applies the minimums and the parent's constraints.
     */
    protected void safedk_f_onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View child = getChildAt(0);
        AdSize adSize = getAdSize();
        if (child == null || child.getVisibility() == GONE) {
            // With neither a visible child nor an ad size, width and height stay 0 and only the
            // suggested minimums below can raise them.
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            }
        } else {
            // measureChild applies the child's layout params and this view's padding against the
            // incoming specs before the child's measured size is read.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        // The suggested minimums come from the view's minimum size and its background; for
        // example, a 0 px result with a 50 px minimum height becomes 50.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        // resolveSize reconciles the wanted size with each spec: under AT_MOST 300 a wanted width
        // of 320 becomes 300, under EXACTLY 300 it is 300 whatever was wanted, and under
        // UNSPECIFIED 320 stays 320.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Gated like the other methods, so a listener set while the SDK is disabled is dropped and is
     * not applied later.
     */
    public void setAdListener(AdListener adListener) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->setAdListener(Lcom/google/android/gms/ads/a;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads",
                "Lcom/google/android/gms/ads/f;->setAdListener(Lcom/google/android/gms/ads/a;)V");
        safedk_f_setAdListener(adListener);
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->setAdListener(Lcom/google/android/gms/ads/a;)V");
    }

    public void setAdSize(AdSize adSize) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->setAdSize(Lcom/google/android/gms/ads/e;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads",
                "Lcom/google/android/gms/ads/f;->setAdSize(Lcom/google/android/gms/ads/e;)V");
        safedk_f_setAdSize(adSize);
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->setAdSize(Lcom/google/android/gms/ads/e;)V");
    }

    public void setAdUnitId(String adUnitId) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->setAdUnitId(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/f;->setAdUnitId(Ljava/lang/String;)V");
        safedk_f_setAdUnitId(adUnitId);
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->setAdUnitId(Ljava/lang/String;)V");
    }

    public void setInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/f;->setInAppPurchaseListener(Lcom/google/android/gms/ads/c/c;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.ads",
                "Lcom/google/android/gms/ads/f;->setInAppPurchaseListener(Lcom/google/android/gms/ads/c/c;)V");
        safedk_f_setInAppPurchaseListener(inAppPurchaseListener);
        stats.stopMeasure("Lcom/google/android/gms/ads/f;->setInAppPurchaseListener(Lcom/google/android/gms/ads/c/c;)V");
    }

    public void safedk_f_a() {
        this.a.a();
    }

    public void safedk_f_a(b_2 request) {
        this.a.a(request.a());
    }

    public void safedk_f_b() {
        this.a.i();
    }

    public void safedk_f_c() {
        this.a.j();
    }

    public void safedk_f_setAdListener(AdListener adListener) {
        // The listener always goes to ch's AdListener overload. The aw overload is called as well,
        // but only for an aw instance or for null, so setting a plain listener after an aw one
        // leaves that earlier aw registration in place.
        this.a.a(adListener);
        if (adListener != null && (adListener instanceof aw)) {
            this.a.a((aw) adListener);
        } else if (adListener == null) {
            // The cast selects the aw overload, because a bare null would not choose between ch's
            // several a(...) methods.
            this.a.a((aw) null);
        }
    }

    public void safedk_f_setAdSize(AdSize adSize) {
        this.a.a(adSize);
    }

    public void safedk_f_setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }

    public void safedk_f_setInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {
        this.a.a(inAppPurchaseListener);
    }

    public AdListener safedk_f_getAdListener() {
        return this.a.b();
    }

    public AdSize safedk_f_getAdSize() {
        return this.a.c();
    }

    public String safedk_f_getAdUnitId() {
        return this.a.e();
    }

    public InAppPurchaseListener safedk_f_getInAppPurchaseListener() {
        return this.a.g();
    }

    public String safedk_f_getMediationAdapterClassName() {
        return this.a.k();
    }
}
