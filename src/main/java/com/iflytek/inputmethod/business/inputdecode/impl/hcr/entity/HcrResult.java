/*
 * Holds one recognition candidate: its text, an integer confidence and where it came from. Text
 * stays null and confidence 0 until set, and the source defaults to SourceType.LOCAL unless
 * setSourceType is called.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity;

public class HcrResult {
    private String mResult;
    private int mConfidence;
    private SourceType mSourceType = SourceType.LOCAL;
    public void setResult(String result)
    {
        this.mResult = result;
    }

    public String getResult() 
    {
        return mResult;
    }

    public void setConfidence(int confidence) 
    {
        this.mConfidence = confidence;
    }

    public int getConfidence()
    {
        return mConfidence;
    }
    
    public void setSourceType(SourceType sourceType) {
        this.mSourceType = sourceType;
    }
    
    public SourceType getSourceType() {
        return mSourceType;
    }

}
