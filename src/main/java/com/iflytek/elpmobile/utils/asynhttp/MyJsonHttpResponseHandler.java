/*
 * Receives JSON responses for one URL through a library JsonHttpResponseHandler created with this
 * object, and turns them into parser calls and HttpHandler notifications. On success the optional
 * IJsonParser runs first, then the parent's handling, then HttpHandler.onSuccess with the URL, so
 * parsed data is in place before success is announced. Each failure overload reports code 500 with
 * a text body. The HttpHandler is held weakly, and no notification is sent once it has been
 * collected.
 */
package com.iflytek.elpmobile.utils.asynhttp;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonAsyncHttpRespone;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.lang.ref.WeakReference;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyJsonHttpResponseHandler extends JsonAsyncHttpRespone {
    private static final String TAG = "MyJsonHttpResponseHandler";
    private WeakReference<HttpHandler> mHttpHandler = null;
    private String mUrl = "";
    private IJsonParser mParser = null;
    private JsonHttpResponseHandler mResponseHandler = null;


    public MyJsonHttpResponseHandler(String url, HttpHandler httpHandler) {
        mResponseHandler = new JsonHttpResponseHandler(this);
        this.mUrl = url;
        this.mHttpHandler = new WeakReference<HttpHandler>(httpHandler);
    }

    public static interface IJsonParser {
        public void onParseArray(JsonAsyncHttpRespone handler, JSONArray array);

        public void onParseObject(JsonAsyncHttpRespone handler, JSONObject object);
    }

    @Override
    public AsyncHttpResponseHandler getHttpResponseHandler() {
        return mResponseHandler;
    }

    public void setParser(IJsonParser parser) {
        mParser = parser;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (mParser != null) {
            mParser.onParseObject(this, response);
        }

        super.onSuccess(statusCode, headers, response);
        if (mHttpHandler.get() != null) {
            mHttpHandler.get().onSuccess(mUrl);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        if (mParser != null) {
            mParser.onParseArray(this, response);
        }

        super.onSuccess(statusCode, headers, response);

        if (mHttpHandler.get() != null) {
            mHttpHandler.get().onSuccess(mUrl);
        }
    }


    @Override
    public void onFailure(Throwable e, JSONObject errorResponse) {
        // A null error response is reported with the text "onFailure", so the failure still
        // carries some content.
        String content = "onFailure";
        if (errorResponse != null) {
            content = errorResponse.toString();
        }

        Log.v(TAG, content);
        super.onFailure(e, errorResponse);
        if (mHttpHandler.get() != null) {
            mHttpHandler.get().onFailure(mUrl, 500, content);
        }
    }


    /**
     * The array's text is both logged and sent as the failure content; this overload expects a
     * non-null errorResponse.
     */
    @Override
    public void onFailure(Throwable e, JSONArray errorResponse) {
        Log.v(TAG, errorResponse.toString());
        super.onFailure(e, errorResponse);
        if (mHttpHandler.get() != null) {
            mHttpHandler.get().onFailure(mUrl, 500, errorResponse.toString());
        }
    }

    /**
     * Text failures pass their content through unchanged with code 500.
     */
    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);

        if (mHttpHandler.get() != null) {
            mHttpHandler.get().onFailure(mUrl, 500, content);
        }
    }


}
