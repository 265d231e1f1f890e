/*
 * Each start makes one service call on the worker: startUpload or startDownload records the
 * listener and mode, then onLoop steps from init to start and runs that call in a single step. It
 * forwards any returned bytes and then exits. onEnd reports the outcome through onCompleted. The
 * fields are set before start, so a later start replaces them.
 */
package com.iflytek.cloud.msc.msp;

import android.content.Context;

import com.iflytek.cloud.msc.module.MscLooper;
import com.iflytek.cloud.msc.util.log.DebugLog;
import com.iflytek.cloud.param.HashParam;
import com.iflytek.cloud.speech.ErrorCode;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;

import java.io.UnsupportedEncodingException;

/**
 * One service request on the looper's worker: an upload of data under a name (QMSPUploadData) or
 * a download of the data the parameters name (QMSPDownloadData). The listener gets what came back
 * through onData, then onCompleted with null or the error.
 */
public class MscCommon extends MscLooper {

	private SpeechListener mListener = null;
	/**
	 * Chooses upload or download in the start step; startDownload clears it, so a reused object
	 * does not repeat an earlier upload.
	 */
	private boolean mUpload = false;
	private String mDataName = null;
	private byte[] mData = null;

	public MscCommon(Context context, HashParam params) {
		super(context);
		setParams(params);
	}

	@Override
	public String getClientID() {
		return "msp";
	}

	public void startUpload(SpeechListener listener, String dataName, byte[] data) {
		mListener = listener;
		mUpload = true;
		mDataName = dataName;
		mData = data;
		start();
	}

	public void startDownload(SpeechListener listener) {
		mListener = listener;
		mUpload = false;
		start();
	}

	@Override
	protected void onLoop() throws Exception {
		switch (getStatus()) {
		case init:
			setStatus(Status.start);
			break;
		case start:
			// The whole request runs in this one step, and both calls throw before returning on a
			// nonzero code, so onData comes only on success.
			byte[] result = mUpload ? upload() : download();
			// A call that returns no bytes skips onData; the listener then gets only onCompleted.
			if (result != null)
				mListener.onData(result);
			exit();
			break;
		default:
			Thread.sleep(10);
			break;
		}
	}

	private byte[] upload() throws SpeechError, UnsupportedEncodingException {
		// A missing or empty buffer fails before any service call is made.
		if (mData == null || mData.length == 0)
			throw new SpeechError(ErrorCode.ERROR_INVALID_DATA);
		MSCSessionInfo info = new MSCSessionInfo();
		// With no data name, null is passed to the service.
		byte[] name = mDataName == null ? null : mDataName.getBytes(getParamEncoding());
		byte[] result = MSC.QMSPUploadData(name, mData, mData.length, params(), info);
		DebugLog.LogD("QMSPUploadData code:" + info.errorcode);
		if (info.errorcode != 0)
			throw new SpeechError(info.errorcode);
		return result;
	}

	private byte[] download() throws SpeechError, UnsupportedEncodingException {
		MSCSessionInfo info = new MSCSessionInfo();
		byte[] result = MSC.QMSPDownloadData(params(), info);
		DebugLog.LogD("QMSPDownloadData code:" + info.errorcode);
		if (info.errorcode != 0)
			throw new SpeechError(info.errorcode);
		return result;
	}

	private byte[] params() throws UnsupportedEncodingException {
		// The looper's parameters as one "k=v,k=v" text in the parameter encoding.
		return getParam().toString().getBytes(getParamEncoding());
	}

	/**
	 * A cancelled request ends with ERROR_INTERRUPT.
	 */
	@Override
	protected void onEnd() {
		super.onEnd();
		// A cancel with no error still reports one, so the listener can tell it apart from
		// success, which is onCompleted(null).
		if (mUserCancel && mLastError == null)
			mLastError = new SpeechError(ErrorCode.ERROR_INTERRUPT);
		mListener.onCompleted(mLastError);
	}
}
