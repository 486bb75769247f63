// Stand-in for Google Play services' PendingResult (Play services are not served): the result of a call to come.
package com.google.android.gms.common.api;

public interface PendingResult<R> {
}
