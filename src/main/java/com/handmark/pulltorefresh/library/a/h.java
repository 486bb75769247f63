/*
 * Drives a pull-to-refresh indicator drawable by rotation: while the user pulls, a matrix rotation
 * applied to b follows the pull scale, and during refresh an endless rotate animation spins it.
 * Each overridden hook except onMeasure follows one pattern: log, return early when DexBridge
 * reports the package disabled, time the call with StartTimeStats, and delegate to a matching Impl
 * method. The hooks rely on the constructor having built the matrix and animation with the package
 * enabled. a(Drawable) must set the pivot before progress rotations turn about the drawable's
 * centre.
 */
package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.ag;
import com.handmark.pulltorefresh.library.ak;
import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.s;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class h extends f {

	/**
	 * Rotation applied through b's image matrix; it stays null if the constructor returned early,
	 * which resetMatrixImpl checks for.
	 */
	private Matrix matrix;
	/**
	 * Centre of the current drawable in pixels, set by updatePivotImpl; both stay 0 until a
	 * drawable is supplied, so until then rotations turn about the top-left corner.
	 */
	private float pivotX;
	private float pivotY;
	/**
	 * Chooses between the two angle mappings in onPullProgressImpl; read from the attributes with
	 * a default of true.
	 */
	private boolean rotateWhilePulling;
	private Animation rotateAnimation;

	/**
	 * Delegates first because a this() call must come first; the measure started in the private
	 * constructor is stopped here after it returns.
	 */
	public h(Context context, m mode, s scrollDirection, TypedArray attrs) {
		this(context, mode, scrollDirection, attrs, StartTimeStats.getInstance());
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;-><init>(Landroid/content/Context;Lcom/handmark/pulltorefresh/library/m;Lcom/handmark/pulltorefresh/library/s;Landroid/content/res/TypedArray;)V");
		StartTimeStats.getInstance().stopMeasure("Lcom/handmark/pulltorefresh/library/a/h;-><init>(Landroid/content/Context;Lcom/handmark/pulltorefresh/library/m;Lcom/handmark/pulltorefresh/library/s;Landroid/content/res/TypedArray;)V");
	}

	private h(Context context, m mode, s scrollDirection, TypedArray attrs, StartTimeStats stats) {
		super(context, mode, scrollDirection, attrs);
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;-><init>(Landroid/content/Context;Lcom/handmark/pulltorefresh/library/m;Lcom/handmark/pulltorefresh/library/s;Landroid/content/res/TypedArray;)V");
		// The rotation setup is skipped entirely while the SDK is disabled
		if (!DexBridge.startMeasureIfSDKEnabled("com.handmark.pulltorefresh|Lcom/handmark/pulltorefresh/library/a/h;-><init>(Landroid/content/Context;Lcom/handmark/pulltorefresh/library/m;Lcom/handmark/pulltorefresh/library/s;Landroid/content/res/TypedArray;)V")) {
			return;
		}

		rotateWhilePulling = attrs.getBoolean(ak.PullToRefresh_ptrRotateDrawableWhilePulling, true);

		// The MATRIX scale type is needed for setImageMatrix to take effect; with other scale
		// types the rotation would be ignored.
		b.setScaleType(ImageView.ScaleType.MATRIX);
		matrix = new Matrix();
		b.setImageMatrix(matrix);

		// Spins two full turns, 0 to 720 degrees, about the view's own centre every 1200 ms,
		// restarting at 0 forever, paced by the interpolator field a.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setInterpolator(a);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	/**
	 * Wrapped like the hooks, so the reset done by stopRotationImpl is skipped while the package
	 * is disabled.
	 */
	private void resetMatrix() {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;->k()V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh", "Lcom/handmark/pulltorefresh/library/a/h;->k()V");
		resetMatrixImpl();
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/a/h;->k()V");
	}

	/**
	 * Returns the matrix to identity and reapplies it, so the drawable is shown unrotated.
	 */
	private void resetMatrixImpl() {
		if (matrix != null) {
			matrix.reset();
			b.setImageMatrix(matrix);
		}
	}

	@Override
	protected void a() {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;->a()V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh", "Lcom/handmark/pulltorefresh/library/a/h;->a()V");
		onPullStartedImpl();
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/a/h;->a()V");
	}

	@Override
	protected void a(float scaleOfLayout) {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;->a(F)V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh", "Lcom/handmark/pulltorefresh/library/a/h;->a(F)V");
		onPullProgressImpl(scaleOfLayout);
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/a/h;->a(F)V");
	}

	@Override
	public void a(Drawable drawable) {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;->a(Landroid/graphics/drawable/Drawable;)V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/handmark/pulltorefresh/library/a/h;->a(Landroid/graphics/drawable/Drawable;)V");
		updatePivotImpl(drawable);
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/a/h;->a(Landroid/graphics/drawable/Drawable;)V");
	}

	@Override
	protected void b() {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;->b()V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh", "Lcom/handmark/pulltorefresh/library/a/h;->b()V");
		startRotationImpl();
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/a/h;->b()V");
	}

	@Override
	protected void c() {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;->c()V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh", "Lcom/handmark/pulltorefresh/library/a/h;->c()V");
		onRefreshingImpl();
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/a/h;->c()V");
	}

	@Override
	protected void d() {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;->d()V");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh", "Lcom/handmark/pulltorefresh/library/a/h;->d()V");
		stopRotationImpl();
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/a/h;->d()V");
	}

	@Override
	protected int getDefaultDrawableResId() {
		Logger.d("PullToRefreshViews|SafeDK: Execution> Lcom/handmark/pulltorefresh/library/a/h;->getDefaultDrawableResId()I");
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			// Yields 0 rather than a resource id while the package is disabled.
			return 0;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.handmark.pulltorefresh",
				"Lcom/handmark/pulltorefresh/library/a/h;->getDefaultDrawableResId()I");
		int resId = getDefaultDrawableResIdImpl();
		instance.stopMeasure("Lcom/handmark/pulltorefresh/library/a/h;->getDefaultDrawableResId()I");
		return resId;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Collapse the view while the SDK is disabled
		if (!DexBridge.isSDKEnabled("com.handmark.pulltorefresh")) {
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void onPullStartedImpl() {
	}

	/**
	 * With rotateWhilePulling the angle grows linearly: scale 0.5 gives 45 degrees, 1.0 gives 90.
	 * Otherwise the drawable holds still for the first half of the pull and then turns up to 180:
	 * scale 0.4 gives -36, clamped to 0; 0.75 gives 90; 1.2 gives 252, clamped to 180.
	 */
	protected void onPullProgressImpl(float scaleOfLayout) {
		final float angle;
		if (rotateWhilePulling) {
			angle = scaleOfLayout * 90f;
		} else {
			angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
		}

		// setRotate replaces any earlier rotation instead of adding to it, so each call depends
		// only on the current scale.
		matrix.setRotate(angle, pivotX, pivotY);
		b.setImageMatrix(matrix);
	}

	/**
	 * Null is ignored and the old pivot kept. Halves are rounded to whole pixels: an intrinsic
	 * width of 45 gives 22.5, stored as 23; a drawable reporting -1 for no intrinsic size gets a
	 * pivot of 0.
	 */
	public void updatePivotImpl(Drawable drawable) {
		if(drawable != null) {
			pivotX = Math.round(drawable.getIntrinsicWidth() / 2f);
			pivotY = Math.round(drawable.getIntrinsicHeight() / 2f);
		}
	}

	/**
	 * Starts the endless animation on b; it keeps running until stopRotationImpl clears it.
	 */
	protected void startRotationImpl() {
		b.startAnimation(rotateAnimation);
	}

	protected void onRefreshingImpl() {
	}

	/**
	 * Clearing the animation and then resetting the matrix leaves the drawable unrotated instead
	 * of at the last pull angle.
	 */
	protected void stopRotationImpl() {
		b.clearAnimation();
		resetMatrix();
	}

	protected int getDefaultDrawableResIdImpl() {
		return ag.default_ptr_rotate;
	}
	
}
