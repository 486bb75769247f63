// Stand-in for SafeDK's SharedPreferencesUtils (the SafeDK SDK is not served): remembers when devices were last
// reported, in the app's shared preferences.
package com.safedk.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String PREFERENCES = "SafeDKPreferences";
    private static final String LAST_REPORT = "lastReport";
    private static final String LAST_VERSION = "lastVersion";

    private final SharedPreferences preferences;

    public SharedPreferencesUtils(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public long getLastReport() {
        return preferences.getLong(LAST_REPORT, 0L);
    }

    public int getLastVersion() {
        return preferences.getInt(LAST_VERSION, 0);
    }

    public void saveReport(long date, int version) {
        preferences.edit().putLong(LAST_REPORT, date).putInt(LAST_VERSION, version).apply();
    }
}
