package com.loopj.android.http;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数: string key/value pairs sent as a form body or a query string, UTF-8 encoded.
 */
public class RequestParams {
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * Pairs keep the map's iteration order. Map keys are unique, so no name repeats.
	 */
	private final List<NameValuePair> mParams = new ArrayList<NameValuePair>();

	public RequestParams(Map<String, String> source) {
		for (Map.Entry<String, String> entry : source.entrySet()) {
			mParams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
	}

	/**
	 * application/x-www-form-urlencoded body for POST.
	 */
	HttpEntity getEntity() {
		// A new entity is built on each call, so one params object can be used by more than one
		// post.
		return new UrlEncodedFormEntity(mParams, UTF_8);
	}

	/**
	 * Encoded "a=1&b=2" for GET; empty when there are no params.
	 */
	String getParamString() {
		// Form encoding writes a space as "+": {"q":"a b","n":"1"} gives "q=a+b&n=1" when the map
		// yields q first.
		return URLEncodedUtils.format(mParams, UTF_8);
	}
}
