/*
 * Tests the set-homework tab against the local server: choosing classes, loading the packages of a
 * book and unit, picking question types in ShellSubjectSelect, setting the end on the wheel dialog
 * and posting. visit() replays the app from the welcome screen to the first tab and is called
 * again inside a test to check what a new start restores. The helpers read views by id, choose()
 * taps a row of the open choose dialog with touch events, and get() asks the server directly to
 * check what a post stored.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.hwcommonui.ui.DateTimeSetView;
import com.iflytek.elpmobile.hwhelper.AppRun;
import com.iflytek.elpmobile.hwhelper.Loop;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.ShellIndex;
import com.iflytek.elpmobile.hwhelper.main.ShellSubjectSelect;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.welcome.ShellWelcome;

import hwserver.HomeworkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SetHomeworkFragmentTest {

    private HomeworkServer mServer;
    private ShellIndex mIndex;

    @Before
    public void setUp() throws Exception {
        mServer = HomeworkServer.start(8380);
        AppRun.saved("versionCode", "1.0", "username", "zhanglan", "password", "123456");
        // visit() also clears the current user, which is why setUp doesn't.
        visit();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** The app from its start to the first tab, with the teacher's classes shown. */
    private void visit() {
        GlobalVariables.setCurrentUser(null);
        AppModule.sAppModule = null; // a new process: no screens of earlier runs get broadcasts
        ShellWelcome welcome = Robolectric.buildActivity(ShellWelcome.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The welcome screen finishes only after its login is answered on a worker thread.
        Loop.until(welcome::isFinishing);
        mIndex = AppRun.next(welcome, ShellIndex.class);
        // The tab is ready when both class rows exist and the loading layout is gone.
        Loop.until(() -> classes().getChildCount() == 2 && mIndex.findViewById(R.id.dialogShowLayout)
                .getVisibility() == View.GONE);
    }

    private ViewGroup classes() {
        return (ViewGroup) mIndex.findViewById(R.id.classListLayout);
    }

    private ViewGroup packages() {
        return (ViewGroup) mIndex.findViewById(R.id.hwItemContainerLayout);
    }

    private String text(int id) {
        return text(mIndex.findViewById(R.id.hw_pager), id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private boolean checked(int i) {
        return ((CheckBox) classes().getChildAt(i).findViewById(R.id.cbtxt_checkbox)).isChecked();
    }

    private void waitForPackages(int count) {
        // The package container is missing until the packages part is built, so the null check
        // comes first; a count of 0 passes once it exists and is empty.
        Loop.until(() -> mIndex.findViewById(R.id.hwItemContainerLayout) != null
                && packages().getChildCount() == count
                && mIndex.findViewById(R.id.dialogShowLayout).getVisibility() == View.GONE);
    }

    private String post() {
        // Both refused posts in the tests report their reason as an alert dialog message, which
        // this returns.
        mIndex.findViewById(R.id.btnPostHomework).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Taps row i of the open ChooseDialog. */
    private void choose(int i) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.choose_list);
        // Idling lets the dialog's list lay out its rows before getChildAt reads them.
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(i).findViewById(R.id.item_layout);
        // A down and an up 50 ms apart at the same point form a tap that goes through the row's
        // own touch handling rather than performClick.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The screen a package tap opened, its extras handed over as a copy as the platform does. */
    private ShellSubjectSelect typesScreen() {
        Intent sent = shadowOf(mIndex).getNextStartedActivity();
        assertEquals(ShellSubjectSelect.class.getName(), sent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The parcel is rewound before reading; without it createFromParcel would read from the
        // end of the written data.
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(ShellSubjectSelect.class, Intent.CREATOR.createFromParcel(parcel))
                .setup().get();
    }

    private static String get(String query) throws Exception {
        // The response body of the server method is read whole and decoded as UTF-8.
        try (InputStream in = new URL("http://127.0.0.1:8380/api?method=" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aHomeworkForTwoClassesIsPostedAndListed() throws Exception {
        // Tapping both class rows checks them; the default book and unit then show two packages.
        classes().getChildAt(0).performClick();
        classes().getChildAt(1).performClick();
        waitForPackages(2);
        assertEquals("英语三年级上册", text(R.id.txtBookSpiner));
        assertEquals("Unit 1 Hello!", text(R.id.txtUnitSpiner));
        assertEquals("共3道题目", text(packages().getChildAt(0), R.id.txtTitleNum));

        // question types of the first package
        packages().getChildAt(0).findViewById(R.id.homePackageLayout).performClick();
        ShellSubjectSelect select = typesScreen();
        ViewGroup groups = (ViewGroup) select.findViewById(R.id.itemContainerLayout);
        // The first package's question types arrive in three groups.
        Loop.until(() -> groups.getChildCount() == 3);
        assertEquals("课文", text(groups.getChildAt(1), R.id.txtCategory));
        select.findViewById(R.id.txtSelectedAll).performClick();
        // Selecting all chooses five questions, and unchecking the first item of the third group
        // leaves four.
        assertEquals("共选5题", ((TextView) select.findViewById(R.id.txtSelectNum)).getText().toString());
        ((ViewGroup) groups.getChildAt(2).findViewById(R.id.itemGroupParent)).getChildAt(0).performClick();
        assertEquals("共选4题", ((TextView) select.findViewById(R.id.txtSelectNum)).getText().toString());
        groups.getChildAt(0).findViewById(R.id.btnDetail).performClick();
        // The detail button shows its content in a popup window.
        View detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("hello\nhi\ngoodbye\nbye\n", text(detail, R.id.txtContent));
        select.findViewById(R.id.btnSubmit).performClick();
        // Idling runs the result handling on the main looper after the select screen is submitted.
        ShadowLooper.idleMainLooper();
        assertTrue(select.isFinishing());
        assertEquals("已经选择4题", text(packages().getChildAt(0), R.id.txtTip));

        // the end: the day after tomorrow, 18:00, on the wheels
        mIndex.findViewById(R.id.endDateTimeLayout).performClick();
        // Date value 2 is the day after tomorrow, and time value 36 lands on 18:00, as the check
        // below confirms.
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheels.findViewById(R.id.wheel_date)).setValue(2);
        ((NumberPicker) wheels.findViewById(R.id.wheel_time)).setValue(36);
        wheels.findViewById(R.id.date_picker_ok).performClick();
        String end = ((DateTimeSetView) mIndex.findViewById(R.id.endDate)).getValue();
        assertTrue(end, end.endsWith(" 18:00"));
        // The begin keeps its 立即开始 default.
        assertEquals("立即开始", ((DateTimeSetView) mIndex.findViewById(R.id.beginDate)).getDisplayValue());

        mIndex.findViewById(R.id.btnPostHomework).performClick();
        // After a successful post the pager moves to page 1 and the package's tip is reset.
        Loop.until(() -> "布置作业成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((ViewPager) mIndex.findViewById(R.id.hw_pager)).getCurrentItem());
        assertEquals("开始选题吧~", text(packages().getChildAt(0), R.id.txtTip));
        // Both classes received the homework on the server, with four topics and an 18:00 end.
        for (String classId : new String[] {"c1", "c2"}) {
            String list = get("getHWListByCondition&userId=t-en-01&classId=" + classId);
            assertTrue(list, list.contains("\"topicNum\":4") && list.contains("\"time\":\"18:00\""));
        }
    }

    @Test
    public void postingNeedsAClassTopicsAndAnEndAfterTheBegin() {
        // The checks come in order: no class is refused first, then a class without topics.
        assertEquals("请选择班级", post());
        classes().getChildAt(1).performClick();
        waitForPackages(2);
        assertEquals("请选择题目", post());

        packages().getChildAt(1).findViewById(R.id.homePackageLayout).performClick();
        ShellSubjectSelect select = typesScreen();
        // The second package has a single group of question types.
        Loop.until(() -> ((ViewGroup) select.findViewById(R.id.itemContainerLayout)).getChildCount() == 1);
        ((CheckBox) select.findViewById(R.id.selectAll)).setChecked(true);
        select.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        // the end wheel refuses a time before the begin ...
        DateTimeSetView end = (DateTimeSetView) mIndex.findViewById(R.id.endDate);
        String tomorrow = end.getValue();
        ((DateTimeSetView) mIndex.findViewById(R.id.beginDate)).setValue(tomorrow.replace("08:00", "09:00"));
        mIndex.findViewById(R.id.endDateTimeLayout).performClick();
        // Confirming the wheels with an end before the begin is refused with a toast, and the end
        // keeps its value.
        ShadowDialog.getLatestDialog().findViewById(R.id.date_picker_ok).performClick();
        assertEquals("早于开始时间,请重新选择时间", ShadowToast.getTextOfLatestToast());
        assertEquals(tomorrow, end.getValue());
        // ... and so does the post button
        assertEquals("早于开始时间,请重新选择时间", post());
        // A refused post leaves the pager on page 0.
        assertEquals(0, ((ViewPager) mIndex.findViewById(R.id.hw_pager)).getCurrentItem());
    }

    @Test
    public void theBookAndClassesChosenAreThereOnTheNextVisit() {
        // On the first visit neither class is checked.
        assertTrue(!checked(0) && !checked(1));
        classes().getChildAt(1).performClick();
        waitForPackages(2);
        mIndex.findViewById(R.id.bookLayout).performClick();
        // Row 1 of the book dialog is the second book, whose first unit has one package.
        choose(1);
        waitForPackages(1);
        assertEquals("Unit 1 Welcome back to school!", text(R.id.txtUnitSpiner));

        // A second visit starts again from the welcome screen, yet the second class and the chosen
        // book come back.
        visit();
        assertTrue(!checked(0) && checked(1));
        waitForPackages(1);
        assertEquals("英语三年级下册", text(R.id.txtBookSpiner));
    }

    @Test
    public void aBookWithoutUnitsLeavesThePageUsable() {
        classes().getChildAt(1).performClick();
        waitForPackages(2);
        mIndex.findViewById(R.id.bookLayout).performClick();
        // Row 2 is a book with no units: no packages load and the unit text is empty.
        choose(2);
        waitForPackages(0);
        assertEquals("", text(R.id.txtUnitSpiner));
    }
}
