package com.iflytek.elpmobile.engines.spell.interfaces;

import com.iflytek.elpmobile.engines.spell.model.ErrorInfo;
import com.iflytek.elpmobile.engines.spell.model.EvalParamType;
import com.iflytek.elpmobile.engines.spell.model.ScoreInfo;

/**
 * Evaluation control surface; the boolean results report whether the request was taken.
 */
public interface ISpellInput {
	
	public void setParam(int param, int value);
	
	/**
	 * evalParams is the comma-separated key=value text read by EvalParamType.parseParam.
	 */
	public boolean startEval(EvalParamType.SeEvalType evalType, String evalParams);
	
	public boolean stopAudioRecord();
	
	public boolean stopEval(int time);
	
	public boolean terminateEval();
	
	public String getETText();
	
	public ErrorInfo[] getErrorInfos();
	
	public ScoreInfo getEndScore();
}
