// Stand-in for Helpshift's retry manager (obfuscated com.helpshift.ak; the Helpshift SDK is not served): the
// stand-in queues no requests, so its retry passes have nothing to send.
package com.helpshift;

import android.content.Context;
import android.util.Log;

public class ak {
    private final Context context;

    public ak(Context context) {
        this.context = context;
    }

    /** Retries the failed API calls. */
    public void t() {
        Log.d("HelpShift", "no failed calls to retry");
    }

    /** Retries the failed file uploads. */
    public void u() {
        Log.d("HelpShift", "no failed uploads to retry");
    }
}
