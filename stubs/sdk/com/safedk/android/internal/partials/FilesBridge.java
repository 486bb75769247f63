// Stand-in for SafeDK's FilesBridge (the SafeDK SDK is not served): the files toggle of an SDK.
package com.safedk.android.internal.partials;

import com.safedk.android.SafeDK;

public class FilesBridge {
    public static boolean isFilesEnabled(String sdkPackage) {
        SafeDK safeDK = SafeDK.getInstance();
        return safeDK == null || safeDK.getToggles(sdkPackage).isFilesEnabled();
    }
}
