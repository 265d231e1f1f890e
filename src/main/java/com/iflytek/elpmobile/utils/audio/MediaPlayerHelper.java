/*
 * Wraps a MediaPlayer that plays a Uri, a whole file, or a byte range of a file or descriptor.
 * Each factory sets the data source and builds the helper, whose constructor installs the
 * completion hook and prepares the player synchronously; on any exception the player is released
 * and null is returned. start schedules mProgressTask on a main-looper Handler, and it reports
 * progress every PROGRESS_PERIOD ms while playing. pause, stop, release and completion cancel it.
 * After release, mMediaPlayer is null, every method becomes a no-op or returns 0, and isEmpty
 * returns true.
 */
package com.iflytek.elpmobile.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.iflytek.elpmobile.utils.io.FileUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 播放音频
 * 1.MediaPlayer播放Uri、文件或文件描述符中的一段
 * 2.播放中每PROGRESS_PERIOD毫秒回调一次进度(时长, 当前播放时间毫秒)
 */
public class MediaPlayerHelper implements IMediaPlayerHelper {
    private static final String TAG = "MediaPlayerHelper";
    /**
     * At 100 ms this gives about ten progress callbacks per second.
     */
    private static final int PROGRESS_PERIOD = 100;

    public interface OnProgressListener {
        void OnProgress(MediaPlayerHelper player, int duration, long currentTime);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayerHelper player);
    }

    private MediaPlayer mMediaPlayer;
    private Handler mHandler;
    private OnProgressListener mProgressListener = null;
    private OnCompletionListener mCompletionListener = null;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            // Checking isPlaying before and after the listener call means that a listener which
            // pauses or stops playback also ends the loop.
            if (!isPlaying()) {
                return;
            }
            if (null != mProgressListener) {
                mProgressListener.OnProgress(MediaPlayerHelper.this, getDuration(), getCurrentPosition());
            }
            if (isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_PERIOD);
            }
        }
    };

    private MediaPlayerHelper(Context context, MediaPlayer player) throws IOException {
        // Using the main looper makes progress callbacks run on the main thread, whichever thread
        // created the helper.
        mHandler = new Handler(context.getMainLooper());
        mMediaPlayer = player;
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeCallbacks(mProgressTask);
                if (null != mCompletionListener) {
                    mCompletionListener.onCompletion(MediaPlayerHelper.this);
                }
            }
        });
        // Blocks until the source is ready, and an IOException propagates to the factory, which
        // releases the player.
        mMediaPlayer.prepare();
    }

    /** 返回null表示无法打开 */
    public static MediaPlayerHelper create(Context context, Uri uri) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            return new MediaPlayerHelper(context, player);
        } catch (Exception e) {
            Log.e(TAG, "create " + uri, e);
            // No helper owns the player on failure, so it is released here to free it.
            player.release();
            return null;
        }
    }

    /**
     * @param offset 文件中开始的字节
     * @param length 字节数, 0为整个文件
     */
    public static MediaPlayerHelper create(Context context, String path, int offset, int length) {
        MediaPlayer player = new MediaPlayer();
        FileInputStream in = null;
        try {
            // A positive length plays a range, so offset 1024 with length 4096 plays bytes 1024 to
            // 5119; a length of 0 or less plays the whole path and ignores offset.
            if (length > 0) {
                in = new FileInputStream(path);
                player.setDataSource(in.getFD(), offset, length);
            } else {
                player.setDataSource(path);
            }
            return new MediaPlayerHelper(context, player);
        } catch (Exception e) {
            Log.e(TAG, "create " + path, e);
            player.release();
            return null;
        } finally {
            // Runs on success and on failure, and in is still null on the whole-file branch.
            FileUtils.closeCloseable(in);
        }
    }

    /**
     * The caller keeps ownership of fd; this factory never closes it.
     */
    public static MediaPlayerHelper create(Context context, FileDescriptor fd, int offset, int length) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(fd, offset, length);
            return new MediaPlayerHelper(context, player);
        } catch (Exception e) {
            Log.e(TAG, "create fd", e);
            player.release();
            return null;
        }
    }

    /** 已释放 */
    public boolean isEmpty() {
        return null == mMediaPlayer;
    }

    public boolean isPlaying() {
        return null != mMediaPlayer && mMediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        return null == mMediaPlayer ? 0 : mMediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return null == mMediaPlayer ? 0 : mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int begPos) {
        if (null != mMediaPlayer) {
            mMediaPlayer.seekTo(begPos);
        }
    }

    @Override
    public void start() {
        if (null != mMediaPlayer) {
            mMediaPlayer.start();
            // Removing first keeps repeated start or ContinueToPlay calls from running two
            // progress loops.
            mHandler.removeCallbacks(mProgressTask);
            mHandler.postDelayed(mProgressTask, PROGRESS_PERIOD);
        }
    }

    @Override
    public void pause() {
        // Only a playing player is paused, so calling pause before start does nothing.
        if (isPlaying()) {
            mHandler.removeCallbacks(mProgressTask);
            mMediaPlayer.pause();
        }
    }

    @Override
    public void ContinueToPlay() {
        // MediaPlayer.start resumes from the paused position.
        start();
    }

    @Override
    public void stop() {
        // Per the MediaPlayer state rules, a stopped player must be prepared again before it can
        // start.
        mHandler.removeCallbacks(mProgressTask);
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void release() {
        mHandler.removeCallbacks(mProgressTask);
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            // Setting the field to null marks the helper released; every other method checks it.
            mMediaPlayer = null;
        }
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        if (null != mMediaPlayer) {
            // The listener is set on the raw MediaPlayer, so it receives that player, not this
            // helper.
            mMediaPlayer.setOnSeekCompleteListener(l);
        }
    }

    @Override
    public void setProgressListener(OnProgressListener l) {
        // Passing null stops progress callbacks without stopping the loop, which keeps running
        // while playing.
        mProgressListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        mCompletionListener = l;
    }
}
