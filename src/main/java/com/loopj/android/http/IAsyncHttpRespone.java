package com.loopj.android.http;

import org.apache.http.Header;

/**
 * IAsyncHttpRespone
 * <p>
 * Description: 接口抽象，包括大文件传输模式
 * 
 */
public interface IAsyncHttpRespone {

    /**
     * Content_Encoding
     * <p>
     * Description: 数据传输模式
     * 
     */
    public static enum Content_Encoding {
        /**
         * 多块模式
         */
        Content_Chunked,
        /**
         * 大小模式
         */
        Content_Size
    }

    /**
     * onStart <br/>
     * 接口准备接收数据
     * 
     * @param mode
     *            数据传输模式
     * @param bufSize
     *            预计传输数据大小(大小模式时赋值)
     */
    void onStart(Content_Encoding mode, int bufSize);

    /**
     * onFinish <br/>
     * 接收结束
     */
    void onFinish();

    /**
     * onFailure <br/>
     * 发生异常
     * 
     * @param error
     *            异常信息
     * @param content
     *            原始异常
     */
    void onFailure(Throwable error, String content);

    /**
     * onSuccess <br/>
     * 接收成功
     * 
     * @param statusCode
     *            statusCode
     * @param headers
     *            headers
     * @param content
     *            内容
     */
    void onSuccess(int statusCode, Header[] headers, String content);

    /**
     * 返回数据是否为json
     * 
     * @return boolean true:json数据 false:HTML
     */
    boolean isJson();

    /**
     * 获得相关的handler
     * 
     * @return AsyncHttpResponseHandler
     */
    AsyncHttpResponseHandler getHttpResponseHandler();
}
