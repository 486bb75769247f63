/*
 * Shows a centered short toast for an error code, at most once per interval for that code, after
 * dismissing any given progress dialog. Static maps hold the last call time for each code and the
 * interval for each code. They are filled once by the static initializer, and showErrorToast reads
 * them on every call.
 */
package com.helpshift.notify;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.helpshift.StringRes;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

/**
 * A Toast that does not appear too frequently.
 */
public final class ThrottledToast
{

    /**
     * Time of the latest call for each code, written on every call whether or not a toast
     * appeared.
     */
    private static HashMap<Integer, Long> lastShownTimes;


    /**
     * Scratch values shared by all showErrorToast calls.
     */
    private static Long lastShownTime;

    private static HashMap<Integer, Long> throttleIntervalByCode;

    private static Long currentInterval;

    static
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/u;-><clinit>()V");
        // initStaticState runs only when the SDK is reported as enabled; otherwise both maps stay
        // null.
        if(DexBridge.isSDKEnabled("com.helpshift"))
        {
        StartTimeStats.getInstance().startMeasure("com.helpshift", "Lcom/helpshift/e/u;-><clinit>()V");

        initStaticState();

        StartTimeStats.getInstance().stopMeasure("Lcom/helpshift/e/u;-><clinit>()V");
        }
    }

    public static void showErrorToast(final int cID, ProgressDialog dialog, Context context) {
        if (dialog != null) {
            dialog.dismiss();
        }

        String errorMessage;

        // Codes 0, 404 and 2 have their own messages. Any other code, including 1, gets the
        // default message.
        if (cID == 0) {
            errorMessage = context.getResources()
                    .getString(StringRes.errorCode0Message);
        }
        else if (cID == 404) {
            errorMessage = context.getResources().getString(
                    StringRes.errorCode404Message);
        }
        else if (cID == 2) {
            errorMessage = context.getResources().getString(StringRes.errorCode2Message);
        }
        else {
            errorMessage = context.getResources()
                    .getString(StringRes.defaultErrorMessage);
        }

        lastShownTime = lastShownTimes.get(cID);
        if (throttleIntervalByCode.containsKey(cID)) {
            currentInterval = throttleIntervalByCode.get(cID);
        }
        else{
            // Codes without a listed interval use 1000 ms.
            currentInterval = new Long(1000);
        }

        // Code -1 never shows a toast, but its time is still recorded below.
        if (cID != -1) {
            if (lastShownTime == null) {
                showToast(context, errorMessage);
            }
            else {
                // Because the time is stored even when the toast is suppressed, repeated calls
                // keep pushing the window out. For code 2 (6000 ms), calls at 0, 4000 and 9000 ms
                // show only the first, since 9000 minus 4000 is 5000.
                if ((System.currentTimeMillis() - lastShownTime) > currentInterval) {
                    showToast(context, errorMessage);
                }
            }
        }
        lastShownTimes.put(cID, System.currentTimeMillis());
    }


    private static void showToast(final Context context,
            final CharSequence message) {
        final Toast toast = Toast.makeText(context, message,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    static void initStaticState() {
        lastShownTimes = new HashMap<Integer, Long>();

        // Intervals are in milliseconds, keyed by error code.
        throttleIntervalByCode = new HashMap<Integer, Long>();
        // 90 sec interval
        throttleIntervalByCode.put(0,
                new Long(900*100));
        
        // 1 sec interval
        throttleIntervalByCode.put(404,
                new Long(1000));

        // 5 sec interval
        throttleIntervalByCode.put(1,
                new Long(5000));

        // 6 sec interval
        throttleIntervalByCode.put(2,
                new Long(6000));
    }
}
