// Stand-in for SafeDK's network bridge for Helpshift (the SafeDK SDK is not served): opens URLs when Helpshift's
// network toggle is on, and records the requests.
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class HelpShiftNetworkBridge {
    public static InputStream urlOpenStream(URL url) throws IOException {
        if (!NetworkBridge.isNetworkEnabled("com.helpshift")) {
            throw new IOException("Network access denied");
        }
        long startTime = System.currentTimeMillis();
        InputStream stream = url.openStream();
        NetworkBridge.monitorRequest("com.helpshift", startTime, url.toString());
        return stream;
    }

    public static URLConnection urlOpenConnection(URL url) throws IOException {
        if (!NetworkBridge.isNetworkEnabled("com.helpshift")) {
            throw new IOException("Network access denied");
        }
        return url.openConnection();
    }
}
