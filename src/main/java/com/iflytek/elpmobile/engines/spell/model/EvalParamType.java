/*
 * Holds the settings of one evaluation with their defaults, plus two parsers that fill them from
 * strings. parseEvalType maps a type name to SeEvalType and switches Ent to "cn" for names
 * starting with "cn_", and parseParam reads comma-separated key=value pairs. Both write into the
 * object they are passed.
 */
package com.iflytek.elpmobile.engines.spell.model;

import com.iflytek.elpmobile.utils.StringUtils;

public class EvalParamType {
	
	public enum SeTraceType {
		easy;
	}
	
	public enum SeEvalType {
		None,
		Word,
		Chapter,
		Sentence,
		Follow_Sentence,
		Spelling_Word,
		Command_Rec;
	}
	
	public String SndId = "";
	public String Ent   = "en";
	public boolean AutoTrack  = false;
	public SeTraceType TraceType = SeTraceType.easy;
	public SeEvalType EvalType = SeEvalType.Chapter;
	public String ResultType = "common";
	public int VadEnable = 0;
	public int VadTimeout = 5000;
	public int VadSpeechTail = 500;
	public int VadSpeechTimeout = 20000;
	public boolean autoRecording = false;
	public int silenceTime = 5000;
	
	public EvalParamType() {
	}
	
	/**
	 * Empty or unknown names give None, and the "cn_" check runs even then, so "cn_foo" gives None
	 * with Ent "cn"; Ent is only ever set to "cn" here, never back to "en", so a reused object
	 * keeps it.
	 */
	public static SeEvalType parseEvalType(EvalParamType evalParam, String evalType) {
		
		if (StringUtils.isEmpty(evalType)) {
			evalParam.EvalType = SeEvalType.None;
		} else if (evalType.equals("read_word")) {
			evalParam.EvalType = SeEvalType.Word;
		} else if (evalType.equals("cn_read_word")) {
			evalParam.EvalType = SeEvalType.Word;
		} else if (evalType.equals("cn_read_sentence")) {
			evalParam.EvalType = SeEvalType.Sentence;
		} else if (evalType.equals("read_sentence")) {
			evalParam.EvalType = SeEvalType.Sentence;
		} else if (evalType.equals("read_chapter")) {
			evalParam.EvalType = SeEvalType.Chapter;
		} else if (evalType.equals("cn_read_chapter")) {
			evalParam.EvalType = SeEvalType.Chapter;
		} else {
			evalParam.EvalType = SeEvalType.None;
		}
		
		if (evalType != null && evalType.startsWith("cn_")) {
			evalParam.Ent = "cn";
		}
		
		return evalParam.EvalType;
	}
	
	/**
	 * "vadEnable=true, vadSpeechTail=300" gives VadEnable 1 and VadSpeechTail 300; entries without
	 * exactly one '=' or with unknown keys are skipped, and a non-numeric tail throws
	 * NumberFormatException.
	 */
	public static void parseParam(EvalParamType evalParam, String evalParams) {
		
		if (StringUtils.isEmpty(evalParams))
			return;
		
		String[] evparams = evalParams.split(",");
		if (evparams != null && evparams.length != 0)
		{
			for (String evparam : evparams) {
				
				if (StringUtils.isEmpty(evparam))
					continue;
				
				String[] evpms = evparam.trim().split("=");
				if (evpms.length != 2)
					continue;
				
				if (evpms[0].equals("vadEnable")) {
					// Any value other than exactly "true" gives 0.
					evalParam.VadEnable = evpms[1].equals("true") ? 1 : 0;
				} else if (evpms[0].equals("vadSpeechTail")) {
					evalParam.VadSpeechTail = Integer.parseInt(evpms[1]);
				} else if (evpms[0].equals("autoTrack")) {
					evalParam.AutoTrack = evpms[1].equals("true");
				} else if (evpms[0].equals("trackType")) {
					// Values other than "easy" leave TraceType unchanged.
					if (evpms[1].equals("easy")) {
						evalParam.TraceType = SeTraceType.easy;
					}
				}
			}
		}
	}
}
