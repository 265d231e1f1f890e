/*
 * Normalises phone numbers: strips spaces, hyphens and parentheses, then at most one leading
 * prefix from HEAD_NUMBERS, and tests for digits only.
 */
package com.iflytek.cloud.util.contacts;

/**
 * 号码处理: 去掉分隔符和国家码、IP拨号前缀
 */
public class PhoneNumberUtil {
    private static final String[] HEAD_NUMBERS = {"+86", "0086", "17951", "12593", "17911", "10193"};

    public static String filterHeadNumber(String number) {
        if (null == number) {
            return null;
        }
        String s = number.replaceAll("[\\s\\-()]", "");
        for (String head : HEAD_NUMBERS) {
            // The first matching prefix wins, and only if something follows it: "+86 (10) 1234"
            // becomes "101234", while "+86" alone is kept.
            if (s.startsWith(head) && s.length() > head.length()) {
                return s.substring(head.length());
            }
        }
        return s;
    }

    /** 只有数字(可带开头的+) */
    public static boolean isNumeric(String number) {
        return null != number && number.matches("\\+?[0-9]+");
    }
}
