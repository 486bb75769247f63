// Stand-in for Helpshift's layout ids (the Helpshift SDK is not served), pointing at the app's hs__ layouts.
package com.helpshift;

import com.et.banking.R;

public class LayoutRes {
    public static int videoLoadingProgress = R.layout.hs__video_loading_progress;
}
