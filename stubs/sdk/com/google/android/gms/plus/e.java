// Stand-in for Google Play services' Plus entry point (Play services are not served): the Plus API,
// its login scope and the moments, people and account parts.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class e {
    /** Plus API. */
    public static final Api c = new Api("Plus.API");
    /** The plus.login scope. */
    public static final Scope d = new Scope("https://www.googleapis.com/auth/plus.login");
    /** Moments. */
    public static final b_2 f = new b_2();
    /** People. */
    public static final d g = new d();
    /** Account. */
    public static final a_2 h = new a_2();
}
