/*
 * Checks that AutoScaleTextSizeTextView lowers its text size when the text is too tall for a
 * 200×100 px box. scaled gives a view a 40 px maximum, a 10 px minimum and a 2.0 step. One test
 * sets text after the view has been laid out and pre-draw has run; the other sets it before the
 * view is attached.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.iflytek.elpmobile.hwcommonui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AutoScaleTextSizeTextViewTest {

    private static AutoScaleTextSizeTextView scaled(Activity activity) {
        return new AutoScaleTextSizeTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxTextSize, "40px").addAttribute(R.attr.minTextSize, "10px")
                .addAttribute(R.attr.sizeReduceStep, "2.0").build());
    }

    @Test
    public void textThatDoesNotFitTheHeightShrinks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScaleTextSizeTextView view = scaled(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 100));
        ShadowLooper.idleMainLooper();
        // Runs pre-draw by hand so the view has passed its first draw before text is set.
        view.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(100, view.getHeight());

        view.setText("one\ntwo");
        // Two lines fit in 100 px, so the size stays at the 40 px maximum.
        assertEquals(40f, view.getTextSize(), 0.01);
        view.setText("one\ntwo\nthree\nfour");
        // Four lines do not fit, so the size drops below 40 px but not under the 10 px minimum.
        assertTrue(view.getTextSize() + "", view.getTextSize() < 40f && view.getTextSize() >= 10f);
    }

    @Test
    public void textSetBeforeTheFirstDrawIsFittedThen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScaleTextSizeTextView view = scaled(activity);
        // Text is set before the view is attached; idling the main looper afterwards is enough for
        // it to be fitted.
        view.setText("one\ntwo\nthree\nfour");
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 100));
        ShadowLooper.idleMainLooper();
        assertTrue(view.getTextSize() + "", view.getTextSize() < 40f && view.getTextSize() >= 10f);
    }
}
