// Stand-in for the pull-to-refresh library's scroll direction enum (obfuscated name "s"); the library is not served under these names.
package com.handmark.pulltorefresh.library;

/**
 * a vertical, b horizontal. The views here all pull vertically.
 */
public enum s {
    a, b
}
