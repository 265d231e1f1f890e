/*
 * Gives every IAsyncHttpRespone callback an empty default and adds byte-array success and failure
 * overloads plus a per-chunk cancel check for large downloads, while subclasses must still supply
 * getHttpResponseHandler.
 */
package com.loopj.android.http;

import org.apache.http.Header;

/**
 * 用于接收大文件的类
 */
public abstract class BigAsyncHttpRespone implements IAsyncHttpRespone {

	@Override
	public void onStart(Content_Encoding mode, int bufSize) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(Throwable error, String content) {
	}

	/**
	 * These byte-array overloads are not in the interface, so callers reach them only through a
	 * BigAsyncHttpRespone reference.
	 */
	public void onSuccess(int statusCode, Header[] headers, byte[] buffer,
			int dataLen) {
	}

	public void onFailure(Throwable error, byte[] responseBody) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
	}

	/**
	 * Asked by BinaryHttpResponseHandler before each chunk; true stops the transfer.
	 */
	public boolean onCancel() {
		return false;
	}

	@Override
	public boolean isJson() {
		return false;
	}
}
