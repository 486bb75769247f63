/*
 * A BaseView subtype that only passes its context to the parent constructor.
 */
package com.et.mini.views;

import android.content.Context;

public class RightPortFolioView extends BaseView {
    public RightPortFolioView(Context ctx) {
        super(ctx);
    }
}
