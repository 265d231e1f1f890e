/*
 * Holds one pronunciation error parsed from five slash-separated integers: sentence, word,
 * syllable and phone index, then an error code. Ordering and keys use only the sentence and word
 * index, so errors in the same word compare equal and share one key.
 */
package com.iflytek.elpmobile.engines.spell.model;

public class ErrorInfo implements Comparable<ErrorInfo> {
	private static final int E_COUNT = 5;
	
	private int nSentIndex = 0;
	private int nWordIndex = 0;
	private int nSyllableIndex = 0;
	private int nPhoneIndex = 0;
	private int nError = 0;

	public ErrorInfo() {
		
	}
	
	public int getSentIndex() {
		return this.nSentIndex;
	}
	
	public int getWordIndex() {
		return this.nWordIndex;
	}
	
	public int getSyllableIndex() {
		return this.nSyllableIndex;
	}
	
	public int getPhoneIndex() {
		return this.nPhoneIndex;
	}
	
	public int getError() {
		return this.nError;
	}
	
	/**
	 * Returns null for null, empty or anything other than exactly five fields; "0/2/1/3/4" gives
	 * sentence 0, word 2, syllable 1, phone 3 and error 4, and a non-numeric field throws
	 * NumberFormatException.
	 */
	public static ErrorInfo create(String err) {
		if (err == null || err.length() == 0)
			return null;
		
		ErrorInfo errInfo = null;
		
		String[] errs = err.split("/");
		if (errs != null && errs.length == E_COUNT) {
			int nIndex = 0;
			errInfo = new ErrorInfo();
			errInfo.nSentIndex = Integer.parseInt(errs[nIndex++]);
			errInfo.nWordIndex = Integer.parseInt(errs[nIndex++]);
			errInfo.nSyllableIndex = Integer.parseInt(errs[nIndex++]);
			errInfo.nPhoneIndex = Integer.parseInt(errs[nIndex++]);
			errInfo.nError = Integer.parseInt(errs[nIndex++]);
		}
		
		return errInfo;
	}
	
	public Long getKey() {
		return ErrorInfo.genKey(nSentIndex, nWordIndex);
	}
	
	public static long genKey(int nSentIndex, int nWordIndex) {
		// The sentence index fills the upper 32 bits and the word index the lower; sentence 1 and
		// word 3 give 0x100000003.
		return (((long)nSentIndex << 32) | nWordIndex);
	}
	
	/**
	 * Reverses genKey: the low 32 bits become WordId and the arithmetic shift gives SentId.
	 */
	public static void restoreKey(long key, WordKey wordKey) {
		wordKey.WordId = (int)(key & 0x00000000ffffffff);
		wordKey.SentId = (int)(key >> 32);
	}

	@Override
	public int compareTo(ErrorInfo info) {
		if (nSentIndex != info.nSentIndex) {
			return Integer.valueOf(nSentIndex).compareTo(Integer.valueOf(info.nSentIndex));
		} else if (nWordIndex != info.nWordIndex) {
			return Integer.valueOf(nWordIndex).compareTo(Integer.valueOf(info.nWordIndex));
		} else {
			return 0;
		}
	}
}
