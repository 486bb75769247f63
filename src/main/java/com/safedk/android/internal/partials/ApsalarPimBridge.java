/*
 * Wraps ContentResolver.query so that each query is first reported through
 * PimBridge.reportUserDataAccess, with one fixed key string, the URI and the name of the wrapped
 * call. The boolean that the report returns decides whether the URI counts as user data. Such
 * queries run only while PimBridge.isPIMEnabled is true, and otherwise the method returns null
 * instead of a Cursor.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

/**
 * Bridging access to PIM for com.apsalar.sdk package.
 */
public class ApsalarPimBridge {
 
    /* ContentResolver will execute queries to get user data specified by the given URI */
    public static Cursor contentResolverQuery(ContentResolver targetInstance,
            Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Logger.d("ApsalarPim|SafeDK: Partial-Pim> " + "Lcom/safedk/android/internal/partials/ApsalarPimBridge;" + "->contentResolverQuery" + "(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        boolean isUserDataUri = PimBridge.reportUserDataAccess("com.apsalar.sdk.Apsalar", uri, "android.content.ContentResolver.query");
        if (PimBridge.isPIMEnabled("com.apsalar.sdk.Apsalar") || !isUserDataUri) {
            return targetInstance.query(uri, projection, selection, selectionArgs, sortOrder); 
        } else {
            return null;
        }    
    }
}
