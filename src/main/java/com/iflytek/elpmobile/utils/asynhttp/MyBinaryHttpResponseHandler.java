/*
 * Subclass of the library's BinaryHttpResponseHandler that, besides the response object and
 * optional allowed content types passed to the parent, keeps a URL, a weakly held HttpHandler and
 * a receiver set through setBinaryHandler.
 */
package com.iflytek.elpmobile.utils.asynhttp;

import com.loopj.android.http.BigAsyncHttpRespone;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.lang.ref.WeakReference;

public class MyBinaryHttpResponseHandler extends BinaryHttpResponseHandler {
    /**
     * Weak, so this handler does not keep the HttpHandler from being collected.
     */
    private WeakReference<HttpHandler> mHttpHandler = null;
    private String mUrl = "";
    private IBinaryData mBinaryData;

    public MyBinaryHttpResponseHandler(BigAsyncHttpRespone httpRespone, String url, HttpHandler httpHandler) {
        super(httpRespone);
        this.mUrl = url;
        this.mHttpHandler = new WeakReference<HttpHandler>(httpHandler);
    }

    public MyBinaryHttpResponseHandler(BigAsyncHttpRespone httpRespone, String url, String[] allowedContentTypes, HttpHandler httpHandler) {
        super(httpRespone, allowedContentTypes);
        this.mUrl = url;
        this.mHttpHandler = new WeakReference<HttpHandler>(httpHandler);
    }


    /**
     * Receiver of binary response data.
     */
    public static interface IBinaryData {
        public void onByteData(int statusCode, byte[] binaryData);

        public void onByteData(byte[] binaryData);
    }

    public void setBinaryHandler(IBinaryData data) {
        mBinaryData = data;
    }


}
