// Stand-in for Helpshift's view ids (the Helpshift SDK is not served), pointing at the app's hs__ ids.
package com.helpshift;

import com.et.banking.R;

public class ViewIds {
    public static int webviewContainer = R.id.hs__webview_container;
    public static int fullscreenContainer = R.id.hs__fullscreen_container;
}
