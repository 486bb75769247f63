// Stand-in for the pull-to-refresh library's drawable ids (obfuscated name "ag"); the drawable lives in the app's res/drawable.
package com.handmark.pulltorefresh.library;

import com.et.banking.R;

public final class ag {
    public static final int default_ptr_rotate = R.drawable.default_ptr_rotate;

    private ag() {
    }
}
