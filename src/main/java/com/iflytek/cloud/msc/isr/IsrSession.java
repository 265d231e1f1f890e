/*
 * Wraps one native MSC recognition session. sessionBegin stores the session handle, pushAudioData
 * streams audio and pushEndFlag closes the stream, getStatus polls for results, and sessionEnd
 * releases the handle. Two MSCSessionInfo objects receive native output: mSessionOut serves begin,
 * result and string-parameter queries, and mWriteout serves audio writes and volume queries. Most
 * instance methods are synchronized, and the parameter getters return null or 0 instead of
 * throwing. The static tag getters query the library with a null session handle.
 */
package com.iflytek.cloud.msc.isr;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.cloud.msc.module.MscLooper;
import com.iflytek.cloud.msc.module.MscSession;
import com.iflytek.cloud.msc.util.log.DebugLog;
import com.iflytek.cloud.param.ParamBuilder;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class IsrSession extends MscSession{
	
	/**
	 * Each pushed chunk is sent with the continue flag; pushEndFlag sends an empty write with the
	 * last flag.
	 */
	private static final int ISR_AUDIO_SAMPLE_CONTINUE = 0x02;
	private static final int ISR_AUDIO_SAMPLE_LAST = 0x04;
	
	private MSCSessionInfo mSessionOut = new MSCSessionInfo();
	private MSCSessionInfo mWriteout = new MSCSessionInfo();
	/**
	 * Holds the bytes from the latest getStatus poll; getResultData returns them without polling
	 * again.
	 */
	private byte[] mResult = null;
	
	public IsrSession(){
		super();
	}
	
	@Override
	public int sessionBegin(Context context, String grammarId, MscLooper looper) throws SpeechError, UnsupportedEncodingException{
		
		String param = ParamBuilder.composeIsrSessionParam(context, grammarId, looper);
	   	long begin = SystemClock.elapsedRealtime();
	   
	   // 执行会话
    	if(TextUtils.isEmpty(grammarId)){
        	mSessionID = MSC.QISRSessionBegin(null, param.getBytes(looper.getParamEncoding()), mSessionOut);
        }else {
        	mSessionID = MSC.QISRSessionBegin(grammarId.getBytes(looper.getParamEncoding()), 
        			param.getBytes(looper.getParamEncoding()), mSessionOut);
			DebugLog.LogD("sessionBegin grammarId:" +grammarId);
        }
    	DebugLog.LogD("sessionBegin ErrCode:" + mSessionOut.errorcode+ " time:" + (SystemClock.elapsedRealtime() - begin));
    	int nErrCode = mSessionOut.errorcode;
    	
    	// Codes 10129 and 10113 are returned to the caller instead of thrown, so the caller can
    	// retry. Any other non-zero code becomes a SpeechError.
    	if (nErrCode != 0 && nErrCode != 10129 && nErrCode != 10113)
    		throw new SpeechError(nErrCode);
    	
    	return nErrCode;
	}
	
	@Override
	public void sessionEnd(String strHints) {
		// Clearing the handle afterwards makes a second sessionEnd call do nothing.
		if(mSessionID != null){
			DebugLog.LogD("sessionEnd enter ");
			long nTime = System.currentTimeMillis();
			int ret = MSC.QISRSessionEnd(mSessionID, strHints.getBytes());
	        DebugLog.LogD("sessionEnd leavel:" + (ret == 0) +" time:" + (System.currentTimeMillis() - nTime));
			mSessionID = null;
		}
	}
	
	/**
	 * 上传录音数据
	 */
	public synchronized void pushAudioData(byte[] waveData, int waveLen) throws SpeechError{
		writeData(waveData,waveLen,ISR_AUDIO_SAMPLE_CONTINUE);
	}
	

	public synchronized void pushEndFlag() throws SpeechError {
		byte[] cache = new byte[0];
		writeData(cache,0,ISR_AUDIO_SAMPLE_LAST);
	}
	

	private synchronized void writeData(byte[] waveData, int waveLen, int audioStatus) throws SpeechError{
		int nRet = MSC.QISRAudioWrite(mSessionID, waveData, waveLen, audioStatus, mWriteout);
		// Copies the write's session status into mSessionOut so that hasResult sees the latest
		// write.
		mSessionOut.sesstatus = mWriteout.sesstatus;
		DebugLog.LogD("QISRAudioWrite length:" + waveLen);
		// On failure it throws the error code reported in mWriteout, not the return value.
		if(nRet != 0){
			throw new SpeechError(mWriteout.errorcode);
		}
	}
	
	/**
	 * 获取EPStatus
	 */
	public synchronized int getEpStatus(){
		return mWriteout.epstatues;
	}
	
	/**
	 * 检测音频音量
	 */
	public synchronized int getAudioVolume() {
		int nVolume = 0;
		int vadret = 0;
		try {
			// Fills the same mWriteout that getEpStatus reads. Returns 0 if the query fails or the
			// buffer is not an integer.
			vadret = MSC.QISRGetParam(mSessionID, "volume".getBytes(), mWriteout);
			if(vadret == 0){
				String vol = new String(mWriteout.buffer);
				nVolume = Integer.parseInt(vol);
			}else {
				DebugLog.LogD("VAD CHECK FALSE");
			}
		} catch (Exception e) {
			DebugLog.LogD("getAudioVolume Exception vadret = " + vadret);
		}
		
		return nVolume;
	}

	public synchronized int getIntValue(String key){
		// Returns 0 when there is no session, the value is missing or empty, or it is not an
		// integer.
		int nRet = 0;
		if(mSessionID != null){
			try {
				String strRet = getStringValue(key);
				if(!TextUtils.isEmpty(strRet)){
					nRet = Integer.parseInt(strRet);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return nRet;
	}
	
	/**
	 * 设置识别参数
	 */
	public synchronized boolean setParam(String key,String value){
		boolean bRet = false;
		// Returns false for an empty key or value, when no session is open, or when the native
		// call returns non-zero. Key and value are sent as UTF-8.
		if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)){
			if(mSessionID != null){
				DebugLog.LogD("setParam:" + key + "," + value);
				int nRet = -1;
				try {
					nRet = MSC.QISRSetParam(mSessionID, key.getBytes("utf-8"), value.getBytes("utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				bRet = (nRet == 0);
			}
		}
		return bRet;
	}
	
	/**
	 * 获取识别参数
	 */
	public synchronized String getStringValue(String key){
		String strRet = null;
		if(mSessionID != null){
			try {
				int nRet = MSC.QISRGetParam(mSessionID, key.getBytes(), mSessionOut);
				if(nRet == 0){
					// Unlike getStringByTag, this does not trim the buffer.
					strRet = new String(mSessionOut.buffer);
				}
			} catch (Exception e) {
			}
		}
		return strRet;
	}
	
	/**
	 * 获取识别参数
	 */
	public static int getIntByTag(String key) {
		int nRet = 0;
		try {
			String strRet = getStringByTag(key);
			if(!TextUtils.isEmpty(strRet))
				nRet = Integer.parseInt(strRet);
		} catch (Exception e) {
		}
		return nRet;
	}
	
	/**
	 * 获取识别参数
	 */
	public static String getStringByTag(String key){
		String strRet = null;
		try {
			MSCSessionInfo recogInfo = new MSCSessionInfo();
			// Uses a null session handle and a fresh MSCSessionInfo, so it touches no instance
			// state.
			int nRet = MSC.QISRGetParam(null, key.getBytes(), recogInfo);
			if(0 == nRet){
				strRet = new String(recogInfo.buffer).trim();
			}
		} catch (Exception e) {
		} 
		return strRet;
	}
	
	/**
	 * 是否存在结果
	 */
	public synchronized boolean hasResult(){
		// Reads the session status last stored in mSessionOut, for example the one writeData
		// copies there.
		return (mSessionOut.sesstatus == 0);
	}
	
	/**
	 * 获取结果数据
	 */
	public byte[] getResultData(){
		return mResult;
	}
	
	/**
	 * 获取会话状态
	 */
	public ResultStatus getStatus() throws SpeechError{
		ResultStatus rStatus;
	   	
		Date begin = new Date();
		// Each call polls once and replaces mResult, even with null, so earlier result bytes are
		// lost unless getResultData read them first.
		mResult= MSC.QISRGetResult(mSessionID, mSessionOut);
		Date end = new Date();

		DebugLog.LogD("QISRGetResult leavel:" + (mResult != null)+ " time:" + (end.getTime() - begin.getTime()));
		
        	int errorcode = mSessionOut.errorcode;
     	   // Any error code throws before the result status is read.
     	   if(errorcode != 0){
            		DebugLog.LogD("Result: error errorcode is " +errorcode);
        		throw new SpeechError(errorcode);
        	}
     	   
     	int rst = mSessionOut.rsltstatus;
       	
        	// Maps rsltstatus 0 to hasResult, 2 to noResult and 5 to resultOver. Any other value,
        	// such as 1, also gives noResult.
        	switch (rst) {
	       	case 0:
	       		DebugLog.LogD("ResultStatus: hasResult" + rst);
	       		rStatus = ResultStatus.hasResult;
	       		break;
	       	case 2:
	       		DebugLog.LogD("ResultStatus: noResult" +  rst);
	       		rStatus = ResultStatus.noResult;
	       		break;
	       	case 5:
	       		DebugLog.LogD("ResultStatus: resultOver" +  rst);
	       		rStatus = ResultStatus.resultOver;
	       		break;
	       	default:
	       		rStatus = ResultStatus.noResult;
	       		break;
        }

		return rStatus;
	}
}
