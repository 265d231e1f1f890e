/*
 * Drives the homework-checking screens end to end against a local HomeworkServer on port 8380.
 * Each test starts from a saved account, waits for the welcome screen to finish, builds the main
 * screen from the intent it started, and opens the check tab until the first class's rows show.
 * rows(), summary() and students() flatten list views into strings, so a whole screen is checked
 * in one assertion; pull() sends a synthetic drag to start a refresh. Server answers arrive on
 * worker threads, so every wait goes through Loop.until, and report screens are built by hand from
 * the intent a row's detail button started.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.elpmobile.hwhelper.AppRun;
import com.iflytek.elpmobile.hwhelper.Loop;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.ShellIndex;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.welcome.ShellWelcome;

import hwserver.HomeworkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for every row
public class CheckHomeworkTest {

    /**
     * Started in setUp on a fixed port and stopped in tearDown, so the port is free again for the
     * next test.
     */
    private HomeworkServer mServer;
    /**
     * The controller is kept, not just the activity, so a test can pause, stop and destroy the
     * main screen while a request is still out.
     */
    private ActivityController<ShellIndex> mShell;
    private ShellIndex mIndex;

    @Before
    public void setUp() throws Exception {
        // The current user is static state, so it is cleared first; otherwise a user from an
        // earlier test in the same process could carry over into this one.
        GlobalVariables.setCurrentUser(null);
        mServer = HomeworkServer.start(8380);
        // The saved version code and account are what the welcome screen finds on start.
        AppRun.saved("versionCode", "1.0", "username", "zhanglan", "password", "123456");
        ShellWelcome welcome = Robolectric.buildActivity(ShellWelcome.class).setup().get();
        // Advances the paused main looper by one second so work the welcome screen posted with a
        // delay runs; the wait after it covers the part answered from a worker thread.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Loop.until(welcome::isFinishing);
        // Building the main screen from the intent welcome started gives it the same extras a real
        // launch would.
        mShell = Robolectric.buildActivity(ShellIndex.class, shadowOf(welcome).getNextStartedActivity()).setup();
        mIndex = mShell.get();
        // Opening the check tab loads the class list; waiting for a first row means every test
        // begins with the first class shown.
        mIndex.findViewById(R.id.btn_checkhw).performClick();
        Loop.until(() -> rows().size() > 0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** The homework rows of the class shown, in list order. */
    private List<View> rows() {
        // Children without a title view, such as header views the pull-to-refresh list adds, are
        // skipped, so indexes here count homework rows only.
        List<View> rows = new ArrayList<>();
        View list = mIndex.findViewById(R.id.pull_refresh_list);
        // Null before the check tab is built; an empty result then lets Loop.until keep polling
        // instead of failing.
        if (list != null) {
            ListView view = ((PullToRefreshListView) list).getRefreshableView();
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i).findViewById(R.id.hw_item_title) != null) {
                    rows.add(view.getChildAt(i));
                }
            }
        }
        return rows;
    }

    /** Drags the list down step by step and lets go. */
    static void pull(View list) {
        // Sends 32 events: a down at y=10 for i=0, moves for i=1 to 30 that grow y by 20 each up
        // to 610, and an up for i=31 that also stays at 610 because Math.min caps the step at 30;
        // event times step 20 ms, so the drag spans 620 ms.
        for (int i = 0; i <= 31; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 31 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(0, i * 20, action, 100, 10 + Math.min(i, 30) * 20, 0);
            list.dispatchTouchEvent(event);
            // Each obtained event goes back to the pool once dispatched.
            event.recycle();
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Per row: title, day, done, not done, detail button text (or "-"), whether delete shows. */
    private List<String> summary() {
        // Example row: "三年级(1)班 3月18日 1/4 检查 删除"; a row whose detail button is hidden shows "-" in
        // place of its text, and " 删除" is added only while the delete button is visible.
        List<String> out = new ArrayList<>();
        for (View row : rows()) {
            boolean detail = row.findViewById(R.id.hw_item_go_detail).getVisibility() == View.VISIBLE;
            out.add(text(row, R.id.hw_item_title) + " " + text(row, R.id.hw_item_timeinfo).trim() + " "
                    + text(row, R.id.hw_item_done_text) + "/" + text(row, R.id.hw_item_not_done_text) + " "
                    + (detail ? text(row, R.id.hw_item_go_detail_text) : "-")
                    + (row.findViewById(R.id.hw_item_delete).getVisibility() == View.VISIBLE ? " 删除" : ""));
        }
        return out;
    }

    @Test
    public void eachClassListsItsHomeworkAndAnOpenOneCanBeDeleted() {
        // In the first class only the top row offers delete, and the third row's detail button
        // reads 查看 where the others read 检查.
        assertEquals(List.of("三年级(1)班 3月18日 1/4 检查 删除", "三年级(1)班 3月11日 3/2 检查",
                "三年级(1)班 3月4日 4/1 查看"), summary());
        ViewGroup tabs = mIndex.findViewById(android.R.id.tabs);
        // Tab 1 is the second class; the old rows stay until the new list arrives, so the wait
        // also requires "(2)" in the first title, or it would pass at once on the first class's
        // rows.
        tabs.getChildAt(1).performClick();
        Loop.until(() -> rows().size() > 0 && text(rows().get(0), R.id.hw_item_title).contains("(2)"));
        // The 1月1日 row has no detail button yet can still be deleted.
        assertEquals(List.of("三年级(2)班 1月1日 0/3 - 删除", "三年级(2)班 3月4日 3/0 检查"), summary());

        // Delete asks for confirmation first; the request goes out only on the positive button,
        // and the row is gone from the list by the time the success toast shows.
        rows().get(0).findViewById(R.id.hw_item_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除当前作业", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loop.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("三年级(2)班 3月4日 3/0 检查"), summary());
        // the server no longer has it
        PullToRefreshListView list = mIndex.findViewById(R.id.pull_refresh_list);
        // A fresh pull reloads from the server: isRefreshing right after the drag proves it went
        // far enough to start a refresh, and the same summary after it proves the deletion reached
        // the server.
        pull(list);
        assertTrue(list.isRefreshing());
        Loop.until(() -> !list.isRefreshing());
        assertEquals(List.of("三年级(2)班 3月4日 3/0 检查"), summary());
    }

    @Test
    public void aDeleteAnsweredAfterLeavingStillShowsItsToast() {
        rows().get(0).findViewById(R.id.hw_item_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mShell.pause().stop().destroy();
        Loop.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aStudentsReloadAnsweredAfterLeavingTheReportIsNoCrash() {
        // Opens the report of the third row and switches to its per-student tab.
        rows().get(2).findViewById(R.id.hw_item_go_detail).performClick();
        ActivityController<ShellDetailReport> report =
                Robolectric.buildActivity(ShellDetailReport.class, shadowOf(mIndex).getNextStartedActivity()).setup();
        ((ViewGroup) report.get().findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        Loop.until(() -> students(report.get()).size() == 5);
        ListView list = ((PullToRefreshListView) report.get().findViewById(R.id.work_detail)).getRefreshableView();
        // The adapter shown now is kept so the wait below can tell when a reload has replaced it.
        Object shown = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        report.pause().stop().destroy();
        // what a comment sent from another report's overview broadcasts
        mIndex.sendBroadcast(new Intent("UPDATE_DATA").setPackage(mIndex.getPackageName()));
        // Passing means the destroyed report still answered the broadcast by reloading and setting
        // a new adapter, without a crash.
        Loop.until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != shown);
    }

    /**
     * Row indexes count from 0 among homework rows as rows() returns them.
     */
    private ShellDetailReport open(int row) {
        rows().get(row).findViewById(R.id.hw_item_go_detail).performClick();
        Intent intent = shadowOf(mIndex).getNextStartedActivity();
        return Robolectric.buildActivity(ShellDetailReport.class, intent).setup().get();
    }

    @Test
    public void openingAFinishedReportMarksItCheckedAndShowsTheOverview() {
        // Row 1 is the 3月11日 homework, whose intent carries hwid hw1002.
        ShellDetailReport shell = open(1);
        assertEquals("hw1002", shell.getIntent().getStringExtra("hwid"));
        View report = shell.getWindow().getDecorView();
        // Opening the report marks the homework checked: once the server answers, the row's button
        // turns from 检查 to 查看.
        Loop.until(() -> summary().get(1).endsWith("查看"));
        assertEquals("三年级(1)班 3月11日 3/2 查看", summary().get(1));

        // a_num stays empty until the overview data arrives, so its first text means every figure
        // below is filled.
        Loop.until(() -> text(report, R.id.a_num).length() > 0);
        assertEquals("检查作业  三年级(1)班 英语", text(report, R.id.txtCheckHWTitle));
        assertEquals("2024-03-11 08:00-2024-03-13 20:00", text(report, R.id.work_time_txt));
        StringBuilder figures = new StringBuilder();
        for (int id : new int[] {R.id.ontime_txt, R.id.redo_txt, R.id.nodo_txt, R.id.max_txt, R.id.min_txt,
                R.id.good_txt, R.id.pass_txt, R.id.a_num, R.id.b_num, R.id.c_num, R.id.d_num}) {
            figures.append(text(report, id)).append(' ');
        }
        // The figures follow the order of the id array, each followed by one space, hence the
        // trailing space.
        assertEquals("2 1 2 95 64 33 100 1 1 1 0 ", figures.toString());
    }

    /** Per student row: name, number, score or 未完成, finish time, comment state. */
    static List<String> students(Activity report) {
        // Example: "李明 01 90 2024-03-05 19:10 已评"; a student whose finish layout is hidden gets
        // 未完成 in place of score and time.
        List<String> out = new ArrayList<>();
        PullToRefreshListView view = report.findViewById(R.id.work_detail);
        // Null before the report's list is inflated; the loop condition then returns an empty
        // list, so callers can keep polling.
        ListView list = view == null ? null : view.getRefreshableView();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.name_txt) == null) {
                continue;
            }
            boolean done = row.findViewById(R.id.over_layout).getVisibility() == View.VISIBLE;
            out.add(text(row, R.id.name_txt) + " " + text(row, R.id.id_txt) + " "
                    + (done ? text(row, R.id.score_txt) + " " + text(row, R.id.over_time_txt) : "未完成") + " "
                    + text(row, R.id.write_txt));
        }
        return out;
    }

    @Test
    public void thePerStudentTabShowsEachStudentsResult() {
        // Row 2 is the 3月4日 homework, with five students in its per-student tab.
        ShellDetailReport report = open(2);
        ((ViewGroup) report.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        Loop.until(() -> students(report).size() == 5);
        assertEquals(List.of("李明 01 90 2024-03-05 19:10 已评", "王芳 02 76 2024-03-05 20:30 写评语",
                "赵磊 03 58 2024-03-07 09:00 写评语", "陈静 04 未完成 写评语", "刘洋 05 92 2024-03-06 18:45 写评语"),
                students(report));
    }

    /** From a comment button: the example screen, then the write screen; sends the first example. */
    private void comment(Activity from, String title) {
        // Each step takes the next screen of the expected class that the previous screen started,
        // so the order of calls here follows the order the screens open.
        ShellExComment examples = AppRun.next(from, ShellExComment.class);
        assertEquals(title, text(examples.getWindow().getDecorView(), R.id.comment_title));
        ListView list = examples.findViewById(R.id.comment_ex_list);
        // Tapping example row 0 opens the write screen with that example filled in, which the next
        // check compares to adapter item 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShellWriteComment write = AppRun.next(examples, ShellWriteComment.class);
        String example = text(write.getWindow().getDecorView(), R.id.comment_edit);
        assertEquals(list.getAdapter().getItem(0), example);
        write.findViewById(R.id.surebt).performClick();
        // The write screen finishes once the comment is sent; the example screen it came from must
        // have finished too.
        Loop.until(write::isFinishing);
        assertEquals("评语发送成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(examples.isFinishing());
    }

    @Test
    public void aStudentIsCommentedOnceFromThePerStudentTab() {
        ShellDetailReport report = open(2);
        ((ViewGroup) report.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        Loop.until(() -> students(report).size() == 5);
        ListView list = ((PullToRefreshListView) report.findViewById(R.id.work_detail)).getRefreshableView();
        // Child 0 of the list is a header without a name view, so child 1 is 李明 and child 2 is 王芳,
        // the student students(report).get(1) reports.
        View wang = list.getChildAt(2);
        wang.findViewById(R.id.comment_layout).performClick();
        comment(report, "给王芳写评语");
        Loop.until(() -> students(report).get(1).endsWith("已评"));

        // A second tap on the same student gives a toast and starts no screen.
        list.getChildAt(2).findViewById(R.id.comment_layout).performClick();
        assertEquals("您已评论过，暂不支持重复评论！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void theOverviewCommentsTheStudentsWhoPassed() throws Exception {
        // as in a fresh run, where no per-student list has been shown before the comment is sent
        Field shown = WorkDetailFrgment.class.getDeclaredField("handler");
        shown.setAccessible(true);
        shown.set(null, null);
        ShellDetailReport report = open(1);
        Loop.until(() -> text(report.getWindow().getDecorView(), R.id.d_num).length() > 0);
        // The pass-rate comment button opens the same example and write screens as a student's
        // comment button, titled for the students who passed.
        report.findViewById(R.id.pass_pro_comment).performClick();
        comment(report, "给及格的学生写评语");
        ((ViewGroup) report.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        Loop.until(() -> students(report).size() == 5);
        StringBuilder marks = new StringBuilder();
        for (String student : students(report)) {
            marks.append(student.endsWith("已评") ? 'Y' : 'n');
        }
        // One mark per student in list order: Y where the row reads 已评, so the first, second and
        // fourth students have a comment and the third and fifth don't.
        assertEquals("YYnYn", marks.toString());
    }
}
