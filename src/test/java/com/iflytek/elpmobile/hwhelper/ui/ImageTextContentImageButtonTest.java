/*
 * Checks that a switch-type button keeps showing its checked image after changeStatus, and again
 * after setCheck turns it off and back on. Its two images and its type are set by reflection.
 */
package com.iflytek.elpmobile.hwhelper.ui;

import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImageTextContentImageButtonTest {

    @Test
    public void aSwitchStaysASwitchAfterChangeStatus() {
        // A null attribute set means no layout supplies the images, so the fields that setCheck
        // and changeStatus read are filled in by hand below.
        ImageTextContentImageButton button = new ImageTextContentImageButton(RuntimeEnvironment.getApplication(), null);
        Drawable normal = new ColorDrawable(1);
        Drawable checked = new ColorDrawable(2);
        // as init leaves a button whose layout gives a checked image (no layout here declares one)
        ReflectionHelpers.setField(button, "mNormalImage", normal);
        ReflectionHelpers.setField(button, "mNormalImage1", checked);
        ReflectionHelpers.setField(button, "mBtnType", ImageTextContentImageButton.ButtonType.BTN_SWITCH);
        // Starting unchecked gives changeStatus a known state to flip from.
        button.setCheck(false);

        button.changeStatus();
        // From unchecked, one changeStatus must show the checked image, compared as the same
        // object.
        assertSame(checked, button.getBackground());
        // Turning the switch off and back on must land on that same checked drawable again.
        button.setCheck(false);
        button.setCheck(true);
        assertSame(checked, button.getBackground());
    }
}
