package com.iflytek.msc;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Part of the speech service stand-in: what an evaluation session (IseEngine) and a recognition
 * session (IsrEngine) share: the session's parameters, its audio, the voice detector over it and
 * the bytes sent and received.
 */
abstract class Engine {

	final Map<String, String> mParams;
	final Vad mVad;
	final ByteArrayOutputStream mAudio = new ByteArrayOutputStream();
	int mUpflow = 0;
	int mDownflow = 0;

	Engine(Map<String, String> params, Vad vad) {
		mParams = params;
		mVad = vad;
	}

	/**
	 * The encoding named by a parameter (tte: text, rse: result), utf-8 by default.
	 */
	String encoding(String key) {
		return mParams.containsKey(key) ? mParams.get(key) : "utf-8";
	}

	/**
	 * Keeps the audio and answers the spoken stretches that it closes.
	 */
	List<int[]> feed(byte[] data, int len) {
		mAudio.write(data, 0, len);
		mUpflow += len;
		return mVad.feed(data, len);
	}

	int getEpStatus() {
		return mVad.getState();
	}

	/**
	 * Keys "upflow" and "downflow": bytes sent to and received from the session; -1 for another.
	 */
	int getValue(String name) {
		if (name.equals("upflow"))
			return mUpflow;
		if (name.equals("downflow"))
			return mDownflow;
		return -1;
	}
}
