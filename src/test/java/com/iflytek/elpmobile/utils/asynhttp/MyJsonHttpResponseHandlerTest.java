/*
 * Sends GET requests through AsyncHttpClient to the local server and checks how
 * MyJsonHttpResponseHandler routes each answer. A JSON object goes to onParseObject and a JSON
 * array to onParseArray, each followed by onSuccess on the HttpHandler's callback. An error goes
 * to onFailure with its code and text. Every route appends to one StringBuilder, so each case
 * compares a single string.
 */
package com.iflytek.elpmobile.utils.asynhttp;

import static org.junit.Assert.assertEquals;

import com.iflytek.elpmobile.hwhelper.Loop;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonAsyncHttpRespone;

import hwserver.HomeworkServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyJsonHttpResponseHandlerTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Shared by the parser and the callback, and cleared by get before each request so two answers
     * never mix.
     */
    private final StringBuilder mGot = new StringBuilder();

    private final IAsyncCallback mCallback = new IAsyncCallback() {
        @Override
        public void onSuccess(String url) {
            mGot.append("ok");
        }

        @Override
        public void onFailure(String url, int code, String content) {
            mGot.append(code).append(' ').append(content);
        }
    };

    /**
     * Runs one request and returns what the parser and callback appended. It waits until the text
     * ends in ok or starts with 500, the only two endings these cases produce.
     */
    private String get(String url) {
        mGot.setLength(0);
        HttpHandler handler = new HttpHandler();
        handler.setCallback(mCallback);
        // Wraps the HttpHandler, whose callback fires after the parser has run, so parser output
        // comes before ok in the string.
        MyJsonHttpResponseHandler respone = new MyJsonHttpResponseHandler(url, handler);
        respone.setParser(new MyJsonHttpResponseHandler.IJsonParser() {
            @Override
            public void onParseArray(JsonAsyncHttpRespone h, JSONArray array) {
                mGot.append("array ").append(array.length()).append(' ');
            }

            @Override
            public void onParseObject(JsonAsyncHttpRespone h, JSONObject object) {
                mGot.append("object ").append(object.optString("uniqueId")).append(' ');
            }
        });
        new AsyncHttpClient().get(url, null, respone);
        Loop.until(() -> mGot.toString().endsWith("ok") || mGot.toString().startsWith("500"));
        return mGot.toString();
    }

    @Test
    public void anObjectOrAnArrayAnswerReachesTheParser() throws Exception {
        // A two-element JSON array placed in the served folder, fetched as a plain file so the
        // answer reaches onParseArray.
        Files.write(new File(mFolder.getRoot(), "list.json").toPath(),
                "[{\"id\":1},{\"id\":2}]".getBytes(StandardCharsets.UTF_8));
        HomeworkServer.sFilesDir = mFolder.getRoot().getPath();
        HomeworkServer server = HomeworkServer.start(8380);
        try {
            // A correct login returns a JSON object, and the parser appends its uniqueId field.
            assertEquals("object t-en-01 ok",
                    get("http://127.0.0.1:8380/api?method=login&userName=zhanglan&password=123456"));
            assertEquals("array 2 ok", get("http://127.0.0.1:8380/files/list.json"));
            // A wrong password makes the login fail; onFailure reports code 500 with the body text
            // false.
            assertEquals("500 false", get("http://127.0.0.1:8380/api?method=login&userName=zhanglan&password=x"));
        } finally {
            server.stop();
            // Restores the static file root that other tests rely on.
            HomeworkServer.sFilesDir = "stubs/server/hwserver";
        }
    }
}
