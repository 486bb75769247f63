// Stand-in for SafeDK's CameraBridge (the SafeDK SDK is not served): the camera toggle of an SDK and whether an
// intent asks for the camera.
package com.safedk.android.internal.partials;

import android.content.Intent;
import android.provider.MediaStore;

import com.safedk.android.SafeDK;

public class CameraBridge {
    public static boolean isCameraEnabled(String sdkPackage) {
        SafeDK safeDK = SafeDK.getInstance();
        return safeDK == null || safeDK.getToggles(sdkPackage).isCameraEnabled();
    }

    public static boolean isIntentCameraAction(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || MediaStore.ACTION_VIDEO_CAPTURE.equals(action)
                || MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA.equals(action)
                || MediaStore.INTENT_ACTION_VIDEO_CAMERA.equals(action);
    }
}
