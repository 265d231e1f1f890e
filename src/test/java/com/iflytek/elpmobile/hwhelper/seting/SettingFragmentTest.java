/*
 * Tests the settings tab of the main screen against the local server: the shown name and round
 * avatar, the feedback entry, changing the name, logging out and changing the password. setUp logs
 * in from a saved account, builds the main screen from the intent welcome started and opens the
 * settings tab. toastAfter clears the toast record, runs one action and waits for a toast, so each
 * check sees only what that action raised. The main screen is kept as a controller so a test can
 * pause and resume it to refresh the page.
 */
package com.iflytek.elpmobile.hwhelper.seting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.elpmobile.hwhelper.AppRun;
import com.iflytek.elpmobile.hwhelper.Loop;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.ShellIndex;
import com.iflytek.elpmobile.hwhelper.main.ShellLogin;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.welcome.ShellWelcome;
import com.iflytek.elpmobile.utils.IniUtils;

import hwserver.HomeworkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private HomeworkServer mServer;
    private ActivityController<ShellIndex> mIndex;

    @Before
    public void setUp() throws Exception {
        // Static user state is cleared so the welcome screen logs in anew from the saved account.
        GlobalVariables.setCurrentUser(null);
        mServer = HomeworkServer.start(8380);
        AppRun.saved("versionCode", "1.0", "username", "zhanglan", "password", "123456");
        ShellWelcome welcome = Robolectric.buildActivity(ShellWelcome.class).setup().get();
        // One second of main-looper time lets the welcome screen's posted work run; the wait after
        // it covers the login answered on a worker thread.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Loop.until(welcome::isFinishing);
        mIndex = Robolectric.buildActivity(ShellIndex.class, shadowOf(welcome).getNextStartedActivity()).setup();
        index().findViewById(R.id.btn_seting).performClick();
        // Idling lets the settings tab finish building before a test reads it.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private ShellIndex index() {
        return mIndex.get();
    }

    private String shownName() {
        return ((TextView) index().findViewById(R.id.teacher_name_text)).getText().toString();
    }

    private void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private String toastAfter(Runnable action) {
        // Without the reset the latest toast of an earlier action would end the wait at once.
        ShadowToast.reset();
        action.run();
        Loop.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theSettingsPageShowsTheRoundAvatarAndNameAndReachesFeedback() {
        assertEquals("张兰", shownName());
        ImageView head = (ImageView) index().findViewById(R.id.teacher_head_image);
        Loop.until(() -> head.getDrawable() instanceof BitmapDrawable);
        // The avatar appears only after loading, and its bitmap is 160 pixels wide.
        assertEquals(160, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        assertEquals("反馈服务暂不可用", toastAfter(() -> index().findViewById(R.id.setting_umeng_txt).performClick()));
    }

    @Test
    public void aNewNameShowsOnTheSettingsPageAndStaysOnTheServerAfterLoggingOut() {
        index().findViewById(R.id.setting_info_txt).performClick();
        ShellSetInfo info = AppRun.next(index(), ShellSetInfo.class);
        assertEquals("张兰", ((EditText) info.findViewById(R.id.setting_name_txt)).getText().toString());
        // Three tries in turn: an empty name, the unchanged name and a new one, each answered by
        // its own toast.
        type(info, R.id.setting_name_txt, "");
        assertEquals("用户名不能为空！", toastAfter(() -> info.findViewById(R.id.commitbt).performClick()));
        type(info, R.id.setting_name_txt, "张兰");
        assertEquals("您没有修改用户名！", toastAfter(() -> info.findViewById(R.id.commitbt).performClick()));
        type(info, R.id.setting_name_txt, "张老师");
        assertEquals("用户名修改成功！", toastAfter(() -> info.findViewById(R.id.commitbt).performClick()));
        info.findViewById(R.id.setting_info_back).performClick();
        assertTrue(info.isFinishing());
        // Pausing and resuming the main screen makes the settings page show the new name.
        mIndex.pause().resume();
        assertEquals("张老师", shownName());

        // log out: the saved account is gone and the login form opens empty
        index().findViewById(R.id.btnExit).performClick();
        assertTrue(index().isFinishing());
        assertEquals("", IniUtils.getString("username", ""));
        assertEquals("", IniUtils.getString("password", ""));
        ShellLogin login = AppRun.next(index(), ShellLogin.class);
        assertEquals("", ((EditText) login.findViewById(R.id.username_edit)).getText().toString());
        type(login, R.id.username_edit, "zhanglan");
        type(login, R.id.password_edit, "123456");
        login.findViewById(R.id.login_btn).performClick();
        Loop.until(login::isFinishing);
        // After a fresh login the server returns the new name, so the change was stored there.
        assertEquals("张老师", GlobalVariables.getCurrentUser().getRealname());
    }

    @Test
    public void aChangedPasswordSendsToTheLoginFormWhereOnlyTheNewOneWorks() {
        index().findViewById(R.id.setting_password_txt).performClick();
        ShellChangePw change = AppRun.next(index(), ShellChangePw.class);
        type(change, R.id.setting_pass_txt, "123456");
        for (String refused : new String[] {"abc12", "abc=123"}) { // too short; '=' not among the symbols
            type(change, R.id.setting_pass_new_txt, refused);
            type(change, R.id.setting_pass_commit_txt, refused);
            assertEquals("密码只能是长度为6-16位的字母、数字或常用英文符号！",
                    toastAfter(() -> change.findViewById(R.id.commit_pw_bt).performClick()));
        }
        // The new password is valid, but the confirmation field still holds "abc=123", so the two
        // differ.
        type(change, R.id.setting_pass_new_txt, "abc|123");
        assertEquals("两次输入新密码不相同！", toastAfter(() -> change.findViewById(R.id.commit_pw_bt).performClick()));
        type(change, R.id.setting_pass_commit_txt, "abc|123");
        assertEquals("密码修改成功！", toastAfter(() -> change.findViewById(R.id.commit_pw_bt).performClick()));
        assertTrue(change.isFinishing());
        // A changed password finishes both the change screen and the main screen and clears the
        // saved password.
        assertTrue(index().isFinishing());
        assertEquals("", IniUtils.getString("password", ""));

        ShellLogin login = AppRun.next(change, ShellLogin.class);
        // The login form keeps the username and only asks for the password again.
        assertEquals("zhanglan", ((EditText) login.findViewById(R.id.username_edit)).getText().toString());
        type(login, R.id.password_edit, "123456");
        // The old password is now refused and the form stays open.
        assertEquals("用户名密码错误", toastAfter(() -> login.findViewById(R.id.login_btn).performClick()));
        assertFalse(login.isFinishing());
        type(login, R.id.password_edit, "abc|123");
        login.findViewById(R.id.login_btn).performClick();
        Loop.until(login::isFinishing);
        AppRun.next(login, ShellIndex.class);
        // Logging in with the new password saves it.
        assertEquals("abc|123", IniUtils.getString("password", ""));
    }
}
