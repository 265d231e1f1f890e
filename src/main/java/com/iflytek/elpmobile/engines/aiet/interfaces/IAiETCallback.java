/*
 * Receives what an AIET evaluation reports: volume, start and end of speech, completion with an
 * error object, cancellation, status events, result text with a last-part flag, and per-key
 * scores.
 */
package com.iflytek.elpmobile.engines.aiet.interfaces;

import com.iflytek.elpmobile.engines.aiet.model.SEResultParserEn;
import com.iflytek.elpmobile.engines.aiet.model.SpeechRecordError;

/**
 * AIET引擎回调用接口
 */
public interface IAiETCallback {
    void onVolumeChanged(int volume);

    void onBeginOfSpeech(String regionID);

    void onEndOfSpeech();

    void onEnd(SpeechRecordError ve);

    void onCancel();

    void onEvent(SEResultParserEn.ResultStatus resultStatus);

    void onAllResult(String results, boolean isLast);

    void onResultScore(String key, Object scoreResult);
}
