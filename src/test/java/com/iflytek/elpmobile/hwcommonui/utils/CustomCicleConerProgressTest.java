/*
 * Checks where CustomCicleConerProgress shows its percentage label. shown reads the two text views
 * and reports whichever is visible, prefixed "in" or "out". The test sets an empty total and then
 * a nearly full bar on a 400×20 px layout, letting the main looper run after each change.
 */
package com.iflytek.elpmobile.hwcommonui.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomCicleConerProgressTest {

    /** The label shown, inside or beside the bar. */
    private static String shown(CustomCicleConerProgress bar) {
        TextView in = bar.findViewById(R.id.txtProgress);
        TextView out = bar.findViewById(R.id.txtProgressOut);
        // If both labels were visible, both would appear in the result, making the mismatch plain.
        return (in.getVisibility() == View.VISIBLE ? "in " + in.getText() : "")
                + (out.getVisibility() == View.VISIBLE ? "out " + out.getText() : "");
    }

    @Test
    public void theShareMovesInsideWhenItFitsAfterAnEmptyTotal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomCicleConerProgress bar = new CustomCicleConerProgress(activity);
        activity.setContentView(bar, new FrameLayout.LayoutParams(400, 20));
        ShadowLooper.idleMainLooper();

        // A total of 0 shows 0%, placed outside the bar.
        bar.setProgress(0, 0, Color.GREEN);
        ShadowLooper.idleMainLooper();
        assertEquals("out 0%", shown(bar));
        // 18 of 20 is 90%; the filled part, 90% of 400 px or 360 px, has room for the label
        // inside.
        bar.setProgress(18, 20, Color.GREEN);
        ShadowLooper.idleMainLooper();
        assertEquals("in 90%", shown(bar));
    }
}
