/*
 * Wraps Context.startActivity so that the intent is launched only when
 * CameraBridge.isCameraEnabled allows the fixed key string, or when
 * CameraBridge.isIntentCameraAction returns false for the intent. Otherwise the call returns
 * silently and no activity starts.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * Camera bridging for net.hockeyapp.android package.
 */
public class HockeyAppCameraBridge {
    
    public static void activityStartActivity(Context targetInstance, Intent intent) {
        Logger.d("HockeyAppCamera|SafeDK: Partial-Camera> " + "Lcom/safedk/android/internal/partials/HockeyAppCameraBridge;" + "->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        if (CameraBridge.isCameraEnabled("net.hockeyapp.android") || !CameraBridge.isIntentCameraAction(intent)) {
            targetInstance.startActivity(intent); 
        }    
    }
}
