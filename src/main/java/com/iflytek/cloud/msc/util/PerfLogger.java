/*
 * Records timing marks for speech operations into a static map and appends them to a text file on
 * demand. The first appendInfo after a reset stores the wall-clock time and starts a timer. Later
 * calls store the milliseconds since that start, optionally prefixed by a label, and repeated keys
 * accumulate semicolon-separated entries. saveLogFile writes the map as one line between divider
 * lines, and clear resets both the map and the timer so the next appendInfo starts a new session.
 * The string constants are the keys callers pass in.
 */
package com.iflytek.cloud.msc.util;

import android.text.TextUtils;

import com.iflytek.cloud.msc.util.log.DebugLog;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class PerfLogger {
	
	//标记Log信息是否写入log文件,需要调试信息打印时,变量置为true
	private static boolean SAVE_LOG = true;
	
	/**
	 * Maps a mark name to either a start time of day or one or more elapsed values joined by
	 * semicolons; it is shared by all callers and emptied only by clear.
	 */
	public static HashMap<String, String> mTimes = new HashMap<String, String>();
	/**
	 * Zero means no session has started; the first appendInfo sets it and clear resets it.
	 */
	private static long mBeginTime = 0L;
	private static String SYMBOL_EQUAL = "=" ;
	private static String SYMBOL_COMMA = "," ;
	private static String SYMBOL_COLON = ":" ;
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
		
		// An empty map writes nothing, so no empty divider block is appended.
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
		   // HashMap iteration order is unspecified, so entries do not appear in the order they
		   // were recorded.
		   for(Iterator iterator = mTimes.keySet().iterator(); iterator.hasNext();)
		   {
		       symbol = (String)iterator.next();	
		       String value = mTimes.get(symbol);
		       // Bracketing groups the several values of one key, e.g. "80;net:120" is written as
		       // "[80;net:120]".
		       if (value.contains(SYMBOL_SEMICOLON)) {
		    	   value = "[" + value + "]";
		       }
			   
		       // A key ending in a comma is written alone and its value is dropped.
		       if(symbol.endsWith(SYMBOL_COMMA)) {
			       bfwriter.write(symbol);
		       } else {
			       // A value that already holds "=" gets no extra separator, e.g. key "a" with
			       // value "=5" gives "a=5,"; otherwise "a" and "5" also give "a=5,".
			       if (value.contains(SYMBOL_EQUAL)){
				       bfwriter.write(symbol+value+SYMBOL_COMMA);
			       } else
			           bfwriter.write(symbol+SYMBOL_EQUAL+value+SYMBOL_COMMA);
		       }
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
		// Local time of day with milliseconds, e.g. 10:00:01.250; a new formatter is built on each
		// call.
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
	 * @param ext
	 *            描述信息
	 */
	public static void appendInfo(String key, String ext) {
		if(SAVE_LOG==false)
			return ;
		
		DebugLog.LogS("appendInfo:"+key+","+ext);
		
		// The first mark of a session stores the clock time instead of an elapsed value.
		if (mBeginTime == 0) {
			mTimes.put(key, currentTime());
			mBeginTime = System.currentTimeMillis();
		} else {
			long endTime = System.currentTimeMillis();
			// Example: with the session begun at t, a call at t+120 with ext "net" gives
			// "net:120"; with an empty ext it gives just "120".
			String time_ms = "" + (endTime - mBeginTime);
			if (!TextUtils.isEmpty(ext)) {
				time_ms = ext + SYMBOL_COLON + (endTime - mBeginTime);
			}
			
			// An existing non-empty value is extended, so "80" plus "net:120" becomes
			// "80;net:120". A key first stored with the start time also gets later elapsed values
			// appended after that time.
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
