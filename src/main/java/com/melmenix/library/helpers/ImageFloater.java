/*
 * Gives registered ImageViews a drag-driven shift effect: each child is drawn enlarged to 1.15
 * times through its image matrix, and vertical drags on a registered parent view move the images
 * by a sixth of the drag distance. The parent's touch listener records the ACTION_DOWN position
 * and, on each ACTION_MOVE, passes the offset from it to animateImageViews, which rebuilds one
 * shared Matrix for every child. The matrix takes effect only when an ImageView uses the MATRIX
 * scale type.
 */
package com.melmenix.library.helpers;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageFloater {
    private float mdY;
    private final float mScaleFactor = 1.15f;
    private float mPrevY = 0;
    private float mMaxTranslation = 0;
    private float mYTotalTranslation = 0;
    private final int TRANSLATION_FACTOR = 6;
    private Boolean hasViewScalePropInitialized = false;
    Boolean mIsScrolledUp = false;
    float mFirstDown = -1;
    private RectF mDisplayRect = new RectF();
    private ArrayList<ImageView> mListViewsToBeAnimated = new ArrayList<>();
    private View mView;

    public ImageFloater() {

    }

    private final Matrix mMatrix = new Matrix();

    private void animate(ImageView imageView, float dY) {

        mMatrix.reset();
        // Scaling before translating keeps the shift in view pixels, so a dY of 20 moves the
        // enlarged image 20 pixels regardless of the 1.15 factor; the negative sign moves the
        // image up when the finger moves down.
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postTranslate(0, -dY);
        imageView.setImageMatrix(mMatrix);
    }

    private void animateAllViews() {
        for (ImageView imageView : mListViewsToBeAnimated) {
            animate(imageView, mdY);
        }
    }

    final void animateImageViews(float dY) {
        // Damps the drag by TRANSLATION_FACTOR: a finger 120 pixels below the touch-down point
        // becomes a 20 pixel image shift.
        mdY = dY / TRANSLATION_FACTOR;
        initImageViewScaleProperties();
        animateAllViews();
        // Adds the damped offset when the latest move went upward and subtracts it otherwise.
        if (mIsScrolledUp)
            mYTotalTranslation += mdY;
        else
            mYTotalTranslation -= mdY;
        Log.i(ImageFloater.class.getSimpleName(), "Current translation " + mdY + "Max Translation " + mMaxTranslation + "Total translation " + mYTotalTranslation);
    }

    private void initImageViewScaleProperties() {
        // Runs once per ImageFloater; mMaxTranslation becomes a quarter of the height of the first
        // registered view with a nonzero height, e.g. 400 pixels gives 100, and views registered
        // later leave it unchanged.
        if (!hasViewScalePropInitialized) {
            for (final ImageView view : mListViewsToBeAnimated) {
                if (mMaxTranslation == 0)
                    mMaxTranslation = (float) (0.25 * view.getHeight());
                view.post(new Runnable() {
                    public void run() {
                        int location[] = new int[2];
                        view.getLocationOnScreen(location);
                    }
                });
            }
            hasViewScalePropInitialized = true;
        }
    }

    private void updateDisplayRect(ImageView imageView) {
        // Needs a drawable on the view; the rectangle becomes the drawable's intrinsic size
        // transformed by whatever scale and translation mMatrix currently holds.
        mDisplayRect.set(0, 0, imageView.getDrawable()
                .getIntrinsicWidth(), imageView.getDrawable()
                .getIntrinsicHeight());

        mMatrix.mapRect(mDisplayRect);
    }

    public void registerChildView(ImageView pImageView) {
        // A view already registered is skipped; a new view gets the enlarged scale at once, so it
        // looks zoomed before the first drag.
        if (!mListViewsToBeAnimated.contains(pImageView)) {
            mListViewsToBeAnimated.add(pImageView);
            mMatrix.reset();
            mMatrix.postScale(mScaleFactor, mScaleFactor);
            pImageView.setImageMatrix(mMatrix);
        }
    }

    public void registerParentView(View pView) {
        this.mView = pView;
        // setOnTouchListener replaces any touch listener previously set on the parent.
        mView.setOnTouchListener(onTouchListner);
    }

    private View.OnTouchListener onTouchListner = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float y = event.getY();
            // Direction compares against the previous event's y, so the first event of a gesture
            // is compared with the last event of the one before, or with 0 on the very first
            // touch.
            if ((mPrevY - y) > 0) {
                mIsScrolledUp = true;
            } else {
                mIsScrolledUp = false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mFirstDown = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Measured from the touch-down point rather than the previous event, so each
                    // move sets the shift outright instead of adding to the last one.
                    float dY = event.getY() - mFirstDown;
                    animateImageViews(dY);
            }
            mPrevY = y;
            // Returning false leaves the event unconsumed, so the parent's own touch handling
            // still runs.
            return false;
        }
    };

}
