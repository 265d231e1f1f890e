/*
 * Reports whether playback is ongoing, and returns synthesizer traffic byte counts.
 */
package com.iflytek.cloud.msc.module;

public interface SynthesizerInterface {
	public boolean isSpeaking();
	public int getUpflowBytes(boolean reset);
	public int getDownflowBytes(boolean reset);
}
