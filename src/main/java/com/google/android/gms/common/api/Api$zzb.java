/*
 * Defines a prioritized factory that builds an Api$zza client from a context, looper, settings,
 * typed options and connection callbacks.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.j;

public interface Api$zzb<T extends Api$zza, O> {
   int getPriority();

   T zza(Context context, Looper looper, j settings, O options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener);
}
