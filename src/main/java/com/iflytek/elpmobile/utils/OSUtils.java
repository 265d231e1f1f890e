package com.iflytek.elpmobile.utils;

import android.os.Environment;

/**
 * Device storage helpers.
 */
public class OSUtils {

    /**
     * Returns the external storage root, without a trailing slash.
     */
    public static String getSdCardDirectory() {
        // The path comes back whether or not storage is mounted; callers check
        // Environment.getExternalStorageState before using it.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
