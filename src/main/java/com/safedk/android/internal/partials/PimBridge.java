/*
 * Decides whether content URIs or authorities point at personal data, reports such access as a
 * UserDataEvent to StatsCollector, and reads the per-package PIM toggle. The bridge wrappers call
 * reportUserDataAccess first, which matches the URI's authority against a fixed set, and then call
 * isPIMEnabled to decide whether to block. Most methods catch Throwable, log it and pass it to
 * CrashReporter, so failures fall back to fixed defaults instead of reaching the wrapped call.
 */
package com.safedk.android.internal.partials;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.CrashReporter;
import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.UserDataEvent;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.SdksMapping;
import com.safedk.android.utils.ToastPresenter;

import java.util.HashSet;
import java.util.Set;

public class PimBridge {
    private static final String TAG = "SafeDKPim";
    /**
     * Authorities are matched exactly and case-sensitively with HashSet.contains, so "Contacts"
     * does not match "contacts". The set is filled only in the static initializer below.
     */
    private static final Set<String> userDataAuthorities;

    static {
        userDataAuthorities = new HashSet<>();
        userDataAuthorities.add("browser");
        userDataAuthorities.add("com.android.calendar");
        userDataAuthorities.add("contacts");
        userDataAuthorities.add("com.android.contacts");
        userDataAuthorities.add("call_log");
        userDataAuthorities.add("sms");
        userDataAuthorities.add("mms");
        userDataAuthorities.add("mms-sms");
    }

    public static boolean isPIMEnabled(String sdkPackageName) {
        // Starts as enabled, so if the singleton is null the SDK stays allowed.
        boolean enablePIM = true;

        try {
            if (SafeDK.getInstance() != null) {
                enablePIM = SafeDK.getInstance().getToggles(sdkPackageName).isPIMEnabled();
            }
            Logger.d(SdksMapping.getSdkNameByPackage(sdkPackageName) + "PIM", "PIM enabled = " + enablePIM);
            // When the toggle is off in a debug build, a toast is posted to the main looper, so
            // this check can be called from any thread.
            if (!enablePIM && SafeDK.getInstance().isDebug()) {
                Handler mainUIHandler = new Handler(Looper.getMainLooper());
                mainUIHandler.post(new ToastPresenter(sdkPackageName, "PIM"));
            }

        } catch (Throwable e) {
            Logger.e("SafeDKPim", "Failed to retrieve pim toggle", e);
            new CrashReporter().caughtException(e);
            enablePIM = true; // for safety, we enable the sdk.
        }

        return enablePIM;
    }

    public static boolean isUserDataUri(Uri uri) {
        try {
            // A null URI counts as not user data. An exception while reading the authority counts
            // as user data, so a URI that cannot be read is treated as sensitive.
            if (uri == null) {
                return false;
            }

            final String authority = uri.getAuthority();
            return isUserDataAuthority(authority);

        } catch (Throwable e) {
            Logger.e(TAG, "caught exception", e);
            new CrashReporter().caughtException(e);
            return true;
        }
    }

    public static boolean isUserDataAuthority(String authority) {
        Logger.d(TAG, "Checking user data for authority " + authority);
        // A null authority simply makes the HashSet lookup return false.
        return userDataAuthorities.contains(authority);
    }

    public static boolean reportUserDataAccess(String sdk, String authority, String signature) {
        boolean userDataDetected = false;
        try {

            userDataDetected = isUserDataAuthority(authority);
            if (userDataDetected) {
                sendReport(sdk, authority, signature);
            }
        } catch (Throwable e ) {
            Logger.e(TAG, "Caught exception", e);
            new CrashReporter().caughtException(e);
            // Any failure reports no user data, so the wrappers then let the query run whatever
            // the toggle says.
            userDataDetected = false;
        }
        return userDataDetected;
    }

    public static boolean reportUserDataAccess(String sdk, Uri uri, String signature) {
        boolean userDataDetected = false;
        try {

            userDataDetected = isUserDataUri(uri);
            if (userDataDetected) {
                // The event stores the full URI text, not just its authority.
                sendReport(sdk, uri.toString(), signature);
            }
        } catch (Throwable e ) {
            Logger.e(TAG, "Caught exception", e);
            new CrashReporter().caughtException(e);
            userDataDetected = false;
        }
        return userDataDetected;
    }
    public static void reportUserDataAccess(String sdk, String signature) {
        // Reports unconditionally with an empty uri, skipping any authority check; this is for
        // accesses that have no URI.
        sendReport(sdk, "", signature);
    }

    public static void sendReport(String sdk, String uri, String signature) {
        try {
            Logger.d(SdksMapping.getSdkNameByPackage(sdk) + "PIM", "Sending user data event for " + sdk);
            // Any failure here, including one from StatsCollector.getInstance(), drops the event
            // after logging and crash reporting, and the caller is never told.
            StatsCollector.getInstance().addEvent(new UserDataEvent(sdk, signature, uri));
        } catch (Throwable e) {
            Logger.e(TAG, "Caught exception", e);
            new CrashReporter().caughtException(e);
        }
    }
}
