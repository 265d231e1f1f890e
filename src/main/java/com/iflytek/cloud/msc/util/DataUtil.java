package com.iflytek.cloud.msc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date texts for session information and logs.
 */
public class DataUtil {

	/**
	 * e.g. "2014-03-05 14:07:09".
	 */
	public static String getSimpleDateTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
	}

	/**
	 * With milliseconds, e.g. "2014-03-05 14:07:09.123".
	 */
	public static String getComplexDateTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
	}

	/**
	 * A random number from min to max - 1.
	 */
	public static int RandomInt(int min, int max) {
		return min + new Random().nextInt(max - min);
	}
}
