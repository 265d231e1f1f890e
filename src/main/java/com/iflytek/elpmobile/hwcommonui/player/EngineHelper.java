/*
 * Wraps a McsInputImpl speech-evaluation engine. The constructor builds the engine input with the
 * app id and a unique id, registers this object as its callback, and loads a PCM file cache from
 * the temp path. Callers start a session with beginEvaluate, then finish it with endEvaluate or
 * abandon it with abortEvaluate. The engine's callbacks come back here and are passed on to the
 * listener set by setAiETCallBack. mIsStartEval is set when startEval succeeds and is cleared only
 * by onEnd or onCancel, so a second session cannot begin until the engine reports that the first
 * has ended.
 */
package com.iflytek.elpmobile.hwcommonui.player;

import android.content.Context;
import android.util.Log;

import com.iflytek.elpmobile.engines.aiet.impl.McsInputImpl;
import com.iflytek.elpmobile.engines.aiet.impl.PcmFileCache;
import com.iflytek.elpmobile.engines.aiet.interfaces.IAiETCallback;
import com.iflytek.elpmobile.engines.aiet.model.SEResultParserEn;
import com.iflytek.elpmobile.engines.aiet.model.SpeechRecordError;
import com.iflytek.elpmobile.engines.spell.model.EvalParamType;
import com.iflytek.elpmobile.hwcommonui.model.BaseGlobalVariables;

/**
 * 音频算分封装类
 */
public class EngineHelper implements IAiETCallback{
    public static final int AIET_ENGINE = 0;
    public static final int SPELLING_AIET_ENGINE = 1; //拼词的算分接口

    private static String TAG = "AiETEngine";
    private Context mContext;
    /**
     * Receives each forwarded engine callback; while null, the callbacks still update state here
     * but go nowhere else.
     */
    private IAiETCallback mSpellingListen = null;

    private boolean mIsStartEval = false;
    private String mEvalText = null;
    private McsInputImpl mMcsInput = null;
    private EvalParamType mParam = null;
    /**
     * Holds the last score from onResultScore; each beginEvaluate clears it so a score from an
     * earlier session is not kept.
     */
    private Object mResultScore = null;
    private PcmFileCache mPcmFileCache = null;
    private String mFilePath="";
    public EngineHelper(Context context, String app_id) {
        mMcsInput = new McsInputImpl(context, app_id, BaseGlobalVariables.getUniqueId());
        mMcsInput.setCallback(this);
        mPcmFileCache= new PcmFileCache();
        mPcmFileCache.setPath(BaseGlobalVariables.getELPTempPath());
        mPcmFileCache.loadCache();
        mContext = context;
    }

    public Context getContext () {
        // Returns the context held by the engine input, not the mContext field set in the
        // constructor.
        return mMcsInput.getContext();
    }

    /**
     * 创建算分引擎
     */
    public boolean createEngine() {
        mMcsInput.loadEngine();
        // Reports true whether or not loadEngine succeeded.
        return true;
    }

    /**
     * 释放算分引擎
     */
    public void releaseEngine() {
        mMcsInput.releaseEngine();
    }

    /**
     * aiet 回调设置
     * @param listener
     */
    public void setAiETCallBack(IAiETCallback listener) {
        mSpellingListen = listener;
    }

    public boolean beginEvaluate(EvalParamType param, String text) {
        boolean ret = false;
        // A call made while a session is running returns false without touching the engine or the
        // stored parameters.
        if (!mIsStartEval) {
            // 重新开始的时候,重新创建
            createEngine();
            mParam = param;
            // VAD is forced on in the caller's own param object, because mParam is the same
            // reference, so callers and getParams see the change.
            mParam.VadEnable = 1;
            mResultScore = null;
            mEvalText = text;
            // text must be non-null. If startEval fails, the flag stays false while the parameters
            // and text stored above remain, so a later call can retry.
            if (mMcsInput.startEval(param, text.toString())) {
                mIsStartEval = true;
                ret = true;
            }
        }
        return ret;
    }

    public EvalParamType getParams(){
        return mParam;
    }

    public PcmFileCache getPcmFileCache(){
        return  mPcmFileCache;
    }

    /**
     * 结束录音
     */
    public boolean endEvaluate() {
        boolean ret = false;
        if (!mIsStartEval) {
            return ret;
        } else {
            // 正常结束
            ret = mMcsInput.stopEval();
        }
        return ret;
    }

    /**
     * 终止算分引擎的录音操作
     */
    public boolean abortEvaluate() {
        boolean ret = false;
        if (!mIsStartEval) {
            return ret;
        } else {
            // 终止结束
            ret = mMcsInput.terminateEval();
        }
        return ret;
    }

    /**
     * 下载sn的speex音频到缓存目录
     * @param sndId
     */
    public void downloadAudio(McsInputImpl.IDownloadComplete listener, String sndId) {
        // The path the cache returns for sndId is kept in mFilePath and used as the download
        // target.
        mFilePath= mPcmFileCache.getPcmFile("",sndId);
        mMcsInput.downloadSpeex(sndId, mFilePath, listener);
    }

    /**
     * 获取本地的pcm文件地址
     * @param sndId
     * @return
     */
    public String getPcmPath(String sndId) {
        return mPcmFileCache.queryPcmFile("",sndId);
    }

    /**
     * 下载sn的speex音频到指定路径
     * @param sndId
     */
    public void downloadSpeex(String sndId, String filePath, McsInputImpl.IDownloadComplete listener) {
        mMcsInput.downloadSpeex(sndId, filePath, listener);
    }

    /**
     * 停止录音
     */
    public boolean endRecord() {
        boolean ret = false;
        if (mMcsInput != null) {
            // Stops only the recording; mIsStartEval is untouched, so beginEvaluate keeps
            // returning false until onEnd or onCancel.
            ret = mMcsInput.stopAudioRecord();
        }
        return ret;
    }

    /**
     * Full responses from the engine are dropped and not forwarded.
     */
    @Override
    public void onAllResult(String response, boolean isLast) {
    }

    @Override
    public void onBeginOfSpeech(String snd) {
        if (mSpellingListen != null) {
            mSpellingListen.onBeginOfSpeech(snd);
        }
    }

    @Override
    public void onVolumeChanged(int vol)  {
        if (mSpellingListen != null) {
            mSpellingListen.onVolumeChanged(vol);
        }
    }

    // 录音结束
    @Override
    public void onEndOfSpeech() {
        Log.d(TAG, "evaluater stoped");
        if (mSpellingListen != null) {
            mSpellingListen.onEndOfSpeech();
        }
    }

    @Override
    public void onEvent(SEResultParserEn.ResultStatus result) {
        if (mSpellingListen != null) {
            mSpellingListen.onEvent(result);
        }
    }

    @Override
    public void onResultScore(String sndId, Object result) {
        // Stored before forwarding, so the score is kept even when no listener is set.
        mResultScore = result;
        if (mSpellingListen != null) {
            mSpellingListen.onResultScore(sndId, result);
        }
    }

    /**
     * 评测结束返回结果
     */
    @Override
    public void onEnd(SpeechRecordError e) {
        // Cleared before the listener runs, so a listener that calls beginEvaluate from onEnd can
        // start a new session.
        mIsStartEval = false;
        if (e == null) {
            Log.d(TAG, "evaluater over");
        }
        if (e != null) {
            e.getErrorCode();
            e.getErrorDesc();
        }
        if (mSpellingListen != null) {
            mSpellingListen.onEnd(e);
        }
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "evaluater canceled by user");
        if (mSpellingListen != null) {
            mSpellingListen.onCancel();
        }
        // Unlike onEnd, the flag is cleared after the listener runs, so beginEvaluate called from
        // inside onCancel still returns false.
        mIsStartEval = false;
    }
}
