// Stand-in for SafeDK's ToastPresenter (the SafeDK SDK is not served): in debug mode, tells on screen that
// SafeDK blocked a feature of an SDK.
package com.safedk.android.utils;

import android.content.Context;
import android.widget.Toast;

import com.safedk.android.SafeDK;

public class ToastPresenter implements Runnable {
    private final String sdkPackage;
    private final String feature;

    public ToastPresenter(String sdkPackage, String feature) {
        this.sdkPackage = sdkPackage;
        this.feature = feature;
    }

    @Override
    public void run() {
        SafeDK safeDK = SafeDK.getInstance();
        if (safeDK == null) {
            return;
        }
        Context context = safeDK.getApplicationContext();
        Toast.makeText(context, "SafeDK: " + feature + " blocked for " + SdksMapping.getSdkNameByPackage(sdkPackage),
                Toast.LENGTH_SHORT).show();
    }
}
