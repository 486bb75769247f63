// Stand-in for the Outbrain SDK's recommendations response (obfuscated com.a.a.b.f; the Outbrain SDK is not served).
package com.a.a.b;

import java.util.ArrayList;
import java.util.List;

public class f {
    private final List<d> recommendations;

    public f(List<d> recommendations) {
        this.recommendations = new ArrayList<d>(recommendations);
    }

    /** The recommendations. */
    public List<d> b() {
        return recommendations;
    }
}
