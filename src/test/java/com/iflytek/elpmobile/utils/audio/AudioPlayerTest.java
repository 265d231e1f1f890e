/*
 * Plays one second of generated PCM through AudioPlayer on Robolectric's shadow AudioTrack and
 * checks pause, seek, resume, stop, release and a second prepare. A data listener on the shadow
 * track captures every chunk the play thread writes. Calling pause or seekTo from inside that
 * listener acts at a known point of playback. Positions are in milliseconds, and at 16 kHz with
 * 16-bit mono samples one millisecond is 32 bytes.
 */
package com.iflytek.elpmobile.utils.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;

import com.iflytek.elpmobile.hwhelper.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    /**
     * 16000 samples per second at 2 bytes each gives 32000 bytes, which is one second.
     */
    private final byte[] pcm = new byte[32000];

    /** One second of 16 kHz mono PCM. */
    private AudioPlayer newPlayer() {
        for (int i = 0; i < pcm.length; i++) {
            // A varying pattern, so a chunk played from the wrong offset changes the compared
            // bytes.
            pcm[i] = (byte) (i * 7 + i / 256);
        }
        AudioPlayer.AudioParam param = new AudioPlayer.AudioParam();
        param.mFrequency = 16000;
        param.mChannel = AudioFormat.CHANNEL_OUT_MONO;
        param.mSampBit = AudioFormat.ENCODING_PCM_16BIT;
        AudioPlayer player = new AudioPlayer(param);
        player.setDataSource(pcm, pcm.length);
        return player;
    }

    /**
     * Counts live threads of AudioPlayer's play-thread class, so stop and release can be checked
     * for leftover threads.
     */
    private static long playThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof AudioPlayer.PlayAudioThread).count();
    }

    /** Paused after the first chunk, sought to 500 ms, played on. */
    @Test
    public void pausesSeeksAndContinuesToTheEnd() throws Exception {
        final AudioPlayer player = newPlayer();
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        final int[] firstChunk = {0};
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            // Only the first chunk pauses the player, and its size is kept to work out where
            // playback stopped.
            if (played.size() == 0) {
                firstChunk[0] = data.length;
                player.pause();
            }
            played.write(data, 0, data.length);
        });
        // The duration is 0 before prepare; after it, 32000 bytes give 1000 ms.
        assertEquals(0, player.getDuration());
        assertTrue(player.prepare());
        assertEquals(1000, player.getDuration());

        player.start();
        Loop.until(() -> played.size() > 0);
        // The sleep gives the player time to write more if the pause had not held; the captured
        // size must still equal the first chunk.
        Thread.sleep(300);
        assertEquals(firstChunk[0], played.size());
        // Position is bytes played divided by 32, so a 3200-byte chunk gives 100 ms.
        assertEquals(firstChunk[0] / 32, player.getCurrentPosition());

        // 500 ms corresponds to byte 16000, the start of the second half of the data.
        player.seekTo(500);
        assertEquals(500, player.getCurrentPosition());
        player.ContinueToPlay();
        // After resuming, exactly the last 16000 bytes must follow the first chunk; the sleep
        // checks that nothing more is written.
        Loop.until(() -> played.size() >= firstChunk[0] + 16000);
        Thread.sleep(200);

        // The expected output is the first chunk from byte 0, then bytes 16000 through 31999.
        byte[] expected = new byte[firstChunk[0] + 16000];
        System.arraycopy(pcm, 0, expected, 0, firstChunk[0]);
        System.arraycopy(pcm, 16000, expected, firstChunk[0], 16000);
        assertArrayEquals(expected, played.toByteArray());
        assertEquals(1000, player.getCurrentPosition());
        player.stop();
        player.release();
    }

    /** A seek while the first chunk is being written stays at the asked position. */
    @Test
    public void seeksDuringPlayback() throws Exception {
        final AudioPlayer player = newPlayer();
        // Every chunk written seeks back to 500 ms, so the position read below must be 500.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> player.seekTo(500));
        assertTrue(player.prepare());
        player.start();
        Loop.until(() -> player.getCurrentPosition() > 0);
        Thread.sleep(100);
        assertEquals(500, player.getCurrentPosition());
        player.stop();
        player.release();
    }

    /** Stop waits for the play thread, release stops it, and a released player prepares anew. */
    @Test
    public void stopsReleasesAndPlaysAgain() throws Exception {
        final AudioPlayer player = newPlayer();
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            if (played.size() == 0) {
                player.pause();
            }
            played.write(data, 0, data.length);
        });
        assertTrue(player.prepare());
        player.start();
        Loop.until(() -> played.size() > 0);
        // Stop comes while the player is paused partway through. The start that follows must leave
        // exactly one play thread.
        player.stop();
        player.start();
        assertEquals(1, playThreads());
        // Release ends the play thread, so none remain.
        player.release();
        assertEquals(0, playThreads());

        int before = played.size();
        // The listener pauses only while nothing has been captured, so this run is not paused. The
        // whole buffer, from byte 0, must follow what was captured before.
        assertTrue(player.prepare());
        player.start();
        player.ContinueToPlay();
        Loop.until(() -> played.size() >= before + pcm.length);
        assertArrayEquals(pcm, Arrays.copyOfRange(played.toByteArray(), before, played.size()));
        player.release();
    }
}
