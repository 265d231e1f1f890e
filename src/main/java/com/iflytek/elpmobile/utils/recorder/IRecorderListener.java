/*
 * Callback that receives each chunk of recorded PCM bytes.
 */
package com.iflytek.elpmobile.utils.recorder;


public interface IRecorderListener {
    public void hasRecordData(byte[] data,int size);
}
