/*
 * Forwards each call to android.util.Log with the same tag and message. DEBUG_LOGGING is a
 * constant true, so isDebugLogging always returns true.
 */
package com.iflytek.elpmobile.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; callers check isDebugLogging before building costly debug
 * messages.
 */
public class Logging {
    private static final boolean DEBUG_LOGGING = true;

    public static boolean isDebugLogging() {
        return DEBUG_LOGGING;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Passing the throwable makes Log include its stack trace in the message.
     */
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
