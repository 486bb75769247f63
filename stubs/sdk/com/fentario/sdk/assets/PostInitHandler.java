// Stand-in for the Outbrain SDK's post-initialisation callback (the Outbrain SDK is not served).
package com.fentario.sdk.assets;

public interface PostInitHandler {
    void handle();
}
