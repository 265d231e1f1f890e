/*
 * Routes log messages to Android logcat and, when file saving is enabled in LogWriter, to the log
 * file with a one-letter level D, E or S. Logcat output depends on Setting.SHOW_LOGCAT, and the S
 * level also needs DEBUG_MODE, which is false as initialized here.
 */
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

import com.iflytek.cloud.Setting;

public class DebugLog {

	/**
	 * Tag used by the overloads that take no tag argument; setTag changes it.
	 */
	private static String _TAG = "MscSpeechLog";
	private static boolean DEBUG_MODE = false;
	
	public static void setTag(String tag) {
		_TAG = tag;
	}
 /**
   * Log.d
   */
	public static void LogD(String tag, String msg) {
		if (Setting.SHOW_LOGCAT)
			Log.d(tag, msg);
		
		// The file line carries only the level and the message; the tag is not written.
		if (LogWriter.getLogSaveEnable()){
			LogWriter.writeFile("D", msg, null);
		}
	}
   /**
    * Log.d
    */
	public static void LogD(String msg) {
		if (Setting.SHOW_LOGCAT)
			Log.d(_TAG, msg);
		if (LogWriter.getLogSaveEnable()){
			LogWriter.writeFile("D", msg, null);
		}		
	}

   /**
    * Log.e
    */
	public static void LogE(String msg) {
		if (Setting.SHOW_LOGCAT)
			Log.e(_TAG, msg);
		if (LogWriter.getLogSaveEnable()){
			LogWriter.writeFile("E", msg, null);
		}		
	}

   /**
    * Log.e
    */
	public static void LogE(String tag, String msg) {
		if (Setting.SHOW_LOGCAT)
			Log.e(tag, msg);
		if (LogWriter.getLogSaveEnable()){
			LogWriter.writeFile("E", msg, null);
		}		
	}
	
	/**
	 * Log.d
	 */
		public static void LogS(String msg) {
			if (Setting.SHOW_LOGCAT && DEBUG_MODE)
				Log.d(_TAG, msg);
			if (LogWriter.getLogSaveEnable()){
				LogWriter.writeFile("S", msg, null);
			}	
		}

	   /**
	    * Log.d
	    */
		public static void LogS(String tag, String msg) {
			if (Setting.SHOW_LOGCAT && DEBUG_MODE)
				Log.d(tag, msg);
			if (LogWriter.getLogSaveEnable()){
				LogWriter.writeFile("S", msg, null);
			}		
		}
}
