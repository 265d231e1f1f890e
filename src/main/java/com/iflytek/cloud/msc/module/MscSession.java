package com.iflytek.cloud.msc.module;

import android.content.Context;

import com.iflytek.cloud.speech.SpeechError;

import java.io.UnsupportedEncodingException;

/**
 * A session is opened with sessionBegin and closed with sessionEnd; the session id is held as
 * chars.
 */
public abstract class MscSession {
	public char[] mSessionID = null;
	
	public static enum ResultStatus {
		noResult, hasResult, resultOver
	}

	/**
	 * 会话初始化 
	 */
	public abstract int sessionBegin(Context context, String params, MscLooper looper) throws SpeechError, UnsupportedEncodingException;
	/**
	 * hints: "user abort" or "success", passed on to the service.
	 */
	public abstract void sessionEnd(String hints);
}
