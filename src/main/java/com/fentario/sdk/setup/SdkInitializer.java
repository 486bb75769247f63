/*
 * Loads the SDK's settings from the bundled asset OBConfig.json into the config object passed to
 * the constructor, and stops with SdkException unless a non-empty partner key was read. After that
 * check, initialize fills in device details, gives the HTTP client a persistent cookie store and
 * the system user agent, enables WebView cookies, and runs the post-init handler last. The same
 * config object is changed in place and returned, so the caller's reference sees every field set
 * here.
 */
package com.fentario.sdk.setup;

import android.content.Context;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.sdk.core.SdkException;
import com.sdk.core.SdkResources;
import com.fentario.sdk.assets.AssetReader;
import com.fentario.sdk.assets.PostInitHandler;
import com.sdk.core.config.SdkConfig;
import com.sdk.core.http.HttpClient2;
import com.sdk.core.http.PersistentCookieStore;

import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONObject;

public class SdkInitializer {

    private final PostInitHandler postInitHandler;
    /**
     * initialize and loadDeviceInfo write fields on this one instance and never replace it, so
     * volatile covers only the reference and not those field writes.
     */
    private volatile SdkConfig config;

    public SdkInitializer(SdkConfig config, PostInitHandler postInitHandler) {
        this.postInitHandler = postInitHandler;
        this.config = config;
    }

    /**
     * Called last in initialize, so the post-init handler runs only after the partner-key check
     * has passed and the device info and HTTP client are set.
     */
    private void setupCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().setAcceptCookie(true);

        postInitHandler.handle();
    }

    private void loadDeviceInfo(final Context context) {
        this.config.androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.config.sdkVersion = context.getString(SdkResources.outbrain_version);
    }

    public SdkConfig initialize(Context context, HttpClient2 httpClient) {
        AssetReader reader = new AssetReader();
        String configText;
        try {
            configText = reader.readAsset("OBConfig.json", context);
            this.config.loadFromJson(new JSONObject(configText));

            // Sanity check
            if (this.config.partnerKey == null || this.config.partnerKey.equals("")) {
                throw new SdkException("Partner key was not set in the config file");
            }
        } catch (Exception ex) {
            // This also catches the SdkException thrown just above, so a missing partner key
            // arrives as the cause of a second SdkException.
            throw new SdkException(ex);
        }
        loadDeviceInfo(context);
        httpClient.setCookieStore(new PersistentCookieStore(context));
        httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, System.getProperty("http.agent"));

        setupCookies(context);
        return this.config;
    }
}
