/*
 * Tests AppModule's shell switching and messaging between BaseShell activities, plus
 * ActivityCenter's per-activity handlers and view helpers. Recorder logs each message as what,
 * then obj, then a space. ShellA passes its messages to its own Recorder, and ShellB extends
 * ShellA so it is a separate target class. setUp clears the static sAppModule so instace() builds
 * a fresh module for each test.
 */
package com.iflytek.elpmobile.framework.ui.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.msg.interfaces.IMsgHandler;
import com.iflytek.elpmobile.framework.ui.impl.BaseShell;
import com.iflytek.elpmobile.hwhelper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {

    /** Records the messages it gets; answers true to message 7. */
    public static class Recorder implements IMsgHandler {
        final StringBuilder mGot = new StringBuilder();

        @Override
        public boolean handleMessage(Context context, int what, Object obj) {
            mGot.append(what).append(obj == null ? "" : obj).append(' ');
            // Only message 7 is answered true, so return values show which handler took a message.
            return what == 7;
        }
    }

    /**
     * A separate class so sends addressed by class can pick this handler alone.
     */
    public static class OtherRecorder extends Recorder {
    }

    public static class ShellA extends BaseShell {
        final Recorder mRecorder = new Recorder();

        @Override
        public boolean handleMessage(Context context, int what, Object obj) {
            return mRecorder.handleMessage(context, what, obj);
        }
    }

    public static class ShellB extends ShellA {
    }

    @Before
    public void setUp() {
        AppModule.sAppModule = null;
    }

    @Test
    public void switchShellHandsItsBundleOnceAndMessagesReachShells() {
        ShellA a = Robolectric.buildActivity(ShellA.class).setup().get();
        // The switch request shows up on b, the shell built last.
        ShellB b = Robolectric.buildActivity(ShellB.class).setup().get();
        AppModule app = AppModule.instace();
        Bundle bundle = new Bundle();
        bundle.putString("unitId", "u1");
        app.SetBundle(bundle);
        app.switchShell(ShellA.class.getName());
        Intent intent = shadowOf(b).getNextStartedActivity();
        assertEquals(ShellA.class.getName(), intent.getComponent().getClassName());
        // The switch must set NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("u1", intent.getBundleExtra(AppModule.BUNDLE_KEY).getString("unitId"));
        // A second switch with no new SetBundle carries no bundle, so a bundle is handed on once.
        app.switchShell(ShellA.class.getName());
        assertFalse(shadowOf(b).getNextStartedActivity().hasExtra(AppModule.BUNDLE_KEY));

        // Clears what the lifecycle delivered so only the sends below are compared.
        a.mRecorder.mGot.setLength(0);
        b.mRecorder.mGot.setLength(0);
        // Addressed to ShellB only; true because its Recorder answers 7.
        assertTrue(app.sendMessage(ShellB.class, a, 7, "only"));
        app.broadcast(a, 8, "all");
        assertEquals("8all ", a.mRecorder.mGot.toString());
        assertEquals("7only 8all ", b.mRecorder.mGot.toString());

        // exitApp finishes every other shell but keeps the class passed in.
        app.exitApp(ShellB.class);
        assertTrue(a.isFinishing());
        assertFalse(b.isFinishing());
    }

    @Test
    public void anActivityHasItsOwnMessageCenter() {
        // Handlers are subscribed after create and before start and resume; both logs begin with
        // message 3, which reaches them during those steps.
        ActivityController<ShellA> controller = Robolectric.buildActivity(ShellA.class).create();
        ShellA a = controller.get();
        Recorder one = new Recorder();
        OtherRecorder two = new OtherRecorder();
        a.SubscribeMsgHandler(one);
        a.SubscribeMsgHandler(two);
        controller.start().resume();
        a.broadcast(a, 9, "all");
        assertTrue(a.sendMessage(OtherRecorder.class, a, 7, "two"));
        // The handlers answer false to 11, so true here does not come from them; the same call
        // with the application context returns false.
        assertTrue(ActivityCenter.instance().sendMessage(a, 11, "center"));
        a.UnsubscribeMsgHandler(one);
        // After unsubscribing, message 12 reaches only the second handler.
        a.broadcast(a, 12, null);
        assertEquals("3 9all 11center ", one.mGot.toString());
        assertEquals("3 9all 7two 11center 12 ", two.mGot.toString());
        assertFalse(ActivityCenter.instance().sendMessage(a.getApplicationContext(), 11, null));
    }

    @Test
    public void activityCenterInflatesAndFillsViews() {
        Context context = Robolectric.buildActivity(ShellA.class).setup().get();
        ViewGroup row = ActivityCenter.getViewGroup(context, R.layout.choose_dialog_item);
        // The row already has one child, so the added layout lands at index 1 and is returned.
        View added = ActivityCenter.addView(row, R.layout.dialog_view);
        assertSame(row.getChildAt(1), added);
        assertTrue(ActivityCenter.getView(context, R.layout.dialog_view).findViewById(R.id.pTxt) instanceof TextView);

        ActivityCenter.setViewText(row, R.id.book_name, "Book 1");
        assertEquals("Book 1", ((TextView) row.findViewById(R.id.book_name)).getText().toString());
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ActivityCenter.setImageView(row, R.id.choose, bitmap);
        assertSame(bitmap, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.choose)).getDrawable()).getBitmap());
        View[] clicked = new View[1];
        View item = ActivityCenter.setOnClickListener(row, R.id.item_layout, v -> clicked[0] = v);
        item.performClick();
        assertSame(item, clicked[0]);
        // An id missing from the row gives null.
        assertNull(ActivityCenter.setOnClickListener(row, R.id.pTxt + 1000, v -> clicked[0] = null));
    }
}
