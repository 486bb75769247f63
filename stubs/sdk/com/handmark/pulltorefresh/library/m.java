// Stand-in for the pull-to-refresh library's mode enum (obfuscated name "m"); the library is not served under these names.
package com.handmark.pulltorefresh.library;

/**
 * Where a view may be pulled from: a disabled, b from the start, c from the end, d from both,
 * e never by hand (refresh only when asked in code).
 */
public enum m {
    a, b, c, d, e;

    boolean permitsPullFromStart() {
        return this == b || this == d;
    }

    boolean permitsPullFromEnd() {
        return this == c || this == d;
    }
}
