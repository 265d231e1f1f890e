package com.loopj.android.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

/**
 * Streams the body to a BigAsyncHttpRespone: onStart(mode, length), then per chunk
 * onSuccess(code, headers, data, len) followed by onSuccess(code, headers, null, len) as the
 * progress report, then onFinish once the body has ended. Every chunk is a copy, so the posted
 * callbacks never share a buffer. The respone's onCancel is asked before each chunk; a cancelled
 * transfer stops without onFinish.
 */
public class BinaryHttpResponseHandler extends AsyncHttpResponseHandler {
	private static final int BUFFER_SIZE = 4096;

	private final BigAsyncHttpRespone mRespone;
	private final String[] mAllowedContentTypes;

	public BinaryHttpResponseHandler(BigAsyncHttpRespone respone) {
		this(respone, null);
	}

	/**
	 * @param allowedContentTypes
	 *            regular expressions for the MIME type of the response; null allows any
	 */
	public BinaryHttpResponseHandler(BigAsyncHttpRespone respone, String[] allowedContentTypes) {
		mRespone = respone;
		mAllowedContentTypes = allowedContentTypes;
	}

	@Override
	void onResponse(HttpResponse response) throws IOException {
		StatusLine status = response.getStatusLine();
		final int code = status.getStatusCode();
		final Header[] headers = response.getAllHeaders();
		HttpEntity entity = response.getEntity();

		// For a status outside 2xx the body is never read and onStart is never sent. Only
		// onFailure arrives.
		if (code < 200 || code >= 300) {
			onError(new HttpResponseException(code, status.getReasonPhrase()));
			return;
		}
		Header type = response.getFirstHeader("Content-Type");
		if (!isAllowed(type)) {
			onError(new HttpResponseException(code, "Content type not allowed: "
					+ (type != null ? type.getValue() : null)));
			return;
		}

		final long length = entity != null ? entity.getContentLength() : 0;
		// An unknown length (getContentLength returns -1) or a chunked body gives Content_Chunked,
		// and onStart then receives -1. With no entity the mode is Content_Size and the length is
		// 0.
		final IAsyncHttpRespone.Content_Encoding mode = entity != null
				&& (entity.isChunked() || length < 0) ? IAsyncHttpRespone.Content_Encoding.Content_Chunked
				: IAsyncHttpRespone.Content_Encoding.Content_Size;
		deliver(new Runnable() {
			@Override
			public void run() {
				mRespone.onStart(mode, (int) length);
			}
		});

		if (entity != null) {
			InputStream in = entity.getContent();
			byte[] buffer = new byte[BUFFER_SIZE];
			int read;
			while (true) {
				// onCancel is called directly on the worker thread, not through deliver, so the
				// respone must answer it from that thread.
				if (mRespone.onCancel()) {
					// The unread rest of the body is dropped when the request's finally aborts the
					// connection.
					return;
				}
				// A read failure leaves this method as an IOException. Request.run reports it
				// through onError, and onFinish is never delivered.
				read = in.read(buffer);
				if (read == -1) {
					break;
				}
				// The copy has the size of this read, which may be under 4096, so data.length is
				// the true chunk size.
				final byte[] data = Arrays.copyOf(buffer, read);
				deliver(new Runnable() {
					@Override
					public void run() {
						mRespone.onSuccess(code, headers, data, data.length);
						mRespone.onSuccess(code, headers, null, data.length);
					}
				});
			}
		}

		deliver(new Runnable() {
			@Override
			public void run() {
				mRespone.onFinish();
			}
		});
	}

	@Override
	void onError(final Throwable error) {
		deliver(new Runnable() {
			@Override
			public void run() {
				mRespone.onFailure(error, messageOf(error));
			}
		});
	}

	/**
	 * Matches the MIME type without parameters ("text/plain" of "text/plain; charset=UTF-8").
	 */
	private boolean isAllowed(Header type) {
		if (mAllowedContentTypes == null) {
			return true;
		}
		if (type == null) {
			return false;
		}
		// A value without ";" is used whole. Pattern.matches must match the entire MIME type, so
		// "image/.*" allows images while "image" does not.
		String mime = type.getValue().split(";")[0].trim();
		for (String allowed : mAllowedContentTypes) {
			if (Pattern.matches(allowed, mime)) {
				return true;
			}
		}
		return false;
	}
}
