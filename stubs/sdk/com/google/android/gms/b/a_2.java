// Stand-in for Google Cloud Messaging's GoogleCloudMessaging (obfuscated com.google.android.gms.b.a, written a_2;
// Play services GCM is not served): registration returns a local token kept in the app's preferences; no network.
package com.google.android.gms.b;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class a_2 {
    private static final String PREFERENCES = "standin_gcm";
    private static final String TOKEN = "token";

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Registers with the senders and returns the registration token. */
    public synchronized String a(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("INVALID_SENDER");
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = "standin-gcm-" + UUID.randomUUID();
            preferences.edit().putString(TOKEN, token).apply();
        }
        return token;
    }

    /** The message type of a received intent; "gcm" for a plain message. */
    public String a(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType == null ? "gcm" : messageType;
    }
}
