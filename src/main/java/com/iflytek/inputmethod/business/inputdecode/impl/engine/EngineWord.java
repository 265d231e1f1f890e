package com.iflytek.inputmethod.business.inputdecode.impl.engine;

/**
 * A user word as the native engine hands it out: the word, its key code and its word type.
 */
public class EngineWord {
    /**
     * Immutable: all three fields are set once in the constructor and only read afterwards.
     */
    private final String mWord;
    private final String mCode;
    private final int mType;

    public EngineWord(String word, String code, int type) {
        mWord = word;
        mCode = code;
        mType = type;
    }

    public String getWord() {
        return mWord;
    }

    public String getCode() {
        return mCode;
    }

    public int getType() {
        return mType;
    }
}
