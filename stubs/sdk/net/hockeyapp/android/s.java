// Stand-in for HockeyApp's UpdateManager (obfuscated net.hockeyapp.android.s; the HockeyApp SDK is not served):
// the update check finds no update; no network.
package net.hockeyapp.android;

import android.app.Activity;
import android.util.Log;

public class s {
    public static void a(Activity activity, String appId) {
        Log.i("HockeyApp", "update check for " + appId + ": no update");
    }
}
