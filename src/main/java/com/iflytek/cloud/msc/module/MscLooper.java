/*
 * Runs one speech session as a status machine on top of a parameter map. start() records session
 * start info, sets init, then runs mRunner on a new thread or inline, depending on the "crt"
 * parameter. mRunner calls onLoop repeatedly until the status reaches exiting or exited or the
 * user cancels; it keeps any exception as mLastError, and its finally block calls onEnd. setParams
 * must come before start, because startSession reads "caller.appid" from mParam. Timing entries
 * pushed through pushSessionInfo are millisecond offsets from that start.
 */
package com.iflytek.cloud.msc.module;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.cloud.msc.util.DataUtil;
import com.iflytek.cloud.msc.util.log.DebugLog;
import com.iflytek.cloud.param.HashParam;
import com.iflytek.cloud.param.MscKeys;
import com.iflytek.cloud.speech.ErrorCode;
import com.iflytek.cloud.speech.SpeechError;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MscLooper{
	public static final String KEY_APP_FAU = "app_fau";
	public static final String KEY_APP_FRS = "app_frs";
	public static final String KEY_APP_LAU = "app_lau";
	public static final String KEY_APP_LRS = "app_lrs";
	public static final String KEY_REC_OPEN = "rec_open";
	public static final String KEY_REC_READY = "rec_ready";
	public static final String KEY_REC_START = "rec_start";
	public static final String KEY_UI_FRS = "ui_frs";
	public static final String KEY_UI_LRS = "ui_lrs";
	public static final String KEY_APP_SSB = "app_ssb";
	public static final String KEY_REC_USTOP = "rec_ustop";
	public static final String KEY_REC_CLOSE = "rec_close";
	public static final String KEY_APP_START = "app_start";
	public static final String KEY_APP_CALLER_APPID = "app_caller_appid";
	public static final String KEY_APP_STOP = "app_stop";
	public static final String KEY_SESSIONINFO = "sessinfo";
	public static final String TAG_SID = "sid";
	public static final String TAG_NETPERF = "netperf";
	public static final String TAG_DOWNFLOW = "downflow";
	public static final String TAG_UPFLOW = "upflow";
	public static final String TAG_LOGIN_ID = "loginid";
	
	
	protected int mSpeechTimeOut = 30000;
	protected int mSampleRate = 16000;
	protected String mSessionID = null;
	protected Context mContext = null;
	/**
	 * Starts empty, so the encoding getters return "utf-8" until setParams supplies values.
	 */
	private HashParam mParam = new HashParam();
	/**
	 * Volatile because cancel() may run on another thread than mRunner, which reads this flag on
	 * every loop pass.
	 */
	protected volatile boolean mUserCancel = false;

	public abstract String getClientID();
	
	public MscLooper(Context ctx)
	{
		mContext = ctx;
		mUserCancel = false;
	}
	
	public boolean isLongInput()
	{
		return false;
	}
	
	public String getParamEncoding()
	{
		return mParam.getString("pte", "utf-8");
	}
	
	public String getTextEncoding()
	{
		return mParam.getString("tte", "utf-8");
	}

	public String getResultEncoding()
	{
		return mParam.getString("rse", "utf-8");
	}
	
	public int getSampleRate()
	{
		return mSampleRate;
	}
	
	public static enum Status {
		idle, init, start, recording, stoprecord, waitresult, exiting, exited;
	}
	
	public void cancel()
	{
		// The flag is set before exit() so the loop stops even when the status is idle and exit()
		// leaves it unchanged.
		mUserCancel = true;
		exit();
	}
	
	protected synchronized void exit()
	{
		if (mStatus != Status.idle){
			setStatus(Status.exiting);
		}
	}
	public boolean isRunning()
	{
		// Also true while idle, before start.
		return mStatus != Status.exited && mStatus != Status.exiting;
	}
	/**
	 * Whether audio is still wanted: from start until recording stops.
	 */
	public boolean isListening() {
		Status status = getStatus();
		return !mUserCancel
				&& (status == Status.init || status == Status.start || status == Status.recording);
	}
	/**
	 * Volatile because mRunner reads it without taking the lock that setStatus holds.
	 */
	private volatile Status mStatus = Status.idle;
	protected long mStatusBegin = 0;
	/**
	 * Milliseconds; parseParam replaces it with the "timeout" parameter when present.
	 */
	protected int mTimeOut = 20 * 1000;

	protected synchronized void setStatus(Status _status) {
		DebugLog.LogD("curStatus="+mStatus+",setStatus="+_status);
		// Exited is final, and exiting may only move to exited: exiting to waitresult is ignored,
		// exiting to exited is accepted. An accepted repeat of the same status still restamps
		// mStatusBegin.
		if ((mStatus == Status.exited)
				|| (mStatus == Status.exiting && _status != Status.exited))
			return;
		
		DebugLog.LogD("setStatus success="+_status);
		 mStatus = _status;
		 mStatusBegin = SystemClock.elapsedRealtime();
	}
	
	protected synchronized Status getStatus()
	{
		return mStatus;
	}
	public String getSessionID() {
		return mSessionID;
	}


	protected void setParams(HashParam params)
	{
		mParam = params.clone();
		mParam.replaceKey(MscKeys.MAP_KEYS);
		// Runs after the key replacement, so it reads the replaced keys.
		this.parseParam();
	}
	
	public HashParam getParam(){
		return mParam;
	}
	
	protected SpeechError mLastError = null;
	
	protected void start()
	{
		// 应用开始，记录时间
		this.startSession();
		
		setStatus(Status.init);
		// Defaults to true; when false, the loop runs on the caller's thread and start() returns
		// only after onEnd.
		if (mParam.getBoolean("crt", true))
		{
			new Thread(mRunner).start();
		}
		else
			mRunner.run();
	}
	
	private Runnable mRunner = new Runnable() {
		public void run() {
			try {
				// Status and cancel are checked only between onLoop calls, so one call in progress
				// finishes before the loop stops.
				while (mStatus != Status.exiting && !mUserCancel && mStatus != Status.exited)
				{
					onLoop();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// IOException is turned into a file-access error; other exceptions are kept as
				// SpeechError values, and none are rethrown.
				mLastError = new SpeechError(ErrorCode.ERROR_FILE_ACCESS);
			} catch (SpeechError e) {
				e.printStackTrace();
				mLastError = e;
			} catch (InterruptedException e) {
				e.printStackTrace();
				mLastError = new SpeechError(e);
			} catch (Exception e) {
				e.printStackTrace();
				mLastError = new SpeechError(e);
			} finally {
				if (mLastError != null)
					DebugLog.LogD(getTag() + " occur Error = " + mLastError.toString());
				// In finally, so the status reaches exited after an error as well.
				onEnd();
			}
		}
	};
	/**
	 * Default does nothing; each call should do one bounded step and return so the loop can
	 * recheck status.
	 */
	protected void onLoop() throws Exception {
		
	};
	
	protected void onEnd()
	{
		setStatus(Status.exited);
	}
	
	protected void parseParam()
	{
		// Both keep their current value when the key is absent.
		mTimeOut = mParam.getInt("timeout", mTimeOut);
		mSampleRate = mParam.getInt("sample_rate", mSampleRate);
	}
	
	protected String getTag()
	{
		return this.getClass().toString();
	}
	
	public static void timeOutCheck(long startTime, int timeOut) throws SpeechError
	{
		// With startTime 1000 and timeOut 20000, an elapsed time of 21001 throws and 21000 does
		// not.
		if (SystemClock.elapsedRealtime() - startTime > timeOut)
		{
			throw new SpeechError(ErrorCode.ERROR_NETWORK_TIMEOUT);
		}		
	}
	
	/**
	 * Base for the relative times stored by pushSessionInfo(key) and pushSessionInfo(key, isList).
	 */
	long app_RelateStart = 0;
	long app_AbsoStart = 0;
	JSONObject mSessionInfo = new JSONObject();
	
	/**
	 * 应用开始时记录时间
	 */
	private void startSession()
	{
		app_AbsoStart = System.currentTimeMillis();
		app_RelateStart = SystemClock.elapsedRealtime();
		// Stored as a formatted wall-clock time; later entries are offsets in milliseconds.
		this.pushSessionInfo(KEY_APP_START, DataUtil.getComplexDateTime(app_AbsoStart), false);
		// 获取并记录app的id
		String appidString = this.getParam().getString("caller.appid");
		if (!TextUtils.isEmpty(appidString))
		{
			pushSessionInfo(KEY_APP_CALLER_APPID, appidString, false);
		}
	}
	
	public synchronized void pushSessionInfo(String key)
	{
		// Started at elapsed 5000 and called at 5350, this stores 350.
		this.pushSessionInfo(key, (SystemClock.elapsedRealtime()- app_RelateStart), false);
	}
	

	
	public synchronized void pushSessionInfo(String key, boolean isList)
	{
		this.pushSessionInfo(key, (SystemClock.elapsedRealtime()- app_RelateStart), isList);
	}
	
	public synchronized void pushSessionInfo(String key, long value, boolean isList)
	{
		// Empty keys are dropped; with isList false an existing value is overwritten, with isList
		// true the value is appended to an array.
		if (TextUtils.isEmpty(key))
			return;
		try {
			if (!isList)
				mSessionInfo.put(key, value);
			else {
				// null when the key has no array yet
				JSONArray array = mSessionInfo.optJSONArray(key);
				if (array == null)
				{
					array = new JSONArray();
					mSessionInfo.put(key, array);
				}
				if (array != null)
				{
					array.put(value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public synchronized void pushSessionInfo(String key, String value, boolean isList)
	{
		// Unlike the long overload, an empty value is also dropped.
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
			return;
		try {
			if (!isList)
				mSessionInfo.put(key, value);
			else {
				// null when the key has no array yet
				JSONArray array = mSessionInfo.optJSONArray(key);
				if (array == null)
				{
					array = new JSONArray();
					mSessionInfo.put(key, array);
				}
				if (array != null)
				{
					array.put(value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public synchronized String getSessionInfo()
	{
		// Reads under the same lock as the push methods, so the string shows a consistent state.
		return mSessionInfo.toString();
	}
}
