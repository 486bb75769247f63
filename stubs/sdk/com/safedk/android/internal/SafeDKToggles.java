// Stand-in for SafeDK's per-SDK toggles (the SafeDK SDK is not served): named on/off switches read from the
// configuration's "toggles" object ("sdk", "network", "files", "camera", "location", "pim"); a switch not named is on.
package com.safedk.android.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SafeDKToggles {
    private final Map<String, Boolean> toggles = new ConcurrentHashMap<String, Boolean>();

    public SafeDKToggles(JSONObject json) {
        setToggles(json);
    }

    /** Switches named in the override replace the present ones. */
    public void setToggles(JSONObject override) {
        if (override == null) {
            return;
        }
        Iterator<String> keys = override.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            toggles.put(key, override.optBoolean(key, true));
        }
    }

    public JSONArray getDeactivatedToggles() {
        JSONArray off = new JSONArray();
        for (Map.Entry<String, Boolean> entry : toggles.entrySet()) {
            if (!entry.getValue()) {
                off.put(entry.getKey());
            }
        }
        return off;
    }

    private boolean isOn(String name) {
        Boolean value = toggles.get(name);
        return value == null || value;
    }

    public boolean isSDKEnabled() {
        return isOn("sdk");
    }

    public boolean isNetworkEnabled() {
        return isOn("network");
    }

    public boolean isFilesEnabled() {
        return isOn("files");
    }

    public boolean isCameraEnabled() {
        return isOn("camera");
    }

    public boolean isLocationEnabled() {
        return isOn("location");
    }

    public boolean isPIMEnabled() {
        return isOn("pim");
    }
}
