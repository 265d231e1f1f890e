/*
 * Fakes a microphone for ShadowAudioRecord and keeps a listener for evaluation callbacks. The
 * constructor builds the whole recording once as 16-bit little-endian samples, 16 per ms (16 kHz).
 * The recording is 300 ms of silence, then each burst followed by 250 ms of silence.
 * readInByteArray hands out bytes from position onward and zeros after the end. spoken() reads the
 * same position. Heard collects callbacks for the tests to poll.
 */
package com.iflytek.elpmobile.hwcommonui.player;

import com.iflytek.elpmobile.engines.aiet.interfaces.IAiETCallback;
import com.iflytek.elpmobile.engines.aiet.model.SEResultParserEn;
import com.iflytek.elpmobile.engines.aiet.model.SpeechRecordError;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.List;

/** A microphone for AudioRecord that says bursts of tone (one per word) with pauses, then is silent; and a listener that keeps what it hears. */
public final class Speech implements ShadowAudioRecord.AudioRecordSource {

    public final byte[] pcm;
    /**
     * Byte offset of the next read; volatile because spoken() reads it from the test thread.
     */
    public volatile int position = 0;

    /** Bursts of the given lengths in ms, 250 ms apart, after 300 ms of silence. */
    public Speech(int seed, int... burstsMs) {
        // Total in ms. For Speech(5, 400) it is 300 + 400 + 250 = 950 ms, which gives 30400 bytes
        // below.
        int total = 300;
        for (int ms : burstsMs) {
            total += ms + 250;
        }
        // 32 bytes per ms: 16 samples of 2 bytes each.
        pcm = new byte[total * 32];
        // at counts samples, not bytes; the first burst starts after 300 ms, at sample 4800.
        int at = 300 * 16;
        for (int ms : burstsMs) {
            for (int i = 0; i < ms * 16; i++, at++) {
                // The seed shifts the tone's frequency so each Speech differs; amplitude 8000
                // stays within a short.
                short s = (short) (8000 * Math.sin(i * (0.15 + seed * 0.01)));
                // Low byte first, then the high byte.
                pcm[2 * at] = (byte) s;
                pcm[2 * at + 1] = (byte) (s >> 8);
            }
            // Skips the 250 ms pause, which stays zero.
            at += 250 * 16;
        }
    }

    public void use() {
        ShadowAudioRecord.setSource(this);
    }

    boolean spoken() {
        return position >= pcm.length;
    }

    @Override
    public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
        // position keeps growing past the end, so spoken() stays true and later reads return
        // silence.
        for (int i = 0; i < size; i++, position++) {
            data[offset + i] = position < pcm.length ? pcm[position] : 0;
        }
        try {
            // Paces each read by 1 ms; if interrupted, reports no bytes read.
            Thread.sleep(1);
        } catch (InterruptedException e) {
            return 0;
        }
        return size;
    }

    static class Heard implements IAiETCallback {
        final List<String> calls = new ArrayList<>();
        final List<SEResultParserEn.ResultStatus> events = new ArrayList<>();
        Object score;
        int loudest;
        SpeechRecordError error;
        boolean ended;
        boolean cancelled;

        /**
         * Keeps the highest volume reported.
         */
        @Override public void onVolumeChanged(int volume) { loudest = Math.max(loudest, volume); }
        @Override public void onBeginOfSpeech(String regionID) { calls.add("begin " + regionID); }
        @Override public void onEndOfSpeech() { calls.add("end of speech"); }
        @Override public void onEnd(SpeechRecordError ve) { error = ve; ended = true; }
        @Override public void onCancel() { cancelled = true; }
        @Override public void onEvent(SEResultParserEn.ResultStatus status) { events.add(status); }
        @Override public void onAllResult(String results, boolean isLast) { }
        @Override public void onResultScore(String key, Object result) { calls.add("score " + key); score = result; }
    }
}
