// Stand-in for the Outbrain SDK's recommendations listener (obfuscated com.a.a.c.k; the Outbrain SDK is not served).
package com.a.a.c;

public interface k {
    void onOutbrainRecommendationsSuccess(com.a.a.b.f recommendations);

    void onOutbrainRecommendationsFailure(Exception exception);
}
