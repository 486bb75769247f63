// Stand-in for the Outbrain SDK's resource ids (the Outbrain SDK is not served), pointing at the app's resources.
package com.sdk.core;

import com.et.banking.R;

public class SdkResources {
    public static int outbrain_version = R.string.outbrain_version;
}
