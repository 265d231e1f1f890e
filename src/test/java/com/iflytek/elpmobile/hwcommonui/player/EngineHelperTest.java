/*
 * Drives EngineHelper's speech evaluation and recording download against Speech. Speech is a fake
 * microphone installed into ShadowAudioRecord that says tone bursts, and Speech.Heard records
 * every callback. Before each test, setUp gives NetworkUtils the application context and creates
 * the engine. evaluate wires the callback, installs the audio and begins. With stop set, it waits
 * until all audio is read and calls endEvaluate. It then waits for onEnd. The download tests first
 * evaluate under sound ids, then fetch those recordings back. They compare the WAV samples byte
 * for byte with what Speech produced.
 */
package com.iflytek.elpmobile.hwcommonui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.elpmobile.engines.aiet.impl.McsInputImpl;
import com.iflytek.elpmobile.engines.aiet.model.SEResultParserCn;
import com.iflytek.elpmobile.engines.aiet.model.SEResultParserEn;
import com.iflytek.elpmobile.engines.spell.model.EvalParamType;
import com.iflytek.elpmobile.hwhelper.Loop;
import com.iflytek.elpmobile.utils.NetworkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EngineHelperTest {

    /**
     * Five words, so the full reading uses five bursts.
     */
    static final String SENTENCE = "Good morning, my dear friend.";

    EngineHelper helper;

    @Before
    public void setUp() {
        NetworkUtils.onInitContext(RuntimeEnvironment.getApplication());
        helper = new EngineHelper(RuntimeEnvironment.getApplication(), "test-app");
        // The engine is created once per test, before any beginEvaluate.
        helper.createEngine();
    }

    static EvalParamType param(String ent, EvalParamType.SeEvalType type, String sndId) {
        EvalParamType param = new EvalParamType();
        param.Ent = ent;
        param.EvalType = type;
        param.SndId = sndId;
        param.AutoTrack = true;
        return param;
    }

    /** Says the bursts; ends by the voice detector, or with endEvaluate once all is said when stop is set. */
    Speech.Heard evaluate(EvalParamType param, String text, Speech speech, boolean stop) {
        // The callback and audio source are set before beginEvaluate, so the first volume and
        // begin events are caught.
        Speech.Heard heard = new Speech.Heard();
        helper.setAiETCallBack(heard);
        speech.use();
        assertTrue(helper.beginEvaluate(param, text));
        if (stop) {
            // Waits until every byte of the speech, trailing silence included, has been read
            // before ending by hand.
            Loop.until(speech::spoken);
            assertTrue(helper.endEvaluate());
        }
        Loop.until(() -> heard.ended);
        return heard;
    }

    @Test
    public void aSentenceReadInFullScoresAboveOneReadHalf() {
        Speech.Heard full = evaluate(param("en", EvalParamType.SeEvalType.Sentence, "s1"), SENTENCE,
                new Speech(1, 360, 540, 240, 360, 480), false);
        assertNull(full.error);
        // Callbacks arrive in this order: begin with the sound id, end of speech, then the score
        // keyed by the same id.
        assertEquals(Arrays.asList("begin s1", "end of speech", "score s1"), full.calls);
        assertTrue(full.loudest > 10);
        // One event per word; the fifth has Index 4 and resultType 7.
        assertEquals(5, full.events.size());
        assertEquals(4, full.events.get(4).Index);
        assertEquals(7, full.events.get(4).resultType);
        SEResultParserEn.ResultScore fullScore = (SEResultParserEn.ResultScore) full.score;
        SEResultParserEn.SentenceScore sentence = fullScore.Sentences.get(0);
        assertEquals(5, sentence.Words.size());
        assertEquals("morning", sentence.Words.get(1).Content);
        // The last word, read in full, has DpMsg 0.
        assertEquals(0, sentence.Words.get(4).DpMsg);
        assertTrue(fullScore.TotalScore > 4.5);

        Speech.Heard half = evaluate(param("en", EvalParamType.SeEvalType.Sentence, "s2"), SENTENCE,
                new Speech(2, 360, 540), true);
        assertNull(half.error);
        SEResultParserEn.ResultScore halfScore = (SEResultParserEn.ResultScore) half.score;
        assertEquals(2, half.events.size());
        // The third word, never said, has DpMsg 16 where spoken words have 0.
        assertEquals(16, halfScore.Sentences.get(0).Words.get(2).DpMsg);
        // Two of five words are said: 2 / 5 = 0.4, and 0.4 × 5 gives an expected integrity of 2.0.
        assertEquals(0.4 * 5, halfScore.IntegrityScore, 0.01);
        assertTrue(fullScore.TotalScore > halfScore.TotalScore + 2);
    }

    @Test
    public void aChineseWordIsScoredBySyllable() {
        Speech.Heard heard = evaluate(param("cn", EvalParamType.SeEvalType.Word, "c1"), "你好",
                new Speech(3, 300, 300), false);
        assertNull(heard.error);
        SEResultParserCn.ResultScore score = (SEResultParserCn.ResultScore) heard.score;
        SEResultParserCn.WordScore word = score.Sentences.get(0).Words.get(0);
        // One syllable per character: "你好".length() is 2.
        assertEquals("你好".length(), word.Sylls.size());
        assertEquals(0, word.ErrorCode);
        assertTrue(score.TotalScore > 90);
    }

    @Test
    public void abortGivesOnCancel() {
        Speech.Heard heard = new Speech.Heard();
        helper.setAiETCallBack(heard);
        new Speech(4, 400).use();
        assertTrue(helper.beginEvaluate(param("en", EvalParamType.SeEvalType.Word, ""), "apple"));
        // A second begin while one evaluation is running is refused.
        assertFalse(helper.beginEvaluate(param("en", EvalParamType.SeEvalType.Word, ""), "apple"));
        assertTrue(helper.abortEvaluate());
        Loop.until(() -> heard.cancelled);
        // An aborted evaluation reports onCancel and never onEnd.
        assertFalse(heard.ended);
        // After an abort, a new evaluation can be begun at once.
        assertTrue(helper.beginEvaluate(param("en", EvalParamType.SeEvalType.Word, ""), "apple"));
        helper.abortEvaluate();
        Loop.until(() -> heard.cancelled);
    }

    static class Download implements McsInputImpl.IDownloadComplete {
        /**
         * Null until onEnd; volatile so the polling test thread sees the value the callback sets.
         */
        volatile Integer status;

        @Override public void onDataCallBack(int flag, byte[] data) { }
        @Override public void onEnd(int status, String filePath) { this.status = status; }
    }

    /** Downloads a recording and commits it to the cache as the caller does. */
    Download download(String sndId) {
        Download download = new Download();
        helper.downloadAudio(download, sndId);
        Loop.until(() -> download.status != null);
        // Only a successful download, status 0, is committed to the PCM cache.
        if (download.status == 0) {
            helper.getPcmFileCache().savePcmCache(0, "");
        }
        return download;
    }

    /** The WAV's samples are those the speech gave, then the silence after it. */
    static void assertSameSamples(Speech speech, String wav) throws Exception {
        byte[] data = Files.readAllBytes(new File(wav).toPath());
        // Skips the 44-byte WAV header; the data must hold at least the whole speech.
        assertTrue(data.length - 44 >= speech.pcm.length);
        for (int i = 44; i < data.length; i++) {
            // Each byte equals the speech's byte while it lasts, and 0 in the silence after it.
            assertEquals(i - 44 < speech.pcm.length ? speech.pcm[i - 44] : 0, data[i]);
        }
    }

    @Test
    public void aPastRecordingDownloadsIntoTheWavCache() throws Exception {
        Speech first = new Speech(5, 400);
        Speech second = new Speech(6, 300, 500);
        evaluate(param("en", EvalParamType.SeEvalType.Word, "21"), "apple", first, false);
        // Two lines of text for the two bursts, under id "121", of which "21" is a suffix.
        evaluate(param("en", EvalParamType.SeEvalType.Word, "121"), "apple\npie", second, false);

        assertEquals(0, (int) download("21").status);
        assertSameSamples(first, helper.getPcmPath("21"));
        assertEquals(0, (int) download("121").status);
        // Ids 21 and 121 map to different files, and fetching 121 leaves the file for 21
        // unchanged, as the next line checks.
        assertNotEquals(helper.getPcmPath("21"), helper.getPcmPath("121"));
        assertSameSamples(first, helper.getPcmPath("21"));
        assertSameSamples(second, helper.getPcmPath("121"));

        // Id 9 was never evaluated: the download reports -1 and no cached path is kept.
        assertEquals(-1, (int) download("9").status);
        assertEquals("", helper.getPcmPath("9"));
    }

    @Test
    public void twoDownloadsAtOnceEachDecodeTheirOwnRecording() throws Exception {
        Speech first = new Speech(7, 400);
        Speech second = new Speech(8, 300, 500);
        evaluate(param("en", EvalParamType.SeEvalType.Word, "31"), "apple", first, false);
        evaluate(param("en", EvalParamType.SeEvalType.Word, "32"), "apple\npie", second, false);
        String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/";
        Download later = new Download();
        // the first download holds its first chunk until the second one has ended
        var sooner = new Download() {
            volatile boolean held;
            @Override public void onDataCallBack(int flag, byte[] data) {
                for (held = true; later.status == null; ) Thread.yield();
            }
        };
        helper.downloadSpeex("31", dir + "31.wav", sooner);
        // The second download starts only once the first is known to be stalled mid-stream.
        Loop.until(() -> sooner.held);
        helper.downloadSpeex("32", dir + "32.wav", later);
        // The first download finishes after it is released.
        Loop.until(() -> sooner.status != null);
        assertEquals(0, (int) later.status);
        // The samples are read from the given path plus ".tmp"; each file must hold its own
        // recording despite the overlap.
        assertSameSamples(second, dir + "32.wav.tmp");
        assertSameSamples(first, dir + "31.wav.tmp");
    }
}
