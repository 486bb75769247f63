/*
 * LinearLayout that serves as its own click listener for the views it populates.
 */
package com.melmenix.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BaseView1 extends LinearLayout implements View.OnClickListener {
   public BaseView1(Context context) {
      this(context, (AttributeSet)null);
   }

   public BaseView1(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Sets this view as the click listener of the passed view, so its clicks arrive in onClick
    * below, and returns null.
    */
   public View getPopulatedView(View view, ViewGroup parent, Object item) {
      view.setOnClickListener(this);
      return null;
   }

   public void onClick(View view) {

   }
}
