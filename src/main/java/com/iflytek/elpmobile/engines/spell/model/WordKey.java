/*
 * Mutable sentence and word position, filled by ErrorInfo.restoreKey, with a reference counter.
 * isEmpty treats -1 in either id as empty, while clear resets both to 0.
 */
package com.iflytek.elpmobile.engines.spell.model;

public class WordKey {
	private int RefCount = 0;
	
	public int SentId = 0;
	
	public int WordId = 0;
	
	public int WordIndex = 0;
	
	public WordKey() {
		
	}
	
	public boolean isEmpty() {
		return (SentId == -1 || WordId == -1);
	}
	
	public void addRef() {
		RefCount++;
	}
	
	public void releaseRef() {
		RefCount--;
	}
	
	public int getRefCount() {
		return RefCount;
	}
	
	public void clear() {
		SentId = 0;
		WordId = 0;
		WordIndex = 0;
	}
}
