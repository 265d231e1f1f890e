/*
 * Plain holder for one word entry: the word, ukphone, explain and soundfile strings plus an int
 * eval. Each field has an unchecked getter and setter, so unset strings stay null and eval stays
 * 0.
 */
package com.iflytek.elpmobile.hwhelper.model;

public class WordInfo {
	private String ukphone;
	private String explain;
	private String soundfile;
	private String word;
	private int eval;
	
	public int getEval() {
		return eval;
	}
	public void setEval(int eval) {
		this.eval = eval;
	}
	
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	public String getUkphone() {
		return ukphone;
	}
	public void setUkphone(String ukphone) {
		this.ukphone = ukphone;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}


	public String getSoundfile() {
		return soundfile;
	}

	public void setSoundfile(String soundfile) {
		this.soundfile = soundfile;
	}

	
}
