package com.iflytek.elpmobile.utils.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 播放音频
 * 1.PlayAudioThread线程播放音频
 */
public class AudioPlayer implements IMediaPlayerHelper {
    private static final String TAG = "AudioPlayer";
    public static final int MPS_UNINIT = 0;
    public static final int MPS_PREPARE = 1;
    public static final int MPS_PLAYING = 2;
    public static final int MPS_PAUSE = 3;
    public static final int MPS_COMPLETE = 4;
    public static final int STATE_MSG_ID = 0x10;
    private byte[] mData;
    private int mDataSize = 0;
    private int mDataOffset = 0;
    private AudioParam mAudioParam;
    private boolean mBReady = false;
    private PlayAudioThread mPlayAudioThread;
    private boolean mThreadExitFlag = false;
    private int mPrimePlaySize = 0;
    private AudioTrack mAudioTrack;
    public AudioPlayer() {

    }

    public AudioPlayer(AudioParam param) {
        setAudioParam(param);
        mData = new byte[8192];
    }

    public void setAudioParam(AudioParam param) {
        mAudioParam = param;
    }

    public void setDataSource(byte[] data, int dataSize) {
        mData = data;
        mDataSize = dataSize;
        mDataOffset = 0;
    }

    /**
     * Returns false if there is no data or no parameters, or if the track cannot be created. After
     * a successful call, later calls return true at once and keep the existing track until release.
     */
    public boolean prepare() {
        if (null == mData || null == mAudioParam)
            return false;
        if (mBReady)
            return true;
        try {
            createAudioTrack();
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Playback restarts from the first byte on every successful prepare. This holds even after
        // setDataSource left an offset behind.
        mDataOffset = 0;
        mBReady = true;
        setPlayState(MPS_PREPARE);
        return true;
    }

    private void setPlayState(int state) {
        mPlayState = state;
    }

    private void createAudioTrack() throws Exception {
        // The track gets the minimum buffer size, but each write pushes twice that many bytes. For
        // example, a 4096-byte minimum gives 8192-byte writes.
        int bufSize = AudioTrack.getMinBufferSize(mAudioParam.mFrequency, mAudioParam.mChannel,
                mAudioParam.mSampBit);
        //! 每次写入最小缓冲区的两倍
        mPrimePlaySize = bufSize * 2;
        Log.d(TAG, "mPrimePlaySize = " + mPrimePlaySize);
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mAudioParam.mFrequency,
                mAudioParam.mChannel, mAudioParam.mSampBit, bufSize, AudioTrack.MODE_STREAM);
    }

    /**
     * Only one play thread starts per player. A second start while mPlayAudioThread is set does
     * nothing.
     */
    private void startThread() {
        if (null == mPlayAudioThread) {
            mThreadExitFlag = false;
            mPlayAudioThread = new PlayAudioThread();
            mPlayAudioThread.start();
        }
    }

    private void onPlayComplete() {
        setPlayState(MPS_COMPLETE);
    }

    /**
     * Writes the buffer in mPrimePlaySize chunks until the offset reaches mDataSize, a write
     * throws, or stop sets the exit flag. The track is stopped on every exit path.
     */
    class PlayAudioThread extends Thread {
        @Override
        public void run() {
            mAudioTrack.play();
            while (!mThreadExitFlag) {
                // While paused, the loop polls every 100 ms instead of writing. The offset is
                // kept, so it resumes where it left off.
                if (mPausePlay)
                {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                try {
                    int offset = mDataOffset;
                    mAudioTrack.write(mData, offset, Math.min(mPrimePlaySize, mDataSize - offset));
                    // The offset advances by a full chunk even if the last chunk was shorter. That
                    // makes the end check use >=. A seek during the write keeps the offset it set.
                    synchronized (AudioPlayer.this) {
                        if (mDataOffset == offset) mDataOffset += mPrimePlaySize;
                    }
                    setPlayState(MPS_PLAYING);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    onPlayComplete();
                    break;
                }
                if (mDataOffset >= mDataSize) {
                    onPlayComplete();
                    break;
                }
            }
            mAudioTrack.stop();
            Log.d(TAG, "PlayAudioThread complete...");
        }
    }

    /** Milliseconds of data handed to the track so far. */
    @Override
    public int getCurrentPosition() {
        return mAudioTrack == null ? 0 : (int) (Math.min(mDataOffset, mDataSize) / getFrameBytes() * 1000L / mAudioTrack.getSampleRate());
    }

    private int getFrameBytes() {
        return mAudioTrack.getChannelCount() * (mAudioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
    }

    /** Milliseconds of the whole data; 0 before prepare, as getCurrentPosition. */
    @Override
    public int getDuration() {
        return mAudioTrack == null ? 0 : (int) (mDataSize / getFrameBytes() * 1000L / mAudioTrack.getSampleRate());
    }

    @Override
    public void start() {
        startThread();
    }

    @Override
    public synchronized void seekTo(int msec) {
        if (null != mAudioTrack) {
            // Pauses like pause(); ContinueToPlay goes on from the frame at msec.
            mAudioTrack.pause();
            mPausePlay = true;
            mDataOffset = (int) ((long) msec * mAudioTrack.getSampleRate() / 1000) * getFrameBytes();
        }
    }

    private boolean mPausePlay = false;
    @Override
    public void pause() {
        // This has no effect once stop has set the exit flag or before prepare has created a
        // track.
        if (!mThreadExitFlag && null != mAudioTrack) {
            mAudioTrack.pause();
            mPausePlay = true;
        }
    }

    @Override
    public void ContinueToPlay() {
        if (!mThreadExitFlag && null != mAudioTrack) {
            mAudioTrack.play();
            mPausePlay = false;
        }
    }

    @Override
    public void stop() {
        // The thread sees the flag on its next loop pass; stop waits for it to end, stopping the
        // track first so that a write blocked on a paused track returns. Clearing the reference
        // allows start to create a new thread later.
        mThreadExitFlag = true;
        if (mPlayAudioThread != null) {
            mAudioTrack.stop();
            try {
                mPlayAudioThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mPlayAudioThread = null;
        }
    }

    @Override
    public void release() {
        // After release, getCurrentPosition returns 0. Any other track call needs prepare to run
        // again first, which then creates a new track. A playing thread is stopped first.
        stop();
        if (null != mAudioTrack) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
        mBReady = false;
    }

    private int mPlayState = 0;
    @Override
    public void setOnCompletionListener(MediaPlayerHelper.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    @Override
    public void setProgressListener(MediaPlayerHelper.OnProgressListener l) {
        mOnProgressListener = l;
    }

    @SuppressWarnings("FieldCanBeLocal")
    private MediaPlayerHelper.OnCompletionListener mOnCompletionListener = null;
    @SuppressWarnings("FieldCanBeLocal")
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = null;
    @SuppressWarnings("FieldCanBeLocal")
    private MediaPlayerHelper.OnProgressListener mOnProgressListener = null;

    public static class AudioParam {
        /** 采样频率 */
        public int mFrequency;
        /** 声道配置 */
        public int mChannel;
        /** 采样16bit/8bit  */
        public int mSampBit;
        public AudioParam()
        {

        }
    }
}
