package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

/**
 * 键盘输入前的最初状态.
 */
public class KeySequence {
	/** 输入键位编码. */
	public String keySequence;
	/** 触摸点属性. */
	public int[] keyProp;

	/**
	 * 构造函数.
	 * 
	 * @param keySeq
	 *            按键序列
	 * @param prop
	 *            特别属性
	 */
	public KeySequence(String keySeq, int[] prop) {
		// The prop array is stored by reference, so later changes to it by the caller are visible
		// here.
		keySequence = keySeq;
		keyProp = prop;
	}
}
