package com.iflytek.elpmobile.engines.aiet.interfaces;

import com.iflytek.elpmobile.engines.aiet.model.SEResultParserEn;
import com.iflytek.elpmobile.engines.spell.model.EvalParamType;

/**
 * AIET引擎输入接口
 */
public interface IAiETInput {
    /**
     * Starts an evaluation of the given text with the given parameters; returns whether it
     * started.
     */
    boolean startEval(EvalParamType paramType, String text);

    void onEvalScore(String key, Object scoreResult);

    void onEvent(SEResultParserEn.ResultStatus resultStatus);

    /**
     * 中止评测
     *
     * @return boolean
     */
    boolean terminateEval();

    /**
     * Ends recording and asks for the result.
     */
    boolean stopEval();

    boolean stopAudioRecord();

    String getETText();
}
