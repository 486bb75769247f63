// Stand-in for internal Google Play services client settings (Play services are not served), named by Api$zzb.
package com.google.android.gms.common.internal;

public class j {
}
