// Stand-in for HockeyApp's CrashManager (obfuscated net.hockeyapp.android.b, written b_2; the HockeyApp SDK is not
// served): the crash check finds no stored crash reports; no network.
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

public class b_2 {
    public static void a(Context context, String appId) {
        Log.i("HockeyApp", "crash check for " + appId + ": no crash reports");
    }
}
