// Stand-in for the pull-to-refresh library's loading layout base (obfuscated name "a.f"); the library is not served under these names.
package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.ak;
import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.s;

/**
 * The strip shown above (or below) a pulled view: one image, which the subclass turns or spins.
 * Its owner calls the public methods as the pull goes on; each runs the matching letter method.
 */
public abstract class f extends FrameLayout {

    /** Height a pull must reach to count as "release to refresh", in dp. */
    private static final int CONTENT_SIZE_DP = 60;

    protected final Interpolator a = new LinearInterpolator();
    protected final ImageView b;

    public f(Context context, m mode, s scrollDirection, TypedArray attrs) {
        super(context);
        b = new ImageView(context);
        int gravity = (mode == m.c ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        addView(b, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));

        Drawable drawable = null;
        if (attrs != null && attrs.hasValue(ak.PullToRefresh_ptrDrawable)) {
            drawable = attrs.getDrawable(ak.PullToRefresh_ptrDrawable);
        }
        int defaultResId = getDefaultDrawableResId();
        if (drawable == null && defaultResId != 0) {
            drawable = context.getResources().getDrawable(defaultResId);
        }
        setLoadingDrawable(drawable);
        reset();
    }

    public final void setLoadingDrawable(Drawable drawable) {
        b.setImageDrawable(drawable);
        a(drawable);
    }

    public final int getContentSize() {
        return Math.round(CONTENT_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    public final void pullToRefresh() {
        a();
    }

    public final void onPull(float scaleOfLayout) {
        a(scaleOfLayout);
    }

    public final void refreshing() {
        b();
    }

    public final void releaseToRefresh() {
        c();
    }

    public final void reset() {
        d();
    }

    /** The pull has started (or fallen back under the threshold). */
    protected abstract void a();

    /** The pull has reached this fraction of the threshold. */
    protected abstract void a(float scaleOfLayout);

    /** A new image was set. */
    protected abstract void a(Drawable drawable);

    /** The refresh runs. */
    protected abstract void b();

    /** The pull is past the threshold. */
    protected abstract void c();

    /** Back to rest. */
    protected abstract void d();

    protected abstract int getDefaultDrawableResId();
}
