/*
 * Default capture format: mono, 16-bit, 16 kHz PCM in 20 ms frames, with a record buffer ten
 * frames deep.
 */
package com.iflytek.elpmobile.utils.recorder;

public class RecorderConstants {
    public static final short DEFAULT_CHANNELS = 1;
    public static final short DEFAULT_BIT_SAMPLES = 16;
    public static final int DEFAULT_SAMPLE_RATE = 16000;
    public static final int DEFAULT_TIMES_INTERVAL = 20;
    public static final int RECORD_BUFFER_TIMES_FOR_FRAME = 10;
}
