/*
 * Exercises PcmBuffer as a playback buffer for synthesized speech. PCM chunks are written along
 * with a text percent and a character range, then read out to an AudioTrack one block at a time
 * while the play percent and the current text range advance. At the end the written audio is saved
 * to a file. ShadowAudioTrack's data listener captures every byte handed to the track, so the
 * played audio can be compared with what was written. The nested shadow keeps SharedMemory
 * creation working when the memory name contains '/'. A second test checks the percent for a
 * 900-character text and a 22,000,000-byte stream.
 */
package com.iflytek.cloud.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SharedMemory;
import android.system.ErrnoException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSharedMemory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PcmBufferTest.ShadowNamedSharedMemory.class)
public class PcmBufferTest {
    /** Robolectric makes a temp file named after the memory file, and such a name holds no '/'. */
    @Implements(SharedMemory.class)
    public static class ShadowNamedSharedMemory extends ShadowSharedMemory {
        @Implementation
        protected static FileDescriptor nCreate(String name, int size) throws ErrnoException {
            // Replaces each '/' with '_' and then delegates to the stock shadow.
            return ShadowSharedMemory.nCreate(name.replace('/', '_'), size);
        }
    }

    /**
     * 3200 bytes is 100 ms of 16 kHz 16-bit mono audio, the amount each playBlock writes.
     */
    private static final int BLOCK = 3200;

    private static byte[] pcm(int length, int seed) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            // A deterministic pattern, so a, b and c differ from each other and any misplaced byte
            // shows up in the array comparisons.
            data[i] = (byte) (seed + i * 7);
        }
        return data;
    }

    private static AudioTrack track() {
        // The track's buffer holds two blocks, 6400 bytes.
        return new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 2 * BLOCK, AudioTrack.MODE_STREAM);
    }

    /** Plays one block; returns {played percent, begin index, end index of the text range}. */
    private static int[] playBlock(PcmBuffer buffer, AudioTrack track) throws Exception {
        assertTrue(buffer.playAble());
        buffer.writeTrack(track, BLOCK);
        PcmBuffer.AudioInfo info = buffer.getPalyAudioInfo();
        return new int[] {buffer.getPlayPercent(), info.mBegIndex, info.mEndIndex};
    }

    @Test
    public void synthesizedTextPlaysBackInStepAndSaves() throws Exception {
        String text = "今天天气很好。我们去公园玩。";
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tts/saved.pcm");
        PcmBuffer buffer = new PcmBuffer(RuntimeEnvironment.getApplication(), 16000, saved.getPath());
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((t, data, format) -> played.write(data, 0, data.length));
        AudioTrack track = track();
        track.play();

        byte[] a = pcm(3200, 1), b = pcm(3200, 2), c = pcm(4800, 3);
        buffer.caculeMaxSize(text);
        // First sentence: two 3200-byte chunks at 50% of the text, covering characters 0 to 7
        // ("今天天气很好。").
        buffer.writeStream(new ArrayList<>(Arrays.asList(a, b)), 50, 0, 7);
        assertFalse(buffer.readyToPlay(1000));
        buffer.beginRead();
        // The first sentence (half of the text) plays while the second is still being made.
        assertArrayEquals(new int[] {25, 0, 7}, playBlock(buffer, track));
        // Each block is half of the 6400 bytes written at 50%, so the percent goes 25 and then 50.
        assertArrayEquals(new int[] {50, 0, 7}, playBlock(buffer, track));
        // Everything written so far has been read, so nothing is playable, and with synthesis at
        // 50% the buffer isn't over.
        assertFalse(buffer.playAble());
        assertFalse(buffer.isOver());

        buffer.writeStream(new ArrayList<>(Arrays.asList(c)), 100, 7, 14);
        // True now that synthesis reached 100%, with 11200 bytes written in total.
        assertTrue(buffer.readyToPlay(1000));
        // 85 matches 9600 of the 11200 written bytes (85.7%), rounded down; the text range has
        // moved to the second sentence.
        assertArrayEquals(new int[] {85, 7, 14}, playBlock(buffer, track));
        assertArrayEquals(new int[] {100, 7, 14}, playBlock(buffer, track));
        assertTrue(buffer.isOver());

        // All chunks in write order, the reference for both the played audio and the saved file.
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(a);
        all.write(b);
        all.write(c);
        byte[] expected = Arrays.copyOf(all.toByteArray(), all.size() + BLOCK); // tail padded with silence
        // The listener saw every byte handed to the track, so this checks both the order and the
        // silent tail.
        assertArrayEquals(expected, played.toByteArray());

        // Afterwards the save path must hold exactly the written audio, without the padding.
        assertTrue(buffer.renameToLocal());
        assertArrayEquals(all.toByteArray(), Files.readAllBytes(saved.toPath()));
        buffer.deleteFile();
        // deleteFile must leave the saved copy in place.
        assertTrue(saved.exists());
    }

    @Test
    public void playPercentOfALongTextStaysInRange() throws Exception {
        char[] text = new char[900];
        Arrays.fill(text, '字');
        // No save path, so renameToLocal below is expected to return false.
        PcmBuffer buffer = new PcmBuffer(RuntimeEnvironment.getApplication(), 16000, null);
        buffer.caculeMaxSize(new String(text));
        // One 22,000,000-byte chunk at 100%, covering all 900 characters.
        buffer.writeStream(new ArrayList<>(Arrays.asList(new byte[22000000])), 100, 0, 900);
        buffer.beginRead();
        // 21,500,000 × 100 exceeds Integer.MAX_VALUE (2,147,483,647), so the expected 97, which is
        // 21.5M of 22M rounded down, only holds if the percent avoids int overflow.
        buffer.writeTrack(track(), 21500000);
        assertEquals(97, buffer.getPlayPercent());
        assertFalse(buffer.renameToLocal());
        buffer.deleteFile();
    }
}
