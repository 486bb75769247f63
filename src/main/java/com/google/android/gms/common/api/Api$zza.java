/*
 * Defines the contract a connectable client meets: connecting, disconnecting, reporting whether it
 * is connected, dumping diagnostics to a writer, and accepting a GoogleApiClient listener.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.internal.ad;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface Api$zza {
   void connect();

   void disconnect();

   void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

   boolean isConnected();

   void zza(GoogleApiClient.zza listener);

   void zza(ad accessor);

   void zzb(ad accessor);

   boolean zzhc();
}
