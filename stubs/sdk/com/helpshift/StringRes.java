// Stand-in for Helpshift's string ids (the Helpshift SDK is not served), pointing at the app's hs__ strings.
package com.helpshift;

import com.et.banking.R;

public class StringRes {
    public static int errorCode0Message = R.string.hs__network_unavailable_msg;
    public static int errorCode404Message = R.string.hs__data_not_found_msg;
    public static int errorCode2Message = R.string.hs__could_not_reach_support_msg;
    public static int defaultErrorMessage = R.string.hs__network_error_msg;
}
