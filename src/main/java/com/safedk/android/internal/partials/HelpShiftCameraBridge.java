package com.safedk.android.internal.partials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * Camera bridging for com.helpshift package.
 */
public class HelpShiftCameraBridge {
       
    /**
     * A blocked camera intent is dropped silently: no exception is thrown and no activity starts.
     */
    public static void activityStartActivity(Context targetInstance, Intent intent) {
        Logger.d("HelpShiftCamera|SafeDK: Partial-Camera> " + "Lcom/safedk/android/internal/partials/HelpShiftCameraBridge;" + "->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        // Camera intents are only launched when camera access is enabled for the SDK.
        if (CameraBridge.isCameraEnabled("com.helpshift") || !CameraBridge.isIntentCameraAction(intent)) {
            targetInstance.startActivity(intent); 
        }
    }
    
    /**
     * When the intent is dropped, no activity starts, so no result ever arrives for requestCode.
     */
    public static void activityStartActivityForResult(Activity targetInstance, Intent intent, int requestCode) {
        Logger.d("HelpShiftCamera|SafeDK: Partial-Camera> " + "Lcom/safedk/android/internal/partials/HelpShiftCameraBridge;" + "->activityStartActivityForResult(Landroid/app/Activity;Landroid/content/Intent;I)V");
        // Camera intents are only launched when camera access is enabled for the SDK.
        if (CameraBridge.isCameraEnabled("com.helpshift") || !CameraBridge.isIntentCameraAction(intent)) {
            targetInstance.startActivityForResult(intent, requestCode); 
        }    
    }
    
}
