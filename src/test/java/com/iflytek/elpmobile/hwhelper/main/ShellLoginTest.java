/*
 * Tests the login form that opens when only a version code is saved, so the welcome screen leads
 * to ShellLogin rather than the main screen. logIn fills the two fields and taps the button; the
 * server answers on a worker thread, so results are awaited with Loop.until. A right password must
 * finish the form, open the main screen and save the account, and a wrong one must keep the form
 * with a toast and save nothing.
 */
package com.iflytek.elpmobile.hwhelper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.iflytek.elpmobile.hwhelper.AppRun;
import com.iflytek.elpmobile.hwhelper.Loop;
import com.iflytek.elpmobile.hwhelper.R;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShellLoginTest {

    private HomeworkServer mServer;
    private ShellLogin mLogin;

    @Before
    public void setUp() throws Exception {
        // Cleared so no user from an earlier test in the same process is taken as logged in.
        GlobalVariables.setCurrentUser(null);
        mServer = HomeworkServer.start(8380);
        // No account is saved, so the welcome screen has nothing to log in with.
        AppRun.saved("versionCode", "1.0");
        ShellWelcome welcome = Robolectric.buildActivity(ShellWelcome.class).setup().get();
        // One second of main-looper time lets the welcome screen's posted work run and start the
        // login screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mLogin = AppRun.next(welcome, ShellLogin.class);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private void logIn(String username, String password) {
        ((EditText) mLogin.findViewById(R.id.username_edit)).setText(username);
        ((EditText) mLogin.findViewById(R.id.password_edit)).setText(password);
        mLogin.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void theRightPasswordOpensTheMainScreenAndIsSaved() {
        logIn("zhanglan", "123456");
        Loop.until(mLogin::isFinishing);
        ShellIndex index = AppRun.next(mLogin, ShellIndex.class);
        // The main screen's pager has three pages, and the logged-in teacher has two classes.
        assertEquals(3, ((ViewPager) index.findViewById(R.id.hw_pager)).getAdapter().getCount());
        assertEquals("zhanglan", IniUtils.getString("username", ""));
        assertEquals("123456", IniUtils.getString("password", ""));
        assertEquals(2, GlobalVariables.getCurrentUser().getClasslist().size());
    }

    @Test
    public void aWrongPasswordStaysOnTheForm() {
        logIn("zhanglan", "nope");
        Loop.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(mLogin.isFinishing());
        assertNull(shadowOf(mLogin).getNextStartedActivity());
        // The refused password is not saved: the stored password stays "".
        assertEquals("", IniUtils.getString("password", ""));
    }
}
