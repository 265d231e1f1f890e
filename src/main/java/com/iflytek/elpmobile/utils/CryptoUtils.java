package com.iflytek.elpmobile.utils;

/**
 * Digest formatting helpers.
 */
public class CryptoUtils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Returns the bytes as lower-case hex, two digits per byte.
     */
    public static String toHex(byte[] data) {
        char[] text = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask undoes sign extension: byte -1 shifted right stays -1, and masking turns it
            // into 15, so the output is "ff".
            text[i * 2] = HEX_DIGITS[(data[i] >> 4) & 0x0f];
            text[i * 2 + 1] = HEX_DIGITS[data[i] & 0x0f];
        }
        return new String(text);
    }
}
