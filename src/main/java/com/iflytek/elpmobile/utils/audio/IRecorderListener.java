package com.iflytek.elpmobile.utils.audio;

/**
 * 录音回调接口.
 */
public interface IRecorderListener {
    /**
     * 录音数据回调.
     * 
     * @param data - 录音数据
     * @param read - 数据大小
     */
    public void hasRecordData(byte[] data, int read);
}
