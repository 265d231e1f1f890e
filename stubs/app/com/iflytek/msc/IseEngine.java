package com.iflytek.msc;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the speech service stand-in: one evaluation session. The text is cut into sentences
 * and units to read (English: words; Chinese: characters, one syllable each). Vad finds the spoken
 * stretches in the audio, which are aligned in order to the units; a unit is scored by how its
 * duration matches an expected one, a missing unit is marked missed. Sentences and the whole text
 * are scored from coverage (integrity), the units' duration match (accuracy) and the pauses
 * between them (fluency): English on a 0-5 scale, Chinese 0-100. The answer is the result XML the
 * app's parsers read (xml_result, category, rec_paper, sentence, word, syll, phone); with
 * auto_tracking=enable each stretch is also reported while the audio comes in, as a tracking
 * event (Data, eEventID 7, unit_index, unit_type 2 word / 1 syllable).
 */
class IseEngine extends Engine {

	private static final int DP_MISS = 16;
	private static final int PERR_PHONE = 1;
	private static final int PERR_LONG_STOP = 4;

	private static class Syll {
		String content;
		int expectedMs;
		int beg, end, gapMs;
		boolean read;
		double quality;

		Syll(String content, int expectedMs) {
			this.content = content;
			this.expectedMs = expectedMs;
		}
	}

	private static class Word {
		String content = "";
		List<Syll> sylls = new ArrayList<Syll>();
	}

	private static class Sentence {
		String content;
		List<Word> words = new ArrayList<Word>();
		List<Syll> sylls = new ArrayList<Syll>();
	}

	private final boolean mChinese;
	private final String mCategory;
	private final StringBuilder mEvents = new StringBuilder();
	private boolean mTrack = false;
	private List<Sentence> mSentences = new ArrayList<Sentence>();
	private List<Syll> mUnits = new ArrayList<Syll>();
	private int mStretchCount = 0;
	private String mFinal = null;
	private boolean mOver = false;

	IseEngine(Map<String, String> params) {
		super(params, new Vad(MSC.parseInt(params.get("sample_rate"), 16000),
				MSC.parseInt(params.get("vad_eos"), 0)));
		mChinese = "cn".equals(params.get("ent"));
		String category = params.get("category");
		mCategory = category == null ? "read_sentence" : category;
	}

	/**
	 * The text in the session's text encoding (tte, utf-8 by default); params as "k=v,k=v".
	 */
	void putText(byte[] text, byte[] params) throws UnsupportedEncodingException {
		String encoding = encoding("tte");
		if (params != null)
			mTrack = "enable".equals(MSC.parse(new String(params, encoding)).get("auto_tracking"));
		mSentences = parseText(new String(text, encoding));
		mUnits.clear();
		for (Sentence sentence : mSentences)
			mUnits.addAll(sentence.sylls);
		mUpflow += text.length;
	}

	void write(byte[] data, int len, boolean last) {
		for (int i = feed(data, len).size(); i > 0; i--)
			track();
		if (last && !mOver) {
			for (int i = mVad.finish().size(); i > 0; i--)
				track();
			mFinal = result();
			mOver = true;
		}
	}

	String getParam(String key) {
		return mParams.get(key);
	}

	byte[] getAudio() {
		return mAudio.toByteArray();
	}

	boolean isOver() {
		return mOver;
	}

	/**
	 * Tracking events not yet fetched, or null.
	 */
	String takeEvents() {
		if (mEvents.length() == 0)
			return null;
		String ret = mEvents.toString();
		mEvents.setLength(0);
		mDownflow += ret.length();
		return ret;
	}

	/**
	 * The final result, once; then null.
	 */
	String takeFinal() {
		String ret = mFinal;
		mFinal = null;
		if (ret != null)
			mDownflow += ret.length();
		return ret;
	}

	private void track() {
		int index = mStretchCount++;
		if (mTrack && index < mUnits.size()) {
			mEvents.append("<Data><eEventID value=\"7\"/><wParam value=\"7\"/><lParam value=\"0\"/>")
					.append("<unit_index value=\"").append(index).append("\"/>")
					.append("<unit_read_status value=\"1\"/><unit_type value=\"")
					.append(mChinese ? 1 : 2).append("\"/></Data>\n,");
		}
	}

	private List<Sentence> parseText(String text) {
		text = text.replace("\uFEFF", "");
		if (text.startsWith("[word]"))
			text = text.substring("[word]".length());
		boolean wordList = mCategory.equals("read_word");
		String[] pieces = text.split(wordList ? "[\r\n]+" : "[.!?;\u3002\uFF01\uFF1F\uFF1B\r\n]+");
		List<Sentence> ret = new ArrayList<Sentence>();
		Pattern english = Pattern.compile("[A-Za-z0-9']+");
		for (String piece : pieces) {
			Sentence sentence = new Sentence();
			sentence.content = piece.trim();
			if (mChinese) {
				Word word = null;
				for (int i = 0; i < piece.length(); i++) {
					char c = piece.charAt(i);
					if (!Character.isIdeographic(c))
						continue;
					if (word == null || !wordList) {
						word = new Word();
						sentence.words.add(word);
					}
					word.content += c;
					word.sylls.add(new Syll(String.valueOf(c), 300));
				}
			} else {
				Matcher m = english.matcher(piece);
				while (m.find()) {
					Word word = new Word();
					word.content = m.group();
					word.sylls.add(new Syll(word.content.toLowerCase(Locale.US), 120 + 60 * word.content.length()));
					sentence.words.add(word);
				}
			}
			for (Word word : sentence.words)
				sentence.sylls.addAll(word.sylls);
			if (!sentence.words.isEmpty())
				ret.add(sentence);
		}
		return ret;
	}

	/**
	 * Stretch i goes to unit i; units past the last stretch are missed.
	 */
	private void align() {
		List<int[]> stretches = mVad.getStretches();
		int lastEnd = 0;
		for (int i = 0; i < mUnits.size(); i++) {
			Syll unit = mUnits.get(i);
			if (i < stretches.size()) {
				int[] stretch = stretches.get(i);
				unit.read = true;
				unit.beg = stretch[0];
				unit.end = stretch[1];
				unit.gapMs = i == 0 ? 0 : (stretch[0] - stretches.get(i - 1)[1]) * 10;
				int ms = (unit.end - unit.beg) * 10;
				unit.quality = (double) Math.min(ms, unit.expectedMs) / Math.max(ms, unit.expectedMs);
				lastEnd = unit.end;
			} else {
				unit.beg = lastEnd;
				unit.end = lastEnd;
			}
		}
	}

	/**
	 * {total, accuracy, fluency, integrity}, each 0-1.
	 */
	private static double[] score(List<Syll> sylls) {
		int read = 0;
		int gaps = 0;
		double accuracy = 0;
		double fluency = 0;
		for (Syll syll : sylls) {
			if (!syll.read)
				continue;
			read++;
			accuracy += syll.quality;
			if (syll.gapMs > 0) {
				gaps++;
				fluency += Math.max(0, Math.min(1, (1500 - syll.gapMs) / 1200.0));
			}
		}
		if (read == 0)
			return new double[] { 0, 0, 0, 0 };
		accuracy /= read;
		fluency = gaps == 0 ? 1 : fluency / gaps;
		double integrity = (double) read / sylls.size();
		return new double[] { integrity * (0.7 * accuracy + 0.3 * fluency), accuracy, fluency, integrity };
	}

	private String result() {
		align();
		double scale = mChinese ? 100 : 5;
		String inner = !mChinese && mCategory.equals("read_sentence") ? "read_chapter" : mCategory;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<xml_result><");
		xml.append(mCategory).append(" lan=\"").append(mChinese ? "cn" : "en").append("\"><rec_paper><").append(inner);
		double[] s = score(mUnits);
		if (mChinese) {
			attr(xml, "phone_score", s[1] * scale).attr(xml, "fluency_score", s[2] * scale)
					.attr(xml, "tone_score", s[1] * scale);
		} else {
			attr(xml, "accuracy_score", s[1] * scale).attr(xml, "fluency_score", s[2] * scale)
					.attr(xml, "integrity_score", s[3] * scale);
		}
		attr(xml, "total_score", s[0] * scale).attr(xml, "except_info", "0");
		xml.append(">\n");
		int globalIndex = 0;
		for (int si = 0; si < mSentences.size(); si++) {
			Sentence sentence = mSentences.get(si);
			s = score(sentence.sylls);
			xml.append(" <sentence");
			attr(xml, "content", sentence.content).attr(xml, "total_score", s[0] * scale);
			if (mChinese) {
				attr(xml, "phone_score", s[1] * scale).attr(xml, "fluency_score", s[2] * scale)
						.attr(xml, "tone_score", s[1] * scale);
			} else {
				attr(xml, "index", "" + si).attr(xml, "accuracy_score", s[1] * scale)
						.attr(xml, "fluency_score", s[2] * scale);
			}
			position(xml, sentence.sylls).append(">\n");
			for (int wi = 0; wi < sentence.words.size(); wi++) {
				Word word = sentence.words.get(wi);
				xml.append("  <word");
				attr(xml, "content", word.content);
				if (!mChinese) {
					Syll syll = word.sylls.get(0);
					attr(xml, "index", "" + wi).attr(xml, "global_index", "" + globalIndex++)
							.attr(xml, "total_score", syll.quality * scale)
							.attr(xml, "dp_message", "" + (syll.read ? 0 : DP_MISS));
				}
				position(xml, word.sylls).append(">\n");
				for (Syll syll : word.sylls) {
					String dp = "" + (syll.read ? 0 : DP_MISS);
					xml.append("   <syll");
					attr(xml, "content", syll.content).attr(xml, "dp_message", dp);
					position(xml, List.of(syll)).append(">");
					if (mChinese) {
						int split = syll.beg + (syll.end - syll.beg) * 2 / 5;
						phone(xml, "sm", syll.beg, split, dp).attr(xml, "is_yun", "0")
								.attr(xml, "perr_msg", "" + (syll.gapMs > 1000 ? PERR_LONG_STOP : 0));
						xml.append("/>");
						phone(xml, "ym", split, syll.end, dp).attr(xml, "is_yun", "1")
								.attr(xml, "perr_msg", "" + (syll.read && syll.quality < 0.5 ? PERR_PHONE : 0));
						xml.append("/>");
					} else {
						// phones: the runs of vowel and consonant letters, timed by their length
						Matcher m = Pattern.compile("[aeiouy]+|[^aeiouy]+").matcher(syll.content);
						int length = syll.content.length();
						while (m.find()) {
							phone(xml, m.group(), syll.beg + (syll.end - syll.beg) * m.start() / length,
									syll.beg + (syll.end - syll.beg) * m.end() / length, dp);
							xml.append("/>");
						}
					}
					xml.append("</syll>\n");
				}
				xml.append("  </word>\n");
			}
			xml.append(" </sentence>\n");
		}
		xml.append("</").append(inner).append("></rec_paper></").append(mCategory).append("></xml_result>");
		return xml.toString();
	}

	private IseEngine phone(StringBuilder xml, String content, int beg, int end, String dp) {
		xml.append("<phone");
		attr(xml, "content", content).attr(xml, "beg_pos", "" + beg).attr(xml, "end_pos", "" + end)
				.attr(xml, "dp_message", dp);
		return this;
	}

	private StringBuilder position(StringBuilder xml, List<Syll> sylls) {
		attr(xml, "beg_pos", "" + sylls.get(0).beg).attr(xml, "end_pos", "" + sylls.get(sylls.size() - 1).end);
		return xml;
	}

	private IseEngine attr(StringBuilder xml, String name, double value) {
		return attr(xml, name, String.format(Locale.US, "%.1f", value));
	}

	private IseEngine attr(StringBuilder xml, String name, String value) {
		xml.append(' ').append(name).append("=\"").append(value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")).append('"');
		return this;
	}
}
