/*
 * Holds the runtime configuration for per-SDK toggles and reporting settings, filled in from a
 * signed JSON document. parse first checks an RSA signature over the JSON text with the signature
 * field cut out. It then reads each SDK's toggles, applies any device-criteria overrides, and
 * updates the debug, alive, target-user and settings values. SDKs marked through setUsed keep the
 * toggles they already have on later parse calls. Until a parse succeeds, the constructor defaults
 * apply: active, alive, debug off, 100 percent sampling and a 300-second report interval.
 */
package com.safedk.android.internal;

import android.util.Base64;

import com.safedk.android.SafeDK;
import com.safedk.android.utils.Logger;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeDKConfiguration {

    private static final String JSON_CONFIG_NAME = "config";
    private static final String JSON_SDK_NAME = "name";
    private static final String JSON_TOGGLES_NAME = "toggles";
    private static final String JSON_CRITERIA_NAME = "criteria";
    private static final String JSON_DEBUG_NAME = "showDebugMsgs";
    private static final String JSON_IS_ALIVE_NAME = "isAlive";
    private static final String JSON_SETTINGS = "settings";
    private static final String JSON_TARGET_USERS = "targetUsers";
    private static final String SAMPLE_REQUESTS_PERC = "sampleRequetsPercent";

    private static final int DEFAULT_SAMPLE_PERCENTAGE = 100;
    public static final int DEFAULT_REPORT_INTERVAL_SEC = 300;

    private static final String SAMPLE_USERS_PERC = "sampleUsersPercent";
    private static final String REPORT_INTERVAL = "statsReportInterval";
    private static final String FULL_LOG_DEVICE_IDS = "fullLogDeviceIds";

    private static final String REPORT_SDK_CRASHES_ONLY = "reportSdkCrashesOnly";

    /**
     * Modulus and public exponent of the RSA key that verifySignature builds to check
     * configuration signatures; both are decimal strings read with BigInteger.
     */
    private static final String RSA_PUBLIC_KEY_MODULUS = "23824237013560750209815615556270641858174777286620626678999847346668" +
            "222288563635375610254151974653827794423294322665205386751525303109807197734387749394765591346846122126741" +
            "432295313747220032215804401861379899333377054524590926633064036715334361105832628089736389152202096909938" +
            "632030865966462372902460005540627353274207589642522371757749437309626387258390072417635816524939995883378" +
            "439015855123095740558496044123598886210601988080497113614081534796063004577787287164803835153685143571925" +
            "743015920066922977072814348890957367069295536866592681985411419567740735439147722070299279675733056883470" +
            "752866246862486768977511";

    private static final String RSA_PUBLIC_KEY_EXPONENT = "65537";

    private static final String TAG = "SafeDKConfiguration";

    /**
     * getToggles returns this same map rather than a copy, so callers see every later put made by
     * parse or setToggles.
     */
    private ConcurrentHashMap<String, SafeDKToggles> toggles; /* sdk name, sdk toggles */
    private boolean isActive;
    private boolean isAlive;
    private boolean showDebugMsgs;
    private Integer sampleUsers;
    private Integer sampleRequests;
    /**
     * The set is cleared and refilled in place and never reassigned, so a set already returned by
     * getFullLogDeviceIds reflects later settings.
     */
    private Set<String> fullLogDeviceIds;
    private boolean reportSdkCrashesOnly;
    private int reportInterval;
    /**
     * Names of SDKs whose toggles are frozen; parse checks this set before replacing an SDK's
     * entry.
     */
    private HashSet<String> isConfigUsed;

    public SafeDKConfiguration() {
        this.toggles = new ConcurrentHashMap<String, SafeDKToggles>();
        this.isActive = true;
        this.isAlive = true;
        this.showDebugMsgs = false;
        this.sampleUsers = DEFAULT_SAMPLE_PERCENTAGE;
        this.sampleRequests = DEFAULT_SAMPLE_PERCENTAGE;
        this.reportInterval = DEFAULT_REPORT_INTERVAL_SEC;
        this.fullLogDeviceIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.reportSdkCrashesOnly = false;
        this.isConfigUsed = new HashSet<String>();
    }

    public ConcurrentHashMap<String, SafeDKToggles> getToggles() {
        return toggles;
    }

    public void setToggles(String sdkName, SafeDKToggles toggles) {
        this.toggles.put(sdkName, toggles);
    }

    public void setAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setDebug(boolean showDebugMsgs) {
        this.showDebugMsgs = showDebugMsgs;
    }

    public boolean isDebug() {
        return this.showDebugMsgs;
    }


    public int getSampleRequestsPercentage() {
        return this.sampleRequests;
    }

    public int getReportInterval() {
        return this.reportInterval;
    }

    public int getSampleUsersPercentage() {
        return this.sampleUsers;
    }

    /**
     * Malformed text is logged and ignored, and every setting keeps its current value.
     */
    public void setSettings(String settings) {
        try {
            JSONObject settingsJson = new JSONObject(settings);
            setSettings(settingsJson);
        } catch (JSONException je) {
            Logger.e(TAG, "Wrong settings format", je);
        }
    }

    public Set<String> getFullLogDeviceIds(){
        return fullLogDeviceIds;
    }

    private void setSettings(final JSONObject settings) {
        // A missing interval keeps the current value, but missing sampling percentages fall back
        // to 100 rather than to their previous values. For example, settings holding only
        // statsReportInterval 60, applied after an earlier 50 percent request sample, set the
        // interval to 60 and the request sample back to 100.
        this.reportInterval = settings.optInt(REPORT_INTERVAL, reportInterval);
        this.sampleRequests = settings.optInt(SAMPLE_REQUESTS_PERC, DEFAULT_SAMPLE_PERCENTAGE);
        this.sampleUsers = settings.optInt(SAMPLE_USERS_PERC, DEFAULT_SAMPLE_PERCENTAGE);

        JSONArray arr = settings.optJSONArray(FULL_LOG_DEVICE_IDS);

        // Only a present array replaces the device ids: an empty array clears them, and a missing
        // key keeps them.
        if (arr != null) {
            fullLogDeviceIds.clear();
            for (int i = 0; i < arr.length(); i++) {
                fullLogDeviceIds.add(arr.optString(i));
            }
        }

        // A missing key resets this to false, not to its previous value.
        reportSdkCrashesOnly = settings.optBoolean(REPORT_SDK_CRASHES_ONLY, false);
    }

    /**
     * Once an SDK is marked, later parse calls leave its toggles unchanged.
     */
    public void setUsed(String sdkPackage) {
        if(!isConfigUsed.contains(sdkPackage)) {
            Logger.d(TAG,"Marking " + sdkPackage + " as used");
            isConfigUsed.add(sdkPackage);
        }
    }

    public void setReportInterval(int interval) {
        this.reportInterval = interval;
    }

    private boolean isUsed(String sdkName) {
        return isConfigUsed.contains(sdkName);
    }

    /**
     * Returns false when the signature does not verify or when a required field is missing or has
     * the wrong type. Changes made to SDK entries before the exception stay applied, because
     * updates are written in place.
     */
    public boolean parse(String jsonString, DeviceData deviceData) {
        boolean success = true;
        try {
            if (verifySignature(jsonString)) {
                JSONObject json = new JSONObject(jsonString);
                JSONArray configArray = json.getJSONArray(JSON_CONFIG_NAME);

                // Each entry needs a name and a toggles object; getString and getJSONObject throw
                // if either is absent, which ends parsing with false.
                for (int i = 0; i < configArray.length(); ++i) {
                    JSONObject jsonObj = (JSONObject) configArray.get(i);
                    String sdkName = jsonObj.getString(JSON_SDK_NAME);

                    if(!isUsed(sdkName)) {
                        JSONObject toggleObj = jsonObj.getJSONObject(JSON_TOGGLES_NAME);
                        toggles.put(sdkName, new SafeDKToggles(toggleObj));

                        if (jsonObj.has(JSON_CRITERIA_NAME)) {
                            JSONArray criteriaArray = jsonObj.getJSONArray(JSON_CRITERIA_NAME);
                            for (int index = 0; index < criteriaArray.length(); index++) {
                                JSONObject jsonCriteria = criteriaArray.getJSONObject(index);
                                // Each matching criterion's toggles are passed to setToggles in
                                // array order, on the object just stored for this SDK.
                                if (deviceData.isMatchingCriteria(sdkName, jsonCriteria)) {
                                    JSONObject jsonOverride = jsonCriteria.getJSONObject(JSON_TOGGLES_NAME);
                                    toggles.get(sdkName).setToggles(jsonOverride);
                                    Logger.d(TAG, "Overriding toggles for " + sdkName + jsonOverride);
                                }
                            }
                        }
                    } else {
                        Logger.d(TAG, "Not updating toggles for already used sdk " + sdkName);
                    }
                }

                // isNull is true both for a missing key and for an explicit null, so in either
                // case the current value is kept.
                if (!json.isNull(JSON_DEBUG_NAME)) {
                    showDebugMsgs = json.getBoolean(JSON_DEBUG_NAME);
                }

                if (!json.isNull(JSON_IS_ALIVE_NAME)) {
                    isAlive = json.getBoolean(JSON_IS_ALIVE_NAME);
                }

                // Only a present target-user list can change isActive; without one, the previous
                // value stays.
                if (!json.isNull(JSON_TARGET_USERS)) {
                    this.isActive = checkUserIsActive(json.getJSONArray(JSON_TARGET_USERS));
                }

                if (!json.isNull(JSON_SETTINGS)) {
                    setSettings(json.getJSONObject(JSON_SETTINGS));
                }
            } else {
                Logger.d(TAG, "Configuration signature not verified");
                success = false;
            }
        } catch (JSONException e) {
            Logger.e(TAG, "Failed to parse configuration", e);
            success = false;
        } catch (Throwable e) {
            Logger.e(TAG, "Configuration parsing failed", e);
            success = false;
        }
        return success;
    }

    private boolean verifySignature(final String originalJson) {
        boolean rv = false;

        // Matches an optional leading comma, whitespace, the quoted signature key, and everything
        // up to the next closing brace, comma, parenthesis or bar. Including the leading comma
        // means removing the match takes the separating comma with it.
        Pattern pattern = Pattern.compile(",?\\s*\"signature\"[^(}|,)]*");
        Matcher matcher = pattern.matcher(originalJson);
        if(matcher.find()){
            try {
                // Splitting on quotes yields the prefix, the key, the colon and then the value, so
                // index 3 is the Base64 text. For example, a match of ,"signature":"QUJD" splits
                // into ",", "signature", ":", "QUJD". Literal backslash-n sequences are stripped
                // so the Base64 decodes as one block.
                String signature = matcher.group(0).split("\"")[3].replaceAll("\\\\n","");

                // Remove signature part from original JSON
                String verifiedJson = originalJson.substring(0, matcher.start()) + originalJson.substring(matcher.end(), originalJson.length());
                // The signed bytes are the exact ASCII text with that span removed, so any other
                // change to the text, including whitespace, makes verification fail.
                BigInteger n = new BigInteger(RSA_PUBLIC_KEY_MODULUS);
                BigInteger e = new BigInteger(RSA_PUBLIC_KEY_EXPONENT);

                RSAPublicKeySpec keySpec = new RSAPublicKeySpec(n, e);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                PublicKey pub = keyFactory.generatePublic(keySpec);

                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initVerify(pub);
                sig.update(verifiedJson.getBytes("ASCII"));
                rv = sig.verify(Base64.decode(signature.getBytes("ASCII"), Base64.DEFAULT));

            } catch (Throwable t) {
                Logger.e(TAG, "Signature verification failed", t);
            }
        } else {
            Logger.e(TAG, "Failed to extract signature from configuration");
        }
        Logger.d(TAG, "Signature verified = " + rv);
        return rv;
    }

    /**
     * An empty list makes every user active. A non-empty list makes the user active only if its id
     * appears exactly: with the list ["a","b"], id "b" gives true and id "c" gives false.
     */
    private boolean checkUserIsActive(JSONArray userArray) throws JSONException {
        // Default - user is active (used for cases where user list is empty)
        boolean shouldUpdate = true;
        String userId = SafeDK.getInstance().getUserId();

        if (userArray.length() > 0) shouldUpdate = false;
        for (int i = 0; i < userArray.length(); ++i) {
            if (userId.equals(userArray.getString(i))) {
                shouldUpdate = true;
                break;
            }
        }
        return shouldUpdate;
    }

    /**
     * Set only from a settings object; stays false until settings provide it.
     */
    public boolean reportSdkCrashesOnly() {
        return reportSdkCrashesOnly;
    }
}
