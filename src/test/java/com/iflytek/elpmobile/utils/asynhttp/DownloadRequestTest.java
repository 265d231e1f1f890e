/*
 * Tests DownloadRequest against the local server's /files/ path, which serves a 100 KiB random
 * file from a temporary folder, and against a chunked server. The Listener records each progress
 * value and the final outcome. It can cancel the request from inside onProcess, and mCancel is set
 * only through setDownloadState and read back by the request through cancelDownLoad(). The cases
 * cover a full download, a missing file, cancel and resume from the .tmp file, reuse of one
 * request, a write that fails, and a body without a length. Every outcome arrives asynchronously,
 * so each case waits with Loop.until.
 */
package com.iflytek.elpmobile.utils.asynhttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.elpmobile.hwhelper.Loop;

import com.sun.net.httpserver.HttpServer;

import hwserver.HomeworkServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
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

    /**
     * Same port the server is started on in setUp.
     */
    private static final String FILES = "http://127.0.0.1:8380/files/";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private HomeworkServer mServer;
    /**
     * Holds 102400 bytes, filled in setUp from a fixed seed.
     */
    private final byte[] mData = new byte[100 * 1024];
    private File mTarget;

    /** Records what the request reports; cancels once progress reaches mCancelAt. */
    private class Listener implements DownloadRequest.IDownloadCallback {
        DownloadRequest mRequest;
        /**
         * 101 is above any percent value, so by default the listener never cancels.
         */
        int mCancelAt = 101;
        /**
         * Volatile because it is set inside a callback from the request and polled by Loop.until
         * on the test thread.
         */
        volatile boolean mCancel;
        final List<Integer> mProcess = new ArrayList<>();
        boolean mSuccess;
        String mFailure;

        @Override
        public void onProcess(int pos) {
            mProcess.add(pos);
            // The !mCancel check asks for the cancel only once, even though progress may keep
            // arriving until the request stops.
            if (pos >= mCancelAt && !mCancel) {
                // The resume test waits for mCancel, which only setDownloadState sets, so this
                // call must lead to that callback.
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
        // Seed 7 gives the same bytes on every run, and they are written as book.bin into the
        // folder the server will serve.
        new Random(7).nextBytes(mData);
        Files.write(new File(mFolder.getRoot(), "book.bin").toPath(), mData);
        // The file root is a static field, so tearDown restores the default path for other tests
        // that share the server.
        HomeworkServer.sFilesDir = mFolder.getRoot().getPath();
        mServer = HomeworkServer.start(8380);
        // The down/ directory does not exist yet; tests that plant a .tmp file create it
        // themselves.
        mTarget = new File(mFolder.getRoot(), "down/book.bin");
    }

    @After
    public void tearDown() {
        mServer.stop();
        HomeworkServer.sFilesDir = "stubs/server/hwserver";
    }

    /**
     * Starts one download of url into mTarget, with range resume on or off and a cancel threshold
     * in percent. It returns the listener at once, for the caller to poll.
     */
    private Listener download(String url, boolean range, int cancelAt) {
        Listener listener = new Listener();
        listener.mCancelAt = cancelAt;
        listener.mRequest = new DownloadRequest(url, null,
                new String[] {"application/octet-stream"}, RuntimeEnvironment.getApplication());
        listener.mRequest.setPath(mTarget.getPath());
        listener.mRequest.setRangeDownload(range);
        listener.mRequest.HttpDownLoad(listener);
        return listener;
    }

    @Test
    public void downloadsTheFileWithProgressOrFails() throws Exception {
        Listener listener = download(FILES + "book.bin", false, 101);
        Loop.until(() -> listener.mSuccess || listener.mFailure != null);
        assertTrue(listener.mSuccess);
        assertArrayEquals(mData, Files.readAllBytes(mTarget.toPath()));
        // A finished download leaves no .tmp file behind, and the final file holds every byte.
        assertFalse(new File(mTarget.getPath() + ".tmp").exists());
        assertEquals(100, (int) listener.mProcess.get(listener.mProcess.size() - 1));

        Listener missing = download(FILES + "nothing.bin", false, 101);
        Loop.until(() -> missing.mSuccess || missing.mFailure != null);
        // A file the server lacks ends in onFailure with code 500. The failure text also serves as
        // the assertion message.
        assertTrue(missing.mFailure, missing.mFailure.startsWith("500 "));
    }

    @Test
    public void aCancelledDownloadGoesOnFromThePartialFile() throws Exception {
        // Range is on and the listener cancels once progress reaches 50; the pause parameter is
        // passed to the server along with the file name.
        Listener first = download(FILES + "book.bin?pause=10", true, 50);
        Loop.until(() -> first.mCancel && first.mProcess.size() > 0);
        // The sleep and the idle let the request stop writing and run any posted callbacks before
        // the partial length is read.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        File tmp = new File(mTarget.getPath() + ".tmp");
        long partial = tmp.length();
        assertFalse(first.mSuccess || mTarget.exists());
        // A cancel at 50 percent leaves between half and all of the bytes in the .tmp file, and no
        // final file.
        assertTrue("partial " + partial, partial >= mData.length / 2 && partial < mData.length);

        Listener second = download(FILES + "book.bin", true, 101);
        Loop.until(() -> second.mSuccess || second.mFailure != null);
        assertTrue(second.mSuccess);
        // With range on, the second request continues from the .tmp length, so its first progress
        // is near that share. For example, a 60000-byte partial of 102400 gives about 58.6, within
        // the tolerance of 5.
        assertEquals(100.0 * partial / mData.length, second.mProcess.get(0), 5);
        assertArrayEquals(mData, Files.readAllBytes(mTarget.toPath()));
    }

    /** After a resumed download the request, with range off, fetches the whole file to a new path. */
    @Test
    public void aReusedRequestDownloadsTheWholeFile() throws Exception {
        // A 40000-byte .tmp written in advance makes the first request resume instead of starting
        // from zero.
        File tmp = new File(mTarget.getPath() + ".tmp");
        tmp.getParentFile().mkdirs();
        Files.write(tmp.toPath(), Arrays.copyOf(mData, 40000));
        Listener first = download(FILES + "book.bin", true, 101);
        Loop.until(() -> first.mSuccess || first.mFailure != null);

        Listener second = new Listener();
        // Reuses the first request with a new listener, a new path and range off; the whole file
        // must still arrive at that path.
        second.mRequest = first.mRequest;
        File other = new File(mFolder.getRoot(), "down/other.bin");
        second.mRequest.setPath(other.getPath());
        second.mRequest.setRangeDownload(false);
        second.mRequest.HttpDownLoad(second);
        Loop.until(() -> second.mSuccess || second.mFailure != null);
        assertTrue(second.mSuccess);
        assertArrayEquals(mData, Files.readAllBytes(other.toPath()));
    }

    /** A temp file that takes no data (a full disk) ends in a failure. */
    @Test
    public void aFailedWriteIsAFailure() throws Exception {
        File tmp = new File(mTarget.getPath() + ".tmp");
        tmp.getParentFile().mkdirs();
        // /dev/full accepts the open but fails every write for lack of space, so the .tmp file
        // takes no data.
        Files.createSymbolicLink(tmp.toPath(), Paths.get("/dev/full"));
        Listener listener = download(FILES + "book.bin", true, 101);
        Loop.until(() -> listener.mSuccess || listener.mFailure != null);
        assertFalse(listener.mSuccess);
    }

    /** A chunked body has no length to count progress against. */
    @Test
    public void aChunkedDownloadReportsNoProgress() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // A response length of 0 makes the JDK server use chunked transfer encoding, so no
            // Content-Length is sent.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(mData);
            ex.close();
        });
        chunked.start();
        Listener listener = download("http://127.0.0.1:" + chunked.getAddress().getPort() + "/", false, 101);
        Loop.until(() -> listener.mSuccess || listener.mFailure != null);
        chunked.stop(0);
        assertTrue(listener.mSuccess);
        // Without a length no percent can be computed, so no progress is reported at all, yet the
        // file still arrives complete.
        assertTrue(listener.mProcess.toString(), listener.mProcess.isEmpty());
        assertArrayEquals(mData, Files.readAllBytes(mTarget.toPath()));
    }
}
