package com.iflytek.elpmobile.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. Shells set it when
 * they are created, so it is null until the first shell exists.
 */
public class NetworkUtils {
    /**
     * Each call overwrites the stored context, so the last shell created wins.
     */
    private static Context sApplicationContext = null;

    public static void onInitActivity(Activity activity) {
        onInitContext(activity);
    }

    /**
     * Keeps the context's application context, never the activity itself.
     */
    public static void onInitContext(Context context) {
        // A static reference to the activity would keep it alive after it finishes.
        sApplicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
