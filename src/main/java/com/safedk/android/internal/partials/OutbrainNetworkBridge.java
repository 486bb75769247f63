/*
 * A single static wrapper around Apache HttpClient.execute, checked against NetworkBridge for the
 * key the code passes and reported to NetworkBridge.monitorRequest once the call succeeds.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class OutbrainNetworkBridge {

    /**
     * Same gate as the other bridges under "com.fentario": denial throws before any request is
     * read, and the timing covers only execute.
     */
    public static HttpResponse httpClientExecute(HttpClient targetInstance, HttpUriRequest request) throws IOException {
        Logger.d("OutbrainNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/OutbrainNetworkBridge;->httpClientExecute(Lorg/apache/http/client/HttpClient;Lorg/apache/http/client/methods/HttpUriRequest;)Lorg/apache/http/HttpResponse;");
        // The key checked here also labels the monitored request, so changing one without the
        // other would separate the toggle from the statistics it produces.
        if (!NetworkBridge.isNetworkEnabled("com.fentario")) {
            throw new IOException("Network access denied");
        }

        // The URI string is read before execute. If execute throws, the exception propagates and
        // monitorRequest is skipped, so failed requests are not recorded.
        String url = request.getURI().toString();
        long startTime = System.currentTimeMillis();
        HttpResponse res = targetInstance.execute(request);
        NetworkBridge.monitorRequest("com.fentario", startTime, url);

        return res;
    }
}
