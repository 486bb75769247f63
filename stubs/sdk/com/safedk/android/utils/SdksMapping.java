// Stand-in for SafeDK's SdksMapping (the SafeDK SDK is not served): which SDK key a class belongs to, the
// SDKs' display names (the log tag prefixes) and the packages that go with an SDK.
package com.safedk.android.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class SdksMapping {
    /** Class-name prefix to SDK key. */
    private static final Map<String, String> PACKAGE_BY_PREFIX = new LinkedHashMap<String, String>();
    /** SDK key to display name. */
    private static final Map<String, String> NAME_BY_PACKAGE = new LinkedHashMap<String, String>();
    /** SDK key to the other SDK keys that go with it. */
    private static final Map<String, String[]> DEPENDENT_PACKAGES = new LinkedHashMap<String, String[]>();

    static {
        PACKAGE_BY_PREFIX.put("com.google.android.gms.ads", "com.google.ads");
        PACKAGE_BY_PREFIX.put("com.google.ads", "com.google.ads");
        PACKAGE_BY_PREFIX.put("com.google.android.gms.analytics", "com.google.android.gms.analytics");
        PACKAGE_BY_PREFIX.put("com.google.android.gms.plus", "com.google.android.gms.plus");
        PACKAGE_BY_PREFIX.put("com.handmark.pulltorefresh", "com.handmark.pulltorefresh");
        PACKAGE_BY_PREFIX.put("com.helpshift", "com.helpshift");
        PACKAGE_BY_PREFIX.put("net.hockeyapp.android", "net.hockeyapp.android");
        PACKAGE_BY_PREFIX.put("com.fentario", "com.fentario");
        PACKAGE_BY_PREFIX.put("com.a.a", "com.fentario");
        PACKAGE_BY_PREFIX.put("com.sdk.core", "com.fentario");
        PACKAGE_BY_PREFIX.put("com.apsalar.sdk", "com.apsalar.sdk.Apsalar");
        PACKAGE_BY_PREFIX.put("com.facebook", "com.facebook");

        NAME_BY_PACKAGE.put("com.google.ads", "AdMob");
        NAME_BY_PACKAGE.put("com.google.android.gms.analytics", "GooglePlayAnalytics");
        NAME_BY_PACKAGE.put("com.google.android.gms.plus", "GooglePlus");
        NAME_BY_PACKAGE.put("com.handmark.pulltorefresh", "PullToRefreshViews");
        NAME_BY_PACKAGE.put("com.helpshift", "HelpShift");
        NAME_BY_PACKAGE.put("net.hockeyapp.android", "HockeyApp");
        NAME_BY_PACKAGE.put("com.fentario", "Outbrain");
        NAME_BY_PACKAGE.put("com.apsalar.sdk.Apsalar", "Apsalar");
        NAME_BY_PACKAGE.put("com.facebook", "Facebook");

        DEPENDENT_PACKAGES.put("com.google.ads", new String[] {"com.google.ads", "com.google.android.gms.analytics", "com.google.android.gms.plus"});
    }

    /** The SDK key of a class, or null when no SDK holds it. */
    public static String getSdkPackageByClass(String className) {
        if (className == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : PACKAGE_BY_PREFIX.entrySet()) {
            if (className.startsWith(entry.getKey() + ".")) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static boolean hasDependentPackages(String sdkPackage) {
        return DEPENDENT_PACKAGES.containsKey(sdkPackage);
    }

    public static String[] getSdkDependentPackages(String sdkPackage) {
        String[] packages = DEPENDENT_PACKAGES.get(sdkPackage);
        return packages == null ? new String[0] : packages;
    }

    public static Iterable<String> getAllSdkNames() {
        return NAME_BY_PACKAGE.values();
    }

    /** The display name of an SDK key; the key itself when it is not known. */
    public static String getSdkNameByPackage(String sdkPackage) {
        String name = NAME_BY_PACKAGE.get(sdkPackage);
        return name == null ? sdkPackage : name;
    }
}
