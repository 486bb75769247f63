/*
 * Hosts an ad view that lays out at most one child, centered, and forwards ad requests, settings
 * and getters to a ch created with this view. Every getter, setter, a(d) and the two layout
 * callbacks follow one pattern: log an execution line, bail out when DexBridge reports the
 * "com.google.ads" SDK disabled, and otherwise wrap the matching safedk_g_ method in
 * StartTimeStats start and stop calls keyed by the same descriptor string. The safedk_g_ methods
 * hold the real logic and never check the SDK flag themselves. Construction splits its timing
 * across two constructors so the measurement opens before the ViewGroup constructor runs.
 */
package com.google.android.gms.ads.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ch;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Ad view forwarding to {@link ch}; every public call is logged and timed,
 * and skipped when the SDK is disabled.
 */
public final class g extends ViewGroup {
    /**
     * Created once in the constructor with this view and not reassigned afterwards; every
     * safedk_g_ method except the two layout callbacks calls it directly.
     */
    private ch a;

    /**
     * logConstruction() is evaluated as an argument so it runs before the delegating this(...)
     * call, which Java requires to be the first statement. The stopMeasure afterwards closes the
     * timing that startConstructionMeasure may have opened.
     */
    public g(Context context) {
        this(context, logConstruction());
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;-><init>(Landroid/content/Context;)V");
    }

    /**
     * The stats argument only carries the value returned by logConstruction() and is not read
     * here.
     */
    private g(Context context, StartTimeStats stats) {
        // ViewGroup's constructor runs only after startConstructionMeasure returns, so its cost
        // falls inside the measurement. The delegate is created after super so it receives an
        // initialized ViewGroup.
        super(startConstructionMeasure(context));
        this.a = new ch(this);
    }

    // Runs before the delegating constructor call.
    private static StartTimeStats logConstruction() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;-><init>(Landroid/content/Context;)V");
        return StartTimeStats.getInstance();
    }

    // Runs before the ViewGroup constructor so that it is part of the measurement.
    private static Context startConstructionMeasure(Context context) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;-><init>(Landroid/content/Context;)V");
        // Unlike the method wrappers, this only decides whether timing starts and never skips
        // construction. The view and its delegate therefore exist even when the SDK is off.
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/a/g;-><init>(Landroid/content/Context;)V");
        return context;
    }

    /**
     * Passes d.a(), the object d builds from the f builder's state, to the delegate. When the SDK
     * is disabled the request is dropped silently and no error is raised.
     */
    public void a(d request) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->a(Lcom/google/android/gms/ads/a/d;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return;
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->a(Lcom/google/android/gms/ads/a/d;)V");
        safedk_g_a(request);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->a(Lcom/google/android/gms/ads/a/d;)V");
    }

    /**
     * When the SDK is disabled, returns whatever generateEmptyObject yields for the descriptor,
     * cast to the return type, without consulting the delegate. Each getter below repeats this
     * pattern.
     */
    public AdListener getAdListener () {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->getAdListener()Lcom/google/android/gms/ads/a;");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return (AdListener) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/a;");
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->getAdListener()Lcom/google/android/gms/ads/a;");
        AdListener adListener = safedk_g_getAdListener();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->getAdListener()Lcom/google/android/gms/ads/a;");
        return adListener;
    }
    
    /**
     * Also called from safedk_g_onMeasure, so each enabled measure pass logs and times this getter
     * nested inside the onMeasure timing.
     */
    public AdSize getAdSize () {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->getAdSize()Lcom/google/android/gms/ads/e;");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return (AdSize) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/e;");
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->getAdSize()Lcom/google/android/gms/ads/e;");
        AdSize adSize = safedk_g_getAdSize();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->getAdSize()Lcom/google/android/gms/ads/e;");
        return adSize;
    }
    
    public AdSize[] getAdSizes() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->getAdSizes()[Lcom/google/android/gms/ads/e;");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return (AdSize[]) DexBridge.generateEmptyObject("[Lcom/google/android/gms/ads/e;");
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->getAdSizes()[Lcom/google/android/gms/ads/e;");
        AdSize[] adSizes =  safedk_g_getAdSizes();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->getAdSizes()[Lcom/google/android/gms/ads/e;");
        return adSizes;
    }
    
    public String getAdUnitId () {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->getAdUnitId()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->getAdUnitId()Ljava/lang/String;");
        String adUnitId = safedk_g_getAdUnitId();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->getAdUnitId()Ljava/lang/String;");
        return adUnitId;
    }

    public AppEventListener getAppEventListener() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->getAppEventListener()Lcom/google/android/gms/ads/a/a;");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return (AppEventListener) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/a/a;");
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->getAppEventListener()Lcom/google/android/gms/ads/a/a;");
        AppEventListener appEventListener = safedk_g_getAppEventListener();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->getAppEventListener()Lcom/google/android/gms/ads/a/a;");
        return appEventListener;
    }
    
    /**
     * Reads the delegate's k() accessor rather than the b() to h() series that the other getters
     * use.
     */
    public String getMediationAdapterClassName () {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->getMediationAdapterClassName()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->getMediationAdapterClassName()Ljava/lang/String;");
        String mediationAdapterClassName = safedk_g_getMediationAdapterClassName();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->getMediationAdapterClassName()Ljava/lang/String;");
        return mediationAdapterClassName;
    }
    
    public OnCustomRenderedAdLoadedListener getOnCustomRenderedAdLoadedListener() {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->getOnCustomRenderedAdLoadedListener()Lcom/google/android/gms/ads/a/c;");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return (OnCustomRenderedAdLoadedListener) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/a/c;");
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->getOnCustomRenderedAdLoadedListener()Lcom/google/android/gms/ads/a/c;");
        OnCustomRenderedAdLoadedListener onCustomRenderedAdLoadedListener = safedk_g_getOnCustomRenderedAdLoadedListener();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->getOnCustomRenderedAdLoadedListener()Lcom/google/android/gms/ads/a/c;");
        return onCustomRenderedAdLoadedListener;
    }

    /**
     * When the SDK is disabled nothing is positioned. ViewGroup.onLayout is abstract, so there is
     * no super call to fall back on.
     */
    @Override
    protected void onLayout(boolean changed, int leftPosition, int topPosition, int rightPosition, int bottomPosition) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->onLayout(ZIIII)V");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return;
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->onLayout(ZIIII)V");
        safedk_g_onLayout(changed, leftPosition, topPosition, rightPosition, bottomPosition);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->onLayout(ZIIII)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->onMeasure(II)V");
        // onMeasure must end with setMeasuredDimension or Android throws IllegalStateException.
        // The super call's result is overwritten with 0 by 0, so a disabled ad takes no space.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(0, 0);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->onMeasure(II)V");
        safedk_g_onMeasure(widthMeasureSpec, heightMeasureSpec);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->onMeasure(II)V");
    }

    /**
     * Works the same whether or not an ad unit id or sizes were set; this method adds no checks
     * before handing the request to the delegate.
     */
    public void safedk_g_a(d request) {
        this.a.a(request.a());
    }

    public AdListener safedk_g_getAdListener() {
        return this.a.b();
    }

    public AdSize safedk_g_getAdSize() {
        return this.a.c();
    }

    public AdSize[] safedk_g_getAdSizes() {
        return this.a.d();
    }

    public String safedk_g_getAdUnitId() {
        return this.a.e();
    }

    public AppEventListener safedk_g_getAppEventListener() {
        return this.a.f();
    }

    public String safedk_g_getMediationAdapterClassName() {
        return this.a.k();
    }

    public OnCustomRenderedAdLoadedListener safedk_g_getOnCustomRenderedAdLoadedListener() {
        return this.a.h();
    }

    protected void safedk_g_onLayout(boolean changed, int leftPosition, int topPosition, int rightPosition, int bottomPosition) {
        // Only the first child is laid out; any further children are not positioned here.
        // Visibility 8 is View.GONE, so a gone child is skipped.
        View child = getChildAt(0);
        if (child != null && child.getVisibility() != 8) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Centers the child in this view's own coordinates. A 320 by 60 view with a 300 by 50
            // child gives childLeft (320-300)/2 = 10 and childTop (60-50)/2 = 5. A larger child
            // gives a negative offset, and integer division truncates toward zero: (300-321)/2 =
            // -10.
            int childLeft = (rightPosition - leftPosition - width) / 2;
            int childTop = (bottomPosition - topPosition - height) / 2;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    protected void safedk_g_onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View child = getChildAt(0);
        AdSize adSize = getAdSize();
        // With no visible child, the size comes from the current ad size. If none is set, width
        // and height stay 0, and only the suggested minimums below can raise them.
        if (child == null || child.getVisibility() == 8) {
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            }
        } else {
            // measureChild applies this view's padding and the child's layout params to the specs
            // before measuring, so the child's measured size already respects them.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        // resolveSize honors the parent's spec. With EXACTLY 400 the result is 400; with AT_MOST
        // 300 a wanted 640 becomes 300; with UNSPECIFIED the wanted size is kept.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void safedk_g_setAdListener(AdListener adListener) {
        this.a.a(adListener);
    }

    public void safedk_g_setAdSizes(AdSize[] adSizes) {
        // Null or zero-length arrays are rejected with IllegalArgumentException before the
        // delegate sees them. Individual null entries inside a non-empty array are not checked
        // here.
        if (adSizes == null || adSizes.length < 1)
            throw new IllegalArgumentException("The supported ad sizes must contain at least one valid ad size.");
        this.a.b(adSizes);
    }

    /**
     * Passes the id straight to the delegate with no null or empty check at this level.
     */
    public void safedk_g_setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }

    public void safedk_g_setAppEventListener(AppEventListener appEventListener) {
        this.a.a(appEventListener);
    }

    public void safedk_g_setOnCustomRenderedAdLoadedListener(OnCustomRenderedAdLoadedListener listener) {
        this.a.a(listener);
    }
    
    /**
     * Like every setter here, does nothing when the SDK is disabled. A value set then is not
     * stored in the delegate, so it is lost even if the SDK is enabled later.
     */
    public void setAdListener (AdListener adListener) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->setAdListener(Lcom/google/android/gms/ads/a;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return;
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->setAdListener(Lcom/google/android/gms/ads/a;)V");
        safedk_g_setAdListener(adListener);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->setAdListener(Lcom/google/android/gms/ads/a;)V");
    }
    
    /**
     * A varargs call with no arguments arrives as an empty array, not null, and
     * safedk_g_setAdSizes rejects it. This can only happen on the enabled path, because the early
     * return skips validation.
     */
    public void setAdSizes (AdSize... adSizes) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->setAdSizes([Lcom/google/android/gms/ads/e;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return;
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->setAdSizes([Lcom/google/android/gms/ads/e;)V");
        safedk_g_setAdSizes(adSizes);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->setAdSizes([Lcom/google/android/gms/ads/e;)V");
    }
    
    public void setAdUnitId (String adUnitId) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->setAdUnitId(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return;
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->setAdUnitId(Ljava/lang/String;)V");
        safedk_g_setAdUnitId(adUnitId);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->setAdUnitId(Ljava/lang/String;)V");
    }

    public void setAppEventListener(AppEventListener appEventListener) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->setAppEventListener(Lcom/google/android/gms/ads/a/a;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return;
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->setAppEventListener(Lcom/google/android/gms/ads/a/a;)V");
        safedk_g_setAppEventListener(appEventListener);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->setAppEventListener(Lcom/google/android/gms/ads/a/a;)V");
    }

    /**
     * As in the other wrappers, the early return skips both timing calls, so startMeasure and
     * stopMeasure are either both made or both skipped.
     */
    public void setOnCustomRenderedAdLoadedListener(OnCustomRenderedAdLoadedListener listener) {
        Logger.d("AdMob|SafeDK: Execution> Lcom/google/android/gms/ads/a/g;->setOnCustomRenderedAdLoadedListener(Lcom/google/android/gms/ads/a/c;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads"))
            return;
        StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/g;->setOnCustomRenderedAdLoadedListener(Lcom/google/android/gms/ads/a/c;)V");
        safedk_g_setOnCustomRenderedAdLoadedListener(listener);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/a/g;->setOnCustomRenderedAdLoadedListener(Lcom/google/android/gms/ads/a/c;)V");
    }
}
