package com.iflytek.cloud.param;

import java.util.HashMap;

/**
 * Parameter names: the public ones a caller may set and the short ones the service and MscLooper
 * read.
 */
public class MscKeys {

	public static final String KEY_PARAM_ENCODING = "pte";
	public static final String KEY_TEXT_ENCODING = "tte";
	public static final String KEY_RESULT_ENCODING = "rse";

	/**
	 * Public name to service name, applied by MscLooper.setParams.
	 */
	public static final HashMap<String, String> MAP_KEYS = new HashMap<String, String>();

	static {
		MAP_KEYS.put("param_encoding", KEY_PARAM_ENCODING);
		MAP_KEYS.put("text_encoding", KEY_TEXT_ENCODING);
		MAP_KEYS.put("result_encoding", KEY_RESULT_ENCODING);
	}
}
