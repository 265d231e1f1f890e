package com.iflytek.elpmobile.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Information about the running application's own package.
 */
public class AppInfoUtils {
    private static final String TAG = "AppInfoUtils";

    /**
     * Returns the versionName of this application's package, or "" if the package cannot be found.
     */
    public static String getAppVersionName() {
        // Null before any shell has set the context, in which case the next line throws a
        // NullPointerException.
        Context context = NetworkUtils.getApplicationContext();
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logging.e(TAG, "package not found", e);
            // Callers must accept an empty version name.
            return "";
        }
    }
}
