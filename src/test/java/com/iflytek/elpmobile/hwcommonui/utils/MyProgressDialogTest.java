/*
 * Checks that MyProgressDialog dismisses the dialog it showed, even when another instance was
 * created after the show. The looper runs after each show and dismiss.
 */
package com.iflytek.elpmobile.hwcommonui.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyProgressDialogTest {

    @Test
    public void eachInstanceDismissesTheDialogItShowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyProgressDialog first = new MyProgressDialog(activity);
        first.show();
        ShadowLooper.idleMainLooper();
        // The Dialog that first's show() produced, held to check later.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());

        // Created before first.dismiss(); first must still close its own dialog, and second, never
        // shown, reports no dialog showing.
        MyProgressDialog second = new MyProgressDialog(activity);
        first.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());
        assertFalse(second.isShow());
    }
}
