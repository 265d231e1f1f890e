/*
 * Turns a finished HTTP response into callbacks on a JsonAsyncHttpRespone, each posted through
 * deliver so it runs on the looper of the thread that created the handler. onRequestStart posts
 * onStart. onResponse reads the whole body and then picks one outcome: failure for a non-2xx
 * status, plain-text success when isJson is false, or parsed JSON otherwise. onError sends
 * transport failures down the same failure path. Every outcome goes through finish, which runs the
 * result callback and then onFinish.
 */
package com.loopj.android.http;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the whole body as UTF-8 text and reports it to a JsonAsyncHttpRespone: parsed JSON when
 * isJson() is true, the raw text otherwise. onStart comes first and onFinish last.
 */
public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {
	private final JsonAsyncHttpRespone mRespone;

	public JsonHttpResponseHandler(JsonAsyncHttpRespone respone) {
		mRespone = respone;
	}

	@Override
	void onRequestStart() {
		deliver(new Runnable() {
			@Override
			public void run() {
				// Reports Content_Size with length 0, because nothing about the body is known
				// before the request is sent.
				mRespone.onStart(IAsyncHttpRespone.Content_Encoding.Content_Size, 0);
			}
		});
	}

	@Override
	void onResponse(HttpResponse response) throws IOException {
		StatusLine status = response.getStatusLine();
		final int code = status.getStatusCode();
		final Header[] headers = response.getAllHeaders();
		HttpEntity entity = response.getEntity();
		// The body is read in full here on the worker thread, before the status check, so the text
		// of an error response can still be handed to onFailure.
		final String body = entity != null ? EntityUtils.toString(entity, "UTF-8") : null;

		if (code < 200 || code >= 300) {
			Throwable error = new HttpResponseException(code, status.getReasonPhrase());
			// A missing or empty body falls back to the exception's message; a 500 whose body is
			// "oops" reports "oops".
			fail(error, body == null || body.length() == 0 ? messageOf(error) : body);
			return;
		}
		if (!mRespone.isJson()) {
			finish(new Runnable() {
				@Override
				public void run() {
					mRespone.onSuccess(code, headers, body);
				}
			});
			return;
		}

		final Object json;
		try {
			// A body that is neither an object nor an array, such as "ok", fails with the raw body
			// as the content.
			json = parse(body);
		} catch (JSONException e) {
			fail(e, body);
			return;
		}
		finish(new Runnable() {
			@Override
			public void run() {
				// parse returns only a JSONObject or a JSONArray, so the else branch is always the
				// array case.
				if (json instanceof JSONObject) {
					mRespone.onSuccess(code, headers, (JSONObject) json);
				} else {
					mRespone.onSuccess(code, headers, (JSONArray) json);
				}
			}
		});
	}

	@Override
	void onError(Throwable error) {
		fail(error, messageOf(error));
	}

	/**
	 * An object or an array, chosen by the first non-blank character.
	 */
	private static Object parse(String body) throws JSONException {
		// Trimming lets " [1]" parse as an array; a null body becomes "" and falls through to the
		// exception.
		String text = body != null ? body.trim() : "";
		if (text.startsWith("{")) {
			return new JSONObject(text);
		}
		if (text.startsWith("[")) {
			return new JSONArray(text);
		}
		throw new JSONException("Response is not JSON");
	}

	private void fail(final Throwable error, final String content) {
		finish(new Runnable() {
			@Override
			public void run() {
				mRespone.onFailure(error, content);
			}
		});
	}

	/**
	 * The result and onFinish share one posted Runnable, so no other delivered callback can run
	 * between them.
	 */
	private void finish(final Runnable result) {
		deliver(new Runnable() {
			@Override
			public void run() {
				result.run();
				mRespone.onFinish();
			}
		});
	}
}
