package com.iflytek.elpmobile.hwhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Seeds what an earlier run of the app saved, and follows the app from screen to screen. */
public final class AppRun {

    /** The app's settings file, as ShellWelcome names it. */
    public static void saved(String... keyValues) {
        // Mode 0 is MODE_PRIVATE. The file name must match the one the app reads, or the seeded
        // values go unseen.
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.iflytek.elpmobile.hwhelper", 0).edit();
        // Arguments come as key, value pairs. An odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        // commit writes at once, so the values are there before the first activity is built.
        editor.commit();
    }

    /** The activity that the given one started last, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent off the started queue. If nothing was started it is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
