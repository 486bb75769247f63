/*
 * Gates a smaller set of file calls in the same way. Each method logs its signature and asks
 * FilesBridge.isFilesEnabled under one fixed key string. When allowed, it runs the real call. When
 * denied, it returns false or an empty array, or throws an exception that the wrapped call already
 * declares. printWriterCtor only logs and wraps the Writer it is given. When that Writer comes
 * from fileWriterCtor, the access check has already run there.
 */
package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Files bridging for net.hockeyapp.android package.
 */
public class HockeyAppFilesBridge {
    
    // Bridging File methods
    public static boolean fileExists(File targetInstance) {
        Logger.d("HockeyAppFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/HockeyAppFilesBridge;" + "->fileExists(Ljava/io/File;)Z");
        
        if (FilesBridge.isFilesEnabled("net.hockeyapp.android")) {
            return targetInstance.exists();    
        } else {
            return false;
        }        
    }  

    /**
     * A denial yields a zero-length array. An allowed call returns File.list's own result, which
     * is null when the path is not a directory.
     */
    public static String[] fileList(File targetInstance, FilenameFilter filter) {
        Logger.d("HockeyAppFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/HockeyAppFilesBridge;" + "->fileList(Ljava/io/File;Ljava/io/FilenameFilter;)[Ljava/lang/String;");
        
        if (FilesBridge.isFilesEnabled("net.hockeyapp.android")) {
            return targetInstance.list(filter);
        } else {
            return new String [0];
        }
    }
    
    /**
     * mkdir creates only the last path element and returns false when the parent is missing,
     * whereas fileMkdirs below also creates the parents.
     */
    public static boolean fileMkdir(File targetInstance) {
        Logger.d("HockeyAppFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/HockeyAppFilesBridge;" + "->fileMkdir(Ljava/io/File;)Z");        
        if (FilesBridge.isFilesEnabled("net.hockeyapp.android")) {
            return targetInstance.mkdir();
        } else {
            return false;
        }      
    }
    
    public static boolean fileMkdirs(File targetInstance) {
        Logger.d("HockeyAppFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/HockeyAppFilesBridge;" + "->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("net.hockeyapp.android")) {
            return targetInstance.mkdirs();    
        } else {
            return false;
        }               
    }

    // Bridging FileWriter methods    
    public static FileWriter fileWriterCtor(String filename) throws IOException {
        // The file named by filename is created or truncated only after the check passes. A denial
        // throws a bare IOException, the type the FileWriter constructor already declares.
        Logger.d("HockeyAppFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/HockeyAppFilesBridge;" + "->fileWriterCtor(Ljava/lang/String;)Ljava/io/FileWriter;");
        if (FilesBridge.isFilesEnabled("net.hockeyapp.android")) {
            return new FileWriter(filename);
        } else {
            throw new IOException();
        }      
    }

    // Bridging PrintWriter methods
    public static PrintWriter printWriterCtor(Writer wr) {
        // There is no access check here, so the returned PrintWriter writes wherever wr writes.
        Logger.d("HockeyAppFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/HockeyAppFilesBridge;" + "->printWriterCtor(Ljava/io/Writer;)Ljava/io/PrintWriter;");
        return new PrintWriter(wr);
    }
    
    // Bridging Context methods
    public static FileInputStream contextOpenFileInput(Context targetInstance, String name) throws FileNotFoundException { 
        // A denial reaches the caller as a missing private file.
        Logger.d("HockeyAppFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/HockeyAppFilesBridge;" + "->contextOpenFileInput(Landroid/content/Context;Ljava/lang/String;)Ljava/io/FileInputStream;");
        
        if (FilesBridge.isFilesEnabled("net.hockeyapp.android")) {
            return targetInstance.openFileInput(name);
        } else {
            throw new FileNotFoundException();
        }        
    }
    
    /**
     * False on denial is the same result as deleting a file that does not exist.
     */
    public static boolean contextDeleteFile(Context targetInstance, String name) {
        Logger.d("HockeyAppFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/HockeyAppFilesBridge;" + "->contextDeleteFile(Landroid/content/Context;Ljava/lang/String;)Z");
        
        if (FilesBridge.isFilesEnabled("net.hockeyapp.android")) {
            return targetInstance.deleteFile(name);
        } else {
            return false;
        }
    }  
    
    // Bridging FileOutputStream methods
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        // The check throws before the FileOutputStream is built, so nothing is created or
        // truncated when access is denied.
        Logger.d("HockeyAppFiles|SafeDK: Partial-Files> " + "Lcom/safedk/android/internal/partials/HockeyAppFilesBridge;" + "->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        
        if (FilesBridge.isFilesEnabled("net.hockeyapp.android")) {
            return new FileOutputStream(file);    
        } else {
            throw new FileNotFoundException();
        }
    }

}
