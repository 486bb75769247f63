// Stand-in for Helpshift's FlagStore (the Helpshift SDK is not served): the feature flags from the Helpshift
// configuration; "rne" (review needed) and "pfe" (push feedback) start off.
package com.helpshift.resources.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlagStore {
    public static final Map<String, Object> flags = new ConcurrentHashMap<String, Object>();

    static {
        flags.put("rne", Boolean.FALSE);
        flags.put("pfe", Boolean.FALSE);
    }
}
