// Stand-in for Helpshift's HelpshiftCore (the Helpshift SDK is not served): initialisation only marks it done.
package com.helpshift;

public class HelpshiftCore {
    private static boolean initialized;

    public static void initialize() {
        initialized = true;
    }
}
