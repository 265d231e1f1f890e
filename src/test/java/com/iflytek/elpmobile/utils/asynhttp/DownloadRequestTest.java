package com.iflytek.elpmobile.utils.asynhttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.elpmobile.hwhelper.Loop;

import hwserver.HomeworkServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadRequestTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private HomeworkServer mServer;
    private final byte[] mData = new byte[100 * 1024];
    private File mTarget;

    /** Records what the request reports; cancels once progress reaches mCancelAt. */
    private class Listener implements DownloadRequest.IDownloadCallback {
        DownloadRequest mRequest;
        int mCancelAt = 101;
        volatile boolean mCancel;
        final List<Integer> mProcess = new ArrayList<>();
        boolean mSuccess;
        String mFailure;

        @Override
        public void onProcess(int pos) {
            mProcess.add(pos);
            if (pos >= mCancelAt && !mCancel) {
                mRequest.cancelDownLoad(true);
            }
        }

        @Override
        public boolean cancelDownLoad() {
            return mCancel;
        }

        @Override
        public void setDownloadState(boolean binitiative) {
            mCancel = true;
        }

        @Override
        public void noSpaceInfo() {
        }

        @Override
        public void onSuccess() {
            mSuccess = true;
        }

        @Override
        public void onFailure(int error, String errInfo) {
            mFailure = error + " " + errInfo;
        }
    }

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(mData);
        Files.write(new File(mFolder.getRoot(), "book.bin").toPath(), mData);
        HomeworkServer.sFilesDir = mFolder.getRoot().getPath();
        mServer = HomeworkServer.start(8380);
        mTarget = new File(mFolder.getRoot(), "down/book.bin");
    }

    @After
    public void tearDown() {
        mServer.stop();
        HomeworkServer.sFilesDir = "stubs/server/hwserver";
    }

    private Listener download(String name, boolean range, int cancelAt) {
        Listener listener = new Listener();
        listener.mCancelAt = cancelAt;
        listener.mRequest = new DownloadRequest("http://127.0.0.1:8380/files/" + name, null,
                new String[] {"application/octet-stream"}, RuntimeEnvironment.getApplication());
        listener.mRequest.setPath(mTarget.getPath());
        listener.mRequest.setRangeDownload(range);
        listener.mRequest.HttpDownLoad(listener);
        return listener;
    }

    @Test
    public void downloadsTheFileWithProgressOrFails() throws Exception {
        Listener listener = download("book.bin", false, 101);
        Loop.until(() -> listener.mSuccess || listener.mFailure != null);
        assertTrue(listener.mSuccess);
        assertArrayEquals(mData, Files.readAllBytes(mTarget.toPath()));
        assertFalse(new File(mTarget.getPath() + ".tmp").exists());
        assertEquals(100, (int) listener.mProcess.get(listener.mProcess.size() - 1));

        Listener missing = download("nothing.bin", false, 101);
        Loop.until(() -> missing.mSuccess || missing.mFailure != null);
        assertTrue(missing.mFailure, missing.mFailure.startsWith("500 "));
    }

    @Test
    public void aCancelledDownloadGoesOnFromThePartialFile() throws Exception {
        Listener first = download("book.bin?pause=10", true, 50);
        Loop.until(() -> first.mCancel && first.mProcess.size() > 0);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        File tmp = new File(mTarget.getPath() + ".tmp");
        long partial = tmp.length();
        assertFalse(first.mSuccess || mTarget.exists());
        assertTrue("partial " + partial, partial >= mData.length / 2 && partial < mData.length);

        Listener second = download("book.bin", true, 101);
        Loop.until(() -> second.mSuccess || second.mFailure != null);
        assertTrue(second.mSuccess);
        assertEquals(100.0 * partial / mData.length, second.mProcess.get(0), 5);
        assertArrayEquals(mData, Files.readAllBytes(mTarget.toPath()));
    }
}
