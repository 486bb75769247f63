/*
 * Wraps Thread.start and AsyncTask.execute so that ThreadBridge.sendThreadReport runs with one
 * fixed key string before the real call, and the work itself is never blocked. asyncTaskExecute
 * returns what execute returns, which is the same task instance, converted through the raw type.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

public class HelpShiftThreadBridge {

    public static void threadStart(Thread targetInstance) {
        Logger.d("HelpShiftThread|SafeDK: Partial-Thread> " + "Lcom/safedk/android/internal/partials/HelpShiftThreadBridge;" + "->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("com.helpshift");
        targetInstance.start();
    }
    
    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask targetInstance, Object... params) {
        Logger.d("HelpShiftThread|SafeDK: Partial-Thread> " + "Lcom/safedk/android/internal/partials/HelpShiftThreadBridge;" + "->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("com.helpshift");
        return targetInstance.execute(params);
    }

}
