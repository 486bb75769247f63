// Stand-in for the pull-to-refresh library's overscroll helper (obfuscated name "c"); the library is not served under these names.
package com.handmark.pulltorefresh.library;

/**
 * Told by the inner views each time they overscroll. In this stand-in only a finger pull
 * (handled by the owning view's touch methods) starts a refresh, so an overscroll changes nothing.
 */
final class c {
    private c() {
    }

    static void a(v owner, int deltaX, int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
    }
}
