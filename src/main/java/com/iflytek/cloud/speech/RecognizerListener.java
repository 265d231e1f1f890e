/*
 * Declares callbacks for speech start and end, results flagged when last, volume changes, generic
 * events and errors.
 */
package com.iflytek.cloud.speech;

public interface RecognizerListener {

	public void onBeginOfSpeech();

	public void onEndOfSpeech();

	public void onResult(RecognizerResult results, boolean isLast);

	public void onVolumeChanged(int v);

	public void onEvent(int eventType, int arg1, int arg2, String msg);

	public void onError(SpeechError error);
}
