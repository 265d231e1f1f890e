/*
 * Runs the evaluation and spelling engine end to end on Robolectric. Synthetic speech comes either
 * from a WAV file or from a shadowed AudioRecord. Heard records what the engine reports, speech()
 * builds the audio, and engine() creates an instance in the temporary folder. Each test runs
 * createAiET, sets the PCM source and path, calls startEval, feeds audio, then stopEval, waits for
 * evalOK, reads scores, errors or tracking, and calls UninitService. The checks cover scoring
 * against matching and longer texts, a new evaluation started from evalOK, recovery from a failed
 * microphone, and letter-by-letter spelling.
 */
package com.iflytek.elpmobile.engines.spell.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Looper;

import com.iflytek.elpmobile.engines.spell.interfaces.ISpellCallback;
import com.iflytek.elpmobile.engines.spell.model.ErrorInfo;
import com.iflytek.elpmobile.engines.spell.model.EvalParamType.SeEvalType;
import com.iflytek.elpmobile.engines.spell.model.ScoreInfo;
import com.iflytek.elpmobile.hwhelper.Loop;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class AiETInputImplTest {

    /**
     * Holds the engine path and WAV files; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder mDir = new TemporaryFolder();

    /** What the engine told the caller. */
    static class Heard implements ISpellCallback {
        /**
         * volatile so callbacks from engine threads are visible while the test polls; ok counts
         * evalOK calls and level keeps the highest level seen.
         */
        volatile int ok, level;
        volatile AiET.AiETRecResult rec;
        /**
         * Word index of the first track entry per callback, added under the synchronized
         * onTrackInfo.
         */
        final List<Integer> tracked = new ArrayList<>();
        public void evalOK(AiET aiet) { ok++; }
        public void evalCancel(AiET aiet) { }
        public void evalClose(AiET aiet, int errcode) { }
        public void onEvent(AiET aiet, int cbType, int e1, int e2) { }
        public void onRecResult(AiET aiet, AiET.AiETRecResult r) { rec = r; }
        public synchronized void onTrackInfo(AiET aiet, AiET.AiETTrackInfo[] t) { tracked.add(t[0].getWordIndex()); }
        public void onBoundInfo(AiET aiet, AiET.AiETBoundInfo b) { }
        public void onStartRecord(long cookie) { }
        public void onEndAudio() { }
        public void onStopRecord() { }
        public void onAudioLevel(int l) { level = Math.max(level, l); }
    }

    /** 16 kHz mono PCM: 300 ms of quiet, then per word a voiced burst (150 ms + 60 ms a letter) and a pause. */
    private static byte[] speech(int pauseMs, String... words) {
        // Seed 7 gives the same noise every run, so the exact score asserts repeat.
        Random noise = new Random(7);
        // Count of samples at 16 per millisecond: 300 ms of lead-in, then per word a burst and a
        // pause. For example "good" with a 250 ms pause adds 16 × (150 + 240 + 250) = 10240.
        int n = 16 * 300;
        for (String w : words) n += 16 * (150 + 60 * w.length() + pauseMs);
        // Two bytes per sample, little-endian 16-bit.
        byte[] pcm = new byte[2 * n];
        int at = 16 * 300;
        for (int k = 0; k < words.length; k++) {
            int len = 16 * (150 + 60 * words[k].length());
            for (int i = 0; i < len; i++) {
                // Amplitude rises over the first 160 samples (10 ms) and falls over the last 160,
                // so each burst starts and ends smoothly.
                double ramp = Math.min(1, Math.min(i, len - i) / 160.0);
                // A 9000-peak sine at 120 Hz for the first word, 20 Hz higher for each later word.
                int v = (int) (9000 * ramp * Math.sin(2 * Math.PI * (120 + 20 * k) * i / 16000));
                pcm[2 * (at + i)] = (byte) v;
                pcm[2 * (at + i) + 1] = (byte) (v >> 8);
            }
            // The next word starts after this burst plus the pause.
            at += len + 16 * pauseMs;
        }
        for (int i = 0; i < n; i++) {
            // Rebuilds the signed sample: the low byte is masked and the high byte sign-extends
            // through the shift. Noise of -40 to 39 is then added; 9000 plus noise stays within 16
            // bits.
            int v = (pcm[2 * i] & 0xff | pcm[2 * i + 1] << 8) + noise.nextInt(80) - 40;
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }

    private AiETInputImpl engine(Heard heard) throws Exception {
        AiETInputImpl in = new AiETInputImpl();
        in.setPath(mDir.getRoot().getPath());
        in.setListener(heard);
        // Creation must succeed before any evaluation is started.
        assertTrue(in.createAiET(0, 3000, 20000));
        return in;
    }

    @Test
    public void aWavReadInFullScoresAboveTheSameWavAgainstALongerText() throws Exception {
        File wav = mDir.newFile("read.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            // The PCM starts at byte 44, the size of a canonical WAV header, whose bytes are left
            // zero.
            out.write(new byte[44]);
            out.write(speech(250, "good", "morning", "everyone"));
        }
        ScoreInfo[] scores = new ScoreInfo[2];
        ErrorInfo[][] errors = new ErrorInfo[2][];
        String[] texts = { "Good morning, everyone.", "Good morning, everyone. How are you today?" };
        // The same audio is scored twice: as a sentence against the matching text and as a chapter
        // against a text with four more words.
        for (int t = 0; t < 2; t++) {
            Heard heard = new Heard();
            AiETInputImpl in = engine(heard);
            // The file source and path are set before startEval, and loadPcmFromWav feeds the file
            // only after the evaluation has started.
            in.setPcmFromFile();
            in.setPcmPath(wav.getPath());
            assertTrue(in.startEval(t == 0 ? SeEvalType.Sentence : SeEvalType.Chapter, texts[t]));
            assertTrue(in.loadPcmFromWav());
            in.stopEval(5000);
            Loop.until(() -> heard.ok == 1);
            scores[t] = in.getEndScore();
            errors[t] = in.getErrorInfos();
            // Only the exact text passes.
            assertEquals(t == 0, in.isPassForWord());
            // All three spoken words are tracked in order in both runs.
            assertEquals(List.of(0, 1, 2), heard.tracked);
            assertTrue(heard.level > 50);
            if (t == 1) {
                // The unread second sentence has an oral score of 0.
                assertEquals(0, in.getScore(1, -1, -1, -1).getOralScore());
            }
            in.UninitService();
        }
        assertEquals(100, scores[0].getIntegralityScore());
        // 3 / 7 is 42.86, so 43 shows the score is rounded; truncation would give 42.
        assertEquals(43, scores[1].getIntegralityScore()); // 3 words of 7
        assertTrue(scores[0].getOralScore() > 70);
        assertTrue(scores[0].getOralScore() > scores[1].getOralScore());
        assertEquals(0, errors[0].length);
        // The four errors are the unread words; the last, "today", sits at sentence 1, word 3.
        assertEquals(4, errors[1].length);
        assertEquals(1, errors[1][3].getSentIndex());
        assertEquals(3, errors[1][3].getWordIndex());
    }

    @Test
    public void stopEvalWaitsForAnEvaluationStartedFromEvalOk() throws Exception {
        File wav = mDir.newFile("read.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(new byte[44]);
            out.write(speech(250, "good", "morning"));
        }
        AiETInputImpl[] in = new AiETInputImpl[1];
        // Set by the evaluation that the first evalOK callback starts.
        AtomicBoolean again = new AtomicBoolean();
        Heard heard = new Heard() {
            @Override
            public void evalOK(AiET aiet) {
                // Only the first evalOK starts another evaluation; the second just counts.
                if (ok++ == 0)
                    again.set(in[0].startEval(SeEvalType.Sentence, "Good morning."));
            }
        };
        in[0] = engine(heard);
        in[0].setPcmFromFile();
        in[0].setPcmPath(wav.getPath());
        assertTrue(in[0].startEval(SeEvalType.Sentence, "Good morning."));
        assertTrue(in[0].loadPcmFromWav());
        // Ends the first evaluation's audio so it completes and fires evalOK.
        in[0].stopAudioRecord();
        Loop.until(again::get);
        // Feeds the same file to the evaluation started from the callback.
        assertTrue(in[0].loadPcmFromWav());
        in[0].stopEval(5000);
        // There is no polling here, so stopEval itself must have waited for the second evalOK.
        assertEquals(2, heard.ok);
        in[0].UninitService();
    }

    @Test
    public void aMicrophoneThatFailsToStartIsReleasedAndTheNextStartRecords() throws Exception {
        int[] reads = new int[1];
        // The first read throws, so the first startEval fails.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
                if (reads[0]++ == 0)
                    throw new IllegalStateException("microphone busy");
                return size;
            }
        });
        AiETInputImpl in = engine(new Heard());
        in.setPcmPath(new File(mDir.getRoot(), "busy.wav").getPath());
        assertFalse(in.startEval(SeEvalType.Sentence, "Good morning."));
        assertTrue(in.startEval(SeEvalType.Sentence, "Good morning."));
        // One read per start: the failed one and the one that recorded.
        assertEquals(2, reads[0]);
        in.terminateEval();
        in.UninitService();
    }

    @Test
    public void aWordSpelledIntoTheMicrophoneIsRecognisedLetterByLetter() throws Exception {
        // A second between the letters: a recogniser wrongly given VAD would stop after "c".
        byte[] pcm = speech(1000, "c", "a", "t");
        // Bytes handed out so far; once the PCM is used up, reads return 0.
        int[] pos = new int[1];
        AudioRecord[] record = new AudioRecord[1];
        // Captures the AudioRecord so the position events below can be aimed at it.
        ShadowAudioRecord.setSourceProvider(r -> {
            record[0] = r;
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
                    int n = Math.min(size, pcm.length - pos[0]);
                    System.arraycopy(pcm, pos[0], buf, off, n);
                    pos[0] += n;
                    return n;
                }
            };
        });
        Heard heard = new Heard();
        AiETInputImpl in = engine(heard);
        File wav = new File(mDir.getRoot(), "spell.wav");
        in.setPcmPath(wav.getPath());
        assertTrue(in.startEval(SeEvalType.Spelling_Word, "cat"));
        // Bytes read during startEval; the saved file leaves these out.
        int first = pos[0];
        // the platform's periodic "new position" notification, one per 50 ms read
        Method post = AudioRecord.class.getDeclaredMethod("postEventFromNative",
                Object.class, int.class, int.class, int.class, Object.class);
        post.setAccessible(true);
        // Each posted event 3 and looper idle lets the engine read once more. If reading stopped
        // early, pos would never reach the end and this loop would not finish.
        while (pos[0] < pcm.length) {
            post.invoke(null, new WeakReference<>(record[0]), 3, 0, 0, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        in.stopEval(5000);
        // Waits for two evalOK calls and a recognition result.
        Loop.until(() -> heard.ok == 2 && heard.rec != null);

        assertEquals("c a t", heard.rec.getWord(0));
        // Three candidates: the letters, the letters followed by the word, and the word.
        assertArrayEquals(new String[] { "c a t", "c a t cat", "cat" }, heard.rec.pCmdWord);
        assertEquals("cat", in.getETText());
        assertTrue(in.isPassForWord());
        assertEquals(List.of(0, 1, 2), heard.tracked);
        // The .tmp file holds a 44-byte header plus every byte read after startEval returned.
        assertEquals(44 + pcm.length - first, new File(wav.getPath() + ".tmp").length());
        assertFalse(in.isRunning());
        in.UninitService();
    }
}
