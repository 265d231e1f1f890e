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
	 * e.g. "2014-03-05_14-07-09"; LogWriter also puts it in a file name, so it holds no ':' (not
	 * allowed in names on external storage).
	 */
	public static String getSimpleDateTime(long time) {
		// A fresh formatter on each call, since SimpleDateFormat is not thread-safe. Locale.US
		// keeps the digits ASCII. The time is shown in the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date(time));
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
		// Needs max > min; otherwise Random.nextInt throws IllegalArgumentException.
		return min + new Random().nextInt(max - min);
	}
}
