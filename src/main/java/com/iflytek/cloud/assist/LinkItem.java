/*
 * Describes one link entry, either an advertisement link or an error-help link, that round-trips
 * through JSON. The JSON constructor reads the fields chosen by the ad flag, and composeToJson
 * writes the same keys back. For ad links, the expiry date and remaining use count decide whether
 * isValid holds, and ClickOne consumes one use. For error links, a comma-separated code list
 * drives matchError, and getErrorDesLink swaps the URL text for a SpeechError HTML description.
 */
package com.iflytek.cloud.assist;

import com.iflytek.cloud.speech.SpeechError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkItem {
	public static final String KEY_PACKAGE = "pkg";
	public static final String KEY_CODE = "code";
	public static final String KEY_TITLE = "title";
	public static final String KEY_URL = "url";
	public static final String KEY_ID = "id";
	public static final String KEY_EXPIRE = "expire";
	public static final String KEY_VALID = "valid";
	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy.MM.dd");
	private String linkid = null;
	private String expire = null;
	/**
	 * -1 means unlimited uses and 0 means exhausted.
	 */
	private int validCount = -1;// 有效期中的有效次数
	private String packageName = "";
	private String urltext = null;
	private String title = null;
	ArrayList<Integer> codes = null;
	boolean isAdlink = false;

	public LinkItem(String urltext, String title, int id) {
		this.urltext = urltext;
		this.title = title;
		this.linkid = "" + id;
	}

	public LinkItem(JSONObject core, boolean isad) {
		// A missing key aborts the rest silently, so fields read before it keep their values and
		// later fields keep their defaults.
		try {
			isAdlink = isad;
			linkid = core.getString(KEY_ID);
			urltext = core.getString(KEY_URL);
			if (isad) {
				expire = core.getString(KEY_EXPIRE);
				validCount = core.getInt(KEY_VALID);
				packageName = core.getString(KEY_PACKAGE);
			} else {
				title = core.getString(KEY_TITLE);
				codes = parseCodesFromString(core.getString(KEY_CODE));
			}
		} catch (JSONException e) {

		}
	}

	public boolean hasToSave() {
		// Items created with id -1 are fallbacks built by LinkSet, so they are never persisted.
		if (!linkid.equals("-1") && validCount >= 0)
			return true;
		else
			return false;
	}

	public String getTitle() {
		return title;
	}

	public String getUrltext() {
		return urltext;
	}

	public String getId() {
		return this.linkid;
	}

	public LinkItem getErrorDesLink(int err, boolean real) {
		// When real is false, the same instance is returned rather than a copy.
		LinkItem tmp = this;
		if (real) {
			tmp = new LinkItem(urltext, title, -1);
			tmp.linkid = this.linkid;
			tmp.urltext = (new SpeechError(err, urltext))
					.getHtmlDescription(true);
		}
		return tmp;
	}

	public boolean matchError(int err) {
		// Ad links have no codes, so they never match any error.
		if (codes != null) {
			for (int i = 0; i < codes.size(); i++)
				if (codes.get(i).equals(err))
					return true;
			return false;
		} else {
			return false;
		}
	}

	public long getLongDeline() {
		// If expire fails to parse, the current time is returned as the deadline.
		Date d = new Date(System.currentTimeMillis());
		try {
			// The result is midnight at the start of the expire day in the default time zone.
			d = DATE_FORMAT.parse(expire);
		} catch (ParseException e) {
		}
		return d.getTime();
	}

	public boolean isValid() {
		// Error links and unlimited ad links are always valid.
		if (!isAdlink || validCount == -1)
			return true;
		if (getLongDeline() >= System.currentTimeMillis()
				&& validCount != 0)
			return true;
		return false;
	}

	public void ClickOne() {
		// Positive counts go down by one, and -1 and 0 stay unchanged; for example 2 becomes 1,
		// then 0, after which isValid is false.
		if (validCount > 0)
			validCount--;
	}

	public ArrayList<Integer> parseCodesFromString(String s) {
		ArrayList<Integer> ret = new ArrayList<Integer>();
		try {
			s = s.trim();
			String[] ss = s.split(",");
			for (int i = 0; i < ss.length; i++) {
				// For example "101, 102" becomes [101, 102]; a bad token stops parsing, keeping
				// earlier codes, and an empty string yields an empty list.
				ret.add(Integer.parseInt(ss[i].trim()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public String getStringFromArrayList(ArrayList<Integer> errs) {
		// This is the inverse of parseCodesFromString, joining with bare commas, so [101, 102]
		// becomes "101,102".
		String ret = "";
		for (int i = 0; i < errs.size(); i++) {
			if (i != 0)
				ret += ",";
			ret += String.valueOf((errs.get(i)));
		}
		return ret;
	}

	public String composeToJson() {
		JSONObject ret = new JSONObject();
		try {
			ret.put(KEY_ID, linkid);
			ret.put(KEY_URL, urltext);
			if (isAdlink) {
				ret.put(KEY_EXPIRE, expire);
				// The count is written as a string; the JSON constructor's getInt converts numeric
				// strings back.
				ret.put(KEY_VALID, String.valueOf(validCount));
				ret.put(KEY_PACKAGE, packageName);
			} else {
				ret.put(KEY_TITLE, title);
				ret.put(KEY_CODE, getStringFromArrayList(codes));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	@Override
	public String toString() {
		return composeToJson();
	}
}
