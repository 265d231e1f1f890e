/*
 * Checks that VideoPlayerHelper loads a file path into a VideoView, starts it, and on completion
 * sends one message to the handler it was given. The shadow VideoView exposes the path, the state
 * and the completion listener, so completion is triggered by hand.
 */
package com.iflytek.elpmobile.utils.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerHelperTest {

    @Test
    public void reportsCompletionToTheCallersHandler() {
        final List<Integer> messages = new ArrayList<>();
        // Bound to the main looper, so messages are delivered only when the test idles it.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        VideoPlayerHelper helper = new VideoPlayerHelper(view, RuntimeEnvironment.getApplication(), handler);
        helper.createByFile("/sdcard/lesson.mp4");
        // Registers the helper's completion listener on the view, which is the listener fired by
        // hand below.
        helper.setCompletionListener();
        helper.play();
        ShadowVideoView video = shadowOf(view);
        assertEquals("/sdcard/lesson.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        video.getOnCompletionListener().onCompletion(null);
        ShadowLooper.idleMainLooper();
        // Completion arrives as exactly one message whose what is 5.
        assertEquals(List.of(5), messages);
    }
}
