package com.iflytek.cloud.param;

import android.text.TextUtils;

import com.iflytek.cloud.speech.SpeechConstant;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Session parameters as key/value strings, kept in the order they were put; a text of the form
 * "k=v,k=v" can be put in one go and is given back by toString.
 */
public class HashParam implements Cloneable {

	/**
	 * Insertion order is kept, so toString lists keys in the order they were first put. Replacing
	 * a value keeps its place.
	 */
	private LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();

	public HashParam() {
	}

	/**
	 * An empty value removes the key; the key "params" takes a whole "k=v,k=v" text.
	 */
	public void putParam(String key, String value) {
		// An empty key is ignored. Keys and values are stored trimmed.
		if (TextUtils.isEmpty(key)) {
			return;
		}
		if (SpeechConstant.PARAMS.equals(key)) {
			putParam(value);
			return;
		}
		if (TextUtils.isEmpty(value)) {
			mParams.remove(key.trim());
		} else {
			mParams.put(key.trim(), value.trim());
		}
	}

	/**
	 * Puts every "k=v" item of a comma separated text; items without '=' are skipped.
	 */
	public void putParam(String params) {
		if (TextUtils.isEmpty(params)) {
			return;
		}
		// Values cannot contain ','. A value may contain '=' since only the first one splits. For
		// example, "a=1,b,=2,c=x=y,d=" sets a to 1 and c to "x=y", skips "b" and "=2", and removes
		// d.
		for (String item : params.split(",")) {
			int index = item.indexOf('=');
			if (index > 0) {
				putParam(item.substring(0, index), item.substring(index + 1));
			}
		}
	}

	public String getString(String key) {
		return mParams.get(key);
	}

	public String getString(String key, String defValue) {
		String value = mParams.get(key);
		return value == null ? defValue : value;
	}

	public boolean getBoolean(String key, boolean defValue) {
		String value = mParams.get(key);
		if (value == null) {
			return defValue;
		}
		// Only exactly "true" or "1" count as true; any other text, e.g. "TRUE", is false.
		return value.equals("true") || value.equals("1");
	}

	/**
	 * A value that is not a number gives the default.
	 */
	public int getInt(String key, int defValue) {
		String value = mParams.get(key);
		if (value == null) {
			return defValue;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	/**
	 * Renames each key found in map (public name to the name the service reads); the value stays.
	 */
	public void replaceKey(Map<String, String> map) {
		for (Map.Entry<String, String> entry : map.entrySet()) {
			// A renamed key moves to the end of the order. A key the map does not name is left as
			// is.
			String value = mParams.remove(entry.getKey());
			if (value != null) {
				mParams.put(entry.getValue(), value);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public HashParam clone() {
		HashParam ret = new HashParam();
		// A copy of the map, so puts on either object do not affect the other. The strings are
		// shared, which is harmless because they are immutable.
		ret.mParams = (LinkedHashMap<String, String>) mParams.clone();
		return ret;
	}

	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder();
		for (Map.Entry<String, String> entry : mParams.entrySet()) {
			if (ret.length() > 0) {
				ret.append(',');
			}
			// Nothing is escaped; a key or value containing ',' or '=' would be split differently
			// when read back.
			ret.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return ret.toString();
	}
}
