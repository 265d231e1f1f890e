/*
 * Holds one custom phrase: the typed input string, the phrase it expands to and the position where
 * the result goes on screen. Values are stored as given, with no checks.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

/**
 * 自定义短语.
 */
public class CustomPhrases {
	/** 输入词串 */
	private String mInputWords;
	/** 输出短语 */
	private String mOutputPhrases;
	/** 指定结果上屏位置 */
	private int mResultPos;

	public String getInputWords() {
		return mInputWords;
	}

	public void setInputWords(String inputWords) {
		mInputWords = inputWords;
	}

	public String getOutputPhrases() {
		return mOutputPhrases;
	}

	public void setOutputPhrases(String outputPhrase) {
		mOutputPhrases = outputPhrase;
	}

	public int getResultPos() {
		return mResultPos;
	}

	public void setResultPos(int resultPos) {
		mResultPos = resultPos;
	}

}
