/*
 * Runs a one-shot retry pass each time it is started: onStartCommand delegates to
 * onStartCommandImpl, which calls t and then u on a lazily created ak and stops the service. Both
 * lifecycle entry points check DexBridge first; when the package is disabled the service stops
 * itself and returns a placeholder result. Binding yields null from onBindImpl, so clients can
 * only start it.
 */
package com.helpshift;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.LocationBridge;
import com.safedk.android.utils.Logger;

public final class HSRetryService extends Service {
    /**
     * Created on the first start and reused by later starts of the same service instance.
     */
    private ak retryManager = null;

    public HSRetryService() {
        this(StartTimeStats.getInstance());
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/HSRetryService;-><init>()V");
        StartTimeStats.getInstance().stopMeasure("Lcom/helpshift/HSRetryService;-><init>()V");
    }

    /**
     * Starts a timing measure that the public constructor stops once this returns.
     */
    private HSRetryService(StartTimeStats stats) {
        super();
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/HSRetryService;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.helpshift|Lcom/helpshift/HSRetryService;-><init>()V");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/HSRetryService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
        // When disabled, binding gets an empty IBinder built by DexBridge instead of running
        // onBindImpl, and the service stops itself.
        if (!DexBridge.isSDKEnabled("com.helpshift")) {
            stopSelf();
            return (IBinder) DexBridge.generateEmptyObject("Landroid/os/IBinder;");
        }
        LocationBridge.monitorLocationAccess("com.helpshift", intent, "onBind");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.helpshift",
                "Lcom/helpshift/HSRetryService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
        IBinder binder = onBindImpl(intent);
        instance.stopMeasure("Lcom/helpshift/HSRetryService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/HSRetryService;->onStartCommand(Landroid/content/Intent;II)I");
        if (!DexBridge.isSDKEnabled("com.helpshift")) {
            super.onStartCommand(intent, flags, startId);
            stopSelf();
            return 0;
        }
        // The incoming intent goes to the location monitor before the timed work runs.
        LocationBridge.monitorLocationAccess("com.helpshift", intent, "onStartCommand");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.helpshift",
                "Lcom/helpshift/HSRetryService;->onStartCommand(Landroid/content/Intent;II)I");
        int result = onStartCommandImpl(intent, flags, startId);
        instance.stopMeasure("Lcom/helpshift/HSRetryService;->onStartCommand(Landroid/content/Intent;II)I");
        return result;
    }

    public IBinder onBindImpl(Intent intent) {
        return null;
    }

    /**
     * The service stops itself right after one pass; START_NOT_STICKY tells the system not to
     * recreate it after being killed unless new start requests arrive.
     */
    public int onStartCommandImpl(Intent intent, int flags, int startId) {
        if (retryManager == null) {
            retryManager = new ak(this);
        }
        retryManager.t();
        retryManager.u();
        stopSelf();
        return START_NOT_STICKY;
    }
}
