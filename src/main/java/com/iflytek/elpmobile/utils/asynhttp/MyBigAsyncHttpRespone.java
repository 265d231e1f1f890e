/*
 * Adapts the library's large-response callbacks to binary downloads: a BinaryHttpResponseHandler
 * created with this object, optionally limited to allowed content types, is what
 * getHttpResponseHandler hands out. onStart, each onSuccess chunk and onFinish are forwarded to
 * the IBinaryData receiver, and onCancel asks that receiver whether to stop. Failures go to the
 * weakly held HttpHandler with a fixed code of 500 and the failure text as content.
 */
package com.iflytek.elpmobile.utils.asynhttp;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BigAsyncHttpRespone;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.IAsyncHttpRespone;

import java.lang.ref.WeakReference;

import org.apache.http.Header;

public class MyBigAsyncHttpRespone extends BigAsyncHttpRespone {
    private WeakReference<HttpHandler> mHttpHandler = null;
    private String mUrl = "";
    private IBinaryData mBinaryData;
    private BinaryHttpResponseHandler mResponseHandler = null;

    public MyBigAsyncHttpRespone(String url, HttpHandler httpHandler) {
        mResponseHandler = new BinaryHttpResponseHandler(this);
        this.mUrl = url;
        this.mHttpHandler = new WeakReference<HttpHandler>(httpHandler);
    }

    public MyBigAsyncHttpRespone(String url, String[] allowedContentTypes, HttpHandler httpHandler) {
        mResponseHandler = new BinaryHttpResponseHandler(this, allowedContentTypes);
        this.mUrl = url;
        this.mHttpHandler = new WeakReference<HttpHandler>(httpHandler);
    }

    public static interface IBinaryData {
        public boolean isCancel();

        public void onByteBegin(IAsyncHttpRespone.Content_Encoding e, int totalsize);

        public void onByteData(int statusCode, Header[] headers, byte[] binaryData, int bufsize);

        public void onByteEnd();
    }

    public void setBinaryHandler(IBinaryData data) {
        mBinaryData = data;
    }


    @Override
    public AsyncHttpResponseHandler getHttpResponseHandler() {
        return mResponseHandler;
    }

    /**
     * mBinaryData is used without a null check here and in onFinish, so setBinaryHandler must be
     * called before the request starts.
     */
    @Override
    public void onStart(IAsyncHttpRespone.Content_Encoding e, int totalsize) {
        mBinaryData.onByteBegin(e, totalsize);
    }

    @Override
    public void onFinish() {
        mBinaryData.onByteEnd();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody, int bufsize) {
        super.onSuccess(statusCode, headers, responseBody, bufsize);

        if (this.mBinaryData != null) {
            mBinaryData.onByteData(statusCode, headers, responseBody, bufsize);
        }
    }

    /**
     * The Throwable is not passed on: only the URL, code 500 and the content string reach the
     * HttpHandler, and nothing is sent once it has been collected.
     */
    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);

        if (mHttpHandler.get() != null) {
            mHttpHandler.get().onFailure(mUrl, 500, content);
        }
    }

    public boolean onCancel() {
        return this.mBinaryData != null ? this.mBinaryData.isCancel() : false;
    }
}
