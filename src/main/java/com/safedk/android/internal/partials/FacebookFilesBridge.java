/*
 * Each static method here stands in for a File, Context or file stream call. It logs its
 * signature, then asks FilesBridge.isFilesEnabled under one fixed key string whether file access
 * is allowed. When access is allowed, the real call runs with the same arguments. When it is
 * denied, methods whose real call already declares an exception throw a bare IOException or
 * FileNotFoundException. The others return false, zero, an empty string or an empty array. Several
 * of these results match what the real call gives for a missing file, so callers take their usual
 * not-found paths.
 */
package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Files bridging for com.facebook package.
 */
public class FacebookFilesBridge {

    // Bridging File methods
    public static boolean fileCreateNewFile(File targetInstance) throws IOException { 
        // createNewFile already declares IOException, so a denial reuses that type with no
        // message. A caller cannot tell a denial from a real I/O failure by its type.
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileCreateNewFile(Ljava/io/File;)Z");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.createNewFile();
        } else {
            throw new IOException();
        }        
    }
    
    /**
     * A denied delete returns false, the same result as a failed delete, and the file is left in
     * place.
     */
    public static boolean fileDelete(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileDelete(Ljava/io/File;)Z");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.delete();    
        } else {
            return false;
        }        
    }
    
    /**
     * A denial makes every file look absent. A caller that then tries to create or open the file
     * reaches the wrappers below, which run the same check.
     */
    public static boolean fileExists(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileExists(Ljava/io/File;)Z");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.exists();    
        } else {
            return false;
        }        
    }
    
    /**
     * A denial returns a new empty string rather than null, so callers can compare or concatenate
     * the result without a null check.
     */
    public static String fileGetName(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.getName();    
        } else {
            return new String();
        }        
    }
    
    /**
     * Zero on denial is the value length gives for a missing file, so a test such as length() > 0
     * takes its empty branch.
     */
    public static long fileLength(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileLength(Ljava/io/File;)J");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.length();    
        } else {
            return 0;
        }        
    }
    
    /**
     * A denial gives a zero-length array. An allowed call returns listFiles' own result, which is
     * null when the path is not a directory, so callers still need a null check.
     */
    public static File[] fileListFiles(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.listFiles();    
        } else {
            return new File[0];
        }        
    }
    
    /**
     * This follows the same rule as the one-argument form. When access is denied, the filter is
     * never invoked.
     */
    public static File[] fileListFiles(File targetInstance, FilenameFilter filter) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileListFiles(Ljava/io/File;Ljava/io/FilenameFilter;)[Ljava/io/File;");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.listFiles(filter);    
        } else {
            return new File[0];
        }        
    }
    
    /**
     * mkdirs also returns false when the directory already exists, so a false result alone does
     * not mean access was denied.
     */
    public static boolean fileMkdirs(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileMkdirs(Ljava/io/File;)Z");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.mkdirs();    
        } else {
            return false;
        }        
    }
    
    /**
     * A denied rename returns false and leaves both paths untouched. newPath is passed on
     * unchecked.
     */
    public static boolean fileRenameTo(File targetInstance, File newPath) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.renameTo(newPath);    
        } else {
            return false;
        }        
    }
    
    /**
     * time is passed on as given, in milliseconds since the epoch. When access is allowed, a
     * negative value still makes File.setLastModified throw IllegalArgumentException.
     */
    public static boolean fileSetLastModified(File targetInstance, long time) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileSetLastModified(Ljava/io/File;J)Z");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.setLastModified(time);    
        } else {
            return false;
        }        
    }
    
    // Bridging Context methods
    public static FileInputStream contextOpenFileInput(Context targetInstance, String name) throws FileNotFoundException { 
        // openFileInput already declares FileNotFoundException, so a denial looks to the caller
        // like a missing private file.
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->contextOpenFileInput(Landroid/content/Context;Ljava/lang/String;)Ljava/io/FileInputStream;");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.openFileInput(name);
        } else {
            throw new FileNotFoundException();
        }        
    }
    
    /**
     * mode goes to openFileOutput unchanged. A denial throws before any file is created or
     * truncated.
     */
    public static FileOutputStream contextOpenFileOutput(Context targetInstance, String name, int mode) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->contextOpenFileOutput(Landroid/content/Context;Ljava/lang/String;I)Ljava/io/FileOutputStream;");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.openFileOutput(name, mode);
        } else {
            throw new FileNotFoundException();
        }        
    }
    
    /**
     * False on denial matches what deleteFile returns when no file of that name exists.
     */
    public static boolean contextDeleteFile(Context targetInstance, String name) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->contextDeleteFile(Landroid/content/Context;Ljava/lang/String;)Z");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.deleteFile(name);
        } else {
            return false;
        }
    }
    
    // Bridging FileOutputStream methods
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        // The stream is built only after the check passes, so a denied caller never holds an open
        // descriptor it would have to close.
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return new FileOutputStream(file);    
        } else {
            throw new FileNotFoundException();
        }        
    }
    
    /**
     * The check runs on every write, not only when the stream is opened. A stream opened while
     * access was allowed fails with IOException if a later check returns false. offset and count
     * are passed on unchecked.
     */
    public static void fileOutputStreamWrite(FileOutputStream targetInstance, byte[] buffer, int offset, int count) throws IOException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileOutputStreamWrite(Ljava/io/FileOutputStream;[BII)V");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            targetInstance.write(buffer, offset, count);    
        } else {
            throw new IOException();
        }
    }

    // Bridging FileInputStream methods
    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        // As with the output constructor, a denial throws before any stream is opened.
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return new FileInputStream(file);    
        } else {
            throw new FileNotFoundException();
        }        
    }
    
    /**
     * An allowed call returns the byte count, or -1 at end of stream. A denial throws instead of
     * returning -1, so a read loop ends by exception rather than by end of stream.
     */
    public static int fileInputStreamRead(FileInputStream targetInstance, byte[] buffer) throws IOException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/FacebookFilesBridge;" + "->fileInputStreamRead(Ljava/io/FileInputStream;[B)I");
        
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.read(buffer);    
        } else {
            throw new IOException();
        }        
    }

}
