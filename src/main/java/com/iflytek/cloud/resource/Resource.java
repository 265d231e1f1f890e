package com.iflytek.cloud.resource;

import java.util.Locale;

/**
 * The language of the SDK's dialogs (Chinese by default, or English) and their texts in it.
 */
public class Resource {

	/**
	 * Indexes into both title arrays below; the arrays must stay in this order and length.
	 */
	public static final int TITLE_TIPS = 0;
	public static final int TITLE_WAITING = 1;
	public static final int TITLE_DONE = 2;
	public static final int TITLE_RETRY = 3;
	public static final int TITLE_HELP = 4;
	public static final int TITLE_ERROR = 5;

	private static final String[] TITLES_CN = { "请开始说话", "正在识别", "说完了", "重试", "帮助", "出错了" };
	private static final String[] TITLES_EN = { "Please speak", "Recognizing", "Done", "Retry", "Help", "Error" };

	private static Locale sLanguage = Locale.CHINA;

	public static void setUILanguage(Locale language) {
		// A null language is ignored and the previous choice stays.
		if (language != null)
			sLanguage = language;
	}

	/**
	 * Whether a language named like "zh_CN" is the one set.
	 */
	public static boolean matchLanguage(String language) {
		// Compares the whole locale text, language and country, ignoring case; "zh" alone does not
		// match "zh_CN".
		return sLanguage.toString().equalsIgnoreCase(language);
	}

	public static String getTitle(int index) {
		// Only the language is compared, so any English locale gives English titles; every other
		// language gives Chinese. An index outside 0 to 5 throws.
		String[] titles = sLanguage.getLanguage().equals(Locale.ENGLISH.getLanguage()) ? TITLES_EN : TITLES_CN;
		return titles[index];
	}
}
