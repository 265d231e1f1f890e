/*
 * Robolectric tests that drive KeystokeInputImpl as a user would, typing keys one at a time and
 * then reading back the decoded keys and the candidate list. Each engine comes from engine(),
 * which builds a callback over five raw resources and sets an input mode. Each test releases its
 * engine in finally, so a failed assertion still releases it. The second test puts a folder at
 * user_dict.dic's path to block saving, then checks the count of user words once the folder is
 * gone.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.iflytek.elpmobile.engines.aiwrite.KeystokeCallbackImpl;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.KeystokeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeystokeInputImplTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Android's getIdentifier returns 0 when no raw resource has that name, so a missing resource
     * reaches the callback as id 0 instead of failing here.
     */
    private int raw(String name) {
        return mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());
    }

    /**
     * Going by the candidates the tests assert, mode 1 types pinyin and mode 4 types English;
     * assertTrue fails the test if the engine refuses the mode.
     */
    private KeystokeInputImpl engine(int mode) {
        KeystokeInputImpl in = KeystokeInputImpl.getInstance(mContext, new KeystokeCallbackImpl(mContext,
                raw("smart_symbols"), raw("smart_pinyin"), raw("smart_english"), raw("smart_stroke"),
                raw("smart_cphrase")));
        assertTrue(in.setInputMode(mode));
        return in;
    }

    /** Types the keys one by one; returns the decoded keys and the candidates. */
    private static List<String> type(KeystokeInputImpl in, String keys) {
        // Clears the keys from the previous call so they do not add to this input.
        in.resetKeyProcessing(0);
        for (char c : keys.toCharArray()) {
            in.processInputSingleKey(c);
        }
        List<String> out = new ArrayList<String>();
        // Element 0 is the decoded key string, for example "ni'hao" for "nihao", so the first
        // candidate is always at index 1.
        out.add(new String(in.getDecodedKeys()));
        // The first test expects getCandidateWordsCount(false) to give 1 after "nihao", where this
        // loop reads four candidates.
        for (int i = 0; i < in.getCandidateWordsCount(true); i++) {
            out.add(in.getCandidateWordByIndex(i).getWord());
        }
        return out;
    }

    /**
     * Writes the text as UTF-8 into the app's files directory, replacing any earlier file of that
     * name.
     */
    private File file(String name, String text) throws Exception {
        File f = new File(mContext.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f;
    }

    @Test
    public void pinyinUserWordsEnglishPhrasesAndClassDictionaries() throws Exception {
        KeystokeInputImpl in = engine(1);
        try {
            // table words for all syllables first, then words for the first one
            assertEquals(Arrays.asList("ni'hao", "你好", "你", "泥", "尼"), type(in, "nihao"));
            assertEquals(1, in.getCandidateWordsCount(false));

            // a user word comes first, and is there again after save, release and a new start
            assertTrue(in.addUserWordToEngine("你号".toCharArray(), 1));
            assertEquals("你号", type(in, "nihao").get(1));
            in.releaseSmartEngine();
            in = engine(1);
            assertEquals("你号", type(in, "nihao").get(1));
            assertEquals("你号", in.getUserWord(0, 1));

            // English: words that start with the keys, exact first
            assertTrue(in.setInputMode(4));
            // "home" appears twice: first as the decoded keys at index 0, then as the exact
            // candidate, ahead of "homework".
            assertEquals(Arrays.asList("home", "home", "homework"), type(in, "home"));

            // custom phrases: a built-in one and an added one
            assertTrue(in.setInputMode(1));
            assertEquals(Arrays.asList("zy", "今天的作业"), type(in, "zy"));
            assertTrue(in.addCustomPhrase("bj".toCharArray(), "三年级二班".toCharArray(), 1));
            assertEquals(Arrays.asList("bj", "三年级二班"), type(in, "bj"));

            // class dictionaries: the header read alone, then loaded and in use; an empty one is invalid
            File dict = file("class.dic", "#id=c1\n#name= 班级 \nban'ji'yi\t班级一\t100\n");
            ClassDictInfo info = KeystokeUtils.getClassDictInfo(mContext, dict.getPath(), false);
            assertEquals("班级 1", info.getDictName() + " " + info.getDictSize());
            // The test takes state 1 as a successful load.
            assertEquals(1, in.loadClassDict(dict.getPath(), false).getState());
            assertEquals("班级一", type(in, "banjiyi").get(1));
            File empty = file("empty.dic", "#id=c2\n");
            assertTrue(KeystokeUtils.getClassDictInfo(mContext, empty.getPath(), false).isInvalidDict());
        } finally {
            in.releaseSmartEngine();
        }
    }

    @Test
    public void userWordsOutliveFailedSaves() throws Exception {
        // the user dictionary cannot be written while a folder holds its name
        File dir = new File(mContext.getFilesDir(), "user_dict.dic");
        assertTrue(dir.mkdir());
        KeystokeInputImpl in = engine(1);
        assertTrue(in.addUserWordToEngine("你号".toCharArray(), 1));
        in.releaseSmartEngine();
        in = engine(1);
        assertTrue(in.addUserWordToEngine("泥号".toCharArray(), 1));
        in.releaseSmartEngine();
        assertTrue(dir.delete());
        in = engine(1);
        try {
            // The expected 2 counts one word from each of the two sessions whose saves were
            // blocked.
            assertEquals(2, in.getUserWordsCount(1));
        } finally {
            in.releaseSmartEngine();
        }
        // Once the folder is deleted, the final release is expected to leave a regular file at
        // that path.
        assertTrue(new File(mContext.getFilesDir(), "user_dict.dic").isFile());
    }
}
