package com.iflytek.elpmobile.utils;

import java.util.regex.Pattern;

/**
 * String checks and parsing helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Two nulls are equal; a null never equals a non-null string.
     */
    public static boolean isEqual(String str1, String str2) {
        return (str1 == null) ? str2 == null : str1.equals(str2);
    }

    /**
     * Returns 0 when the text is not a number (for example the empty string).
     */
    public static int parseInt(String str) {
        try {
            // A null string or text outside the int range also gives 0, because the catch takes
            // any Exception, including the NullPointerException from trim.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Copies src into the fixed-size dst; slots of dst beyond src are set to null.
     */
    public static void copyString(String[] src, String[] dst) {
        for (int i = 0; i < dst.length; i++) {
            dst[i] = (i < src.length) ? src[i] : null;
        }
    }

    /**
     * Splits src by sep and parses the parts into dst, at most dst.length of them.
     */
    public static void parseArrayInt(int[] dst, String src, String sep) {
        if (isEmpty(src)) {
            return;
        }
        // Pattern.quote makes sep literal, so "." or "|" split on that character. split drops
        // trailing empty parts, so "1,2,," gives two items.
        String[] items = src.split(Pattern.quote(sep));
        // Slots of dst past the last item keep their old values. copyString sets such slots to
        // null instead.
        for (int i = 0; i < dst.length && i < items.length; i++) {
            dst[i] = parseInt(items[i]);
        }
    }

    /**
     * Splits src by sep into dst, at most dst.length parts.
     */
    public static void parseArrayString(String[] dst, String src, String sep) {
        if (isEmpty(src)) {
            return;
        }
        String[] items = src.split(Pattern.quote(sep));
        for (int i = 0; i < dst.length && i < items.length; i++) {
            dst[i] = items[i];
        }
    }
}
