// Stand-in for SafeDK's SafeDK singleton (the SafeDK SDK is not served): holds the application context, the
// device's ids, the device data and the SafeDKConfiguration whose toggles decide which SDKs are enabled.
package com.safedk.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.safedk.android.internal.DeviceData;
import com.safedk.android.internal.SafeDKConfiguration;
import com.safedk.android.internal.SafeDKToggles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SafeDK {
    private static final String PREFERENCES = "SafeDKPreferences";
    private static final String USER_ID = "userId";

    private static volatile SafeDK instance;

    private final Context applicationContext;
    private final SafeDKConfiguration configuration = new SafeDKConfiguration();
    private final DeviceData deviceData;
    private final String userId;

    private SafeDK(Context context) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.deviceData = new DeviceData(applicationContext);
        SharedPreferences preferences = applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(USER_ID, id).apply();
        }
        this.userId = id;
    }

    /** Null until {@link #start(Context)} ran. */
    public static SafeDK getInstance() {
        return instance;
    }

    public static synchronized SafeDK start(Context context) {
        if (instance == null) {
            instance = new SafeDK(context);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppUid() {
        return applicationContext.getPackageName();
    }

    public DeviceData getDeviceData() {
        return deviceData;
    }

    public ConcurrentHashMap<String, SafeDKToggles> getToggles() {
        return configuration.getToggles();
    }

    /** The toggles of an SDK; an SDK the configuration does not name gets all toggles on. */
    public SafeDKToggles getToggles(String sdkPackage) {
        SafeDKToggles toggles = configuration.getToggles().get(sdkPackage);
        return toggles != null ? toggles : new SafeDKToggles(new JSONObject());
    }

    /**
     * An SDK is enabled unless SafeDK is alive and active and that SDK's toggles turn it off. The first
     * consult marks the SDK used, so a later configuration no longer changes its toggles.
     */
    public synchronized boolean isSDKEnabled(String sdkPackage) {
        configuration.setUsed(sdkPackage);
        if (!configuration.isAlive() || !configuration.isActive()) {
            return true;
        }
        SafeDKToggles toggles = configuration.getToggles().get(sdkPackage);
        return toggles == null || toggles.isSDKEnabled();
    }

    public boolean shouldReportAllCrashes() {
        return !configuration.reportSdkCrashesOnly();
    }

    public boolean isDebug() {
        return configuration.isDebug();
    }

    /** The switched-off toggles of every SDK, by SDK package. */
    public JSONObject getDeactivatedToggles() {
        JSONObject deactivated = new JSONObject();
        for (Map.Entry<String, SafeDKToggles> entry : configuration.getToggles().entrySet()) {
            JSONArray off = entry.getValue().getDeactivatedToggles();
            if (off.length() > 0) {
                try {
                    deactivated.put(entry.getKey(), off);
                } catch (JSONException ignored) {
                    // a key is never null here
                }
            }
        }
        return deactivated;
    }
}
