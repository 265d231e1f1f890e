/*
 * Checks that the English and Chinese evaluation parsers turn an XML score tree into nested
 * result, sentence, word, syllable and phone objects. en() and cn() wrap the given content in the
 * xml_result, category and rec_paper layers, then call buildElement and paresSEE50EvalResult and
 * cast the result. The English tests check that each word keeps its own phones in two layouts. The
 * Chinese tests check how per-phone error flags become error codes on phones and words.
 */
package com.iflytek.elpmobile.engines.aiet.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SEResultParserTest {

    /**
     * One sentence with "hi" at 0-20 and "you" at 30-60, each word holding one syllable of two
     * phones; the same fragment is reused under two categories.
     */
    static final String WORDS = "<sentence content=\"hi you\" beg_pos=\"0\" end_pos=\"60\">"
            + "<word content=\"hi\" beg_pos=\"0\" end_pos=\"20\"><syll content=\"hi\" beg_pos=\"0\" end_pos=\"20\">"
            + "<phone content=\"h\" beg_pos=\"0\" end_pos=\"10\"/><phone content=\"i\" beg_pos=\"10\" end_pos=\"20\"/></syll></word>"
            + "<word content=\"you\" beg_pos=\"30\" end_pos=\"60\"><syll content=\"you\" beg_pos=\"30\" end_pos=\"60\">"
            + "<phone content=\"y\" beg_pos=\"30\" end_pos=\"40\"/><phone content=\"ou\" beg_pos=\"40\" end_pos=\"60\"/></syll></word>"
            + "</sentence>";

    /**
     * Joins every phone of the word with a trailing space, so "h i " shows the word got exactly
     * its own phones.
     */
    static String phones(SEResultParserEn.WordScore word) {
        StringBuilder ret = new StringBuilder();
        for (SEResultParserEn.SyllScore syll : word.Sylls) {
            for (SEResultParserEn.PhoneScore phone : syll.Phones) {
                ret.append(phone.Content).append(' ');
            }
        }
        return ret.toString();
    }

    /**
     * Only the first sentence's words are returned; the cast assumes the parser yields its English
     * ResultScore.
     */
    static List<SEResultParserEn.WordScore> en(String xml) {
        SEResultParserEn parser = new SEResultParserEn();
        SEResultParserEn.ResultScore score = (SEResultParserEn.ResultScore) parser.paresSEE50EvalResult(parser.buildElement(xml));
        return score.Sentences.get(0).Words;
    }

    @Test
    public void englishWordsKeepTheirOwnSyllablesAndPhones() {
        // A read_sentence result with a total score of 4 is the other layout from the 0-100 one
        // below.
        List<SEResultParserEn.WordScore> words = en("<xml_result><read_sentence><rec_paper><read_chapter total_score=\"4\">"
                + WORDS + "</read_chapter></rec_paper></read_sentence></xml_result>");
        assertEquals("h i ", phones(words.get(0)));
        assertEquals("y ou ", phones(words.get(1)));
        // the 0-100 layout keeps each syllable apart
        words = en("<xml_result><read_word><rec_paper><read_chapter total_score=\"80\">"
                + WORDS + "</read_chapter></rec_paper></read_word></xml_result>");
        // Each word keeps its single syllable rather than being split or merged.
        assertEquals(1, words.get(0).Sylls.size());
        assertEquals("h i ", phones(words.get(0)));
        assertEquals("y ou ", phones(words.get(1)));
    }

    /**
     * The syllables carry only content, with no positions.
     */
    static String syll(String content, String phones) {
        return "<syll content=\"" + content + "\">" + phones + "</syll>";
    }

    /**
     * The category names both the outer element and the scored element, with a fixed total of 60
     * and a single sentence and word.
     */
    static SEResultParserCn.ResultScore cn(String category, String sylls) {
        SEResultParserCn parser = new SEResultParserCn();
        return (SEResultParserCn.ResultScore) parser.paresSEE50EvalResult(parser.buildElement(
                "<xml_result><" + category + "><rec_paper><" + category + " total_score=\"60\">"
                + "<sentence content=\"nihao\"><word content=\"nihao\">" + sylls
                + "</word></sentence></" + category + "></rec_paper></" + category + "></xml_result>"));
    }

    @Test
    public void aWrongInitialIsAConsonantErrorAndAWrongFinalAVowelError() {
        // is_yun 0 marks the initial and 1 the final; perr_msg 1 on each gives the consonant and
        // the vowel error codes respectively.
        SEResultParserCn.SyllScore syll = cn("read_word", syll("ni", "<phone content=\"n\" is_yun=\"0\" perr_msg=\"1\"/>"
                + "<phone content=\"i\" is_yun=\"1\" perr_msg=\"1\" mono_tone=\"TONE3\"/>")).Sentences.get(0).Words.get(0).Sylls.get(0);
        assertEquals(EvalCallbackType.ErrorConsonant, syll.Phones.get(0).ErrorCode);
        assertEquals(EvalCallbackType.ErrorVowel, syll.Phones.get(1).ErrorCode);
    }

    @Test
    public void aWordCarriesTheErrorsOfAllItsSyllables() {
        // Only the first syllable's initial is flagged, yet the word still reports ErrorConsonant,
        // so a word takes errors from any of its syllables.
        SEResultParserCn.WordScore word = cn("read_word", syll("ni", "<phone content=\"n\" is_yun=\"0\" perr_msg=\"1\"/>")
                + syll("hao", "<phone content=\"h\" is_yun=\"0\"/>")).Sentences.get(0).Words.get(0);
        assertEquals(2, word.Sylls.size());
        assertEquals(EvalCallbackType.ErrorConsonant, word.ErrorCode);
    }

    @Test
    public void aSyllableResultParses() {
        SEResultParserCn.ResultScore score = cn("read_syllable", syll("ni", "<phone content=\"n\" is_yun=\"0\"/>"));
        assertNotNull(score);
        // A delta of 0 means the total must equal 60 exactly.
        assertEquals(60, score.TotalScore, 0);
        assertEquals("ni", score.Sentences.get(0).Words.get(0).Sylls.get(0).Content);
    }
}
