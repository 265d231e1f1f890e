/*
 * Exposes a native library's handwriting recognition (Hcr) and keyboard input decoding (Smart)
 * functions as static JNI methods, with no Java logic of its own. The static initializer loads the
 * library once, when the class is first initialized. If that load fails, the error is only logged,
 * so each native call then fails on its own. Several loaders take a FileDescriptor with an offset
 * and length, so the native side reads a byte range inside an already opened file instead of
 * opening a path. Other loaders take a path string.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.engine;

import com.iflytek.elpmobile.utils.Logging;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.CustomPhrases;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.SmartResult;

import java.io.FileDescriptor;

public class LocalEngine {
    /**
     * Used only to tag the load-failure log message.
     */
    private static final String TAG = LocalEngine.class.getSimpleName();
    
    static {
        try {
            // The name carries no prefix or suffix; System.loadLibrary maps it to the platform
            // file name, libsmartaiwrite-jni-v7.so on Android.
            System.loadLibrary("smartaiwrite-jni-v7"); 
        } catch (UnsatisfiedLinkError e) {
            // Catching the error lets the class still initialize. The later UnsatisfiedLinkError
            // is thrown by whichever native method is called first.
            Logging.e(TAG, "ERROR: Could not load smartawrite_jni library.");
        }
    };
    /**
     * offset and length select the region of fd to read, so one file can hold several resources.
     */
    public native static int nativeHcrInit(FileDescriptor fd, long offset, long length, short hcr_param);
    
    public native static int nativeHcrInitRealTimeRecog();
    
    public native static int nativeHcrExitRealTimeRecog();
    
    public native static int nativeHcrExit();
    
    public native static int nativeHcrGetParam(int type);
    
    public native static int nativeHcrSetParam(int type, int value);
    
    /**
     * x and y are parallel arrays with one entry per point, in the form produced by
     * Coordinate.getXArray and getYArray.
     */
    public native static int nativeHcrProcessPoints(int[] array_x, int[] array_y);
    
    public native static int nativeHcrRecognize(int[] array_x, int[] array_y, short[] ptr);
    
    public native static int nativeHcrUpdateRecogResult(int flag);
    
    public native static int nativeHcrGetStrokeBound(int[] array_int);
    
    public native static int nativeHcrGetRecogResult(short[] ptr);
    
    public native static int nativeHcrSetWritingArea(int left, int top, int right, int bottom);
    
    public native static boolean nativeSmartInitEngine();

    public native static void nativeSmartReleaseEngine();

    
    public native static void nativeSmartSetInputMethod(int keyboardType,
                                                        int inputData);

    public native static void nativeSmartSetFuzzyPinyinRules(int uRules);

    public native static void nativeSmartSetCodeConvertType(int conv);

    public native static void nativeSmartBeginKeyProcessingSession(int session);
    public native static char[] nativeSmartGetEmitKeys(int bits);

    /**
     * The int array lets the native side write values back to the caller, which a plain int
     * parameter could not.
     */
    public native static int nativeSmartProcessInputKeys(String input,
                                                         int[] cnt, char lastInput);

    /**
     * SmartResult is built by native code, so renaming that class, its package or the members the
     * native side uses breaks this call at runtime.
     */
    public native static SmartResult nativeSmartGetEmitStrings(int keyLen);

    public native static int nativeSmartGetCombinationKeysCount();
    public native static int nativeSmartGetUserWordsCount(int wordtype);

    public native static char[] nativeSmartGetCombinationKeys(int pos);

    public native static char[] nativeSmartGetParsedKeys();

    /**
     * This method and the next share a name. JNI therefore binds each to a symbol that includes
     * its argument signature, so changing either parameter list needs a matching native change.
     */
    public native static char[] nativeSmartGetUserWord(int pos, int wordtype);

    public native static EngineWord nativeSmartGetUserWord(int pos);

    public native static int nativeSmartGetOutputStringCount(boolean withAllMatches);

    public native static int nativeSmartGetMoreOutputStringCount();

    public native static String nativeSmartToVisibleString(char[] outputStrings);
    
    /**
     * ClassDictInfo, like CustomPhrases and EngineWord elsewhere, is created by native code and
     * must keep the names the library looks up.
     */
    public native static ClassDictInfo nativeSmartLoadClassDict(String path, boolean heavyCls);
    public native static int nativeSmartLoadCustomDict(String path, int mask, boolean userWord);
    public native static boolean nativeSmartLoadHotDict(String path);
    public native static boolean nativeSmartImportUserDirs(String path);
    /**
     * Overloads the boolean version above; the extra mask parameter also changes the return type
     * to int.
     */
    public native static int nativeSmartImportUserDirs(String path, int mask);
    public native static boolean nativeSmartSaveCustomPhrases(String path, int seg);
    public native static boolean nativeSmartSaveUserWords(String path, int seg);


    public native static int nativeSmartGetWordAssociation(char[] word,
                                                           boolean enFilter);
    public native static String nativeSmartUtilChineseConvert(char[] chars, int fullJchar);
    public native static CustomPhrases nativeSmartGetCustomPhrase(int pos);
    public native static boolean nativeSmartAddUserWord(char[] codeword, int codetype);
    public native static boolean nativeSmartDeleteUserWords(int alltype);
    public native static boolean nativeSmartDeleteUserWord(char[] codeword, boolean allcode);
    public native static boolean nativeSmartAddCustomPhrase(char[] codeword, char[] sequence, int seq);
    public native static boolean nativeSmartDelCustomPhrase(char[] codeword, char[] sequence);
    public native static int nativeSmartGetCustomPhraseCnt();
    public native static boolean nativeSmartSetCustomPhrasesPos(int seq);
    public native static boolean nativeSmartAddUserCode(char[] codeword, int codeno);
    public native static boolean nativeSmartDetachClassDict(String lpdictid);

    /**
     * Loads the same ClassDictInfo as nativeSmartLoadClassDict, but from a byte range of an open
     * file instead of a path.
     */
    public native static ClassDictInfo nativeSmartLoadInternalClsDict(FileDescriptor fd, long offset, long length, boolean heavyCls);
    public native static boolean nativeSmartLoadUserDict(String path);

    public native static boolean nativeSmartLoadMainDict(FileDescriptor fd, long offset, long length);
    public native static int nativeSmartLoadInternalCustomDict(FileDescriptor fd, long offset, long length, int mask, boolean userWord);
    public native static boolean nativeSmartLoadAuxiDict(FileDescriptor fd, long offset, long length);
    public native static boolean nativeSmartLoadSymbols(FileDescriptor fd, long offset, long length);
    public native static boolean nativeSmartLoadMapping(FileDescriptor fd, long offset, long length);

    public native static int nativeSmartQueryWordInfo(char[] term, boolean skipChar, boolean mixedBiPinyin);
}
