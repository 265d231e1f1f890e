/*
 * Checks that BaseAdapterEx inflates rows from the layout given to setContext and fills them
 * through the subclass's setView. When a row is passed back in, the same view is returned and
 * filled again, and the list sets the count.
 */
package com.iflytek.elpmobile.framework.ui.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.elpmobile.hwhelper.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterExTest {

    @Test
    public void rowsComeFromOneLayoutFilledBySetView() {
        // setView is the only member supplied; it writes the item into the book_name text.
        BaseAdapterEx<String> adapter = new BaseAdapterEx<String>() {
            @Override
            public void setView(View v, String data) {
                ((TextView) v.findViewById(R.id.book_name)).setText(data);
            }
        };
        adapter.setContext(RuntimeEnvironment.getApplication(), R.layout.choose_dialog_item);
        adapter.setList(Arrays.asList("Book 1", "Book 2"));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);

        View row = adapter.getView(0, null, list);
        assertEquals("Book 1", ((TextView) row.findViewById(R.id.book_name)).getText().toString());
        // Passing the row back returns that same view, now filled with the second item.
        assertSame(row, adapter.getView(1, row, list));
        assertEquals("Book 2", ((TextView) row.findViewById(R.id.book_name)).getText().toString());
        assertEquals(2, adapter.getCount());
    }
}
