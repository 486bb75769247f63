// Stand-in for the pull-to-refresh library's empty-view interface (obfuscated name "a.a", written a_2 as the app does); the library is not served under these names.
package com.handmark.pulltorefresh.library.a;

import android.view.View;

/**
 * An inner adapter view whose empty view is placed by its pull-to-refresh owner.
 */
public interface a_2 {
    /** Hands the view to the owner, which places it and calls setEmptyViewInternal. */
    void setEmptyView(View emptyView);

    /** Sets the empty view on the adapter view itself. */
    void setEmptyViewInternal(View emptyView);
}
