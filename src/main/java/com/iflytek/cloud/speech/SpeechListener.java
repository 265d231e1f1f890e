package com.iflytek.cloud.speech;

import android.os.Bundle;

/**
 * Listener of a service request (login, data upload or download): data as it comes back,
 * events, and the end with null or the error.
 */
public interface SpeechListener {
	public void onData(byte[] data);

	public void onEvent(int eventType, Bundle params);

	/**
	 * Ends the request; a null error means it succeeded.
	 */
	public void onCompleted(SpeechError error);
}
