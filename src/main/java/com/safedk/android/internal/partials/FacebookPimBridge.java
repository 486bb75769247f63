/*
 * Passes each ContentResolver.query through PimBridge, first reporting the URI and the wrapped
 * call's name under one fixed key string. The boolean the report returns decides whether the URI
 * counts as user data. Queries that do not count always run. Queries that do count run only while
 * PimBridge.isPIMEnabled is true, and otherwise the method returns null, so callers must handle a
 * null Cursor.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

/**
 * Bridging access to PIM for Facebook SDKS.
 */
public class FacebookPimBridge {
    
    /* ContentResolver will execute queries to get user data specified by the given URI */
    public static Cursor contentResolverQuery(ContentResolver targetInstance,
            Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Logger.d("FacebookPim|SafeDK: Partial-Pim> " + "Lcom/safedk/android/internal/partials/FacebookPimBridge;" + "->contentResolverQuery" + "(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        boolean isUserDataUri = PimBridge.reportUserDataAccess("com.facebook", uri, "android.content.ContentResolver.query");
        if (PimBridge.isPIMEnabled("com.facebook") || !isUserDataUri) {
            return targetInstance.query(uri, projection, selection, selectionArgs, sortOrder); 
        } else {
            return null;
        }    
    }
}
