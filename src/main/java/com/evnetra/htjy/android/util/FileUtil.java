/*
 * File helpers of the cache screens (WelcomeDialog.clearCacheDir).
 */
package com.evnetra.htjy.android.util;

import java.io.File;

public class FileUtil {

    /** Deletes a file, or a folder with everything in it; true when it is gone. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }
}
