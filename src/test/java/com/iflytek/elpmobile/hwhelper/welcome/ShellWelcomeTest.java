/*
 * Drives the splash activity against a local homework server on port 8380 and follows which
 * activity it starts. A fresh install goes to the what's-new pages and then the login form. Saved
 * credentials that succeed go to the main screen. A saved teacher who is rejected goes to the
 * login form with a toast. Each test starts with no current user and a freshly started server,
 * which is stopped afterwards so the port is free again.
 */
package com.iflytek.elpmobile.hwhelper.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.elpmobile.hwhelper.AppRun;
import com.iflytek.elpmobile.hwhelper.Loop;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.ShellIndex;
import com.iflytek.elpmobile.hwhelper.main.ShellLogin;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;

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
public class ShellWelcomeTest {

    private HomeworkServer mServer;

    @Before
    public void setUp() throws Exception {
        // Clearing the global user keeps a login from one test from leaking into the next, since
        // the assertions read it.
        GlobalVariables.setCurrentUser(null);
        mServer = HomeworkServer.start(8380);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Builds the splash activity through its lifecycle, then advances the main looper by one
     * second. Any delayed post of the splash has then run before the caller looks for the next
     * activity.
     */
    private ShellWelcome splash() {
        ShellWelcome welcome = Robolectric.buildActivity(ShellWelcome.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return welcome;
    }

    @Test
    public void aFreshInstallShowsWhatsNewThenTheLoginForm() {
        ShellEnterSoft enter = AppRun.next(splash(), ShellEnterSoft.class);
        ViewPager pages = (ViewPager) enter.findViewById(R.id.whatsnew_viewpager);
        // The what's-new pager holds two pages and the start button is used from the last one, so
        // the pager is moved to index 1 before the click.
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        enter.findViewById(R.id.startBtn).performClick();
        assertTrue(enter.isFinishing());

        ShellLogin login = AppRun.next(enter, ShellLogin.class);
        assertNotNull(login.findViewById(R.id.login_btn));
        assertEquals("", ((EditText) login.findViewById(R.id.username_edit)).getText().toString());
        // the pages show once per version
        assertTrue(AppRun.next(splash(), ShellLogin.class) != null);
    }

    @Test
    public void savedCredentialsLogInByThemselves() {
        // AppRun.saved takes key-value pairs, here a stored version code plus a user name and
        // password. With these, the splash skips the pages and logs in by itself.
        AppRun.saved("versionCode", "1.0", "username", "zhanglan", "password", "123456");
        ShellWelcome welcome = splash();
        // The login goes over HTTP, so the test waits until the splash finishes rather than idling
        // for a fixed time.
        Loop.until(welcome::isFinishing);
        ShellIndex index = AppRun.next(welcome, ShellIndex.class);
        assertEquals("t-en-01", GlobalVariables.getCurrentUser().getUniqueId());
        ViewPager pager = (ViewPager) index.findViewById(R.id.hw_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The settings button moves the pager to its last page, index 2, and the looper is idled
        // before that index is read. The check-homework button then moves it back to index 1.
        index.findViewById(R.id.btn_seting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("张兰", ((TextView) index.findViewById(R.id.teacher_name_text)).getText().toString());
        index.findViewById(R.id.btn_checkhw).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aTeacherOfAnotherSubjectIsSentToTheLoginForm() {
        AppRun.saved("versionCode", "1.0", "username", "wangqiang", "password", "654321");
        ShellWelcome welcome = splash();
        Loop.until(welcome::isFinishing);
        // The saved account belongs to a teacher of another subject, so the splash shows this
        // toast and opens the login form instead of the main screen.
        assertEquals("该产品暂时不支持非英语老师登录", ShadowToast.getTextOfLatestToast());
        AppRun.next(welcome, ShellLogin.class);
    }
}
