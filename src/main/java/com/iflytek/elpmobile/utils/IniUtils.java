package com.iflytek.elpmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent string settings, kept in the application's SharedPreferences file named by
 * createFile. Uses the context held by NetworkUtils.
 */
public class IniUtils {
    private static String sFileName = null;

    /**
     * Selects the preferences file used by the other methods; call before them.
     */
    public static void createFile(String fileName) {
        sFileName = fileName;
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // commit writes synchronously, so the caller waits until the file is written.
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * Removes the key, so getString returns its default again.
     */
    public static void clear(String key) {
        getPreferences().edit().remove(key).commit();
    }

    private static SharedPreferences getPreferences() {
        // Needs both the NetworkUtils context and a prior createFile call; the file is fetched
        // again on every call.
        return NetworkUtils.getApplicationContext().getSharedPreferences(sFileName,
                Context.MODE_PRIVATE);
    }
}
