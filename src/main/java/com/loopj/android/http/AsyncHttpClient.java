package com.loopj.android.http;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 异步http客户端. get and post run on a shared thread pool and hand the response to the
 * respone's AsyncHttpResponseHandler, which delivers the callbacks on its own thread.
 */
public class AsyncHttpClient {
	private static final int DEFAULT_TIMEOUT = 10 * 1000;
	/**
	 * One cached pool serves every client. It adds threads on demand, so a slow request never
	 * queues the others.
	 */
	private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

	private final DefaultHttpClient mHttpClient;
	private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
	private final List<Request> mRequests = new ArrayList<Request>();

	public AsyncHttpClient() {
		// The pooling manager lets several worker threads use this one client at once. The default
		// single-connection manager cannot serve concurrent requests.
		mHttpClient = new DefaultHttpClient(new PoolingClientConnectionManager(), new BasicHttpParams());
		setTimeout(DEFAULT_TIMEOUT);
	}

	public HttpClient getHttpClient() {
		return mHttpClient;
	}

	/**
	 * Connect and read timeout in milliseconds.
	 */
	public void setTimeout(int timeout) {
		// Both limits are 10000 ms by default. The socket timeout covers each blocking read, not
		// the whole response.
		HttpConnectionParams.setConnectionTimeout(mHttpClient.getParams(), timeout);
		HttpConnectionParams.setSoTimeout(mHttpClient.getParams(), timeout);
	}

	/**
	 * Added to every later request of this client.
	 */
	public void addHeader(String header, String value) {
		// Headers are guarded because send may run on several caller threads at once.
		synchronized (mHeaders) {
			mHeaders.put(header, value);
		}
	}

	public void removeHeader(String header) {
		synchronized (mHeaders) {
			mHeaders.remove(header);
		}
	}

	/**
	 * Cancels every pending or running request of this client (the context does not select
	 * them); a cancelled request reports nothing. mayInterruptIfRunning aborts the connection of
	 * a running one.
	 */
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		synchronized (mRequests) {
			for (Request request : mRequests) {
				request.cancel(mayInterruptIfRunning);
			}
			// Clearing drops the list's references. The finally of a running request then removes
			// nothing.
			mRequests.clear();
		}
	}

	/**
	 * @param params
	 *            appended as a query string, may be null
	 */
	public void get(String url, RequestParams params, IAsyncHttpRespone respone) {
		if (params != null) {
			String query = params.getParamString();
			if (query.length() > 0) {
				url += (url.indexOf('?') < 0 ? "?" : "&") + query;
			}
		}
		send(new HttpGet(url), respone.getHttpResponseHandler());
	}

	/**
	 * @param params
	 *            sent as a UTF-8 form body, may be null
	 */
	public void post(String url, RequestParams params, IAsyncHttpRespone respone) {
		HttpPost post = new HttpPost(url);
		if (params != null) {
			post.setEntity(params.getEntity());
		}
		send(post, respone.getHttpResponseHandler());
	}

	private void send(HttpUriRequest httpRequest, AsyncHttpResponseHandler handler) {
		// Headers are copied when the request is sent, so a later addHeader or removeHeader does
		// not touch requests already queued.
		synchronized (mHeaders) {
			for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
				httpRequest.addHeader(entry.getKey(), entry.getValue());
			}
		}
		Request request = new Request(httpRequest, handler);
		// The request is registered before it is queued, so cancelRequests also reaches requests
		// that have not started yet.
		synchronized (mRequests) {
			mRequests.add(request);
		}
		sExecutor.execute(request);
	}

	private class Request implements Runnable {
		private final HttpUriRequest mHttpRequest;
		private final AsyncHttpResponseHandler mHandler;
		/**
		 * volatile because cancel runs on the caller's thread while run reads the flag on a pool
		 * thread.
		 */
		private volatile boolean mCancelled = false;

		Request(HttpUriRequest httpRequest, AsyncHttpResponseHandler handler) {
			mHttpRequest = httpRequest;
			mHandler = handler;
		}

		void cancel(boolean abort) {
			mCancelled = true;
			if (abort) {
				mHttpRequest.abort();
			}
		}

		@Override
		public void run() {
			try {
				// A request cancelled before it starts reports nothing, not even onRequestStart.
				if (mCancelled) {
					return;
				}
				mHandler.onRequestStart();
				HttpResponse response = mHttpClient.execute(mHttpRequest);
				if (!mCancelled) {
					mHandler.onResponse(response);
				}
			} catch (Exception e) {
				// An abort from cancel makes execute throw. The flag keeps that from being
				// reported as an error.
				if (!mCancelled) {
					mHandler.onError(e);
				}
			} finally {
				// Releases the connection when the body was not read to its end.
				mHttpRequest.abort();
				synchronized (mRequests) {
					mRequests.remove(this);
				}
			}
		}
	}
}
