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
	 * text is what is to be read: the word, sentence or passage that evalType names.
	 */
	public boolean startEval(EvalParamType.SeEvalType evalType, String text);
	
	public boolean stopAudioRecord();
	
	public boolean stopEval(int time);
	
	public boolean terminateEval();
	
	public String getETText();
	
	public ErrorInfo[] getErrorInfos();
	
	public ScoreInfo getEndScore();
}
