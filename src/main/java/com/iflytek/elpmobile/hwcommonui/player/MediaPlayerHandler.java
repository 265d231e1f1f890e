/*
 * Drives a single MediaPlayerHelper on the main looper and reports its state to one IPlayerCommand
 * listener. Each play path goes through playerSeekRange. It reuses the current player only when
 * the same source is already playing; otherwise it releases that player, builds a new one, and
 * seeks to the start position. Playback actually starts in onSeekComplete, and progress callbacks
 * are forwarded and also enforce the end of a range. Pause, continue, stop and release all act on
 * the same player field, and stop or release set it to null, so a new play call is needed before
 * pause or continue do anything again.
 */
package com.iflytek.elpmobile.hwcommonui.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.iflytek.elpmobile.utils.Logging;
import com.iflytek.elpmobile.utils.StringUtils;
import com.iflytek.elpmobile.utils.audio.MediaPlayerHelper;
import com.iflytek.elpmobile.utils.io.FileUtils;

public class MediaPlayerHandler extends Handler implements MediaPlayerHelper.OnProgressListener, MediaPlayerHelper.OnCompletionListener, MediaPlayer.OnSeekCompleteListener {
    private static final String TAG = "MediaPlayerHandler";

    // 播放器的播放状态
    public enum MediaPlayerStatus {
        Idle,                 //准备状态
        SeekComplete,         //seek状态完成
        RangePlayEnd,         //单段落播放结束
        Playing,              //播放中
        Pause,                //暂停播放
        Continue,             //继续播放
        Stop,                 //播放停止
        Completion,           //播放完成
        Release,              //释放播放器
        Error,                //播放出错
        WarningCompletion,    //播放异常结束
        SeekPending           //等待播放状态
    }

    /** 音频文件的存放路径
     *  Uri (网络歌曲地址等)
     *  SdCard (SD卡)
     *  Assets (项目工程Assets)
     */
    public enum PlayType{
        Uri,
        SdCard,
        Assets
    }

    // 需要播放的文件路径或者Uri
    private String               mMediaPath = "";
    // 播放器
    private MediaPlayerHelper  mPlayer = null;
    // 当前播放器的主控类型
    private PlayType             mPlayType;
    // 上下文
    private Context              mContext = null;
    /**
     * Guards only the block that assigns a new player in createMediaPlayerHelper; the public
     * methods lock on this object instead.
     */
    private Object               mDataSourceLockObj;
    private IPlayerCommand       mPlayerCmd;
    /**
     * Keeps playerStop from releasing and reporting Stop twice; startPlay and continuePlay clear
     * it.
     */
    private boolean              mIsStop = false;
    // 当前的播放位置
    private int                  mCurrentPos;
    // 当前需要播放到的位置
    private int                  mEndPos;


    /**
     *  播放器的回调接口  (播放的监听同声音播放器的监听)
     */
    public interface IPlayerCommand {
        void onStatus(MediaPlayerStatus status, Object ext);

        void onProgress(int duration, long currentTime);
    }

    public void setPlayerCommand(IPlayerCommand playerCommand) {
        mPlayerCmd = playerCommand;
    }

    /**
     * 获取当前音乐的时长
     */
    public int getDuration() {
        if (mPlayer != null && !mPlayer.isEmpty()) {
            return mPlayer.getDuration();
        }
        // -1 means no player exists or it holds no media.
        return -1;
    }

    /**
     * 是否需要重新创建播放器
     *
     * @param type
     * @param strMedia
     */
    private boolean isNeedCreate(PlayType type, String strMedia) {
        // Any one of these forces a new player: nothing is playing, the path differs, or the
        // PlayType differs. The same path and type while playing only seeks the running player.
        // strMedia must be non-null here, since equals runs before the empty check in
        // createMediaPlayerHelper.
        if (!isPlaying() || !strMedia.equals(mMediaPath) || type != mPlayType) {
            return true;
        }
        return false;
    }

    /**
     * 构造函数
     * @param context
     */
    public MediaPlayerHandler(Context context) {
        // Bound to the main looper, so messages posted to this handler run on the UI thread.
        super(context.getMainLooper());
        this.mContext = context;
        mDataSourceLockObj = new Object();
    }


    public boolean isPlaying() {
        if (mPlayer != null) {
            try {
                return mPlayer.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 开始播放
     * @param type        播放音乐的类型
     * @param strMedia    播放器的路径
     */
    public synchronized void play(PlayType type, String strMedia) {
        switch (type){
            case Uri:
                playFromUri(strMedia);
                break;
            case SdCard:
                playFromSdCard(strMedia);
                break;
            case Assets:
                playFromAssets(strMedia);
                break;
        }
    }

    /**
     * 根据网络Uri来播放音乐
     * @param strMedia
     */
    public synchronized void playFromUri(String strMedia) {
        // Begin and end positions of 0 mean play from the start to the natural end.
        playerSeekRange(PlayType.Uri, strMedia, 0, 0);
    }

    /**
     * 根据SD卡的音乐路径来播放
     * @param strMedia
     */
    public synchronized void playFromSdCard(String strMedia) {
        playerSeekRange(PlayType.SdCard, strMedia, 0, 0);
    }

    /**
     * 根据工程Assets 目录下的文件路径来播放
     * @param strMedia
     */
    public synchronized void playFromAssets(String strMedia) {
        playerSeekRange(PlayType.Assets, strMedia, 0, 0);
    }

    /**
     * 播放器播放完成指定的位置
     * @param type   音乐的位置
     * @param path   音乐文件的存放路径
     * @param begPos  开始播放的位置
     * @param endPos  停止播放的位置
     */
    public synchronized void playerSeekRange(PlayType type, String path, int begPos, int endPos) {
        if (isNeedCreate(type, path)) {
            boolean created = createMediaPlayerHelper(type, path);
            if (!created) {
                // If create failed, the previous player has already been released; if the path was
                // empty, the previous player is left as it was.
                callBackStatus(MediaPlayerStatus.Error, null);
                return;
            }else {
                // Listeners are attached only to a new player; a reused player keeps those set
                // when it was created.
                mPlayer.setOnSeekCompleteListener(this);
                mPlayer.setProgressListener(this);
                mPlayer.setOnCompletionListener(this);
            }
        }
        mEndPos = endPos;
        // Playback is not started here; onSeekComplete calls startPlay once the seek finishes.
        // Example: playerSeekRange(SdCard, path, 2000, 5000) seeks to 2000 and plays from there,
        // and OnProgress stops it when currentTime reaches 5000.
        mPlayer.seekTo(begPos);
    }

    /**
     * 播放器停止播放
     */
    public synchronized void playerStop() {
        // A second call before playback resumes only logs, so the listener hears Stop once.
        if (!mIsStop) {
            mCurrentPos = 0;
            mEndPos = 0;
            releaseCurrentPlayer();
            callBackStatus(MediaPlayerStatus.Stop, null);
            mIsStop = true;
        }
        Logging.i(TAG, "player_stop");
    }

    /**
     * 继续播放
     */
    public synchronized void continuePlay() {
        if (mPlayer != null) {
            mPlayer.setOnSeekCompleteListener(this);
            mPlayer.setProgressListener(this);
            mPlayer.setOnCompletionListener(this);
            mCurrentPos = mPlayer.getCurrentPosition();
            mPlayer.ContinueToPlay();
            callBackStatus(MediaPlayerStatus.Continue, null);
            // Clearing the flag lets the next playerStop release the player again.
            mIsStop = false;
        }
    }

    /**
     * 暂停播放
     */
    public synchronized void playerPause() {
        if (mPlayer != null) {
            // Pause leaves mIsStop unchanged, so playerStop after a pause still releases the
            // player.
            mCurrentPos = mPlayer.getCurrentPosition();
            mPlayer.pause();
            callBackStatus(MediaPlayerStatus.Pause, null);
            Logging.i(TAG, "player_pause");
        }

    }

    public synchronized void playerRelease() {
        // Unlike playerStop there is no guard: each call reports Release, even when no player
        // exists, and mIsStop is left as it was.
        mCurrentPos = 0;
        mEndPos = 0;
        releaseCurrentPlayer();
        callBackStatus(MediaPlayerStatus.Release, null);
        Logging.i(TAG, "player_release");
    }

    private synchronized void startPlay() {
        // Called only from onSeekComplete, after playerSeekRange has set up the player and
        // requested the seek.
        mPlayer.start();
        callBackStatus(MediaPlayerStatus.Playing, null);
        mIsStop = false;
        Logging.i(TAG, "player_start");
    }

    /**
     * mPlayer is null after release, so continuePlay and playerPause do nothing until the next play.
     */
    private void releaseCurrentPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }


    /**
     * 创建播放器
     * @param type  音乐的类型
     * @param path  音乐存放路径
     * @return
     */
    private boolean createMediaPlayerHelper(PlayType type, String path) {
        boolean created = false;
        // An empty path returns false without releasing the current player.
        if (!StringUtils.isEmpty(path)) {
            // The previous player is released before the new one is created, so this class holds
            // at most one player at a time.
            releaseCurrentPlayer();
            synchronized (mDataSourceLockObj) {
                switch (type) {
                    case Uri:
                        mPlayer = MediaPlayerHelper.create(mContext, Uri.parse(path));
                        break;
                    case SdCard:
                        mPlayer = MediaPlayerHelper.create(mContext, path, 0, 0);
                        break;
                    case Assets:
                        AssetFileDescriptor afd = null;
                        try {
                            afd = mContext.getAssets().openFd(path);
                            // The asset offset and length are cast to int, so an asset section
                            // past Integer.MAX_VALUE bytes would be truncated. The descriptor is
                            // closed after create, and also when create throws; false is returned.
                            mPlayer = MediaPlayerHelper.create(mContext, afd.getFileDescriptor(), (int) afd.getStartOffset(), (int) afd.getLength());
                            afd.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FileUtils.closeCloseable(afd);
                            return created;
                        }
                        break;
                }
            }
            // Success depends only on create returning a non-null player.
            if (mPlayer != null) created = true;
        }
        return created;
    }

    private void callBackStatus(MediaPlayerStatus status, Object ext) {
        if (mPlayerCmd != null) {
            mPlayerCmd.onStatus(status, ext);
        }
    }


    @Override
    public void OnProgress(MediaPlayerHelper player, int currentPosition, long currentTime) {
        if (mPlayerCmd != null) {
            mPlayerCmd.onProgress(currentPosition, currentTime);
        }
        // currentTime, not currentPosition, is compared with the end. Example: with mEndPos 5000,
        // a tick reporting 4990 continues and one reporting 5000 stops; with mEndPos 0, no tick
        // stops playback.
        if (mEndPos < 0 || (mEndPos > 0 && mEndPos <= currentTime)) {
            // Stop is reported first, then RangePlayEnd, and the player is already released when
            // the listener sees RangePlayEnd.
            playerStop();
            callBackStatus(MediaPlayerStatus.RangePlayEnd, null);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Every completed seek, including one on a reused player, restarts playback and reports
        // Playing before SeekComplete.
        startPlay();
        callBackStatus(MediaPlayerStatus.SeekComplete, null);
    }

    @Override
    public void onCompletion(MediaPlayerHelper playerHelper) {
        // The player is kept and mIsStop stays false, so a later playerStop still releases it and
        // reports Stop.
        mCurrentPos = 0;
        mEndPos = 0;
        callBackStatus(MediaPlayerStatus.Completion, null);
    }

}
