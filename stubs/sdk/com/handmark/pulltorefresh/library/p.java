// Stand-in for the pull-to-refresh library's refresh listener (obfuscated name "p"); the library is not served under these names.
package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * Called when a pull on the view has been released past its threshold.
 */
public interface p<V extends View> {
    void onRefresh(g<V> refreshView);
}
