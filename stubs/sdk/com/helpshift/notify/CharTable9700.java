// Stand-in for one of Helpshift's transliteration tables (the Helpshift SDK is not served): this stand-in maps no
// character, so NotifyLookup drops the characters of its range.
package com.helpshift.notify;

public class CharTable9700 {
    public boolean contains(int highByte, int lowByte) {
        return false;
    }

    public String get(int highByte, int lowByte) {
        return "";
    }
}
