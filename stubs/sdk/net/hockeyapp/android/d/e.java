// Stand-in for HockeyApp's view helper (obfuscated net.hockeyapp.android.d.e; the HockeyApp SDK is not served):
// the divider drawable of the update view.
package net.hockeyapp.android.d;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class e {
    public static Drawable a() {
        return new ColorDrawable(Color.LTGRAY);
    }
}
