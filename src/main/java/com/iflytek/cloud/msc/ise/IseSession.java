package com.iflytek.cloud.msc.ise;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.msc.module.MscLooper;
import com.iflytek.cloud.msc.module.MscSession;
import com.iflytek.cloud.msc.util.log.DebugLog;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;

import java.io.UnsupportedEncodingException;

/**
 * One evaluation session of the service (QISE calls): the text to read, the audio, and the
 * results. mSessionID is null while no session is open.
 */
public class IseSession extends MscSession {

	private static final int ISE_AUDIO_SAMPLE_CONTINUE = 0x02;
	private static final int ISE_AUDIO_SAMPLE_LAST = 0x04;

	private MSCSessionInfo mSessionOut = new MSCSessionInfo();
	private MSCSessionInfo mWriteOut = new MSCSessionInfo();
	private byte[] mResult = null;

	/**
	 * Opens the session with the looper's parameters. 10129 (busy) and 10113 are returned so the
	 * caller may retry; other failures throw.
	 */
	@Override
	public int sessionBegin(Context context, String userModelId, MscLooper looper)
			throws SpeechError, UnsupportedEncodingException {
		String params = looper.getParam().toString();
		// An empty or null userModelId sends no model.
		byte[] model = TextUtils.isEmpty(userModelId) ? null : userModelId.getBytes(looper.getParamEncoding());
		mSessionID = MSC.QISESessionBegin(model, params.getBytes(looper.getParamEncoding()), mSessionOut);
		int code = mSessionOut.errorcode;
		DebugLog.LogD("QISESessionBegin code:" + code);
		// Any other non-zero code throws; mSessionID may still have been set by the call.
		if (code != 0 && code != 10129 && code != 10113)
			throw new SpeechError(code);
		return code;
	}

	public void putText(byte[] text, byte[] params) throws SpeechError {
		int ret = MSC.QISETextPut(mSessionID, text, params);
		// The error is QISETextPut's return value itself.
		if (ret != 0)
			throw new SpeechError(ret);
	}

	public void pushAudioData(byte[] data, int len) throws SpeechError {
		writeData(data, len, ISE_AUDIO_SAMPLE_CONTINUE);
	}

	public void pushEndFlag() throws SpeechError {
		// The end of audio is an empty write marked as the last sample.
		writeData(new byte[0], 0, ISE_AUDIO_SAMPLE_LAST);
	}

	private void writeData(byte[] data, int len, int audioStatus) throws SpeechError {
		int ret = MSC.QISEAudioWrite(mSessionID, data, len, audioStatus, mWriteOut);
		if (ret != 0)
			throw new SpeechError(mWriteOut.errorcode);
	}

	/**
	 * The voice detector's state after the last write: 0 no speech yet, 1 in speech, 3 speech
	 * ended (trailing silence reached vad_eos).
	 */
	public int getEpStatus() {
		return mWriteOut.epstatues;
	}

	/**
	 * Asks for a result: hasResult (partial, e.g. tracking events), noResult, or resultOver (the
	 * final result). The data is then in getResultData.
	 */
	public ResultStatus getStatus() throws SpeechError {
		// Every call fetches a new result and replaces the previous data, so getResultData must be
		// read right after this.
		mResult = MSC.QISEGetResult(mSessionID, mSessionOut);
		if (mSessionOut.errorcode != 0)
			throw new SpeechError(mSessionOut.errorcode);
		switch (mSessionOut.rsltstatus) {
		case 0:
			return ResultStatus.hasResult;
		case 5:
			return ResultStatus.resultOver;
		default:
			return ResultStatus.noResult;
		}
	}

	public byte[] getResultData() {
		return mResult;
	}

	/**
	 * A numeric session value (e.g. "upflow"), 0 when unknown or no session is open.
	 */
	public int getIntValue(String key) {
		if (mSessionID == null)
			return 0;
		MSCSessionInfo info = new MSCSessionInfo();
		// The key is encoded in the platform default charset. A failed call or no buffer gives 0.
		if (MSC.QISEGetParam(mSessionID, key.getBytes(), info) != 0 || info.buffer == null)
			return 0;
		try {
			// Only buflen bytes are read and padding is trimmed; text that is not a number gives
			// 0.
			return Integer.parseInt(new String(info.buffer, 0, info.buflen).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void sessionEnd(String hints) {
		// Can be called more than once; only the first call after a session opens reaches the
		// service.
		if (mSessionID != null) {
			// A null hint is sent as an empty byte array.
			int ret = MSC.QISESessionEnd(mSessionID, hints == null ? new byte[0] : hints.getBytes());
			DebugLog.LogD("QISESessionEnd ret:" + ret);
			mSessionID = null;
		}
	}
}
