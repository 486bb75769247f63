/*
 * Enlarges a view's touch area by a fixed padding on every side and gives it to the parent as a
 * TouchDelegate, so taps just outside the view still reach it.
 */
package com.melmenix.library.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchUtil$1 implements Runnable {
   final View delegate;
   final int extraPadding;

   TouchUtil$1(final View view, final int padding) {
      this.delegate = view;
      this.extraPadding = padding;
   }

   public void run() {
      // Example: a hit rect of (10, 20, 60, 70) with padding 8 becomes (2, 12, 68, 78); the rect
      // comes from the view's laid-out position, so this only makes sense after layout.
      Rect hitRect = new Rect();
      this.delegate.getHitRect(hitRect);
      hitRect.top -= this.extraPadding;
      hitRect.bottom += this.extraPadding;
      hitRect.left -= this.extraPadding;
      hitRect.right += this.extraPadding;
      TouchDelegate touchDelegate = new TouchDelegate(hitRect, this.delegate);
      // Installed only when the parent is a View; it replaces any delegate the parent already had,
      // since a view holds one at a time.
      if(View.class.isInstance(this.delegate.getParent())) {
         ((View)this.delegate.getParent()).setTouchDelegate(touchDelegate);
      }

   }
}
