/*
 * Checks MediaPlayerHandler's status reports and progress on a ShadowMediaPlayer. handler
 * registers a 10 s media file for a path and builds a handler whose command listener logs every
 * status and keeps the last progress position. Playback advances only when the tests run the main
 * looper by hand.
 */
package com.iflytek.elpmobile.hwcommonui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.elpmobile.hwcommonui.player.MediaPlayerHandler.MediaPlayerStatus;
import com.iflytek.elpmobile.hwcommonui.player.MediaPlayerHandler.PlayType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerHandlerTest {

    /** A handler for a 10 s file at path that records each status and the last position. */
    private static MediaPlayerHandler handler(String path, List<MediaPlayerStatus> status, int[] position) {
        // Registers a duration of 10000 ms and no preparation delay for the path; without media
        // info the shadow player cannot play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayerHandler handler = new MediaPlayerHandler(RuntimeEnvironment.getApplication());
        handler.setPlayerCommand(new MediaPlayerHandler.IPlayerCommand() {
            @Override
            public void onStatus(MediaPlayerStatus s, Object ext) {
                status.add(s);
            }

            @Override
            public void onProgress(int duration, long currentTime) {
                // Keeps only the latest position in ms; duration is ignored.
                position[0] = (int) currentTime;
            }
        });
        return handler;
    }

    @Test
    public void rangePlayStopsAtItsEndPosition() {
        String path = "/sdcard/lesson.mp3";
        final List<MediaPlayerStatus> status = new ArrayList<>();
        final int[] position = {0};
        MediaPlayerHandler handler = handler(path, status, position);

        // Plays from 1000 ms and should stop on its own at 3000 ms.
        handler.playerSeekRange(PlayType.SdCard, path, 1000, 3000);
        assertEquals(10000, handler.getDuration());
        // Advances the looper in 100 ms steps, at most 40 times (4 s), stopping as soon as
        // RangePlayEnd is reported.
        for (int i = 0; i < 40 && !status.contains(MediaPlayerStatus.RangePlayEnd); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        // Playing, SeekComplete for the seek to 1000, Stop at 3000, then RangePlayEnd, and no
        // other status.
        assertEquals(List.of(MediaPlayerStatus.Playing, MediaPlayerStatus.SeekComplete,
                MediaPlayerStatus.Stop, MediaPlayerStatus.RangePlayEnd), status);
        // The last progress is at the end position or less than 200 ms past it, allowing for the
        // 100 ms looper step.
        assertTrue("stopped at " + position[0], position[0] >= 3000 && position[0] < 3200);
        // After the range ends, the duration reads -1.
        assertEquals(-1, handler.getDuration());
    }

    @Test
    public void aStoppedPlayerNeitherContinuesNorPauses() {
        String path = "/sdcard/word.mp3";
        final List<MediaPlayerStatus> status = new ArrayList<>();
        MediaPlayerHandler handler = handler(path, status, new int[1]);

        handler.playFromSdCard(path);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        handler.playerStop();
        // Continue and pause after a stop must add no status; the 300 ms idle below gives any
        // delayed callback time to appear.
        handler.continuePlay();
        handler.playerPause();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        assertEquals(List.of(MediaPlayerStatus.Playing, MediaPlayerStatus.SeekComplete, MediaPlayerStatus.Stop), status);
        assertFalse(handler.isPlaying());
    }
}
