package com.sydedor.commonschool.util;

import android.content.Context;

import java.io.File;

/**
 * Deletes cached files. The context is not needed for the work; the callers pass it.
 */
public class CacheUtil {
    private static final String TAG = "CacheUtil";

    /** Deletes file; a directory is deleted with everything in it. */
    public static boolean deleteFile(File file, Context context) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            clearDirectory(file, context);
        }
        boolean deleted = file.delete();
        if (!deleted) {
            Logger.error(TAG, "cannot delete " + file.getAbsolutePath());
        }
        return deleted;
    }

    /** Deletes dir and everything in it. */
    public static boolean deleteDirectory(File dir, Context context) {
        return deleteFile(dir, context);
    }

    /** Deletes everything in dir and keeps dir itself. */
    public static void clearDirectory(File dir, Context context) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child, context);
        }
    }
}
