/*
 * Turns XML output from a speech evaluation engine into plain result objects. buildElement parses
 * a string into a DOM root element. parserCallbackData reads an event id and a parameter value
 * into a ResultStatus, and paresSEE50EvalResult tries several result layouts in turn and builds a
 * ResultScore, which for chapter-style results holds a tree of sentences, words, syllables and
 * phones. Attribute values are read through parseInt and parseDouble, which give 0 for a missing
 * element or an empty attribute, and position attributes are multiplied by 10. Parse failures are
 * printed and give null instead of being thrown.
 */
package com.iflytek.elpmobile.engines.aiet.model;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SEResultParserEn implements ISEResultParser {

	
	@Override
	public Element buildElement(String data) {
		DocumentBuilderFactory docfactory = DocumentBuilderFactory.newInstance();
		try {
			// Makes the parser reject input that has a DOCTYPE declaration; if the parser lacks
			// this feature, the exception is swallowed and parsing goes on without that
			// restriction.
			docfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// the platform parser does not support this feature
		}
		Element root = null;
		try {
			// A null data throws NullPointerException out of this method, since only the three
			// parser exceptions are caught; the bytes use the platform default charset.
			InputStream is = new ByteArrayInputStream(data.getBytes());
			DocumentBuilder docbuilder = docfactory.newDocumentBuilder();
			Document doc = docbuilder.parse(is);
			root = doc.getDocumentElement();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when the text could not be parsed; callers' lookups on a null root then also give
		// null.
		return root;
	}

	@Override
	public ResultStatus parserCallbackData(Element root) {
		ResultStatus ret = null;
		try {
			// A missing tag gives a null element, which parseInt turns into 0, so a missing
			// eEventID is handled as event 0.
			Element eeEventID = getElementFistByTagName(root, "eEventID");
			Element ewParam = getElementFistByTagName(root, "wParam");
			Element elParam = getElementFistByTagName(root, "lParam");
			int EEventID = parseInt(eeEventID, "value");
			int WParam = parseInt(ewParam, "value");
			// The lParam value is not kept, but a non-numeric value still throws here and makes
			// the whole method return null.
			parseInt(elParam, "value");
			ret = new ResultStatus();
			// Any event id not listed falls to default, so resultType stays 0 and only an empty
			// status is returned.
			switch(EEventID){
				case EvalCallbackType.SLIGHT_WARNING: {
					ret.ErrorCode = WParam;
					ret.resultType = EEventID;
					break;
				}
				case EvalCallbackType.STATE: {
					ret.State = WParam;
					ret.resultType = EEventID;
					break;
				}
				case EvalCallbackType.WARNING: {
					ret.resultType = EEventID;
					ret.ErrorCode = WParam;
					break;
				}
				case EvalCallbackType.ENDPOINT: {
					ret.resultType = EvalCallbackType.ENDPOINT;
					break;
				}
				case EvalCallbackType.ERROR: {
					// WParam is copied into ErrorCode, the same as for SLIGHT_WARNING and WARNING; only
					// STATE stores it as State.
					ret.ErrorCode = WParam;
					ret.resultType = EEventID;
					break;
				}
				case EvalCallbackType.TRACKINFO: {
					// For TRACKINFO, unit fields are read only when WParam is also 7; in every other
					// case the status keeps resultType 0.
					if(WParam == 7){
						ret.resultType = EEventID;
						Element eunit_index = getElementFistByTagName(root, "unit_index");
						Element eunit_read_status = getElementFistByTagName(root, "unit_read_status");
						Element eunit_type = getElementFistByTagName(root, "unit_type");
						// Each unit field is read from the first matching element anywhere under
						// root, not only from direct children.
						ret.Index = parseInt(eunit_index, "value");
						ret.ReadStatus = parseInt(eunit_read_status, "value");
						ret.TrackType = parseInt(eunit_type, "value");
					}
					break;
				}
				case EvalCallbackType.RETELING: {
					ret.resultType = EvalCallbackType.RETELING;
					break;
				}
				default:{
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a NumberFormatException from a non-numeric attribute, gives
			// null instead of a partial status.
			ret = null;
		}
		return ret;
	}
	
	/**
	 * getElementsByTagName searches all descendants in document order, so this returns the first
	 * match at any depth. A null root or no match gives null, which lets callers chain lookups
	 * without null checks.
	 */
	private Element getElementFistByTagName(Element root, String name){
		Element ret = null;
		if(root != null){
			NodeList nl = root.getElementsByTagName(name);
			if(nl.getLength() != 0){
				ret = (Element)nl.item(0);
			}
		}
		return ret;
	}

	
	@Override
	public Object paresSEE50EvalResult(Element root) {
		Object ret = null;
		try {
			Element chapter = null;
			// Layouts are tried in a fixed order: read_chapter, read_sentence, topic,
			// simple_expression, read_choice, then read_word; the first one found wins.
			Element node = getElementFistByTagName(root, "read_chapter");
			boolean readEval = true;
			if(node != null){
				// The element's own tag is not matched by a descendant search, so this finds a
				// read_chapter nested inside the outer read_chapter.
				chapter = getReadChapterNode(node);
			}
			if(chapter == null){
				node = getElementFistByTagName(root, "read_sentence");
				if(node != null){
					chapter = getReadChapterNode(node);
				}
			}
			if(chapter == null){
				Element eread_topic = getElementFistByTagName(root, "topic");
				node = getElementFistByTagName(eread_topic, "rec_paper");
				// The score element is a rec_paper nested inside another rec_paper.
				node = getElementFistByTagName(node, "rec_paper");
				// A topic result is returned as is: chapter stays null, so parseChapter below is
				// skipped.
				ret = parseTopic(node);
				if(ret == null){
					Element esimple_expression = getElementFistByTagName(root, "simple_expression");
					node = getElementFistByTagName(esimple_expression, "rec_paper");
					node = getElementFistByTagName(node, "rec_paper");
					ret = parseSimpleExpression(node);
				}
				if(ret == null){
					Element eread_choice = getElementFistByTagName(root, "read_choice");
					node = getElementFistByTagName(eread_choice, "rec_paper");
					node = getElementFistByTagName(node, "free_choice");
					ret = parseReadChoice(node);
				}
				if(ret == null){
					Element eread_word = getElementFistByTagName(root, "read_word");
					node = getElementFistByTagName(eread_word, "rec_paper");
					// A read_word result is first looked for as read_word under rec_paper, scored
					// with readEval true.
					chapter = getElementFistByTagName(node, "read_word");
					if(chapter == null){
						Element eread_word2 = getElementFistByTagName(root, "read_word");
						node = getElementFistByTagName(eread_word2, "rec_paper");
						chapter = getElementFistByTagName(node, "read_chapter");
						// The fallback read_chapter under read_word is scored with readEval false,
						// so its scores are divided by 20.
						readEval = false;
					}
				}
			}
			// If no layout matched, ret stays null.
			if(chapter != null){
				ret = parseChapter(readEval, chapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}
	
	/**
	 * A rec_paper descendant must exist, but read_chapter is then searched from node itself, so it
	 * need not sit inside that rec_paper.
	 */
	private Element getReadChapterNode(Element node){
		Element ret = null;
		if(node != null){
			Element erec_paper = getElementFistByTagName(node, "rec_paper");
			if(erec_paper != null){
				ret = getElementFistByTagName(node, "read_chapter");
			}
		}
		return ret;
	}
	
	private ResultScore parseTopic(Element root){
		if(root == null){
			return null;
		}
		ResultScore ret = new ResultScore();
		ret.TotalScore = parseInt(root, "total_score");
		// Positions are scaled by 10: beg_pos "35" becomes 350.
		ret.BegPos = parseInt(root, "beg_pos") * 10;
		ret.EndPos = parseInt(root, "end_pos") * 10;
		ret.SpeekingSpeed = parseDouble(root, "speeking_speed");
		ret.ExceptInfo = parseInt(root, "except_info");
		ret.AccuracyScore = parseDouble(root, "accuracy");
		// getAttribute gives an empty string when the attribute is absent.
		ret.LongPause = root.getAttribute("long_pause");
		return ret;
	}
	
	private ResultScore parseSimpleExpression(Element root){
		if(root == null){
			return null;
		}
		ResultScore ret = new ResultScore();
		ret.TotalScore = parseInt(root, "total_score");
		ret.BegPos = parseInt(root, "beg_pos") * 10;
		ret.EndPos = parseInt(root, "end_pos") * 10;
		ret.ExceptInfo = parseInt(root, "except_info");
		return ret;
	}
	
	private ResultScore parseReadChoice(Element root){
		if(root == null){
			return null;
		}
		ResultScore ret = new ResultScore();
		ret.TotalScore = parseInt(root, "total_score");
		ret.ExceptInfo = parseInt(root, "except_info");
		ret.AccuracyScore = parseDouble(root, "accuracy_score");
		return ret;
	}
	
	/**
	 * Gives 0 when the element is null or the attribute is absent or empty; a non-numeric value
	 * throws NumberFormatException to the caller.
	 */
	private double parseDouble(Element root, String name){
		double ret = 0;
		if(root != null){
			String value = root.getAttribute(name);
			if(!TextUtils.isEmpty(value)){
				ret = Double.parseDouble(value);
			}
		}
		return ret;
	}
	
	/**
	 * Same rules as parseDouble: 0 for a null element or empty attribute, an exception for
	 * non-numeric text.
	 */
	private int parseInt(Element root, String name){
		int ret = 0;
		if(root != null){
			String value = root.getAttribute(name);
			if(!TextUtils.isEmpty(value)){
				ret = Integer.parseInt(value);
			}
		}
		return ret;
	}
	
	private ResultScore parseChapter(boolean readEval, Element root){
		if(root == null){
			return null;
		}
		ResultScore ret = new ResultScore();
		ret.ExceptInfo = parseInt(root, "except_info");
		
		// With readEval the scores are taken as written; otherwise the acc, flu and comp variants
		// are divided by 20, so acc_score 80 becomes 4.0.
		ret.AccuracyScore = readEval ? parseDouble(root, "accuracy_score") : (parseDouble(root, "acc_score") / 20);
		ret.FluencyScore = readEval ? parseDouble(root, "fluency_score") : (parseDouble(root, "flu_score") / 20);
		ret.IntegrityScore = readEval ? parseDouble(root, "integrity_score") : (parseDouble(root, "comp_score") / 20);
		ret.TotalScore = readEval ? parseDouble(root, "total_score") : (parseDouble(root, "total_score") / 20);
		// Counts only the sentences that are kept, since sil and fil sentences give null; it is
		// used as the index only when readEval is false.
		int senIndex = 0;
		NodeList sel = root.getElementsByTagName("sentence");
		for (int i = 0; i < sel.getLength(); i++){
			Element sentenceNode = (Element) sel.item(i);
			SentenceScore senObj = parseSentenceScore(readEval, senIndex, sentenceNode);
			if(senObj != null){
				senIndex ++;
				int wordIndex = 0;
				// wordIndex starts again at 0 for each sentence.
				NodeList wds = sentenceNode.getElementsByTagName("word");
				for (int j = 0; j < wds.getLength(); j++) {
					Element wnode = (Element) wds.item(j);
					WordScore wScore = parseWordScore(readEval, wordIndex,wnode);
					if(wScore != null){
						if(readEval){
							SyllScore syScore = new SyllScore();
							// The word's own phones make one syllable.
							NodeList pnl = wnode.getElementsByTagName("phone");
							for (int k = 0; k < pnl.getLength(); k++) {
								Element pnode = (Element) pnl.item(k);
								PhoneScore pScore = parsePhoneScore(readEval, pnode);
								if(pScore != null){
									syScore.add(pScore);
								}
							}
							// A word with no phones gets no syllable, so its Sylls list stays
							// empty.
							if(syScore.size()>0){
								wScore.add(syScore);
							}
						}else{
							// The word already took the index before this step, so a word with
							// DpMsg 32 does not move the counter for the next word: dp_message
							// values 0, 32, 0 give indices 0, 1, 1.
							if(wScore.DpMsg != 32){
								wordIndex++;
							}
							// Each of the word's syllables holds its own phones.
							NodeList syl = wnode.getElementsByTagName("syll");
							for (int k = 0; k < syl.getLength(); k++) {
								Element syllNode = (Element) syl.item(k);
								SyllScore syScore = parseSyllScore(readEval, syllNode);
								if(syScore != null){
									NodeList pnl = syllNode.getElementsByTagName("phone");
									for (int q = 0; q < pnl.getLength(); q++) {
										Element pnode = (Element) pnl.item(q);
										PhoneScore pScore = parsePhoneScore(readEval, pnode);
										if(pScore !=null){
											syScore.add(pScore);
										}
									}
									if(syScore != null){
										wScore.add(syScore);
									}
								}
							}
						}
						if(wScore != null){
							senObj.add(wScore);
						}
					}
				}
				// A sentence is added even when all its words were skipped.
				ret.add(senObj);
			}
		}
		return ret;
	}
	
	/**
	 * Returns null for sil and fil entries so that callers drop them.
	 */
	private SentenceScore parseSentenceScore(boolean readEval,int senIndex, Element node){
		SentenceScore senObj = null;
		if(node != null){
			String content = node.getAttribute("content");
			// getAttribute never returns null for an absent attribute, so equals is called on an
			// empty string there.
			if(content.equals("sil") || content.equals("fil")){
				return null;
			}
			senObj = new SentenceScore();
			senObj.TotalScore = parseDouble(node, "total_score");
			senObj.Content = content;
			senObj.Index = readEval ? parseInt(node, "index") : senIndex;
			senObj.AccuracyScore = readEval ? parseDouble(node, "accuracy_score") : (parseDouble(node, "acc_score") / 20);
			senObj.FluencyScore = readEval ? parseDouble(node, "fluency_score") : (parseDouble(node, "flu_score") / 20);
			senObj.BegPos = parseInt(node, "beg_pos") * 10;
			senObj.EndPos = parseInt(node, "end_pos") * 10;
			if(!readEval){
				// IntegrityScore is set only for the divided-by-20 form; with readEval it stays 0.
				senObj.IntegrityScore = parseDouble(node, "comp_score") / 20;
			}
		}
		return senObj;
	}
	
	private WordScore parseWordScore(boolean readEval,int wordIndex, Element node){
		WordScore wordObj = null;
		if(node != null){
			String word_content = node.getAttribute("content");
			// Filler entries sil and fil are dropped, just as for sentences.
			if(word_content.equals("sil") || word_content.equals("fil")){
				return null;
			}
			wordObj = new WordScore();
			wordObj.Content = word_content;
			wordObj.BegPos = parseInt(node, "beg_pos") * 10;
			wordObj.EndPos = parseInt(node, "end_pos") * 10;
			wordObj.DpMsg = parseInt(node, "dp_message");
			if(readEval){
				wordObj.Score = parseDouble(node, "total_score");
				wordObj.Index = parseInt(node, "index");
				wordObj.GlobalIndex = parseInt(node, "global_index");
			}else{
				wordObj.Score = parseDouble(node, "word_score") / 20;
				wordObj.Index = wordIndex;
				// word_pos takes priority over global_index; if both are empty, GlobalIndex stays
				// 0.
				if (!TextUtils.isEmpty(node.getAttribute("word_pos"))){
					wordObj.GlobalIndex = parseInt(node, "word_pos");
				}else if(!TextUtils.isEmpty(node.getAttribute("global_index"))){
					wordObj.GlobalIndex = parseInt(node, "global_index");
				}
			}
		}
		return wordObj;
	}
	
	private SyllScore parseSyllScore(boolean readEval, Element node){
		if(node == null){
			return null;
		}
		// Content is not read for a syllable and stays empty.
		SyllScore ret = new SyllScore();
		ret.BegPos = parseInt(node, "beg_pos") * 10;
		ret.EndPos = parseInt(node, "end_pos") * 10;
		ret.DpMsg = parseInt(node, "dp_message");
		return ret;
	}
	
	private PhoneScore parsePhoneScore(boolean readEval, Element node){
		if(node == null){
			return null;
		}
		PhoneScore ret = new PhoneScore();
		ret.BegPos = parseInt(node, "beg_pos") * 10;
		ret.EndPos = parseInt(node, "end_pos") * 10;
		ret.Content = node.getAttribute("content");
		ret.DpMsg = parseInt(node, "dp_message");
		return ret;
	}
	
	/**
	 * 评测报告
	 */
	public static class ResultScore{
		/**
		 * Every field has a default, so any attribute that is not found leaves 0 or an empty
		 * string.
		 */
		public double TotalScore = 0;
		public int BegPos = 0;
		public int EndPos = 0;
		public double SpeekingSpeed = 0;
		public int ExceptInfo = 0;
		public double FluencyScore = 0;
		public double AccuracyScore = 0;
		public double IntegrityScore = 0;
		public String LongPause = "";
		/**
		 * Only parseChapter fills this list; topic, simple expression and read choice results
		 * leave it empty.
		 */
		public List<SentenceScore> Sentences = new ArrayList<SentenceScore>();
		public void add(SentenceScore ss){
			this.Sentences.add(ss);
		}
	}
	
	/**
	 * 句子分数
	 */
	public static class SentenceScore{
		public int Index = 0;
		public String Content = "";
		public double TotalScore = 0;
		public double FluencyScore = 0;
		public double AccuracyScore = 0;
		public double IntegrityScore = 0;
		/**
		 * SoundId is not set anywhere in this parser and keeps its default.
		 */
		public String SoundId = "";
		public int BegPos = 0;
		public int EndPos = 0;
		public List<WordScore> Words = new ArrayList<WordScore>();
		public void add(WordScore word){
			this.Words.add(word);
		}
		public int size(){
			return this.Words.size();
		}
	}
	/**
	 * 单词分数
	 */
	public static class WordScore{
		public int Index = 0;
		public int GlobalIndex = 0;
		public String Content = "";
		public int BegPos = 0;
		public int EndPos = 0;
		public int DpMsg = 0;
		public double Score = 0;
		public List<SyllScore> Sylls = new ArrayList<SyllScore>();
		public void add(SyllScore sy){
			this.Sylls.add(sy);
		}
		public int size(){
			return this.Sylls.size();
		}
	}

	/**
	 * 音节分数
	 */
	public static class SyllScore{
		public int BegPos = 0;
		public int EndPos = 0;
		public String Content = "";
		public int DpMsg = 0;
		public List<PhoneScore> Phones = new ArrayList<PhoneScore>();
		
		public void add(PhoneScore phone){
			this.Phones.add(phone);
		}
		public int size(){
			return this.Phones.size();
		}
	}
	/**
	 * 音素分数
	 */
	public static class PhoneScore{
		public int BegPos = 0;
		public int EndPos = 0;
		public String Content = "";
		public int DpMsg = 0;
	}
	
	
	public static class ResultStatus{
		/**
		 * The parser sets only the fields that match the event type, and every other field keeps
		 * 0.
		 */
		public int resultType  = 0;
		public int State  = 0;
		public int ErrorCode  = 0;
		public int Index  = 0;
		public int ReadStatus  = 0;
		public int TrackType  = 0;
		public String Result = "";
	}
}
