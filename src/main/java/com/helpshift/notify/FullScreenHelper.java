package com.helpshift.notify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.helpshift.HelpshiftCore;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Helper class to check and toggle the fullscreen state of an activity's window.
 */
public final class FullScreenHelper {
    /**
     * Delegates to {@link HelpshiftCore#initialize()}.
     */
    public static void initialize() {
        HelpshiftCore.initialize();
    }

    /**
     * Tells whether the activity's window has the fullscreen flag set.
     */
    public static Boolean isFullscreen(final Activity activity) {
        // FLAG_FULLSCREEN is the single bit 1024, so the masked value is either 0 or 1024 and this
        // comparison is a plain bit test.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024;
    }

    /**
     * Leaves fullscreen mode if the activity was started with "showInFullScreen".
     */
    public static void showWindowed(final Activity activity) {
        Boolean fs = getExtrasOrEmpty(activity.getIntent()).getBoolean("showInFullScreen");
        if (fs) {
            // Clearing one flag and adding its opposite keeps the window from holding both, so the
            // result does not depend on the theme's own fullscreen setting.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * Enters fullscreen mode if the activity was started with "showInFullScreen".
     */
    public static void showFullscreen(final Activity activity) {
        Boolean fs = getExtrasOrEmpty(activity.getIntent()).getBoolean("showInFullScreen");
        if (fs) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    /**
     * Returns the intent's extras, or an empty bundle when the intent is null or has none.
     */
    public static Bundle getExtrasOrEmpty(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getExtras()Landroid/os/Bundle;");
        if (intent == null) {
            // A null intent yields an empty bundle, so callers read "showInFullScreen" as false
            // and leave the window unchanged.
            return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
        }
        Bundle extras = intent.getExtras();
        return extras != null ? extras : new Bundle();
    }
}
