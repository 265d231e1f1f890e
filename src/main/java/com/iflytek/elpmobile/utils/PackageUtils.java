package com.iflytek.elpmobile.utils;

/**
 * Audio helpers.
 */
public class PackageUtils {

    /**
     * Volume of 16-bit little-endian PCM: 0 for silence up to 30 at full scale, from the RMS of
     * the first len bytes in decibels (2 dB a step above 30 dB).
     */
    public static int jni_getAudioLevel(byte[] pcm, int len) {
        // An odd trailing byte is ignored, and len beyond the array is capped at pcm.length.
        int count = Math.min(len, pcm.length) / 2;
        if (count == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            // The low byte is masked; the high byte keeps its sign, giving a signed 16-bit sample.
            int sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        double rms = Math.sqrt(sum / count);
        if (rms < 1) {
            return 0;
        }
        // An RMS of 1000 is 60 dB, giving (60-30)/2 = 15. Anything under about 31.6 (30 dB) clamps
        // to 0.
        int level = (int) ((20 * Math.log10(rms) - 30) / 2);
        return Math.max(0, Math.min(30, level));
    }
}
