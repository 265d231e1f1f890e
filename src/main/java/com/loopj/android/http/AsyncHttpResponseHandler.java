package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * 响应处理基类. AsyncHttpClient calls the package methods on its worker thread; subclasses hand
 * their callbacks to deliver, which runs them on the looper of the thread that created the
 * handler (directly when that thread has no looper).
 */
public abstract class AsyncHttpResponseHandler {
	private final Handler mHandler;

	public AsyncHttpResponseHandler() {
		// The handler binds to the looper of the constructing thread, so it must be created on the
		// thread that should get the callbacks, such as the main thread.
		Looper looper = Looper.myLooper();
		mHandler = looper != null ? new Handler(looper) : null;
	}

	/**
	 * Runs the callback on the creating thread's looper, in posting order.
	 */
	protected void deliver(Runnable callback) {
		if (mHandler != null) {
			mHandler.post(callback);
		} else {
			// Without a looper the callback runs at once on the worker thread.
			callback.run();
		}
	}

	/**
	 * Worker thread, before the request is sent.
	 */
	void onRequestStart() {
	}

	/**
	 * Worker thread, with the response whose body is still to be read.
	 */
	abstract void onResponse(HttpResponse response) throws IOException;

	/**
	 * Worker thread, when the request or reading the body failed.
	 */
	abstract void onError(Throwable error);

	static String messageOf(Throwable error) {
		// Some exceptions carry no message. toString then gives at least the class name, such as
		// "java.net.SocketTimeoutException".
		return error.getMessage() != null ? error.getMessage() : error.toString();
	}
}
