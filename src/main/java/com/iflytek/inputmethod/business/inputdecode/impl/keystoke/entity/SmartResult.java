/*
 * Holds one candidate produced by the smart engine: its display word, key code and an info int.
 * Word and info are exposed through ICandidateWord, while the code is reachable only through this
 * class.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.ICandidateWord;

/**
 * 分类引擎返回的结果.
 */
public class SmartResult implements ICandidateWord {
    /** 候选词(可能是实际的词，也可能是符号等非词的东西) */
    private String mWord;
    /** 键位编码 */
    private String mCode;
    /** 抽象出候选词包含的信息 */
    private int mInfo;

    @Override
    public String getWord() {
        return mWord;
    }

    public void setWord(String word) {
        mWord = word;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    @Override
    public int getInfo() {
        return mInfo;
    }

    public void setInfo(int info) {
        mInfo = info;
    }
}
