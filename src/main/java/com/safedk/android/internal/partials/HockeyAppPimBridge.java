/*
 * Wraps ContentResolver.query so that a query against a user-data URI is reported before it runs.
 * When the PIM toggle for the fixed package key is off, that query returns null instead of a
 * cursor.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

public class HockeyAppPimBridge {
    public static Cursor contentResolverQuery(ContentResolver targetInstance, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d("HockeyAppPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/HockeyAppPimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        // Reporting comes before the toggle check, so access to a user-data URI is recorded even
        // when the query is then refused. URIs that are not user data always pass through to the
        // real query.
        boolean isUserDataUri = PimBridge.reportUserDataAccess("net.hockeyapp.android", uri, "android.content.ContentResolver.query");
        if (!PimBridge.isPIMEnabled("net.hockeyapp.android") && isUserDataUri) {
            return null;
        }

        return targetInstance.query(uri, projection, selection, selectionArgs, sortOrder);
    }

}
