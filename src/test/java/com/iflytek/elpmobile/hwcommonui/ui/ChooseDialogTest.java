/*
 * Checks which row ChooseDialog reports to its callback. It shows two books, picks the second row,
 * then shows the dialog again and cancels. A cancel must report -1 and not repeat the earlier
 * pick.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.iflytek.elpmobile.hwcommonui.R;
import com.iflytek.elpmobile.hwcommonui.model.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseDialogTest {

    @Test
    public void aCancelAfterAnEarlierPickReportsNoRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BookInfo> books = new ArrayList<>();
        for (String name : new String[] {"三年级上册", "三年级下册"}) {
            BookInfo book = new BookInfo();
            book.setBookName(name);
            books.add(book);
        }
        List<Integer> picks = new ArrayList<>();
        ChooseDialog dialog = new ChooseDialog(activity);
        // Each reported row index is appended to picks.
        dialog.setOnCallBackListener(picks::add);

        dialog.showBooks(books);
        // Lets the list lay out its rows before a child is clicked.
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list);
        // Clicks the row at index 1, which should report 1.
        list.getChildAt(1).findViewById(R.id.item_layout).performClick();
        dialog.showBooks(books);
        // The cancel view (id calcelTxt) on the reopened dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.calcelTxt).performClick();

        assertEquals(List.of(1, -1), picks);
    }
}
