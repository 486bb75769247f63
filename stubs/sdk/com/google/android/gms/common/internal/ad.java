// Stand-in for an internal Google Play services accessor type (Play services are not served), named by Api$zza.
package com.google.android.gms.common.internal;

public interface ad {
}
