/*
 * Exposes a candidate's word string and an int info value.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces;

/**
 * 候选词.
 */
public interface ICandidateWord {
    String getWord();

    int getInfo();
}
