// Stand-in for an internal Google Mobile Ads click-listener type (Play services ads are not served).
package com.google.android.gms.internal;

public interface aw {
}
