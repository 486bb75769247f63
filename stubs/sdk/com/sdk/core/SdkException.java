// Stand-in for the Outbrain SDK's SdkException (the Outbrain SDK is not served): an unchecked setup failure.
package com.sdk.core;

public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }
}
