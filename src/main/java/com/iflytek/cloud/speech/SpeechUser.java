package com.iflytek.cloud.speech;

import android.content.Context;

import com.iflytek.msc.MSC;

import java.io.UnsupportedEncodingException;

/**
 * The one user of the speech service in this process; services other than login need it logged
 * in.
 */
public class SpeechUser {

	public static enum Login_State {
		Unlogin, Logined
	}

	/**
	 * Created on first getUser; the lock there keeps it to one instance.
	 */
	private static SpeechUser sUser = null;

	/**
	 * Volatile so getLoginState sees the state written under login's lock without taking it.
	 */
	private volatile Login_State mState = Login_State.Unlogin;

	public static synchronized SpeechUser getUser() {
		if (sUser == null) {
			sUser = new SpeechUser();
		}
		return sUser;
	}

	public Login_State getLoginState() {
		return mState;
	}

	/**
	 * Logs in to the service with the given parameters ("appid=..,surl=..,..."); user and password
	 * may be null. Returns whether it succeeded; the listener, if any, gets onCompleted.
	 */
	public synchronized boolean login(Context context, String user, String pwd, String params,
			SpeechListener listener) {
		SpeechError error = null;
		try {
			// A null user or password goes as null bytes; other texts go as UTF-8.
			int ret = MSC.QMSPLogin(toBytes(user), toBytes(pwd), toBytes(params));
			if (ret == ErrorCode.MSP_SUCCESS) {
				// A failed login leaves the state as it was, so an earlier success stays Logined.
				mState = Login_State.Logined;
			} else {
				error = new SpeechError(ret);
			}
		} catch (UnsupportedEncodingException e) {
			error = new SpeechError(e);
		}
		// Called on the caller's thread before login returns.
		if (listener != null) {
			listener.onCompleted(error);
		}
		return error == null;
	}

	private static byte[] toBytes(String text) throws UnsupportedEncodingException {
		return text == null ? null : text.getBytes("utf-8");
	}
}
