// Stand-in for SafeDK's file bridge for Helpshift (the SafeDK SDK is not served): opens a file for writing
// when Helpshift's files toggle is on.
package com.safedk.android.internal.partials;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class HelpShiftFilesBridge {
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        if (!FilesBridge.isFilesEnabled("com.helpshift")) {
            throw new FileNotFoundException("File access denied");
        }
        return new FileOutputStream(file);
    }
}
