/*
 * Drives PerfLogger through two sessions and checks the text file that saveLogFile appends to.
 * Entries appended between saves land in one piece of the file, marked off by the division line. A
 * save made right after clear still counts toward the pieces. The test expects five pieces around
 * the divider, with the first session in piece 1 and the second in piece 3. tearDown clears the
 * logger so no entries carry over between tests.
 */
package com.iflytek.cloud.msc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PerfLoggerTest {
    /**
     * Matches a clock time with milliseconds, such as 09:41:07.123.
     */
    private static final String CLOCK = "\\d\\d:\\d\\d:\\d\\d\\.\\d{3}";
    private static final String DIVISION = "=========================================================\n";

    @After
    public void tearDown() {
        PerfLogger.clear();
    }

    @Test
    public void savedFileHoldsTheEntriesOfEachSession() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "perf.txt");
        PerfLogger.clear();
        PerfLogger.appendInfo(PerfLogger.TTS_PLAYTEXT, null);
        PerfLogger.appendInfo(PerfLogger.TTS_AUG, "net");
        PerfLogger.appendInfo(PerfLogger.TTS_AUG, null);
        PerfLogger.appendInfo("sid=tts0001,", null);
        PerfLogger.appendInfo(PerfLogger.TTS_SSE, "=ok");
        PerfLogger.saveLogFile(file.getPath());
        PerfLogger.clear();
        PerfLogger.saveLogFile(file.getPath());
        PerfLogger.appendInfo(PerfLogger.TTS_SSB, null);
        PerfLogger.saveLogFile(file.getPath());

        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // Limit -1 keeps trailing empty strings, so a file that ends with the divider still yields
        // its last, empty piece.
        String[] blocks = text.split(Pattern.quote(DIVISION), -1);
        assertEquals(5, blocks.length);
        String first = blocks[1];
        assertTrue(first, Pattern.compile("playText=" + CLOCK + ",").matcher(first).find());
        assertTrue(first, Pattern.compile("QTTSAudioGet=\\[net:\\d+;\\d+\\],").matcher(first).find());
        assertTrue(first, Pattern.compile("sid=tts0001,").matcher(first).find());
        assertTrue(first, Pattern.compile("QTTSSessionEnd=ok:\\d+,").matcher(first).find());
        // Five appends give four comma-terminated entries, because the two TTS_AUG calls merge
        // into the single [net:…;…] entry matched above.
        assertEquals(4, first.length() - first.replace(",", "").length());
        // The second session holds only the session-begin entry, stamped with a clock time, and
        // then a newline.
        assertTrue(blocks[3], blocks[3].matches("QTTSSessionBegin=" + CLOCK + ",\n"));
        // The "=ok" value must end up in the session-end entry, not straight after the sid text.
        assertFalse(text.contains("sid=tts0001,="));
    }
}
