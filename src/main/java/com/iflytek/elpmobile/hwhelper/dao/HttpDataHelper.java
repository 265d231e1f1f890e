/*
 * Sends one HTTP request per call and keeps the response body for its owner to read. request turns
 * the flat JSON content into a string map for RequestParams and creates a main-looper handler
 * carrying the callback set earlier. httpAction then starts the client. The response handler
 * passes the body back through onParse into mData, which getData returns.
 */
package com.iflytek.elpmobile.hwhelper.dao;

import com.iflytek.elpmobile.utils.JSONUtils;
import com.iflytek.elpmobile.utils.NetworkUtils;
import com.iflytek.elpmobile.utils.asynhttp.HttpHandler;
import com.iflytek.elpmobile.utils.asynhttp.IAsyncCallback;
import com.iflytek.elpmobile.utils.asynhttp.MyStrHttpResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class HttpDataHelper implements MyStrHttpResponseHandler.IStringParser {
	private String mData = "";
	private HttpHandler mHttpHandler = null;
	private IAsyncCallback mCallback = null;

	public void setIAsyncCallback(IAsyncCallback callback) {
		mCallback = callback;
	}

	private void createHandler() {
		mHttpHandler = new HttpHandler(NetworkUtils.getApplicationContext()
				.getMainLooper());
		mHttpHandler.setCallback(mCallback);
	}

	public void request(String url, String content) {
		RequestParams params;
		Map<String, String> map = JSONUtils.ParseJson(content);
		params = new RequestParams(map);

		createHandler();
		httpAction(mHttpHandler, url, params);
	}

	public void httpAction(HttpHandler handler, String url,
			RequestParams params) {
		AsyncHttpClient client = new AsyncHttpClient();
		// If the handler refuses the client, nothing is sent.
		if (handler.setHttpClient(client)) {
			MyStrHttpResponseHandler resp = new MyStrHttpResponseHandler(url,
					handler);
			resp.setParser(this);
			// Lets a redirect chain revisit a URL instead of failing the request.
			client.getHttpClient().getParams()
					.setParameter("http.protocol.allow-circular-redirects", true);

			// request always builds RequestParams, so its calls always POST; a GET happens only
			// when a direct caller passes null.
			if (params == null)
				client.get(url, null, resp);
			else
				client.post(url, params, resp);
		}
	}

	@Override
	public void onParse(MyStrHttpResponseHandler h, String data) {
		mData = data;
	}

	public String getData() {
		return mData;
	}

}
