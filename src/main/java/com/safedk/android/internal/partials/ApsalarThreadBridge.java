/*
 * Wraps Thread.start so that ThreadBridge.sendThreadReport runs with one fixed key string before
 * the thread starts. The start itself is never blocked.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

public class ApsalarThreadBridge {
    
    public static void threadStart(Thread targetInstance) {
        Logger.d("ApsalarThread|SafeDK: Partial-Thread> " + "Lcom/safedk/android/internal/partials/ApsalarThreadBridge;" + "->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("com.apsalar.sdk.Apsalar");
        targetInstance.start();
    }

}
