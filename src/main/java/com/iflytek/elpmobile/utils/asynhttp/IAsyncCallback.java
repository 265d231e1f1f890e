package com.iflytek.elpmobile.utils.asynhttp;

/**
 * Receives the result of an HTTP request, delivered by HttpHandler on its looper thread.
 */
public interface IAsyncCallback {

    /**
     * On success only the url is passed and no response body.
     */
    void onSuccess(String url);

    /**
     * @param code the error code reported for the request
     * @param content the error text or response body
     */
    void onFailure(String url, int code, String content);
}
