// Stand-in for the Facebook SDK 3.x TokenCachingStrategy, named by Session.restoreSession's
// signature only.
package com.facebook;

public abstract class TokenCachingStrategy {
}
