package com.iflytek.elpmobile.utils.audio;

/**
 * 录音参数设置.
 */
public class RecorderConstants {
    /**
     * The record buffer size is this many notification periods.
     */
    public static final int RECORD_BUFFER_TIMES_FOR_FRAME = 10;
    public static final int DEFAULT_SAMPLE_RATE = 16000;   // Hz
    public static final short DEFAULT_CHANNELS = 1;   // Mono
    public static final short DEFAULT_BIT_SAMPLES = 16;
    /**
     * The read period in milliseconds.
     */
    public static final int DEFAULT_TIMES_INTERVAL = 20;   // 20ms
}
