package smartaiwrite;

import com.iflytek.inputmethod.business.inputdecode.impl.engine.EngineWord;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.CustomPhrases;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.SmartResult;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the keystroke half of the native engine library "smartaiwrite-jni-v7"; the C
 * stand-in in stubs/native/smartaiwrite-jni-v7 forwards each nativeSmart* method of LocalEngine
 * to the method of the same name here. Each character of a key string is one key.
 * <ul>
 * <li>Pinyin (modes 1 and 5): the keys are split into syllables of the loaded key map (the
 * syllable table; fewest syllables, the last one may be unfinished, ' forces a split), e.g.
 * "nihao" to "ni'hao"; words of the dictionaries whose syllables match all of them come first,
 * then words for the leading syllables; user words first, then hot words, then by frequency.</li>
 * <li>English (mode 4): words of the user words and the word list that start with the keys.</li>
 * <li>Stroke (mode 2): keys turn into strokes through the key map ("h 一"); characters whose
 * stroke order starts with them.</li>
 * <li>A key of the symbol table, typed first, gives its symbols; custom phrases whose key equals
 * the keys are put at their position.</li>
 * </ul>
 * Word files are text lines "code TAB word TAB number" (type for user words, frequency for the
 * rest); an export (seg != 0) writes one word a line. Custom phrases: "key TAB position TAB
 * phrase". Class dictionaries: "#id=", "#name=", "#version=", ... header lines, then word lines.
 */
public class SmartEngine {

    private static final int MAIN = 1, USER = 2, PHRASE = 4, SYMBOL = 8, HOT = 16, CLASS = 32;

    /** Main dictionary: pinyin, word, frequency, stroke order of single characters. */
    private static final String[] MAIN_DICT = {
        "yi 一 990 一", "er 二 700 一一", "san 三 700 一一一", "shi 十 700 一丨", "ren 人 950 丿丶",
        "da 大 900 一丿丶", "tian 天 850 一一丿丶", "kou 口 500 丨乙一", "ri 日 600 丨乙一一",
        "zhong 中 850 丨乙一丨", "mu 木 400 一丨丿丶", "tu 土 400 一丨一", "gong 工 600 一丨一",
        "wang 王 500 一一丨一", "shang 上 900 丨一一", "xia 下 850 一丨丶", "shan 山 600 丨乙丨",
        "xiao 小 880 丨丿丶", "nv 女 600 乙丿一", "zi 子 700 乙丨一", "le 了 990 乙丨",
        "wen 文 600 丶一丿丶", "liu 六 500 丶一丿丶", "ni 你 950 丿丨丿乙丨丿丶", "ni 泥 300",
        "ni 尼 250", "hao 好 960 乙丿一乙丨一", "hao 号 500", "hao 豪 200",
        "wo 我 990 丿一丨一乙丿丶", "men 们 600 丿丨丶丨乙", "ta 他 940 丿丨乙丨乙", "ta 她 900",
        "shi 是 980 丨乙一一一丨一丿丶", "shi 师 600 丨丿一丨乙丨", "shi 时 800",
        "xue 学 800 丶丶丿丶乙乙丨一", "sheng 生 800 丿一一丨一", "lao 老 700 一丨一丿丿乙",
        "zuo 作 600 丿丨丿一丨一一", "ye 业 500 丨丨丶丿一", "ye 也 900", "guo 国 800",
        "ban 班 600", "ji 级 500", "ke 课 700", "xie 写 700", "jia 家 800", "ti 题 600",
        "xian 先 700", "ni'hao 你好 900", "ni'men 你们 850", "wo'men 我们 900", "ta'men 他们 850",
        "shi'jian 时间 800", "zhong'guo 中国 900", "zhong'wen 中文 700", "xue'sheng 学生 880",
        "xue'xi 学习 870", "xue'xiao 学校 820", "lao'shi 老师 890", "zuo'ye 作业 880",
        "shu'xue 数学 800", "ying'yu 英语 800", "yu'wen 语文 800", "ban'ji 班级 750",
        "tong'xue 同学 820", "ke'wen 课文 750", "ke'cheng 课程 600", "xie'xie 谢谢 850",
        "jia'zhang 家长 700", "kao'shi 考试 800", "cheng'ji 成绩 750", "ti'mu 题目 650",
        "da'an 答案 700", "jin'tian 今天 850", "ming'tian 明天 820", "zuo'tian 昨天 780",
        "peng'you 朋友 800", "xi'an 西安 600", "xian'zai 现在 880",
    };

    /** Auxiliary dictionary: English words and their frequency. */
    private static final String[] AUX_DICT = {
        "the 1000", "to 990", "and 980", "you 970", "hello 900", "help 850", "here 840", "home 830",
        "homework 820", "how 810", "have 800", "he 795", "her 790", "his 785", "teacher 780",
        "student 770", "school 760", "class 750", "lesson 740", "book 730", "read 720", "write 710",
        "word 700", "world 690", "work 680", "good 670", "great 660", "listen 650", "speak 640",
        "english 630", "math 620", "test 610", "score 600", "answer 590", "question 580",
        "today 570", "tomorrow 560", "time 550", "thank 540", "thanks 530", "please 520",
    };

    private static class Word {
        String word, code, strokes, dict;
        int number, source, type;
        boolean english;

        Word(String word, String code, int number, int source) {
            this.word = word;
            this.code = code;
            this.number = number;
            this.source = source;
            english = word.matches("[A-Za-z']+");
        }

        int rank() {
            return source == USER ? 0 : source == HOT ? 1 : 2;
        }
    }

    private static final List<Word> sWords = new ArrayList<Word>();
    private static final List<Word> sUser = new ArrayList<Word>();
    private static final List<CustomPhrases> sPhrases = new ArrayList<CustomPhrases>();
    private static final Map<String, List<String>> sSymbols = new HashMap<String, List<String>>();
    private static final Map<Integer, List<String>> sMaps = new HashMap<Integer, List<String>>();
    private static List<String> sPendingMap;
    private static int sMode = -1;
    private static int sFuzzyRules;
    private static int sUserStamp;
    private static boolean sOnlyFull;
    private static final StringBuilder sKeys = new StringBuilder();
    private static String sParsed = "";
    private static final List<SmartResult> sCands = new ArrayList<SmartResult>();
    private static int sFullCount;
    private static final List<String> sCombos = new ArrayList<String>();
    private static final List<String> sComboParses = new ArrayList<String>();

    public static synchronized boolean nativeSmartInitEngine() {
        nativeSmartReleaseEngine();
        return true;
    }

    public static synchronized void nativeSmartReleaseEngine() {
        sWords.clear();
        sUser.clear();
        sPhrases.clear();
        sSymbols.clear();
        sMaps.clear();
        sPendingMap = null;
        sMode = -1;
        sKeys.setLength(0);
        decode();
    }

    public static synchronized boolean nativeSmartLoadSymbols(FileDescriptor fd, long offset, long length) {
        List<String> lines = lines(fd, offset, length);
        if (lines == null) {
            return false;
        }
        for (String line : lines) {
            List<String> t = tokens(line);
            if (t.size() > 1) {
                sSymbols.put(t.get(0), t.subList(1, t.size()));
            }
        }
        return !sSymbols.isEmpty();
    }

    public static synchronized boolean nativeSmartLoadMainDict(FileDescriptor fd, long offset, long length) {
        List<String> lines = fd == null ? Arrays.asList(MAIN_DICT) : lines(fd, offset, length);
        if (lines == null) {
            return false;
        }
        for (String line : lines) {
            String[] f = line.split(" ");
            Word w = new Word(f[1], f[0], Integer.parseInt(f[2]), MAIN);
            w.strokes = f.length > 3 ? f[3] : null;
            sWords.add(w);
        }
        return true;
    }

    public static synchronized boolean nativeSmartLoadAuxiDict(FileDescriptor fd, long offset, long length) {
        List<String> lines = fd == null ? Arrays.asList(AUX_DICT) : lines(fd, offset, length);
        if (lines == null) {
            return false;
        }
        for (String line : lines) {
            String[] f = line.split(" ");
            sWords.add(new Word(f[0], f[0], Integer.parseInt(f[1]), MAIN));
        }
        return true;
    }

    /** The next mode set takes this map: syllables (pinyin), keys (English), key-stroke pairs. */
    public static synchronized boolean nativeSmartLoadMapping(FileDescriptor fd, long offset, long length) {
        List<String> lines = lines(fd, offset, length);
        sPendingMap = new ArrayList<String>();
        for (String line : lines == null ? Collections.<String>emptyList() : lines) {
            sPendingMap.addAll(tokens(line));
        }
        return !sPendingMap.isEmpty();
    }

    public static synchronized boolean nativeSmartLoadUserDict(String path) {
        List<String> lines = lines(path);
        if (lines == null) {
            return false;
        }
        sUser.clear();
        try {
            for (String line : lines) {
                String[] f = line.split("\t");
                if (f.length > 2) {
                    addUser(f[1], f[0], Integer.parseInt(f[2].trim()));
                } else if (codeOf(line) != null) {
                    addUser(line, codeOf(line), 0);
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public static synchronized boolean nativeSmartLoadHotDict(String path) {
        List<String> lines = lines(path);
        if (lines == null) {
            return false;
        }
        try {
            List<Word> hot = wordLines(lines, HOT);
            removeWords(HOT, null);
            sWords.addAll(0, hot);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public static synchronized boolean nativeSmartSaveUserWords(String path, int seg) {
        StringBuilder sb = new StringBuilder();
        for (Word w : sUser) {
            sb.append(seg == 0 ? w.code + "\t" + w.word + "\t" + w.type : w.word).append('\n');
        }
        return write(path, sb);
    }

    public static synchronized int nativeSmartImportUserDirs(String path, int mask) {
        List<String> lines = lines(path);
        if (lines == null) {
            return -1;
        }
        int count = 0;
        for (String line : lines) {
            String[] f = line.split("\t");
            String word = f.length > 1 ? f[1] : line.trim();
            String code = f.length > 1 ? f[0] : codeOf(word);
            if (!word.isEmpty() && code != null && findUser(word) == null) {
                addUser(word, code, mask);
                count++;
            }
        }
        return count;
    }

    public static synchronized boolean nativeSmartAddUserWord(char[] word, int type) {
        String w = new String(word).trim();
        String code = codeOf(w);
        if (w.isEmpty() || code == null) {
            return false;
        }
        sUser.remove(findUser(w));
        addUser(w, code, type);
        return true;
    }

    /** A code of letters becomes a known word of its own. */
    public static synchronized boolean nativeSmartAddUserCode(char[] code, int type) {
        String c = new String(code).trim();
        if (!c.matches("[A-Za-z']+")) {
            return false;
        }
        sUser.remove(findUser(c));
        addUser(c, c.toLowerCase(), type);
        return true;
    }

    public static synchronized boolean nativeSmartDeleteUserWord(char[] wordOrCode, boolean allCode) {
        String s = new String(wordOrCode);
        boolean removed = false;
        for (Word w : new ArrayList<Word>(sUser)) {
            if (w.word.equals(s) || (allCode && w.code.replace("'", "").equals(s.replace("'", "")))) {
                removed |= sUser.remove(w);
            }
        }
        return removed;
    }

    public static synchronized boolean nativeSmartDeleteUserWords(int type) {
        int before = sUser.size();
        for (Word w : new ArrayList<Word>(sUser)) {
            if (isType(w, type)) {
                sUser.remove(w);
            }
        }
        return sUser.size() != before;
    }

    public static synchronized int nativeSmartGetUserWordsCount(int type) {
        return userWords(type).size();
    }

    public static synchronized char[] nativeSmartGetUserWord(int pos, int type) {
        List<Word> list = userWords(type);
        return pos >= 0 && pos < list.size() ? list.get(pos).word.toCharArray() : null;
    }

    public static synchronized EngineWord nativeSmartGetUserWord(int pos) {
        return pos >= 0 && pos < sUser.size()
                ? new EngineWord(sUser.get(pos).word, sUser.get(pos).code, sUser.get(pos).type) : null;
    }

    public static synchronized int nativeSmartLoadCustomDict(String path, int format, boolean replace) {
        return phrases(lines(path), replace);
    }

    public static synchronized int nativeSmartLoadInternalCustomDict(FileDescriptor fd, long offset, long length,
            int format, boolean replace) {
        return phrases(lines(fd, offset, length), replace);
    }

    public static synchronized boolean nativeSmartSaveCustomPhrases(String path, int format) {
        StringBuilder sb = new StringBuilder();
        for (CustomPhrases p : sPhrases) {
            sb.append(p.getInputWords()).append('\t').append(p.getResultPos()).append('\t')
                    .append(p.getOutputPhrases()).append('\n');
        }
        return write(path, sb);
    }

    public static synchronized boolean nativeSmartAddCustomPhrase(char[] key, char[] value, int pos) {
        String k = new String(key).trim().toLowerCase(), v = new String(value);
        if (k.isEmpty() || v.isEmpty() || findPhrase(k, v) != null) {
            return false;
        }
        CustomPhrases p = new CustomPhrases();
        p.setInputWords(k);
        p.setOutputPhrases(v);
        p.setResultPos(pos);
        sPhrases.add(p);
        return true;
    }

    public static synchronized boolean nativeSmartDelCustomPhrase(char[] key, char[] value) {
        return sPhrases.remove(findPhrase(new String(key).trim().toLowerCase(), new String(value)));
    }

    public static synchronized int nativeSmartGetCustomPhraseCnt() {
        return sPhrases.size();
    }

    public static synchronized CustomPhrases nativeSmartGetCustomPhrase(int pos) {
        return pos >= 0 && pos < sPhrases.size() ? sPhrases.get(pos) : null;
    }

    /** Every custom phrase goes to this candidate position (1 = first). */
    public static synchronized boolean nativeSmartSetCustomPhrasesPos(int pos) {
        if (pos < 1) {
            return false;
        }
        for (CustomPhrases p : sPhrases) {
            p.setResultPos(pos);
        }
        return true;
    }

    public static synchronized ClassDictInfo nativeSmartLoadClassDict(String path, boolean readOnly) {
        return classDict(lines(path), readOnly);
    }

    public static synchronized ClassDictInfo nativeSmartLoadInternalClsDict(FileDescriptor fd, long offset,
            long length, boolean readOnly) {
        return classDict(lines(fd, offset, length), readOnly);
    }

    public static synchronized boolean nativeSmartDetachClassDict(String id) {
        return removeWords(CLASS, id);
    }

    public static synchronized void nativeSmartSetInputMethod(int mode, int prevMode) {
        if (sPendingMap != null) {
            sMaps.put(mode & 0xf, sPendingMap);
            sPendingMap = null;
        }
        sMode = mode;
        sKeys.setLength(0);
        decode();
    }

    /** Recorded only: the stand-in's syllable table has no fuzzy variants to switch on. */
    public static synchronized void nativeSmartSetFuzzyPinyinRules(int rules) {
        sFuzzyRules = rules;
    }

    /** Starts a new input; a non-zero value leaves out words for only the leading keys. */
    public static synchronized void nativeSmartBeginKeyProcessingSession(int onlyFullMatch) {
        sOnlyFull = onlyFullMatch != 0;
        sKeys.setLength(0);
        decode();
    }

    /** Adds the keys ('\b' takes the last one back); returns how many were taken. */
    public static synchronized int nativeSmartProcessInputKeys(String keys, int[] keyProp, char label) {
        int taken = 0;
        for (char c : keys.toCharArray()) {
            if (c == '\b') {
                if (sKeys.length() > 0) {
                    sKeys.setLength(sKeys.length() - 1);
                    taken++;
                }
            } else if (accepts(c)) {
                sKeys.append(isPinyin() ? Character.toLowerCase(c) : c);
                taken++;
            } else if (sKeys.length() == 0 && sSymbols.containsKey(String.valueOf(c))) {
                sKeys.append(c);
                taken++;
            }
        }
        decode();
        return taken;
    }

    /** All candidates, or only those for all the keys. */
    public static synchronized int nativeSmartGetOutputStringCount(boolean withAllMatches) {
        return withAllMatches ? sCands.size() : sFullCount;
    }

    /** Candidates after those for all the keys. */
    public static synchronized int nativeSmartGetMoreOutputStringCount() {
        return sCands.size() - sFullCount;
    }

    public static synchronized SmartResult nativeSmartGetEmitStrings(int index) {
        return index >= 0 && index < sCands.size() ? sCands.get(index) : null;
    }

    public static synchronized char[] nativeSmartGetParsedKeys() {
        return sParsed.toCharArray();
    }

    /** Number of ways the keys can begin (first syllables in pinyin). */
    public static synchronized int nativeSmartGetCombinationKeysCount() {
        return sCombos.size();
    }

    public static synchronized char[] nativeSmartGetCombinationKeys(int index) {
        return index >= 0 && index < sCombos.size() ? sCombos.get(index).toCharArray() : null;
    }

    /** The whole split of the keys that begins with that combination. */
    public static synchronized char[] nativeSmartGetEmitKeys(int index) {
        return index >= 0 && index < sComboParses.size() ? sComboParses.get(index).toCharArray() : null;
    }

    /** Words that go on from the given one; their rest becomes the candidates. */
    public static synchronized int nativeSmartGetWordAssociation(char[] word, boolean noEnglish) {
        String w = new String(word);
        sKeys.setLength(0);
        decode();
        List<Word> found = new ArrayList<Word>();
        for (Word x : all()) {
            if (x.word.length() > w.length() && x.word.startsWith(w) && !(noEnglish && x.english)) {
                found.add(x);
            }
        }
        sort(found);
        for (Word x : found) {
            add(x.word.substring(w.length()), x.code, x.source);
        }
        sFullCount = sCands.size();
        return sCands.size();
    }

    /** Where the word (or code) is known: MAIN, USER, PHRASE, SYMBOL, HOT, CLASS bits. */
    public static synchronized int nativeSmartQueryWordInfo(char[] term, boolean isCode, boolean withSymbols) {
        String t = new String(term);
        int info = 0;
        for (Word w : all()) {
            if (isCode ? w.code.replace("'", "").equals(t.replace("'", "")) : w.word.equals(t)) {
                info |= w.source;
            }
        }
        for (CustomPhrases p : sPhrases) {
            if (t.equals(isCode ? p.getInputWords() : p.getOutputPhrases())) {
                info |= PHRASE;
            }
        }
        for (Map.Entry<String, List<String>> e : sSymbols.entrySet()) {
            if (withSymbols && (isCode ? e.getKey().equals(t) : e.getValue().contains(t))) {
                info |= SYMBOL;
            }
        }
        return info;
    }

    private static boolean isPinyin() {
        return (sMode & 0xf) == 1 || (sMode & 0xf) == 5;
    }

    private static List<String> map() {
        List<String> m = sMaps.get(sMode & 0xf);
        return m == null ? Collections.<String>emptyList() : m;
    }

    private static boolean accepts(char c) {
        if (isPinyin()) {
            if (c == '\'') {
                return sKeys.length() > 0;
            }
            for (String s : map()) {
                if (s.indexOf(Character.toLowerCase(c)) >= 0) {
                    return true;
                }
            }
            return false;
        }
        switch (sMode & 0xf) {
        case 4:
            return map().contains(String.valueOf(Character.toLowerCase(c)));
        case 2:
            return stroke(c) != null;
        default:
            return false;
        }
    }

    private static String stroke(char key) {
        List<String> m = map();
        for (int i = 0; i + 1 < m.size(); i += 2) {
            if (m.get(i).equals(String.valueOf(key))) {
                return m.get(i + 1);
            }
        }
        return null;
    }

    private static void decode() {
        sCands.clear();
        sCombos.clear();
        sComboParses.clear();
        sFullCount = 0;
        String keys = sKeys.toString();
        sParsed = keys;
        if (keys.isEmpty()) {
            return;
        }
        List<Word> full = new ArrayList<Word>(), part = new ArrayList<Word>();
        if (keys.length() == 1 && sSymbols.containsKey(keys) && !accepts(keys.charAt(0))) {
            for (String s : sSymbols.get(keys)) {
                full.add(new Word(s, keys, 0, SYMBOL));
            }
        } else if (isPinyin()) {
            pinyin(keys, full, part);
        } else if ((sMode & 0xf) == 4) {
            String low = keys.toLowerCase();
            for (Word w : all()) {
                if (w.english && w.word.toLowerCase().startsWith(low)) {
                    (w.word.length() == low.length() ? full : part).add(w);
                }
            }
            sort(full);
            sort(part);
        } else if ((sMode & 0xf) == 2) {
            StringBuilder strokes = new StringBuilder();
            for (char c : keys.toCharArray()) {
                strokes.append(stroke(c));
            }
            sParsed = strokes.toString();
            for (Word w : all()) {
                if (w.strokes != null && w.strokes.startsWith(sParsed)) {
                    (w.strokes.equals(sParsed) ? full : part).add(w);
                }
            }
            sort(full);
            sort(part);
        }
        String plain = keys.replace("'", "").toLowerCase();
        for (CustomPhrases p : sPhrases) {
            if (p.getInputWords().equals(plain)) {
                full.add(Math.max(0, Math.min(p.getResultPos() - 1, full.size())),
                        new Word(p.getOutputPhrases(), plain, 0, PHRASE));
            }
        }
        boolean capital = Character.isUpperCase(keys.charAt(0));
        for (Word w : full) {
            add(capital && w.english ? capitalise(w.word) : w.word, w.code, w.source);
        }
        sFullCount = sCands.size();
        if (!sOnlyFull) {
            for (Word w : part) {
                add(capital && w.english ? capitalise(w.word) : w.word, w.code, w.source);
            }
        }
    }

    private static void pinyin(String keys, List<Word> full, List<Word> part) {
        Map<Integer, List<String>> memo = new HashMap<Integer, List<String>>();
        List<String> parse = parse(keys, 0, memo);
        if (parse == null) {
            return;
        }
        sParsed = String.join("'", parse);
        int first = 0;
        while (first < keys.length() && keys.charAt(first) == '\'') {
            first++;
        }
        for (int to = keys.length(); to > first; to--) {
            String piece = keys.substring(first, to);
            List<String> rest = piece(keys, first, to) ? parse(keys, to, memo) : null;
            if (rest != null) {
                sCombos.add(piece);
                sComboParses.add(rest.isEmpty() ? piece : piece + "'" + String.join("'", rest));
            }
        }
        List<Word> shorter = new ArrayList<Word>();
        for (Word w : all()) {
            if (w.english) {
                continue;
            }
            String[] ws = w.code.split("'");
            if (ws.length <= parse.size() && syllablesMatch(ws, parse, ws.length == parse.size())) {
                (ws.length == parse.size() ? full : shorter).add(w);
            }
        }
        sort(full);
        sort(shorter);
        // words for more of the leading syllables come first
        for (int n = parse.size() - 1; n > 0; n--) {
            for (Word w : shorter) {
                if (w.code.split("'").length == n) {
                    part.add(w);
                }
            }
        }
    }

    private static boolean syllablesMatch(String[] ws, List<String> parse, boolean full) {
        for (int i = 0; i < ws.length; i++) {
            boolean last = full && i == ws.length - 1;
            if (last ? !ws[i].startsWith(parse.get(i)) : !ws[i].equals(parse.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** keys[from, to) is a syllable, or at the end the start of one. */
    private static boolean piece(String keys, int from, int to) {
        String piece = keys.substring(from, to);
        if (piece.indexOf('\'') >= 0) {
            return false;
        }
        for (String s : map()) {
            if (s.equals(piece) || (to == keys.length() && s.startsWith(piece))) {
                return true;
            }
        }
        return false;
    }

    /** Split of keys[from..] into the fewest syllables (longer first ones win a tie), or null. */
    private static List<String> parse(String keys, int from, Map<Integer, List<String>> memo) {
        if (from == keys.length()) {
            return new ArrayList<String>();
        }
        if (memo.containsKey(from)) {
            return memo.get(from);
        }
        List<String> best = null;
        if (keys.charAt(from) == '\'') {
            best = parse(keys, from + 1, memo);
        } else {
            for (int to = keys.length(); to > from; to--) {
                List<String> rest = piece(keys, from, to) ? parse(keys, to, memo) : null;
                if (rest != null && (best == null || rest.size() + 1 < best.size())) {
                    best = new ArrayList<String>();
                    best.add(keys.substring(from, to));
                    best.addAll(rest);
                }
            }
        }
        memo.put(from, best);
        return best;
    }

    /** User words (newest first), hot words, then by frequency. */
    private static void sort(List<Word> words) {
        Collections.sort(words, (a, b) -> a.rank() != b.rank() ? a.rank() - b.rank() : b.number - a.number);
    }

    private static void add(String word, String code, int source) {
        for (SmartResult r : sCands) {
            if (r.getWord().equals(word)) {
                return;
            }
        }
        SmartResult r = new SmartResult();
        r.setWord(word);
        r.setCode(code);
        r.setInfo(source);
        sCands.add(r);
    }

    private static String capitalise(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static List<Word> all() {
        List<Word> all = new ArrayList<Word>(sUser);
        all.addAll(sWords);
        return all;
    }

    private static void addUser(String word, String code, int type) {
        Word w = new Word(word, code, ++sUserStamp, USER);
        w.type = type;
        sUser.add(w);
    }

    private static Word findUser(String word) {
        for (Word w : sUser) {
            if (w.word.equals(word)) {
                return w;
            }
        }
        return null;
    }

    private static boolean isType(Word w, int type) {
        return w.type == type || (w.type & type) != 0;
    }

    private static List<Word> userWords(int type) {
        List<Word> list = new ArrayList<Word>();
        for (Word w : sUser) {
            if (isType(w, type)) {
                list.add(w);
            }
        }
        return list;
    }

    /** Key code of a word: itself for letters, else the pinyin of each character, or null. */
    private static String codeOf(String word) {
        if (word.matches("[A-Za-z']+")) {
            return word.toLowerCase();
        }
        StringBuilder code = new StringBuilder();
        for (char c : word.toCharArray()) {
            Word best = null;
            for (Word w : sWords) {
                if (w.source == MAIN && w.word.equals(String.valueOf(c)) && (best == null || w.number > best.number)) {
                    best = w;
                }
            }
            if (best == null) {
                return null;
            }
            code.append(code.length() > 0 ? "'" : "").append(best.code);
        }
        return code.toString();
    }

    private static boolean removeWords(int source, String dict) {
        boolean removed = false;
        for (Word w : new ArrayList<Word>(sWords)) {
            if (w.source == source && (dict == null || dict.equals(w.dict))) {
                removed |= sWords.remove(w);
            }
        }
        return removed;
    }

    private static List<Word> wordLines(List<String> lines, int source) {
        List<Word> words = new ArrayList<Word>();
        for (String line : lines) {
            String[] f = line.split("\t");
            if (f.length > 2) {
                words.add(new Word(f[1], f[0], Integer.parseInt(f[2].trim()), source));
            }
        }
        return words;
    }

    private static CustomPhrases findPhrase(String key, String value) {
        for (CustomPhrases p : sPhrases) {
            if (p.getInputWords().equals(key) && p.getOutputPhrases().equals(value)) {
                return p;
            }
        }
        return null;
    }

    private static int phrases(List<String> lines, boolean replace) {
        if (lines == null) {
            return -1;
        }
        if (replace) {
            sPhrases.clear();
        }
        int count = 0;
        for (String line : lines) {
            String[] f = line.split("\t", 3);
            if (f.length == 3 && f[1].trim().matches("-?\\d+") && nativeSmartAddCustomPhrase(f[0].toCharArray(),
                    f[2].toCharArray(), Integer.parseInt(f[1].trim()))) {
                count++;
            }
        }
        return count;
    }

    /** Size -1: unreadable; -2: no id or a bad number; 0: no words. */
    private static ClassDictInfo classDict(List<String> lines, boolean readOnly) {
        ClassDictInfo info = new ClassDictInfo();
        if (lines == null) {
            info.setDictSize(-1);
            return info;
        }
        List<String> wordLines = new ArrayList<String>();
        try {
            for (String line : lines) {
                String[] kv = line.substring(Math.min(1, line.length())).split("=", 2);
                if (!line.startsWith("#")) {
                    if (!line.trim().isEmpty()) {
                        wordLines.add(line);
                    }
                } else if (kv[0].equals("id")) {
                    info.setDictId(kv[1]);
                } else if (kv[0].equals("name")) {
                    info.setDictName(kv[1]);
                } else if (kv[0].equals("version")) {
                    info.setDictVersion(Integer.parseInt(kv[1].trim()));
                } else if (kv[0].equals("author")) {
                    info.setDictAuthor(kv[1]);
                } else if (kv[0].equals("time")) {
                    info.setDictUpdateTime(kv[1]);
                } else if (kv[0].equals("category")) {
                    info.setDictCategory(kv[1]);
                } else if (kv[0].equals("description")) {
                    info.setDictDescription(kv[1]);
                } else if (kv[0].equals("examples")) {
                    info.setDictExamples(kv[1]);
                } else if (kv[0].equals("keys")) {
                    info.setKeys(kv[1]);
                }
            }
            List<Word> words = wordLines(wordLines, CLASS);
            info.setDictSize(info.getDictId() == null ? -2 : words.size());
            if (!readOnly && !words.isEmpty() && info.getDictId() != null) {
                removeWords(CLASS, info.getDictId());
                for (Word w : words) {
                    w.dict = info.getDictId();
                }
                sWords.addAll(words);
            }
        } catch (RuntimeException e) {
            info.setDictSize(-2);
        }
        return info;
    }

    private static List<String> tokens(String line) {
        List<String> t = new ArrayList<String>();
        for (String s : line.trim().split("\\s+")) {
            if (!s.isEmpty()) {
                t.add(s);
            }
        }
        return t;
    }

    /** Text lines of a slice of the descriptor (read in place; the descriptor stays open). */
    private static List<String> lines(FileDescriptor fd, long offset, long length) {
        if (fd == null || !fd.valid()) {
            return null;
        }
        try {
            FileChannel ch = new FileInputStream(fd).getChannel();
            ByteBuffer buf = ByteBuffer.allocate((int) (length >= 0 ? length : ch.size() - offset));
            while (buf.hasRemaining() && ch.read(buf, offset + buf.position()) > 0) {
            }
            return Arrays.asList(new String(buf.array(), 0, buf.position(), StandardCharsets.UTF_8).split("\n"));
        } catch (IOException e) {
            return null;
        }
    }

    private static List<String> lines(String path) {
        try {
            return path != null && new File(path).isFile()
                    ? Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean write(String path, StringBuilder text) {
        try (PrintWriter out = new PrintWriter(path, "UTF-8")) {
            out.print(text);
            return !out.checkError();
        } catch (IOException e) {
            return false;
        }
    }
}
