/*
 * Wraps a VideoView: a file path or URI is set as the source, play, pause, continuePlay and stop
 * forward to the view, and completion and prepared events become empty messages on the handler
 * passed to the constructor. The prepared callback caches the duration that getDuration returns.
 * setCompletionListener and setPreparedListener must be called before those messages are sent or
 * the duration is cached.
 */
package com.iflytek.elpmobile.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.VideoView;

/**
 * 播放视频
 * 1.videoView控件进行播放视频
 */
public class VideoPlayerHelper {
    private VideoView videoView;
    private Context context;
    private int length = 0;
    private Handler handler;
    /**
     * Message what value sent to the handler when playback completes.
     */
    private final int VIDEOCOMPLETE = 5;

    public VideoPlayerHelper(VideoView videoView, Context context, Handler handler) {
        this.videoView = videoView;
        this.context = context;
        this.handler = handler;
    }

    public void createByFile(String filePath) {
        videoView.setVideoPath(filePath);
    }

    public void createByUri(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void play() {
        if (null != videoView) {
            videoView.requestFocus();
            videoView.start();
        }
    }

    public void pause() {
        if (null != videoView) {
            videoView.pause();
        }
    }

    public void stop() {
        if (null != videoView) {
            // After stop, the view reference is dropped, so play, pause and continuePlay do nothing.
            // The other methods then fail because they do not check for null.
            videoView.stopPlayback();
            videoView = null;
        }
    }

    public void continuePlay() {
        if (null != videoView) {
            videoView.start();
        }
    }

    public int getDuration() {
        // This stays 0 until the prepared listener from setPreparedListener has fired.
        return length;
    }

    public int getCurrentPosition() {
        int curPosition = 0;
        try {
            // After stop the view is null; the resulting NullPointerException is caught like any
            // other failure, so the position reads 0.
            curPosition = videoView.getCurrentPosition();
        } catch (Exception e) {
            Log.d("VideoView:getCurrentPosition", e.toString());
        }
        return curPosition;
    }

    public void setCompletionListener() {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.sendEmptyMessage(VIDEOCOMPLETE);
            }
        });
    }

    public void setPreparedListener() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Cached so that getDuration can answer without the player; the handler then gets
                // an empty message with what 123.
                length = mp.getDuration();
                handler.sendEmptyMessage(123);
            }
        });
    }
}
