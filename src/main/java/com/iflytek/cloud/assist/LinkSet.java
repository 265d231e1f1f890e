/*
 * Holds the ad links and error links, plus their version and language tag, loaded from a JSON
 * string and serialized back by toString in the same shape. getAdLink picks one ad link at random,
 * and getErrorLink finds the first error link whose codes contain an error code. Both return a
 * fallback item with id -1 when nothing fits. When the stored language no longer matches the
 * resources, both reset the "ad_last_update" config value to 0, so hasToCheck reports that a
 * refresh is due. synobj guards list replacement during parsing and the lookups.
 */
package com.iflytek.cloud.assist;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.msc.util.DataUtil;
import com.iflytek.cloud.resource.Resource;
import com.iflytek.cloud.speech.SpeechError;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步文件结构类
 *
 */
public class LinkSet {
	/**
	 * The value is in seconds; hasToCheck converts the millisecond difference before comparing.
	 */
	private static final long ONE_DAY = 86400;
	public static final String KEY_ADLINK = "ad";
	public static final String KEY_ERRORLINK = "err";
	private String version = "-1";
	private String language = "zh_CN";
	private Vector<LinkItem> adLinks = null;
	private Vector<LinkItem> erLinks = null;
	private Object synobj = new Object();

	public LinkSet() {
		adLinks = new Vector<LinkItem>();
		erLinks = new Vector<LinkItem>();
	}

	public boolean hasToCheck(Context context) {
		long now = System.currentTimeMillis();
		long lastUpdate = Config.getConfig(context).getLong(
				"ad_last_update", 0);
		// A never-set timestamp of 0 gives a huge difference, so a check is always requested.
		if ((now - lastUpdate) / 1000 > ONE_DAY) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 从JSON字符串加载
	 * 
	 * @param s
	 */
	public void parseFromJson(String s) {
		if (!TextUtils.isEmpty(s)) {
			try {
				JSONObject obj = new JSONObject(s);
				// If "ver" or "lang" is missing, the exception skips the list updates.
				version = obj.getString("ver");
				language = obj.getString("lang");
				synchronized (synobj) {
					// An absent array key keeps the previously loaded list.
					if (obj.has(KEY_ADLINK))
						adLinks = getLinksFromJson(
								obj.getJSONArray(KEY_ADLINK), true);
					if (obj.has(KEY_ERRORLINK))
						erLinks = getLinksFromJson(
								obj.getJSONArray(KEY_ERRORLINK), false);
				}
			} catch (JSONException e) {
			}
		} else
			return;
	}

	public String getVersion() {
		return version;
	}

	public Vector<LinkItem> getLinksFromJson(JSONArray links, boolean isad) {
		Vector<LinkItem> ret = new Vector<LinkItem>();
		try {
			for (int i = 0; i < links.length(); i++) {
				// Each element is a JSON string, matching what getJSONAFromVector writes.
				JSONObject obj = new JSONObject(links.getString(i));
				LinkItem item = new LinkItem(obj, isad);
				// Ad links already invalid at load time are dropped; error links are all kept.
				if (!isad || item.isValid())
					ret.add(item);
			}
		} catch (Exception e) {

		}
		return ret;
	}

	public JSONArray getJSONAFromVector(Vector<LinkItem> links) {
		JSONArray ret = new JSONArray();
		for (int i = 0; i < links.size(); i++) {
			ret.put(links.get(i).toString());
		}
		return ret;
	}

	private JSONObject composeToJson() {
		JSONObject ret = new JSONObject();
		try {
			ret.put("ver", version);
			ret.put("lang", language);
			ret.put(KEY_ADLINK, getJSONAFromVector(adLinks));
			ret.put(KEY_ERRORLINK, getJSONAFromVector(erLinks));
		} catch (JSONException e) {
		}
		return ret;
	}

	/**
	 * 语言匹配时随机返回一个广告链接。
	 */
	public LinkItem getAdLink(Context context) {
		synchronized (synobj) {
			// Resetting the timestamp makes the next hasToCheck return true.
			if (!Resource.matchLanguage(language)) {// 如果语言设置改变，重新获取
				Config.getConfig(context).putLong(
						"ad_last_update", 0);
			} else {
				if (adLinks.size() > 0) {
					return adLinks.get(DataUtil.RandomInt(0, adLinks.size()));
				}
			}
		}
		// An empty URL and id -1 mark "no ad", and hasToSave is false for this item.
		return new LinkItem("", null, -1);
	}

	public void removeLinkItem(LinkItem it) {
		// Removal uses equals, which LinkItem does not override, so only the same instance is
		// removed.
		adLinks.remove(it);
	}

	public LinkItem getErrorLink(Context context, SpeechError error,
			boolean showError) {
		synchronized (synobj) {
			if (!Resource.matchLanguage(language)) {// 如果语言设置改变，重新获取
				Config.getConfig(context).putLong(
						"ad_last_update", 0);
			} else {
				if (erLinks.size() > 0) {
					// The first match in list order wins.
					for (int i = 0; i < erLinks.size(); i++)
						if (erLinks.get(i).matchError(error.getErrorCode()))
							return erLinks.get(i).getErrorDesLink(
									error.getErrorCode(), showError);
				}
			}
		}
		// The fallback carries the plain error description under the error title resource.
		return new LinkItem(error.getPlainDescription(false),
				Resource.getTitle(Resource.TITLE_ERROR), -1);
	}

	@Override
	public String toString() {
		return composeToJson().toString();
	}
}
