package com.iflytek.inputmethod.business.inputdecode.impl.engine;

/**
 * A user word as the native engine hands it out.
 */
public class EngineWord {
}
