/*
 * Each static method logs its own signature, then asks NetworkBridge.isNetworkEnabled under one
 * fixed key string whether network use is allowed. When use is denied, the status queries return
 * null or false, and the connection calls throw IOException, a type those calls already declare.
 * When use is allowed, the real call runs unchanged. connect and getInputStream also time the call
 * and pass the start time and the URL to NetworkBridge.monitorRequest.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.safedk.android.utils.Logger;
import com.safedk.android.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Network bridging for com.apsalar.sdk package.
 */
public class ApsalarNetworkBridge {

    /**
     * getNetworkInfo also returns null for an unsupported network type, so a caller's one null
     * check covers both that case and a denial.
     */
    public static NetworkInfo connectivityManagerGetNetworkInfo(ConnectivityManager targetInstance, int networkType) {
        Logger.d("ApsalarNetwork|SafeDK: Partial-Network> " + "Lcom/safedk/android/internal/partials/ApsalarNetworkBridge;" + "->connectivityManagerGetNetworkInfo" + "(Landroid/net/ConnectivityManager;I)Landroid/net/NetworkInfo;");

        if (!NetworkBridge.isNetworkEnabled("com.apsalar.sdk.Apsalar")) {
            return null;
        }

        return targetInstance.getNetworkInfo(networkType);
    }
    
    /**
     * A denial returns false, so callers treat the network as down. targetInstance is dereferenced
     * only when the check passes.
     */
    public static boolean networkInfoIsConnected(NetworkInfo targetInstance) {
        Logger.d("ApsalarNetwork|SafeDK: Partial-Network> " + "Lcom/safedk/android/internal/partials/ApsalarNetworkBridge;" + "->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");

        if (!NetworkBridge.isNetworkEnabled("com.apsalar.sdk.Apsalar")) {
            return false;
        }

        return targetInstance.isConnected();
    }

    public static URLConnection urlOpenConnection(URL targetInstance) throws IOException {
        Logger.d("ApsalarNetwork|SafeDK: Partial-Network> " + "Lcom/safedk/android/internal/partials/ApsalarNetworkBridge;" + "->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        
        if (!NetworkBridge.isNetworkEnabled("com.apsalar.sdk.Apsalar")) {
            throw new IOException("Network access denied.");
        }
        
        return targetInstance.openConnection(); 
    }
    
    public static void urlConnectionConnect(URLConnection targetInstance) throws IOException {
        Logger.d("ApsalarNetwork|SafeDK: Partial-Network> " + "Lcom/safedk/android/internal/partials/ApsalarNetworkBridge;" + "->urlConnectionConnect(Ljava/net/URLConnection;)V");
        
        if (!NetworkBridge.isNetworkEnabled("com.apsalar.sdk.Apsalar")) {
            throw new IOException("Network access denied.");
        }
        
        // The clock starts before connect, so the reported duration includes the connect itself.
        // If connect throws, the method leaves before the URL is read and nothing is reported.
        long callStartTimestamp = System.currentTimeMillis(); // Performance measurement
        targetInstance.connect();
        String url = targetInstance.getURL().toString();
        NetworkBridge.monitorRequest("com.apsalar.sdk.Apsalar", callStartTimestamp, url);
    }
    
    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
        Logger.d("ApsalarNetwork|SafeDK: Partial-Network> " + "Lcom/safedk/android/internal/partials/ApsalarNetworkBridge;" + "->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        
        if (!NetworkBridge.isNetworkEnabled("com.apsalar.sdk.Apsalar")) {
            throw new IOException("Network access denied.");
        }
        
        // Performance measurement.
        // Only report the request when this call is the one that opens the connection.
        long callStartTimestamp = System.currentTimeMillis();
        // This field is read before getInputStream, because getInputStream connects implicitly and
        // would set it. For example, after urlConnectionConnect has run and reported, this reads
        // true and no second report is sent. On a fresh connection it reads false, so this call
        // reports.
        boolean isConnectionOpen = (Boolean)Utils.getReflectionFieldValue(targetInstance, "connected");
               
        InputStream res = targetInstance.getInputStream();
        
        if (!isConnectionOpen){
        String url = targetInstance.getURL().toString();
        NetworkBridge.monitorRequest("com.apsalar.sdk.Apsalar", callStartTimestamp, url);
        }
        return res;
    }
    
}
