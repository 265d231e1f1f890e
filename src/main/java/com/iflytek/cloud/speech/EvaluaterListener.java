/*
 * Declares callbacks for speech start and end, results with an end flag, cancellation, byte
 * buffers and a final error.
 */
package com.iflytek.cloud.speech;

public interface EvaluaterListener 
{
	public void onBeginOfSpeech(); 
	public void onEndOfSpeech();  
	public void onResults(String results, boolean endFlag);
	public void onCancel();
	public void onBufferReceived(byte[] buffer);
	public void onEnd(SpeechError error);

}
