/*
 * Runs DataUploader and DataDownloader after logging in with a test appid. Words uploaded under
 * the name userword must come back byte for byte from a download with sub=uup,dtt=userword. An
 * empty upload must complete with ERROR_INVALID_DATA and deliver no data. Heard records each
 * callback and asserts that every onData arrives on the main looper, and the tests wait with
 * Loop.until until onCompleted has set its flag.
 */
package com.iflytek.cloud.speech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.iflytek.elpmobile.hwhelper.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataUploaderTest {

    static class Heard implements SpeechListener {
        final List<byte[]> data = new ArrayList<>();
        SpeechError error;
        /**
         * volatile, so the value written in onCompleted is seen by the waiting condition whichever
         * thread runs each of them.
         */
        volatile boolean completed;

        @Override
        public void onData(byte[] d) {
            // Every data callback must come in on the main looper.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            data.add(d);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onCompleted(SpeechError e) {
            error = e;
            completed = true;
        }
    }

    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        // Each test needs a logged-in user, and login must return true.
        assertTrue(SpeechUser.getUser().login(context, null, null, "appid=test-app", null));
    }

    @Test
    public void uploadedWordsDownloadBackEqual() {
        byte[] words = "张三\n李四\nhomework\n".getBytes(StandardCharsets.UTF_8);
        Heard up = new Heard();
        new DataUploader(context).uploadData(up, "userword", words);
        Loop.until(() -> up.completed);
        assertNull(up.error);
        // The upload's first onData carries back the data name "userword".
        assertEquals("userword", new String(up.data.get(0), StandardCharsets.UTF_8));

        DataDownloader downloader = new DataDownloader(context);
        downloader.setParameter(SpeechConstant.PARAMS, "sub=uup,dtt=userword");
        Heard down = new Heard();
        downloader.downloadData(down);
        Loop.until(() -> down.completed);
        assertNull(down.error);
        assertEquals(1, down.data.size());
        // The download returns the uploaded bytes in a single onData call.
        assertArrayEquals(words, down.data.get(0));
    }

    @Test
    public void uploadWithoutDataEndsWithInvalidData() {
        Heard up = new Heard();
        // A zero-length array: the listener completes with the invalid-data error and never gets
        // onData.
        new DataUploader(context).uploadData(up, "userword", new byte[0]);
        Loop.until(() -> up.completed);
        assertEquals(ErrorCode.ERROR_INVALID_DATA, up.error.getErrorCode());
        assertTrue(up.data.isEmpty());
    }
}
