/*
 * Static wrappers stand in for URL, URLConnection, WebView and Apache HttpClient calls, and each
 * one first logs its signature and then asks NetworkBridge.isNetworkEnabled whether the fixed
 * package key may use the network. When access is denied, the connection and HttpClient wrappers
 * throw IOException before touching the target, while the WebView load is silently skipped. Calls
 * that reach the network record a start time and pass it, with the URL, to
 * NetworkBridge.monitorRequest after the real call returns. openConnection is gated but not timed,
 * because opening a URLConnection does not connect it.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.utils.Logger;
import com.safedk.android.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class HockeyAppNetworkBridge {
    public static URLConnection urlOpenConnection(URL targetInstance) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        if (!NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            throw new IOException("Network access denied.");
        }

        return targetInstance.openConnection();
    }

    public static void urlConnectionConnect(URLConnection targetInstance) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");
        if (!NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            throw new IOException("Network access denied.");
        }

        // The start time is taken before connect so the measured duration covers the connection.
        // If connect throws, monitorRequest is never reached and nothing is recorded.
        long startTime = System.currentTimeMillis();
        targetInstance.connect();
        String url = targetInstance.getURL().toString();
        NetworkBridge.monitorRequest("net.hockeyapp.android", startTime, url);
    }

    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (!NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            throw new IOException("Network access denied.");
        }

        long startTime = System.currentTimeMillis();
        // The connection's connected field is read by reflection before getInputStream, because
        // getInputStream connects implicitly. Only a connection that was not yet open is recorded,
        // so reading the stream after urlConnectionConnect does not count the same request twice.
        boolean isConnectionOpen = (boolean) Utils.getReflectionFieldValue(targetInstance, "connected");
        InputStream res = targetInstance.getInputStream();
        if (!isConnectionOpen) {
            String url = targetInstance.getURL().toString();
            NetworkBridge.monitorRequest("net.hockeyapp.android", startTime, url);
        }

        return res;
    }

    public static void webviewLoadDataWithBaseURL(WebView targetInstance, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        // Unlike the other wrappers, a denial here returns quietly without loading, so the caller
        // gets no error.
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            targetInstance.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }


    public static HttpResponse httpClientExecute(HttpClient targetInstance, HttpUriRequest request) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->httpClientExecute(Lorg/apache/http/client/HttpClient;Lorg/apache/http/client/methods/HttpUriRequest;)Lorg/apache/http/HttpResponse;");
        if (!NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            throw new IOException("Network access denied");
        }

        // The URL is taken from the request before execute runs. monitorRequest runs only when
        // execute returns without throwing.
        String url = request.getURI().toString();
        long startTime = System.currentTimeMillis();
        HttpResponse res = targetInstance.execute(request);
        NetworkBridge.monitorRequest("net.hockeyapp.android", startTime, url);

        return res;
    }
}
