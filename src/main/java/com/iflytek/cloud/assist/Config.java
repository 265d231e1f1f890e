package com.iflytek.cloud.assist;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved settings (shared preferences "msc_config"): the time of the last update of the
 * link set ("ad_last_update") and the link set itself ("link_set", the JSON of LinkSet).
 */
public class Config {

	public static final String KEY_LINK_SET = "link_set";

	private final SharedPreferences mPrefs;

	/**
	 * Every instance opens the same private "msc_config" file, so separate instances share one set
	 * of values.
	 */
	private Config(Context context) {
		mPrefs = context.getSharedPreferences("msc_config", Context.MODE_PRIVATE);
	}

	/**
	 * A new wrapper on each call; it holds no state of its own beyond the preferences.
	 */
	public static Config getConfig(Context context) {
		return new Config(context);
	}

	public long getLong(String key, long defValue) {
		return mPrefs.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		// commit writes synchronously, so the value is on disk when this returns; it blocks the
		// calling thread.
		mPrefs.edit().putLong(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return mPrefs.getString(key, defValue);
	}
}
