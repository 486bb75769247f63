// Stand-in for SafeDK's DeviceData (the SafeDK SDK is not served): the device's facts that configuration
// criteria are matched against and that crash reports carry.
package com.safedk.android.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class DeviceData {
    private final JSONObject data = new JSONObject();

    public DeviceData(Context context) {
        try {
            data.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            data.put("manufacturer", String.valueOf(Build.MANUFACTURER));
            data.put("model", String.valueOf(Build.MODEL));
            data.put("packageName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                data.put("appVersion", String.valueOf(info.versionCode));
            } catch (Exception e) {
                data.put("appVersion", "0");
            }
        } catch (JSONException ignored) {
            // keys are never null
        }
    }

    /** A criterion matches when each of its fields other than "toggles" equals this device's value. */
    public boolean isMatchingCriteria(String sdkName, JSONObject criteria) {
        Iterator<String> keys = criteria.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("toggles".equals(key)) {
                continue;
            }
            if (!data.optString(key, "\u0000").equals(criteria.optString(key))) {
                return false;
            }
        }
        return true;
    }

    public JSONObject toJSON() {
        try {
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
