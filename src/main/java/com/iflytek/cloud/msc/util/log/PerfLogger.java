/*
 * Same timing recorder as the other PerfLogger, with two differences: a non-empty description
 * replaces the elapsed milliseconds instead of prefixing them, and saveLogFile always writes
 * entries as key=value. As initialized here SAVE_LOG is false, so appendInfo, saveLogFile and
 * clear return at once and the map stays empty. When enabled, the first appendInfo after clear
 * stores the time of day and starts the timer. Later calls record elapsed milliseconds, and
 * saveLogFile appends the map between divider lines.
 */
package com.iflytek.cloud.msc.util.log;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class PerfLogger {
	
	//标记Log信息是否写入log文件,需要调试信息打印时,变量置为true
	private static boolean SAVE_LOG = false;
	
	/**
	 * Maps a mark name to a start time or to semicolon-joined entries; it is public and shared by
	 * every caller.
	 */
	public static HashMap<String, String> mTimes = new HashMap<String, String>();
	/**
	 * Zero means the next appendInfo starts a session.
	 */
	private static long mBeginTime = 0L;
	private static String SYMBOL_EQUAL = "=" ;
	private static String SYMBOL_COMMA = "," ;
	private static String SYMBOL_SEMICOLON = ";" ;
	private static String SYMBOL_DIVISION = "=========================================================\n" ;
	
	public final static String MSP_LOGIN = "QMSPLogin";
	public final static String MSP_LOGOUT = "QMSPLogOut";
	public final static String MSP_SEARCH = "QMSPSearch";
	public final static String MSP_UPLOAD = "QMSPUploadData";
	public final static String MSP_DOWNLOAD = "QMSPDownloadData";
	
	public final static String IAT_SSB = "QISRSessionBegin";
	public final static String IAT_GRT = "QISRGetResult";
	public final static String IAT_AUW = "QISRAudioWrite";
	public final static String IAT_SSE = "QISRSessionEnd";
	public final static String IAT_START_LISTENING = "startListening";
	public final static String IAT_FIRST_RESULT = "onFirstResult";
	public final static String IAT_LAST_RESULT = "onLastResult";
	public final static String IAT_ON_AUDIOWRITE = "onAudioWrite";
	public final static String IAT_FIRST_AUDIO = "onFirstAudio";
	public final static String IAT_LAST_AUDIO = "onLastAudio";
	public final static String IAT_ON_RESULT = "onResult";
	public final static String IAT_ON_END = "onEnd";
	
	public final static String ISE_SESSION_BEGIN = "QISESessionBegin";
	public final static String ISE_SESSION_END = "QISESessionEnd";
	public final static String ISE_AUDIO_WRITE = "QISEAudioWrite";
	public final static String ISE_TEXT_PUT = "QISETextPut";
	public final static String ISE_GET_RESULT = "QISEGetResult";
	
	public final static String TTS_SSB = "QTTSSessionBegin";
	public final static String TTS_SSE = "QTTSSessionEnd";
	public final static String TTS_TEP = "QTTSTextPut";
	public final static String TTS_AUG = "QTTSAudioGet";
	public final static String TTS_INIT = "QTTSInit";
	public final static String TTS_PLAYTEXT = "playText";
	public final static String TTS_BUFF_RECEIVED = "onBufferReceived";
	public final static String TTS_ON_END = "onEnd";

    /**
     * 将用时信息写入文件
     * 
     */
	public static void saveLogFile(String file_name){
		
		// Nothing is written while disabled or when no mark has been recorded.
		if(SAVE_LOG == false || mTimes.size() < 1)
			return ;
		
	   FileWriter fwriter = null;
	   BufferedWriter bfwriter = null;
	   try {
		   //true = append file
		   fwriter = new FileWriter(file_name, true);
		   bfwriter = new BufferedWriter(fwriter);
		   String symbol;
		   
		   bfwriter.write(SYMBOL_DIVISION);
		   for(Iterator iterator = mTimes.keySet().iterator(); iterator.hasNext();)
		   {
		       symbol = (String)iterator.next();
		       String value = mTimes.get(symbol);
		       // For example, "120;300" is written as "[120;300]".
		       if (value.contains(SYMBOL_SEMICOLON)) {
		    	   value = "[" + value + "]";
		       }
		       // Every entry ends with a comma and all entries share one line, e.g.
		       // "QTTSAudioGet=[120;300],"; the order follows the HashMap, not the recording
		       // order.
		       bfwriter.write(symbol+SYMBOL_EQUAL+value+SYMBOL_COMMA);
		   }
		   
		   bfwriter.write("\n"+SYMBOL_DIVISION);
		   bfwriter.close();
		   fwriter.close();
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
	   finally
	   {
		   try {
			   if( null != bfwriter )
			   {
				   bfwriter.close();
			   }
			   else
				   if( null != fwriter )
				   {
					   fwriter.close();
				   }
		   } catch (Exception e) {
			   e.printStackTrace();
		   }
	   }
	}
	
	private static String currentTime() {
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.SSS");
		return formatter.format(now);
	}

	//清空调试信息
	public static void clear() {

		if(SAVE_LOG==false || mTimes == null)
			return ;
		
		mTimes.clear() ;
		mBeginTime = 0 ;
	}

	/**
	 * 加入时间信息
	 * 
	 * @param key
	 *            标识符
	 * @param string
	 *            描述信息
	 */
	public static void appendInfo(String key, String string) {
		if(SAVE_LOG==false)
			return ;
		
		DebugLog.LogS("appendInfo:"+key+","+string);
		
		if (mBeginTime == 0) {
			mTimes.put(key, currentTime());
			mBeginTime = System.currentTimeMillis();
		} else {
			long endTime = System.currentTimeMillis();
			// Example: with the session begun at t, a call at t+300 with an empty description
			// stores "300"; with description "ok" it stores just "ok".
			String time_ms = endTime - mBeginTime + "";
			if (!TextUtils.isEmpty(string)) {
				time_ms = string;
			}
			
			// A second mark on the same key appends, so "120" and then "300" give "120;300".
			if (mTimes.containsKey(key) && !TextUtils.isEmpty(mTimes.get(key))) {
				String value = mTimes.get(key);
				value += SYMBOL_SEMICOLON + time_ms;
				mTimes.put(key, value);
			} else {
			    mTimes.put(key, time_ms);
			}			
		}
	}
}
