package com.iflytek.elpmobile.hwcommonui.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for package names.
 */
public class Utils {

	/**
	 * Matches only the basic CJK Unified Ideographs block; extension blocks and Chinese
	 * punctuation do not match.
	 */
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

	private static final Pattern PART_NUMBER = Pattern.compile("([Pp]art\\s*)(\\d+)");

	/**
	 * True when the text holds at least one Chinese character.
	 */
	public static boolean isContainsChinese(String str) {
		return CHINESE.matcher(str).find();
	}

	/**
	 * Turns the number after "Part"/"part" into its letter: "Part 1" gives "Part A", "part 2"
	 * gives "part B". Numbers outside 1-26 stay as they are.
	 */
	public static String convertNumTOLetter(String str) {
		Matcher m = PART_NUMBER.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String digits = m.group(2);
			// Numbers of more than two digits are kept as they are, which also keeps parseInt from
			// overflowing: "Part 123" is unchanged.
			int num = digits.length() <= 2 ? Integer.parseInt(digits) : 0;
			// Part 3 gives 'A' + 3 - 1 = 'C'. Part 0 and Part 27 keep their digits.
			String letter = num >= 1 && num <= 26 ? String.valueOf((char) ('A' + num - 1)) : digits;
			m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + letter));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
