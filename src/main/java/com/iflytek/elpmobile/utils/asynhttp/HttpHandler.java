/*
 * Carries request outcomes to the thread of its looper: onSuccess and onFailure post messages, and
 * handleMessage passes them to an IAsyncCallback held through a weak reference, so a collected
 * callback receives nothing. It also keeps a weak reference to the AsyncHttpClient running the
 * request, which cancel uses and which is dropped after any outcome or a cancel.
 */
package com.iflytek.elpmobile.utils.asynhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.loopj.android.http.AsyncHttpClient;

import java.lang.ref.WeakReference;

public class HttpHandler extends Handler {
    public final static int MSG_HTTP_OK = 200;
    public final static int MSG_HTTP_FAILURE = 201;

    private WeakReference<AsyncHttpClient> mClient = null;
    private WeakReference<IAsyncCallback> mCallBack = null;

    public HttpHandler() {

    }

    public HttpHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_HTTP_OK:
                if (mCallBack != null) {
                    if (mCallBack.get() != null) {
                        mCallBack.get().onSuccess(msg.obj.toString());
                    }
                }
                break;

            case MSG_HTTP_FAILURE:
                if (mCallBack != null) {
                    if (mCallBack.get() != null) {
                        // Failure messages carry {url, content} in obj and the error code in arg1,
                        // as built by onFailure.
                        String[] params = (String[]) msg.obj;
                        mCallBack.get().onFailure(params[0], msg.arg1, params[1]);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Needs a prior setHttpClient; after an outcome or a cancel the reference is null.
     */
    public AsyncHttpClient getHttpClient() {
        return mClient.get();
    }

    public void setCallback(IAsyncCallback callback) {
        mCallBack = new WeakReference<IAsyncCallback>(callback);
    }

    /**
     * Stores the client only when none is held or the held one was collected, and returns whether
     * it did; a live client already held is kept.
     */
    public boolean setHttpClient(AsyncHttpClient client) {
        boolean replaced = false;
        if (mClient == null || mClient.get() == null) {
            mClient = new WeakReference<AsyncHttpClient>(client);
            replaced = true;
        }
        return replaced;
    }

    public void onSuccess(String url) {
        sendMessage(obtainMessage(MSG_HTTP_OK, url));
        mClient = null;
    }

    public void onFailure(String url, int error, String content) {
        String[] params = new String[2];
        params[0] = url;
        params[1] = content;

        sendMessage(obtainMessage(MSG_HTTP_FAILURE, error, 0, params));
        mClient = null;
    }

    public void cancel(Context context) {
        if (mClient != null) {
            if(mClient.get() != null) {
                mClient.get().cancelRequests(context, true);
                mClient = null;
            }
        }
    }

}
