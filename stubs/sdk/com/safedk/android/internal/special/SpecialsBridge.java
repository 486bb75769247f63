// Stand-in for SafeDK's SpecialsBridge (the SafeDK SDK is not served): adds a scope to a GoogleApiClient builder.
package com.safedk.android.internal.special;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class SpecialsBridge {
    public static GoogleApiClient.Builder googleApiClientBuilder_addScope(GoogleApiClient.Builder builder, Scope scope) {
        Logger.d("SafeDK-Special|SafeDK: Special> GoogleApiClient$Builder->addScope");
        if (builder == null || scope == null || !DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
            return builder;
        }
        return builder.addScope(scope);
    }
}
