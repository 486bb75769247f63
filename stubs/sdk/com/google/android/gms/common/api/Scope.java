// Stand-in for Google Play services' Scope (Play services are not served): an OAuth scope.
package com.google.android.gms.common.api;

public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
