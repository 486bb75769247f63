/*
 * Wraps Thread.start and AsyncTask.execute so that each call logs its signature and sends a thread
 * report for the fixed package key before delegating. Unlike the network and PIM bridges, nothing
 * here is ever blocked.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

public class HockeyAppThreadBridge {
    public static void threadStart(Thread targetInstance) {
        Logger.d("HockeyAppThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/HockeyAppThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("net.hockeyapp.android");

        targetInstance.start();
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask targetInstance, Object... params) {
        Logger.d("HockeyAppThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/HockeyAppThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("net.hockeyapp.android");

        // The params array is forwarded unchanged, and the task's own return value is passed back
        // under the Object type arguments.
        return targetInstance.execute(params);
    }

}
