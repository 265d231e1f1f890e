/*
 * Stand-in for the outside app-update service's client (UmengUpdateAgent). The service can't be
 * had here: the check finds no update and shows nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    /**
     * Does nothing; the real agent asks the update server for a newer version.
     */
    public static void update(Context context) {
    }
}
