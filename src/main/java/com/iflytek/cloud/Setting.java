package com.iflytek.cloud;

/**
 * SDK-wide switches: the logcat switch of DebugLog and the file the speech service writes its log
 * to (saveLogFile).
 */
public class Setting {

	/**
	 * Off by default; DebugLog checks it before writing to logcat.
	 */
	public static boolean SHOW_LOGCAT = false;

	/**
	 * How much the service writes to its log file: everything, or nothing.
	 */
	public static enum LOG_LEVEL {
		all, none
	}

	/**
	 * Defaults: no service log and no path until saveLogFile is called.
	 */
	private static LOG_LEVEL sLogLevel = LOG_LEVEL.none;
	private static String sLogPath = null;

	/**
	 * Has the service log at the given level into path; a later call replaces the earlier one.
	 */
	public static void saveLogFile(LOG_LEVEL level, String path) {
		sLogLevel = level;
		sLogPath = path;
	}

	public static LOG_LEVEL getLogLevel() {
		return sLogLevel;
	}

	public static String getLogPath() {
		return sLogPath;
	}
}
