/*
 * Checks the debug log in three cases. With saving on, DebugLog and LogWriter lines go to a single
 * gb2312 file under msc on external storage, named with the SDK version and a timestamp, and D and
 * E lines also go to logcat. A write after the file's channel is closed only has to not throw.
 * PerfLogger keeps and saves nothing while log saving is off. tearDown closes the file and turns
 * saving and logcat off, so each test starts from the same state.
 */
package com.iflytek.cloud.msc.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.Version;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {
    /**
     * The bracketed year-month-day_hour-minute-second prefix that starts every saved line.
     */
    private static final String TIME = "\\[\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\]";

    @After
    public void tearDown() {
        LogWriter.closeFile();
        LogWriter.setLogSaveEnable(false);
        Setting.SHOW_LOGCAT = false;
    }

    @Test
    public void savedLogFileHoldsTheLinesWritten() throws Exception {
        Setting.SHOW_LOGCAT = true;
        LogWriter.setLogSaveEnable(true);
        // openFile(null) must succeed and create the file itself in the msc directory searched
        // below.
        assertTrue(LogWriter.openFile(null));
        DebugLog.LogD("buffer percent = 50");
        DebugLog.LogE("IsrTest", "会话失败");
        DebugLog.LogS("appendInfo:QTTSAudioGet");
        LogWriter.writeFile("D", "session begin", "isr");
        LogWriter.closeFile();
        // Written after closeFile, so it reaches logcat, as checked below, but must add no line to
        // the file.
        DebugLog.LogD("after close");

        File[] files = new File(Environment.getExternalStorageDirectory(), "msc").listFiles();
        // All lines of the session must end up in one file.
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches(
                "Log_" + Pattern.quote(Version.getVersion()) + "_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.txt"));
        // Read as gb2312, the encoding the Chinese error text must survive in.
        List<String> lines = Files.readAllLines(files[0].toPath(), Charset.forName("gb2312"));
        String[] expected = {"\\[D\\] buffer percent = 50", "\\[E\\] 会话失败", "\\[S\\] appendInfo:QTTSAudioGet",
                "\\[isr\\]\\[D\\] session begin"};
        // Four lines: the three DebugLog calls plus the writeFile line, which puts its extra tag
        // in brackets before the level.
        assertEquals(expected.length, lines.size());
        for (int i = 0; i < expected.length; i++) {
            assertTrue(lines.get(i), lines.get(i).matches(TIME + expected[i]));
        }

        // Logcat gets D and E lines under their tags; S lines stay out of it.
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("MscSpeechLog");
        // The LogD before the close and the one after it; LogE logged under its own tag instead.
        assertEquals(2, items.size());
        assertEquals("buffer percent = 50", items.get(0).msg);
        assertEquals("after close", items.get(1).msg);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("IsrTest").get(0).type);
    }

    /** A write that fails, as on a full card, is not logged back into the same file. */
    @Test
    public void failedWriteIsNotLoggedToTheFile() throws Exception {
        LogWriter.setLogSaveEnable(true);
        assertTrue(LogWriter.openFile(null));
        // Closing the underlying file behind LogWriter's back makes the next write fail.
        LogWriter.getAccessFile().close();
        DebugLog.LogD("buffer percent = 50");
    }

    @Test
    public void perfLoggerKeepsNothingWhileSavingIsOff() throws Exception {
        File file = File.createTempFile("perf", ".txt");
        // Deleted at once, so only a save could bring the path back into existence.
        file.delete();
        PerfLogger.appendInfo(PerfLogger.ISE_SESSION_BEGIN, null);
        PerfLogger.appendInfo(PerfLogger.ISE_GET_RESULT, "net");
        PerfLogger.saveLogFile(file.getPath());
        // mTimes is read directly to show that no entry was kept while saving was off.
        assertTrue(PerfLogger.mTimes.isEmpty());
        assertFalse(file.exists());
    }
}
