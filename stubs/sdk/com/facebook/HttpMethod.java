// Stand-in for the Facebook SDK 3.x HttpMethod (the SDK talks to a live outside service).
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
