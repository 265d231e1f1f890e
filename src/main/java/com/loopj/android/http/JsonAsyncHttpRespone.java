package com.loopj.android.http;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接收json数据的类; the String callbacks come from SmallAsyncHttpRespone and are used when
 * isJson returns false.
 */
public abstract class JsonAsyncHttpRespone extends SmallAsyncHttpRespone {

	@Override
	public boolean isJson() {
		// true makes JsonHttpResponseHandler parse the body. A subclass returns false to get the
		// raw text callbacks instead.
		return true;
	}

	/**
	 * No-op by default. A subclass overrides only the shape of JSON it expects.
	 */
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	}

	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
	}

	public void onFailure(Throwable error, JSONObject errorResponse) {
	}

	public void onFailure(Throwable error, JSONArray errorResponse) {
	}
}
