// Stand-in for the Outbrain SDK's configuration (the Outbrain SDK is not served): the partner key read from the
// OBConfig.json asset, the device id and the SDK version.
package com.sdk.core.config;

import org.json.JSONObject;

public class SdkConfig {
    public String androidId;
    public String sdkVersion;
    public String partnerKey;

    public void loadFromJson(JSONObject json) {
        partnerKey = json.optString("partnerKey", null);
    }
}
