package com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity;

/**
 * Where a handwriting candidate came from.
 */
public enum SourceType {
    /**
     * LOCAL is the only value, so a switch over this type has just one case.
     */
    LOCAL
}
