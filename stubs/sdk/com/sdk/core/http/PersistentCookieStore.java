// Stand-in for the Outbrain SDK's PersistentCookieStore (the Outbrain SDK is not served): keeps cookies for the
// life of the process only.
package com.sdk.core.http;

import android.content.Context;

import org.apache.http.impl.client.BasicCookieStore;

public class PersistentCookieStore extends BasicCookieStore {
    public PersistentCookieStore(Context context) {
    }
}
