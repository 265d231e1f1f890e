/*
 * Callback an evaluation engine uses to report back: completion, cancellation, close with an error
 * code, raw events, recognition, tracking and boundary results, and recording start, audio end,
 * stop and audio level.
 */
package com.iflytek.elpmobile.engines.spell.interfaces;

import com.iflytek.elpmobile.engines.spell.impl.AiET;

public interface ISpellCallback {
	public void evalOK(AiET aiet);
	public void evalCancel(AiET aiet);
	public void evalClose(AiET aiet, int errcode);
	public void onEvent(AiET aiet, int event, int wParam, int lParam);
	public void onRecResult(AiET aiet, AiET.AiETRecResult result);
	public void onTrackInfo(AiET aiet, AiET.AiETTrackInfo[] trackinfo);
	public void onBoundInfo(AiET aiet, AiET.AiETBoundInfo boundInfo);
	
	public void onStartRecord(long pos);
	public void onEndAudio();
	public void onStopRecord();
	public void onAudioLevel(int level);
}
