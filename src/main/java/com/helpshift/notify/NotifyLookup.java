package com.helpshift.notify;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Holds character tables keyed by high byte. They exist only between init() and reset(), and
 * unescape reads them without checking.
 */
public class NotifyLookup {
    static CharTable0100 table0;
    static CharTable1100 table1;
    static CharTable2500 table2;
    static CharTable3300 table3;
    static CharTable5500 table4;
    static CharTable6200 table5;
    static CharTable6F00 table6;
    static CharTable7900 table7;
    static CharTable8300 table8;
    static CharTable8D00 table9;
    static CharTable9700 table10;
    static CharTableA300 table11;
    static CharTableB600 table12;
    static CharTableC000 table13;
    static CharTableCB00 table14;
    static CharTableExtra table15;
    private static boolean initialized;

    static {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/ah;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.helpshift")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.helpshift", "Lcom/helpshift/e/ah;-><clinit>()V");
            initDefaults();
            instance.stopMeasure("Lcom/helpshift/e/ah;-><clinit>()V");
        }
    }

    // Maps each non-ASCII character through the table for its high byte; unmapped characters are dropped.
    public static String unescape(String substring) {
        int i = 0;
        // Null and empty input both give an empty string.
        if (substring == null || substring.length() == 0) {
            return "";
        }
        for (i = 0; i < substring.length() && substring.charAt(i) <= '\u0080'; i++) {
            if (i >= substring.length()) {
                return substring;
            }
        }
        char[] charArray = substring.toCharArray();
        StringBuilder builder = new StringBuilder();
        int length = charArray.length;
        i = 0;
        while (i < length) {
            char c = charArray[i];
            // Characters below U+0080 are copied unchanged.
            if (c < '\u0080') {
                builder.append(c);
            } else {
                // Splits the char into high byte n and low byte n2. For example, U+0641 gives n=6
                // and n2=0x41, so it is looked up in table0.
                int n = (c & 65280) >> 8;
                int n2 = c & 255;
                // Each high byte selects exactly one table. A miss in that table drops the
                // character and does not try another table. Characters U+0080 to U+00FF have n=0,
                // match no branch, and are dropped.
                if (n > 0 && n < 17 && table0.contains(n, n2)) {
                    builder.append(table0.get(n, n2));
                } else if (n >= 17 && n < 37 && table1.contains(n, n2)) {
                    builder.append(table1.get(n, n2));
                } else if (n >= 37 && n < 51 && table2.contains(n, n2)) {
                    builder.append(table2.get(n, n2));
                } else if (n >= 51 && n < 85 && table3.contains(n, n2)) {
                    builder.append(table3.get(n, n2));
                } else if (n >= 85 && n < 98 && table4.contains(n, n2)) {
                    builder.append(table4.get(n, n2));
                } else if (n >= 98 && n < 111 && table5.contains(n, n2)) {
                    builder.append(table5.get(n, n2));
                } else if (n >= 111 && n < 121 && table6.contains(n, n2)) {
                    builder.append(table6.get(n, n2));
                } else if (n >= 121 && n < 131 && table7.contains(n, n2)) {
                    builder.append(table7.get(n, n2));
                } else if (n >= 131 && n < 141 && table8.contains(n, n2)) {
                    builder.append(table8.get(n, n2));
                } else if (n >= 141 && n < 151 && table9.contains(n, n2)) {
                    builder.append(table9.get(n, n2));
                } else if (n >= 151 && n < 163 && table10.contains(n, n2)) {
                    builder.append(table10.get(n, n2));
                } else if (n >= 163 && n < 182 && table11.contains(n, n2)) {
                    builder.append(table11.get(n, n2));
                } else if (n >= 182 && n < 192 && table12.contains(n, n2)) {
                    builder.append(table12.get(n, n2));
                } else if (n >= 192 && n < 203 && table13.contains(n, n2)) {
                    builder.append(table13.get(n, n2));
                } else if (n >= 203 && n < 215 && table14.contains(n, n2)) {
                    builder.append(table14.get(n, n2));
                } else if (n >= 215 && table14.contains(n, n2)) {
                    builder.append(table14.get(n, n2));
                } else {
                    builder.append("");
                }
            }
            ++i;
        }
        String string = builder.toString();
        return string;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Repeated calls do nothing until reset() clears the flag.
     */
    public static void init() {
        if (!initialized) {
            table0 = new CharTable0100();
            table1 = new CharTable1100();
            table2 = new CharTable2500();
            table3 = new CharTable3300();
            table4 = new CharTable5500();
            table5 = new CharTable6200();
            table6 = new CharTable6F00();
            table7 = new CharTable7900();
            table8 = new CharTable8300();
            table9 = new CharTable8D00();
            table10 = new CharTable9700();
            table11 = new CharTableA300();
            table12 = new CharTableB600();
            table13 = new CharTableC000();
            table14 = new CharTableCB00();
            table15 = new CharTableExtra();
            initialized = true;
        }
    }

    /**
     * After this, unescape throws NullPointerException on any character at or above U+0100 until
     * init() runs again.
     */
    public static void reset() {
        table0 = null;
        table1 = null;
        table2 = null;
        table3 = null;
        table4 = null;
        table5 = null;
        table6 = null;
        table7 = null;
        table8 = null;
        table9 = null;
        table10 = null;
        table11 = null;
        table12 = null;
        table13 = null;
        table14 = null;
        table15 = null;
        initialized = false;
    }

    static void initDefaults() {
        initialized = false;
    }
}
