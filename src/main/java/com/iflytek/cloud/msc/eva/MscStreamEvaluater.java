/*
 * Runs a streaming evaluation: onStart opens the evaluation session, retrying while sessionBegin
 * returns 10129, sends the answer text, and then sets the looper to recording, or to stoprecord if
 * a stop came in first. A stop that the base class does not handle is kept in a flag for onStart
 * to read.
 */
package com.iflytek.cloud.msc.eva;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.cloud.msc.module.MscLooper;
import com.iflytek.cloud.msc.util.log.DebugLog;
import com.iflytek.cloud.msc.util.log.PerfLogger;
import com.iflytek.cloud.param.HashParam;
import com.iflytek.cloud.speech.SpeechError;

import java.io.IOException;

public class MscStreamEvaluater extends MscEvaluater {
	
	/**
	 * Set by stopListening when the base class returns false; volatile so that the thread running
	 * onStart sees it.
	 */
	private volatile boolean mStopRequested = false;

	public MscStreamEvaluater(Context context, HashParam params) {
		super(context, params);
	}
	
	@Override
	void onStart() throws SpeechError, IOException, InterruptedException{
		
		DebugLog.LogD(getTag() + "onStart");
		
		mRelatRecordStart = SystemClock.elapsedRealtime();
		mAbsoRecordStart = System.currentTimeMillis();
		
		//真正开展数据传输
		PerfLogger.appendInfo("QISRSessionBegin", null);
		int code = mEvaSession.sessionBegin(mContext, mUserModelId, MscStreamEvaluater.this );
		
		DebugLog.LogD("sessionBegin code = " + code);
		// 流程逻辑处理优化，避免连续快速调用报错的情况
		while(code == 10129 && this.getStatus() == MscLooper.Status.start){
			// Retries every 10 ms while the status stays start. Once 800 ms have passed since
			// mAbsoRecordStart it throws instead, so a start at t=0 gives up at the first check at
			// or after t=800.
			if(System.currentTimeMillis() - mAbsoRecordStart >= 800L){
				throw new SpeechError(10129);
			}
			Thread.sleep(10);
			code = mEvaSession.sessionBegin(mContext, mUserModelId, MscStreamEvaluater.this );
		}
		
		//setParamsText
		if(TextUtils.isEmpty(mTextParams)){
			// Answer text and optional text params are encoded in the session's text encoding
			// (tte) before being handed to the session.
			mEvaSession.putText(mAnswerText.getBytes(getTextEncoding()),null);
		}else {
			mEvaSession.putText(mAnswerText.getBytes(getTextEncoding()),mTextParams.getBytes(getTextEncoding()));
		}
		
		// Read only after the text is sent, so a stop requested during setup skips recording.
		if(!mStopRequested)
			setStatus(MscLooper.Status.recording);
		else
			setStatus(MscLooper.Status.stoprecord);
	}
	
	@Override
	public synchronized boolean stopListening(final boolean cancel) {
		boolean handled = super.stopListening(cancel);
		if(!handled)
			mStopRequested = true;
		return handled;
	}
	
	@Override
	public void onRecordBuffer(byte[] audioData, int offset, int len) {
		 // Drops null buffers, lengths of zero or less, and lengths longer than the array, such as
		 // a 320-byte array with len 640.
		 if( audioData != null && len > 0 && audioData.length >= len){
	        	super.onRecordBuffer( audioData, offset , len);
		}
	}

}
