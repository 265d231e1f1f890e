/*
 * Declares the playback controls of a player: three listener setters, position and duration
 * queries, and start, seek, pause, resume, stop and release calls. AudioPlayer implements it with
 * positions in milliseconds, and its seekTo leaves playback paused until ContinueToPlay is called.
 */
package com.iflytek.elpmobile.utils.audio;

import android.media.MediaPlayer;

/**
 * 播放音频
 * 1.PlayAudioThread继承了Thread，但没有直接调用start方法，
 *   用setDataSource设置参数，用prepare设置AudioTrack的参数，用start开始播放
 */
public interface IMediaPlayerHelper {
    public void setOnCompletionListener(MediaPlayerHelper.OnCompletionListener l);
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l);
    public void setProgressListener(MediaPlayerHelper.OnProgressListener l);

    /** 获取当前进度位置 */
    public int getCurrentPosition();
    public int getDuration();

    public void start();
    public void seekTo(int begPos);
    public void pause();

    public void ContinueToPlay();

    public abstract void stop();
    public abstract void release();

}
