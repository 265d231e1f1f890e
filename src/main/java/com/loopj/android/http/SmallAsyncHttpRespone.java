/*
 * Supplies empty defaults for every IAsyncHttpRespone callback and reports non-JSON, so subclasses
 * override only the events they need and must still supply getHttpResponseHandler.
 */
package com.loopj.android.http;

import org.apache.http.Header;

/**
 * 用于接收一般文件的类
 */
public abstract class SmallAsyncHttpRespone implements IAsyncHttpRespone {

	@Override
	public void onStart(Content_Encoding mode, int bufSize) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(Throwable error, String content) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
	}

	@Override
	public boolean isJson() {
		return false;
	}

}
