/*
 * Calls the app's HTTP layer directly against the local server, with no screen involved: a login
 * through Director's handler with the right and a wrong password, a raw HttpDataHelper request for
 * an unknown method, and a login after the server is stopped. The callbacks store their results in
 * mAnswer or in local arrays, and Loop.until idles the main looper until one of them is set.
 */
package com.iflytek.elpmobile.hwhelper.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.elpmobile.hwhelper.Loop;
import com.iflytek.elpmobile.utils.NetworkUtils;
import com.iflytek.elpmobile.utils.asynhttp.IAsyncCallback;

import hwserver.HomeworkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EbagHttpHandlerTest {

    private HomeworkServer mServer;
    /**
     * Index 0 holds a success body and index 1 a failure body; a null failure body is stored as ""
     * so that a failure without a body still ends the wait in login.
     */
    private final String[] mAnswer = new String[2];

    private final EbagHttpHandler.HttpCallBack mCallBack = new EbagHttpHandler.HttpCallBack() {
        @Override
        public void success(String result) {
            mAnswer[0] = result;
        }

        @Override
        public void fail(String result) {
            mAnswer[1] = result == null ? "" : result;
        }
    };

    @Before
    public void setUp() throws Exception {
        // NetworkUtils gets the application context before any request is made.
        NetworkUtils.onInitContext(RuntimeEnvironment.getApplication());
        mServer = HomeworkServer.start(8380);
    }

    @After
    public void tearDown() {
        // Null when a test has already stopped the server itself.
        if (mServer != null) {
            mServer.stop();
        }
    }

    private void login(String password) {
        // Both slots are cleared so an answer from an earlier login can't end the wait at once.
        mAnswer[0] = mAnswer[1] = null;
        Director.getInstance().getHttpHandler().login("zhanglan", password, mCallBack);
        Loop.until(() -> mAnswer[0] != null || mAnswer[1] != null);
    }

    @Test
    public void loginAnswersTheUserOnlyForTheRightPassword() throws Exception {
        login("123456");
        assertNotNull(mAnswer[0]);
        JSONObject user = new JSONObject(mAnswer[0]);
        assertEquals("t-en-01", user.getString("uniqueId"));

        login("wrong");
        // A wrong password still comes back through success, with the body "false", not through
        // fail.
        assertEquals("false", mAnswer[0]);
    }

    @Test
    public void anHttpErrorGivesFailWithItsBody() {
        HttpDataHelper helper = new HttpDataHelper();
        final Object[] failure = new Object[2];
        helper.setIAsyncCallback(new IAsyncCallback() {
            @Override
            public void onSuccess(String url) {
                failure[0] = "success";
            }

            @Override
            public void onFailure(String url, int code, String content) {
                failure[0] = code;
                failure[1] = content;
            }
        });
        helper.request("http://127.0.0.1:8380/api?method=noSuchMethod", "{\"a\":\"1\"}");
        Loop.until(() -> failure[0] != null);
        // The server's status 500 and its body reach onFailure, and the helper's data stays empty.
        assertEquals(500, failure[0]);
        assertEquals("unknown method", failure[1]);
        assertEquals("", helper.getData());
    }

    @Test
    public void aStoppedServerGivesFail() {
        // Nulling the field after stopping keeps tearDown from stopping the server a second time.
        mServer.stop();
        mServer = null;
        login("123456");
        assertTrue(mAnswer[0] == null && mAnswer[1] != null);
    }
}
