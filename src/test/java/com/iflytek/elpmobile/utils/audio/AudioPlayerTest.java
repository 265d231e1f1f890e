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

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    /** One second of 16 kHz mono PCM: paused after the first chunk, sought to 500 ms, played on. */
    @Test
    public void pausesSeeksAndContinuesToTheEnd() throws Exception {
        byte[] pcm = new byte[32000];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (i * 7 + i / 256);
        }
        AudioPlayer.AudioParam param = new AudioPlayer.AudioParam();
        param.mFrequency = 16000;
        param.mChannel = AudioFormat.CHANNEL_OUT_MONO;
        param.mSampBit = AudioFormat.ENCODING_PCM_16BIT;
        final AudioPlayer player = new AudioPlayer(param);
        player.setDataSource(pcm, pcm.length);
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        final int[] firstChunk = {0};
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            if (played.size() == 0) {
                firstChunk[0] = data.length;
                player.pause();
            }
            played.write(data, 0, data.length);
        });
        assertTrue(player.prepare());

        player.start();
        Loop.until(() -> played.size() > 0);
        Thread.sleep(300);
        assertEquals(firstChunk[0], played.size());
        assertEquals(firstChunk[0] / 32, player.getCurrentPosition());

        player.seekTo(500);
        assertEquals(500, player.getCurrentPosition());
        player.ContinueToPlay();
        Loop.until(() -> played.size() >= firstChunk[0] + 16000);
        Thread.sleep(200);

        byte[] expected = new byte[firstChunk[0] + 16000];
        System.arraycopy(pcm, 0, expected, 0, firstChunk[0]);
        System.arraycopy(pcm, 16000, expected, firstChunk[0], 16000);
        assertArrayEquals(expected, played.toByteArray());
        assertEquals(1000, player.getCurrentPosition());
        player.stop();
        player.release();
    }
}
