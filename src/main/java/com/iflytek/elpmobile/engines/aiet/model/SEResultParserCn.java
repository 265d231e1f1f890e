/*
 * Turns XML from the speech evaluation engine into a tree of scores or into a callback status.
 * buildElement parses the text into a DOM root element. paresSEE50EvalResult then finds the first
 * chapter, sentence, syllable or word section below that root and walks its sentence, word,
 * syllable and phone elements into ResultScore, SentenceScore, WordScore, SyllScore and PhoneScore
 * objects. Silence and filler entries are dropped at each level. Phone error flags are translated
 * into EvalCallbackType Error* bits and OR-ed upward into syllables and words. parserCallbackData
 * separately maps an event element onto a SEResultParserEn.ResultStatus.
 */
package com.iflytek.elpmobile.engines.aiet.model;

import android.text.TextUtils;

import com.iflytek.elpmobile.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SEResultParserCn implements ISEResultParser {

	/**
	 * Per-level running indices: _senIdx is reset for each chapter, _wordIdx for each sentence and
	 * _syllIdx for each word, and each is incremented only when an element survives filtering.
	 */
	private int _senIdx, _wordIdx, _syllIdx;
	/**
	 * Word and syllable counters that run across the whole chapter and are reset only in
	 * parseChapter, so a word's GlobalIndex keeps counting where the previous sentence stopped.
	 */
	private int _gloablWordIdx, _gloablSyllIdx;

	/**
	 * Returns the document's root element, or null when the factory or the parse fails; failures
	 * are only printed.
	 */
	@Override
	public Element buildElement(String strXml) {
		Element e = null;

		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder documentBuilder;
		try {
			// String.getBytes encodes with the platform default charset, and the parser then
			// decodes those bytes according to the XML declaration.
			InputStream inputStream = new ByteArrayInputStream(strXml.getBytes());
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			// external entities resolve to empty content
			documentBuilder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			Document document = documentBuilder.parse(inputStream); // 得到xml的文档对象
			e = document.getDocumentElement();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return e;
	}

	/**
	 * Locates the result section and returns a ResultScore, or null when no section matches or any
	 * step throws, for example when a non-numeric score reaches Integer.parseInt or
	 * Double.parseDouble. Sections are tried in this order: read_chapter, read_sentence,
	 * read_syllable, read_word, and finally a read_chapter nested under read_word's rec_paper.
	 */
	@Override
	public Object paresSEE50EvalResult(Element element) {
		Object obj = null;

		try {
			// getElementsByTagName searches all descendants, so this is the first read_chapter
			// below the root in document order, at any depth.
			Element xmlEle = getElementFistByTagName(element, "read_chapter");
			Element readChapter = null, tempElement = null;
			// A read_chapter counts only when a rec_paper exists below it; otherwise the next
			// section type is tried.
			if (xmlEle != null) {
				readChapter = getReadChapterNode(xmlEle);
			}

			if (readChapter == null) {
				xmlEle = getElementFistByTagName(element, "read_sentence");
				if (xmlEle != null) {
					readChapter = getReadSentenceNode(xmlEle);
				}
			}
			
			if(readChapter == null)
			{
				// getElementFistByTagName returns null for a null element, so a missing outer tag
				// leaves readChapter null without throwing and falls through to the word lookups.
				xmlEle = getElementFistByTagName(element, "read_syllable");
				tempElement = getElementFistByTagName(xmlEle, "rec_paper");
				readChapter = getElementFistByTagName(tempElement, "read_syllable");
			}
			
			if(readChapter == null)
			{
				xmlEle = getElementFistByTagName(element, "read_word");
				tempElement = getElementFistByTagName(xmlEle, "rec_paper");
				readChapter = getElementFistByTagName(tempElement, "read_word");
				
				if(readChapter == null)
				{
					xmlEle = getElementFistByTagName(element, "read_word");
					tempElement = getElementFistByTagName(xmlEle, "rec_paper");
					readChapter = getElementFistByTagName(tempElement, "read_chapter");
				}
			}

			if (readChapter != null) {
				obj = parseChapter(readChapter);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return obj;
	}

	/**
	 * Fills chapter scores from attributes, where a missing attribute becomes 0, and then nests
	 * sentences, words, syllables and phones. Each lookup uses getElementsByTagName on the parent,
	 * so every descendant with that tag is collected, not only direct children.
	 */
	private ResultScore parseChapter(Element readChapter) {
		ResultScore result = null;
		if (readChapter == null)
			return result;
		result = new ResultScore();

		// 分数
		result.ExceptInfo = parseInt(readChapter, "except_info");
		
		result.PhoneScore = parseDouble(readChapter, "phone_score");
		result.FluencyScore = parseDouble(readChapter, "fluency_score");
		result.ToneScore = parseDouble(readChapter, "tone_score");
		result.TotalScore = parseDouble(readChapter, "total_score");

		// 句子

		_senIdx = 0;
		_gloablWordIdx = 0;
		_gloablSyllIdx = 0;

		SentenceScore senObj = null;
		WordScore wordObj = null;
		SyllScore syllObj = null;
		PhoneScore phoneObj = null;

		Element sentence_xmlEle = null;
		NodeList nodeList = readChapter.getElementsByTagName("sentence");
		int sLength = nodeList.getLength();
		for (int i = 0; i < sLength; i++) {
			sentence_xmlEle = (Element) nodeList.item(i);
			senObj = parseSentenceScore(sentence_xmlEle);
			if (senObj == null)
				continue;
			// _wordIdx restarts for each kept sentence while _gloablWordIdx keeps running. Two
			// words in the first sentence get Index 0,1 and GlobalIndex 0,1; the next sentence's
			// first word gets Index 0 and GlobalIndex 2.
			_wordIdx = 0;
			Element word_xmlEle = null;
			NodeList wordList = sentence_xmlEle
					.getElementsByTagName("word");
			int wLength = wordList.getLength();
			for (int j = 0; j < wLength; j++) {
				word_xmlEle = (Element) wordList.item(j);
				wordObj = parseWordScore(word_xmlEle);
				if (wordObj == null)
					continue;
				_syllIdx = 0;
				Element syll_xmlEle = null;
				NodeList syllList = word_xmlEle
						.getElementsByTagName("syll");
				int syLength = syllList.getLength();
				for (int k = 0; k < syLength; k++) {
					syll_xmlEle = (Element) syllList.item(k);
					syllObj = parseSyllScore(syll_xmlEle);
					if (syllObj == null)
						continue;
					Element phone_xmlEle = null;
					NodeList phoneList = syll_xmlEle
							.getElementsByTagName("phone");
					int pLength = phoneList.getLength();
					for (int q = 0; q < pLength; q++) {
						phone_xmlEle = (Element) phoneList.item(q);
						phoneObj = parsePhoneScore(phone_xmlEle);
						if (phoneObj == null)
							continue;
						syllObj.add(phoneObj);
						// Phone error bits accumulate into the syllable; for example, phones with
						// codes 1 and 4 give the syllable code 5.
						syllObj.ErrorCode |= phoneObj.ErrorCode;
					}
					if (syllObj != null) {
						wordObj.add(syllObj);
						// Syllable flags are OR-ed, so a word carries every error found in its
						// syllables.
						wordObj.ErrorCode |= syllObj.ErrorCode;
					}
				}
				if (wordObj != null) {
					senObj.add(wordObj);
				}
			}
			// A kept sentence is added even when all of its words were filtered out.
			result.add(senObj);
		}

		return result;
	}

	/**
	 * Returns null for a null element, for silence or filler content, or for a dp_message exactly
	 * equal to 32 or 64, which are the values of ISE_RESULT_INSERT and ISE_RESULT_BACK; only those
	 * exact values are dropped.
	 */
	private SentenceScore parseSentenceScore(Element element) {
		SentenceScore sentenceObj = null;

		if (element == null)
			return sentenceObj;
		// getAttribute gives an empty string, not null, for an absent attribute, so the equals
		// checks cannot throw.
		String content = element.getAttribute("content");
		if (content.equals("sil") || content.equals("silv")
				|| content.equals("fil"))
			return sentenceObj;

		int err = parseInt(element, "dp_message");
		if (err == 32 || err == 64)
			return sentenceObj;
		sentenceObj = new SentenceScore();
		// The index is taken only after filtering, so it counts kept sentences.
		sentenceObj.Index = _senIdx++;
		sentenceObj.TotalScore = parseDouble(element, "total_score");
		sentenceObj.Content = content;
		sentenceObj.AccuracyScore = parseDouble(element, "phone_score");
		sentenceObj.FluencyScore = parseDouble(element, "fluency_score");
		sentenceObj.ToneScore = parseDouble(element, "tone_score");
		// Positions are multiplied by 10. For example, beg_pos 15 becomes 150.
		sentenceObj.BegPos = parseInt(element, "beg_pos") * 10;
		sentenceObj.EndPos = parseInt(element, "end_pos") * 10;
		return sentenceObj;
	}

	/**
	 * Uses the same filter as sentences; a kept word takes both its per-sentence Index and its
	 * chapter-wide GlobalIndex.
	 */
	private WordScore parseWordScore(Element element) {
		WordScore wordObj = null;
		if (element == null)
			return wordObj;
		String word_content = element.getAttribute("content");
		if (word_content.equals("sil") || word_content.equals("silv")
				|| word_content.equals("fil"))
			return wordObj;
		int err = parseInt(element, "dp_message");
		if (err == 32 || err == 64)
			return wordObj;
		wordObj = new WordScore();
		wordObj.Index = _wordIdx++;
		wordObj.GlobalIndex = _gloablWordIdx++;
		wordObj.Content = word_content;
		wordObj.BegPos = parseInt(element, "beg_pos") * 10;
		wordObj.EndPos = parseInt(element, "end_pos") * 10;
		wordObj.Symbol = element.getAttribute("symbol");
		return wordObj;
	}

	/**
	 * Also drops sp content, unlike sentences and words. A kept syllable stores its dp_message in
	 * DpMsg, and its ErrorCode starts at 0 until parseChapter fills it from its phones.
	 */
	private SyllScore parseSyllScore(Element element) {
		SyllScore syllObj = null;
		if (element == null)
			return syllObj;
		String syll_content = element.getAttribute("content");
		if (syll_content.equals("silv") || syll_content.equals("sp")
				|| syll_content.equals("sil") || syll_content.equals("fil"))
			return syllObj;
		int err = parseInt(element, "dp_message");
		if (err == 32 || err == 64)
			return syllObj;
		syllObj = new SyllScore();
		syllObj.Index = _syllIdx++;
		syllObj.GlobalIndex = _gloablSyllIdx++;
		syllObj.Content = syll_content;
		syllObj.BegPos = parseInt(element, "beg_pos") * 10;
		syllObj.EndPos = parseInt(element, "end_pos") * 10;
		syllObj.DpMsg = err;
		return syllObj;
	}

	/**
	 * Phones are filtered by content only, never by dp_message, and their ErrorCode is computed
	 * here from dp_message, perr_msg, is_yun and mono_tone.
	 */
	private PhoneScore parsePhoneScore(Element element) {
		PhoneScore phoneObj = null;
		if (element == null)
			return phoneObj;
		String content = element.getAttribute("content");
		if (content.equals("silv") || content.equals("sp") || content.equals("sil")
				|| content.equals("fil"))
			return phoneObj;
		phoneObj = new PhoneScore();
		phoneObj.BegPos = parseInt(element, "beg_pos") * 10;
		phoneObj.EndPos = parseInt(element, "end_pos") * 10;
		phoneObj.Content = content;
		phoneObj.RecName = element.getAttribute("label_rec_name");
		phoneObj.Gop = element.getAttribute("label_gop");
		phoneObj.PerrMsg = parseInt(element, "perr_msg");
		phoneObj.DpMsg = parseInt(element, "dp_message");

		int errCode = 0;
		int dpMsg = phoneObj.DpMsg;
		int perrMsg = phoneObj.PerrMsg;
		int isYun = parseInt(element, "is_yun");
		// Every non-digit character is stripped from mono_tone before parsing, so a value such as
		// x5 yields tone 5.
		Pattern p = Pattern.compile("[^0-9]");
		String tmp = element.getAttribute("mono_tone");
		String mono_tone = p.matcher(tmp).replaceAll("");
		int tone = StringUtils.parseInt(mono_tone);
		boolean softTone = false;
		// A final (is_yun 1) with tone 0 or 5 through 9 counts as a soft tone, which suppresses
		// the tone error below; tones 1 to 4 and 10 or more are not soft.
		if (isYun == 1 && (tone == 0 || (tone > 4 && tone < 10)))
			softTone = true;

		// When both messages are zero, errCode stays 0. Example: dp_message 16 on a final gives
		// ErrorVowel|ErrorMiss = 33, and perr_msg 2 on a tone-1 final gives ErrorTone = 4.
		if (dpMsg != 0 || perrMsg != 0) {
			// A miss, an ERR flag or perr bit 1 marks the phone wrong. is_yun 1 (the final) maps
			// to ErrorVowel and 0 (the initial) to ErrorConsonant; any other is_yun value sets
			// neither.
			if ((dpMsg & EvalCallbackType.ISE_RESULT_MISS) != 0
					|| (dpMsg & EvalCallbackType.ISE_RESULT_ERR) != 0
					|| (perrMsg & EvalCallbackType.ErrorVowel) != 0) {
				if (isYun == 1)
					errCode |= EvalCallbackType.ErrorVowel;
				else if (isYun == 0)
					errCode |= EvalCallbackType.ErrorConsonant;
				if ((dpMsg & EvalCallbackType.ISE_RESULT_MISS) != 0)
					errCode |= EvalCallbackType.ErrorMiss;
			}

			if (!softTone && (perrMsg & EvalCallbackType.ISE_RESULT_TONE) != 0)
				errCode |= EvalCallbackType.ErrorTone;
			// perr bits 4 and 8 map to ErrorLongStop 8 and ErrorShortStop 16 respectively,
			// independent of is_yun.
			if ((perrMsg & EvalCallbackType.ISE_RESULT_LONG_STOP) != 0)
				errCode |= EvalCallbackType.ErrorLongStop;
			if ((perrMsg & EvalCallbackType.ISE_RESULT_SHORT_STOP) != 0)
				errCode |= EvalCallbackType.ErrorShortStop;

		}
		phoneObj.ErrorCode = errCode;
		return phoneObj;
	}

	/**
	 * Returns the first descendant with the tag in document order, or null for a null element or
	 * when nothing matches.
	 */
	private Element getElementFistByTagName(Element element, String tagName) {
		Element xmlElement = null;

		if (element != null) {
			NodeList tNode = element.getElementsByTagName(tagName);

			if (tNode.getLength() != 0) {
				xmlElement = (Element) tNode.item(0);
			}
		}
		return xmlElement;
	}

	/**
	 * Returns the first read_sentence below the element, but only when a rec_paper also exists
	 * below it; both lookups start from the element itself, not from rec_paper.
	 */
	private Element getReadSentenceNode(Element element) {
		Element sentenceNode = null;
		if (element != null) {
			Element tNode = getElementFistByTagName(element, "rec_paper");
			if (tNode != null) {
				sentenceNode = getElementFistByTagName(element, "read_sentence");
			}
		}
		return sentenceNode;
	}

	/**
	 * Follows the same rule as getReadSentenceNode, for read_chapter: a rec_paper must exist below
	 * the element.
	 */
	private Element getReadChapterNode(Element element) {
		Element chapterNode = null;
		if (element != null) {
			Element tNode = getElementFistByTagName(element, "rec_paper");
			if (tNode != null) {
				chapterNode = getElementFistByTagName(element, "read_chapter");
			}
		}

		return chapterNode;
	}

	/**
	 * A null element or an absent or empty attribute gives 0; a non-numeric value throws
	 * NumberFormatException to the caller.
	 */
	private int parseInt(Element element, String attName) {
		int result = 0;
		if (element != null) {
			String str = element.getAttribute(attName);
			if (!TextUtils.isEmpty(str)) {
				result = Integer.parseInt(str);
			}
		}
		return result;
	}

	/**
	 * A null element or an absent or empty attribute gives 0.0; a non-numeric value throws
	 * NumberFormatException to the caller.
	 */
	private double parseDouble(Element element, String attName) {
		double result = 0.0;
		if (element != null) {
			String str = element.getAttribute(attName);
			if (!TextUtils.isEmpty(str)) {
				result = Double.parseDouble(str);
			}
		}
		return result;
	}

	/**
	 * Reads the value attributes of the first eEventID, wParam and lParam elements and maps the
	 * event to a ResultStatus. Missing elements read as 0, so an absent eEventID matches no case.
	 * Returns null when any parse throws.
	 */
	@Override
	public SEResultParserEn.ResultStatus parserCallbackData(Element element) {
		SEResultParserEn.ResultStatus resultStatus = null;
		try {
			Element eeEventID = getElementFistByTagName(element, "eEventID");
			Element ewParam = getElementFistByTagName(element, "wParam");
			Element elParam = getElementFistByTagName(element, "lParam");

			int eEventID = parseInt(eeEventID, "value");
			int wParam = parseInt(ewParam, "value");
			parseInt(elParam, "value");

			resultStatus = new SEResultParserEn.ResultStatus();
			// Events not listed, such as PROGRESS, SCORE, EVALINFO or the RM_* values, return a
			// ResultStatus whose fields this method leaves untouched.
			switch (eEventID) {
			case EvalCallbackType.ENDPOINT: // 评测结束
				resultStatus.resultType = EvalCallbackType.ENDPOINT;
				break;
			case EvalCallbackType.STATE: // 评测状态
				resultStatus.State = wParam;
				resultStatus.resultType = eEventID;
				break;
			// All three error and warning levels share one branch and keep wParam as the error
			// code.
			case EvalCallbackType.ERROR:// 评测错误
			case EvalCallbackType.WARNING:// 评测可能的错误
			case EvalCallbackType.SLIGHT_WARNING:
				resultStatus.ErrorCode = wParam;
				resultStatus.resultType = eEventID;
				break;
			case EvalCallbackType.TRACKINFO:// 评测断句
			{
				// Tracking data is taken only when wParam is 7; any other wParam returns a
				// ResultStatus whose resultType is not set here.
				if (wParam == 7) {
					resultStatus.resultType = eEventID;
					Element eunit_index = getElementFistByTagName(element,
							"unit_index");
					Element eunit_read_status = getElementFistByTagName(element,
							"unit_read_status");
					Element eunit_type = getElementFistByTagName(element,
							"unit_type");

					resultStatus.Index = parseInt(eunit_index, "value");
					resultStatus.ReadStatus = parseInt(eunit_read_status,
							"value");
					resultStatus.TrackType = parseInt(eunit_type, "value");
				}
			}
				break;
			case EvalCallbackType.RETELING:
				resultStatus.resultType = EvalCallbackType.RETELING;
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			resultStatus = null;
		}
		return resultStatus;
	}

	/**
	 * Per-phone result; positions are the engine's values times 10, and ErrorCode holds
	 * EvalCallbackType Error* bits.
	 */
	public static class PhoneScore {
		public int BegPos = 0;
		public int EndPos = 0;
		public String Content = "";
		public int DpMsg = 0;
		public String RecName = "";
		public int PerrMsg = 0;
		public String Gop = "";
		
		public int ErrorCode = 0;

	}

	/**
	 * ErrorCode is the OR of its phones' codes; Index counts within the word and GlobalIndex
	 * within the chapter.
	 */
	public static class SyllScore {
		public int BegPos = 0;
		public int EndPos = 0;
		public String Content = "";
		public int DpMsg = 0;

		public int GlobalIndex = 0;
		public int Index = 0;
		
		public List<PhoneScore> Phones = new ArrayList<PhoneScore>();
		public int ErrorCode = 0;

		public void add(PhoneScore phone) {
			Phones.add(phone);
		}

		public int size() {
			return Phones.size();
		}
	}

	/**
	 * ErrorCode is the OR of its syllables' codes; Index counts within the sentence and
	 * GlobalIndex within the chapter.
	 */
	public static class WordScore {
		public int Index = 0;
		public int GlobalIndex = 0;
		public String Content = "";
		public int BegPos = 0;
		public int EndPos = 0;
		public String Symbol = "";
		public double Score = 0.0;

		public int ErrorCode = 0;
		public List<SyllScore> Sylls = new ArrayList<SyllScore>();

		public void add(SyllScore syll) {
			Sylls.add(syll);
		}

		public int size() {
			return Sylls.size();
		}
	}

	/**
	 * Chapter-level scores; Sentences holds only sentences that passed the filter, in document
	 * order.
	 */
	public static class ResultScore {
		public int ExceptInfo = 0;
		public double PhoneScore = 0.0;
		public double FluencyScore = 0.0;
		public double ToneScore = 0.0;
		public double TotalScore = 0.0;
		public double AdditionalInfo = 0.0;

		public List<SentenceScore> Sentences = new ArrayList<SentenceScore>();

		public void add(SentenceScore sentence) {
			Sentences.add(sentence);
		}

	}

	/**
	 * AccuracyScore is filled from the sentence's phone_score attribute.
	 */
	public static class SentenceScore {
		public int Index = 0;
		public String Content = "";
		public double TotalScore = 0.0;
		public double FluencyScore = 0.0;
		public double AccuracyScore = 0.0;
		public double ToneScore = 0.0;
		public String SoundId = "";
		public int BegPos = 0;
		public int EndPos = 0;
		public List<WordScore> Words = new ArrayList<WordScore>();

		public void add(WordScore word) {
			Words.add(word);
		}

		public int size() {
			return Words.size();
		}
	}
	
}
