/*
 * Same wiring as the JSON handler but for plain-text bodies: it reports false from isJson and
 * handles the String onSuccess overload. A successful response goes first to the optional
 * IStringParser, then to the parent, then to the weakly held HttpHandler as success for the URL;
 * failures go to the HttpHandler with code 500 and the content text.
 */
package com.iflytek.elpmobile.utils.asynhttp;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonAsyncHttpRespone;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.lang.ref.WeakReference;

import org.apache.http.Header;

public class MyStrHttpResponseHandler extends JsonAsyncHttpRespone {
    private static final String TAG = "MyJsonHttpResponseHandler";
    private WeakReference<HttpHandler> mHttpHandler = null;
    private String mUrl = "";
    private IStringParser mStrParser = null;
    private JsonHttpResponseHandler mResponseHandler = null;

    public MyStrHttpResponseHandler(String url, HttpHandler httpHandler) {
        mResponseHandler = new JsonHttpResponseHandler(this);
        this.mUrl = url;
        this.mHttpHandler = new WeakReference<HttpHandler>(httpHandler);
    }

    @Override
    public boolean isJson() {
        return false;
    }

    public static interface IStringParser {
        public void onParse(MyStrHttpResponseHandler handler, String response);
    }

    @Override
    public AsyncHttpResponseHandler getHttpResponseHandler() {
        return mResponseHandler;
    }

    public void setParser(IStringParser strParser) {
        this.mStrParser = strParser;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The parser sees the raw text before success is reported, so anything it records is already
     * in place when the HttpHandler is notified.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        if (this.mStrParser != null) {
            this.mStrParser.onParse(this, response);
        }
        super.onSuccess(statusCode, headers, response);

        if (mHttpHandler.get() != null) {
            mHttpHandler.get().onSuccess(mUrl);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        if (mHttpHandler.get() != null) {
            mHttpHandler.get().onFailure(mUrl, 500, content);
        }
    }
}
