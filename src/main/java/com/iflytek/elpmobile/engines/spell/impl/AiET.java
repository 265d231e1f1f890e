/*
 * Wraps a native speech-evaluation engine. createAiET obtains an integer handle and registers the
 * instance in a static map, so static dispatch methods can route each event to its instance by
 * key; releaseAiET uninitialises and unregisters it. Methods that need the handle return early
 * until creation succeeds. A setET* call loads the text to evaluate, and startThread begins
 * evaluation and runs the blocking native loop on a worker that reports through ISpellCallback.
 * appendRecordData and setEndAudio feed audio, and the score, paper and error getters read results
 * by key. The listener and last end score are static and shared by all instances.
 */
package com.iflytek.elpmobile.engines.spell.impl;

import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.elpmobile.engines.spell.interfaces.ISpellCallback;
import com.iflytek.elpmobile.engines.spell.model.EvalParamType.SeEvalType;
import com.iflytek.elpmobile.utils.StringUtils;

import java.io.FileDescriptor;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class AiET {

    /**
     * Maps native handle to instance; the static dispatchers drop events whose key is not here, so
     * an instance stops receiving them once releaseAiET removes it.
     */
    private static ConcurrentHashMap<Integer, AiET> sETs = new ConcurrentHashMap<Integer, AiET>();
    /**
     * Shared by every instance; setListener on any instance replaces it for all of them.
     */
    private static AiETListener sListener = null;
    /**
     * Last score text given to onScore; it is cleared at the start of each onThreadRunning, so it
     * holds only the latest run's result, whichever instance produced it.
     */
    private static String sEndScore = "";

    private String AiET_Tag = "AiET";

    /**
     * Native handle; 0 means not created or already released, and methods guarded by it then
     * return early without calling native code.
     */
    private int mKey = 0;

    private String mModelPath;
    private String mTxtFEPath;
    private AssetFileDescriptor mModelFD = null;
    private AssetFileDescriptor mTxtFD = null;

    private SeEvalType mETType = SeEvalType.None;
    /**
     * Index 0 holds the text set by the last setET* call; command recognition fills it from the
     * command array via StringUtils.copyString instead, and getETText then reads index
     * COMMON_REC_INDEX.
     */
    private String[] mETTexts = new String[10];

    /**
     * Set under startThread's lock and cleared by the worker once the native run returns; while
     * true, a second start is refused.
     */
    private boolean mThreadRunning = false;
    /**
     * volatile so waitRunning and waitThreadExit, which are not synchronized, see the handle the
     * latest startThread stored.
     */
    private volatile AiETThread mThread = null;
    private ISpellCallback mCallBack = null;


    public static final int TRACE_SENTENCE = 2;
    public static final int TRACE_WORD = 3;
    public static final int COMMON_REC_INDEX = 2;

    static {
        // Runs once at class load, so the library is loaded before any Jni* method of any instance
        // is called.
        try {
            System.loadLibrary("AiTE");
        } catch (Exception e) {
            System.out.print("loadLibrary MIDApp failed!");
        }
    }

    public AiET(String tag) {
        AiET_Tag = tag;
    }

    public void setListener(AiETListener listener) {
        sListener = listener;
    }

    public void setCallBack(ISpellCallback callBack) {
        mCallBack = callBack;
    }

    public String getModelPath() {
        return mModelPath;
    }

    public String getTxtPath() {
        return mTxtFEPath;
    }

    public AssetFileDescriptor getModelFD() {
        return mModelFD;
    }

    public AssetFileDescriptor getTxtFD() {
        return mTxtFD;
    }

    public SeEvalType getETType() {
        return mETType;
    }

    /**
     * The native return code is dropped.
     */
    public void setPath(String path) {
        JnisetPath(path);
    }

    // 返回 false 表明传入的路径有误
    public boolean setDataSource(String modelPath, String textPath) {
        // Stays 0 when either path is null or empty, so such input returns true without a native
        // call; both paths are stored in every case.
        int nRet = 0;

        mModelPath = modelPath;
        mTxtFEPath = textPath;

        if (!TextUtils.isEmpty(modelPath) && !TextUtils.isEmpty(textPath)) {
            nRet = JnisetDataSource(modelPath, textPath);
        }

        return (nRet == 0);

    }

    /**
     * Text is passed before model, each null side is skipped, and native return codes are not
     * checked. The descriptors are kept as given, so getModelFD and getTxtFD return the same
     * objects.
     */
    public void setDataSourceFD(AssetFileDescriptor modelFD, AssetFileDescriptor textFD) {
        mModelFD = modelFD;
        mTxtFD = textFD;
        if (textFD != null) {
            JnisetTextSourceFD(textFD.getFileDescriptor(), textFD.getStartOffset(), textFD.getLength());
        }
        if (modelFD != null) {
            JnisetModelSourceFD(modelFD.getFileDescriptor(), modelFD.getStartOffset(), modelFD.getLength());
        }
    }

    public int getKey() {
        return mKey;
    }

    /**
     * A second call with a live key returns true without creating another engine. Registration in
     * sETs happens only after a nonzero key, so a failed creation leaves nothing to unregister.
     */
    public boolean createAiET() {
        if (mKey == 0) {
            mKey = JniCreateAiET();
            if (mKey == 0) {
                Log.d(AiET_Tag, "-------> createAiET AiET == 0");
                return false;
            }
            sETs.put(mKey, this);
        }
        return true;
    }

    /**
     * Grammar loading is three native steps: begin with a mode and flag 1, append the text, end.
     * Append may return 0 or 30 and still proceed; any other code, or a nonzero begin, leaves type
     * and text unchanged and returns false. Type and text are recorded once end is reached, even
     * if end itself fails.
     */
    public boolean setETWord(String strWord) {
        boolean bSucc = false;
        int nRet = 0;
        if (mKey != 0) {
            nRet = JniGrmBegin(mKey, TRACE_WORD, 1);
            if (nRet == 0) {
                nRet = JniGrmAppend(mKey, strWord);
                if (30 == nRet || 0 == nRet) {
                    nRet = JniGrmEnd(mKey);
                    mETType = SeEvalType.Word;
                    mETTexts[0] = strWord;
                    bSucc = (nRet == 0);
                }
            }
        }
        return bSucc;
    }


    /**
     * Same begin, append and end sequence as setETWord, with mode 1 instead of TRACE_WORD.
     */
    public boolean setETSentence(String strSentence) {
        boolean bSucc = false;
        int nRet = 0;
        if (mKey != 0) {
            nRet = JniGrmBegin(mKey, 1, 1);
            if (nRet == 0) {
                nRet = JniGrmAppend(mKey, strSentence);
                if (30 == nRet || 0 == nRet) {
                    nRet = JniGrmEnd(mKey);
                    mETType = SeEvalType.Sentence;
                    mETTexts[0] = strSentence;
                    bSucc = (nRet == 0);
                }
            }
        }
        return bSucc;
    }

    /**
     * Same sequence as setETWord with mode 0.
     */
    public boolean setETChapter(String strChapter) {
        boolean bSucc = false;
        int nRet = 0;
        if (mKey != 0) {
            nRet = JniGrmBegin(mKey, 0, 1);
            if (nRet == 0) {
                nRet = JniGrmAppend(mKey, strChapter);
                if (30 == nRet || 0 == nRet) {
                    nRet = JniGrmEnd(mKey);
                    mETType = SeEvalType.Chapter;
                    mETTexts[0] = strChapter;
                    bSucc = (nRet == 0);
                }
            }
        }
        return bSucc;
    }

    /**
     * Same sequence as setETWord with mode 2.
     */
    public boolean setETFollowSentence(String strSentence) {
        boolean bSucc = false;
        int nRet = 0;
        if (mKey != 0) {
            nRet = JniGrmBegin(mKey, 2, 1);
            if (nRet == 0) {
                nRet = JniGrmAppend(mKey, strSentence);
                if (30 == nRet || 0 == nRet) {
                    nRet = JniGrmEnd(mKey);
                    mETType = SeEvalType.Follow_Sentence;
                    mETTexts[0] = strSentence;
                    bSucc = (nRet == 0);
                }
            }
        }
        return bSucc;
    }

    /**
     * Strips separator characters, then spaces out the remaining ones before appending; e.g.
     * "it's" becomes "its", is appended as "i t s", and mETTexts[0] keeps the unspaced "its".
     */
    public boolean setETSpellingWord(String strWord) {
        boolean bSucc = false;
        int nRet = 0;
        if (mKey != 0) {
            nRet = JniGrmBegin(mKey, 7, 1);
            if (nRet == 0) {
                String str = getSpellingWord(strWord);
                nRet = JniGrmAppend(mKey, getSpellingText(str));
                if (30 == nRet || 0 == nRet) {
                    nRet = JniGrmEnd(mKey);
                    mETType = SeEvalType.Spelling_Word;
                    mETTexts[0] = str;
                    bSucc = (nRet == 0);
                }
            }
        }
        return bSucc;
    }

    /**
     * Puts one space between consecutive characters; empty input gives an empty string.
     */
    public String getSpellingText(String text) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i == 0) {
                s.append(text.charAt(i));
            } else {
                s.append(" " + text.charAt(i));
            }
        }
        return s.toString();
    }

    /**
     * Keeps only the characters isSpellChar accepts, in their original order.
     */
    public String getSpellingWord(String strWord) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < strWord.length(); i++) {
            if (isSpellChar(strWord.charAt(i))) {
                s.append(strWord.charAt(i));
            }
        }
        return s.toString();
    }

    /**
     * Rejects exactly space, apostrophe, period, hyphen and double quote; every other character,
     * digits included, counts as spellable.
     */
    public static boolean isSpellChar(char c) {
        if (c == ' ' || c == '\''
                || c == '.' || c == '-'
                || c == '"') {
            return false;
        }
        return true;
    }

    /**
     * All commands go into one grammar. The first append that returns neither 0 nor 30 makes the
     * method return false without calling end, keeping the earlier type and texts. An empty array
     * goes straight to end.
     */
    public boolean setETCmdRec(String[] strCmds) {
        boolean bSucc = false;
        int nRet = 0;
        if (mKey != 0) {
            nRet = JniGrmBegin(mKey, 5, 1);
            if (nRet == 0) {
                for (String strCmd : strCmds) {
                    nRet = JniGrmAppend(mKey, strCmd);
                    if (30 != nRet && 0 != nRet) {
                        return bSucc;
                    }
                }
                nRet = JniGrmEnd(mKey);
                mETType = SeEvalType.Command_Rec;
                StringUtils.copyString(strCmds, mETTexts);
                bSucc = (nRet == 0);
            }
        }
        return bSucc;
    }

    /**
     * Returns -1 without a handle; otherwise the native result is passed through unchanged.
     */
    public int appendRecordData(byte[] dataBuffer, int nDataSize, int nPowerValue) {
        if (mKey == 0) {
            Log.d("ProcessPcm", "PCM need process in AiET.");
            return -1;
        }
        return JniAppendData(mKey, dataBuffer, nDataSize, nPowerValue);
    }


    public boolean setEndAudio() {
        if (mKey != 0) {
            int nRet = JniEndAudio(mKey);
            return (nRet == 0);
        }
        return false;
    }

    /**
     * Clears the shared end score before blocking in the native run, so onScore fills it for this
     * run; the return code decides which ISpellCallback method the worker calls.
     */
    public int onThreadRunning() {
        if (mKey == 0) return 0;
        sEndScore = "";
        return JniOnThreadRunning(mKey);
    }


    /**
     * Only closes the native session; the key stays registered, so releaseAiET is still needed to
     * uninit and unregister.
     */
    public void closeAiET() {
        if (mKey != 0) {
            JniClose(mKey);
        }
    }

    public String getEndScore() {
        return sEndScore;
    }

    /**
     * Returns an empty string with no handle; the four ints go straight to native.
     */
    public String getScore(int TOS, int POS, int SOS, int PELS) {
        if (mKey == 0) return "";

        return JniGetAllScore(mKey, TOS, POS, SOS, PELS);

    }

    /**
     * The native uninit runs only if this key is still mapped in sETs. The entry is then removed
     * and mKey reset, so later calls see no handle and a second release does nothing.
     */
    public void releaseAiET() {
        Log.d(AiET_Tag, "------->releaseAiET, " + mKey);
        if (mKey != 0) {
            AiET registered = sETs.get(mKey);
            if (registered != null) {
                JniUninitAiETP(mKey);
            }
            sETs.remove(mKey);
            mKey = 0;
        }
    }


    public void setParam(int key, int value) {
        if (mKey != 0) {
            JniSetParam(mKey, key, value);
        }
    }

    public String getPaper() {
        if (mKey == 0) return "";

        return JniGetPaper(mKey);
    }

    public String getOralPaper(int TOS, int POS, int SOS, int PELS, int SubPELS) {
        if (mKey == 0) return "";

        return JniGetOralPaper(mKey, TOS, POS, SOS, PELS, SubPELS);
    }

    /**
     * Returns null, not an empty array, when there is no handle.
     */
    public byte[] getPhone(int nSent, int nWord) {
        if (mKey == 0) return null;

        return JniGetPhone(mKey, nSent, nWord);
    }

    /**
     * Gives 0 with no handle, -1 when the native call fails, or else the count. The native code
     * 0x8000000F is accepted alongside 0 as yielding a valid count.
     */
    public int getErrorCount() {
        if (mKey != 0) {
            int[] nCount = new int[1];
            int nRet = JniGetErrorCount(mKey, nCount);
            if (nRet == 0x8000000F || nRet == 0) {
                return nCount[0];
            }
            return -1;
        }
        return 0;
    }

    public String getErrorData(int nIndex) {
        if (mKey == 0) return "";

        return JniGetErrorData(mKey, nIndex);
    }


    /**
     * Returns -1 without a handle; startThread launches the worker only when this returns 0.
     */
    public int startEval() {
        if (mKey == 0) return -1;

        Log.d(AiET_Tag, "------->startEval ");

        return JniETStart(mKey);
    }


    /**
     * Events are dropped when no listener is set or the key is no longer registered. Track info is
     * always tagged TRACE_WORD.
     */
    private static void onTrackInfo(int key, int[] spos, int[] type, int nCount) {
        if (sListener != null) {
            if (sETs.containsKey(key)) {
                AiETTrackInfo[] infos = AiETTrackInfo.setData(TRACE_WORD, spos, type, nCount);
                sListener.onTrackInfo(sETs.get(key), infos);
            }
        }
    }

    // 识别指令词
    private static void onRecResult(int key, int nResultCnt, int nCodePage, String strCmdWordScore, String strCmdWordID, String strCmdWordSize, String strCmdWord) {
        if (sListener != null) {
            if (sETs.containsKey(key)) {
                // The four slash-separated strings are parsed by StringUtils into arrays of
                // nResultCnt slots before the listener is called.
                AiETRecResult ret = new AiETRecResult(nResultCnt);

                ret.nResultCnt = nResultCnt;
                ret.nCodePage = nCodePage;

                StringUtils.parseArrayInt(ret.pCmdWordScore, strCmdWordScore, "/");
                StringUtils.parseArrayInt(ret.pCmdWordID, strCmdWordID, "/");
                StringUtils.parseArrayInt(ret.pCmdWordSize, strCmdWordSize, "/");
                StringUtils.parseArrayString(ret.pCmdWord, strCmdWord, "/");

                sListener.onRecResult(sETs.get(key), ret);
            }
        }
    }

    private static void onEvent(int key, int nEvent, int wParam, int lParam) {
        if (sListener != null) {
            if (sETs.containsKey(key)) {
                sListener.onEvent(sETs.get(key), nEvent, wParam, lParam);
            }
        }
    }


    /**
     * Takes no key, so it writes the static end score shared by all instances, whichever one ran.
     */
    private static void onScore(int nEventType, int nTotalScore, String buffer) {
        sEndScore = buffer;
        Log.d("AiET", "onScore ret:" + sEndScore);
    }

    /**
     * Needs at least seven slash-separated integers in the order sentence, word, syllable, phone,
     * begin, end, result; e.g. "0/2/1/3/120/180/1" gives word 2 spanning 120 to 180. Shorter
     * strings are ignored, and a non-numeric field throws NumberFormatException.
     */
    private static void onBoundInfo(int key, String info) {
        if (sListener != null) {

            if (sETs.containsKey(key)) {

                String[] strs = info.split("/");

                if (strs.length >= 7) {
                    AiETBoundInfo bound = new AiETBoundInfo();

                    bound.nSentIndex = Integer.parseInt(strs[0]);
                    bound.nWordIndex = Integer.parseInt(strs[1]);
                    bound.nSyllableIndex = Integer.parseInt(strs[2]);
                    bound.nPhoneIndex = Integer.parseInt(strs[3]);
                    bound.nBegPos = Integer.parseInt(strs[4]);
                    bound.nEndPos = Integer.parseInt(strs[5]);
                    bound.nDPResult = Integer.parseInt(strs[6]);

                    sListener.onBoundInfo(sETs.get(key), bound);
                }

            }
        }
    }


    /**
     * Runs one native evaluation. semRunning signals that the run has started and semExit that it
     * has finished; both start with no permits, so waiters block until released.
     */
    class AiETThread implements Runnable {

        private Semaphore semRunning = null;
        private Semaphore semExit = null;

        public AiETThread() {
            semRunning = new Semaphore(0);
            semExit = new Semaphore(0);

        }

        @Override
        public void run() {
            Log.d("ProcessPcm", "#############begin########");
            // Released before the blocking native call, so waitRunning returns as soon as the
            // worker has started, not when it ends.
            semRunning.release();
            int ret = onThreadRunning();

            // Cleared before the callbacks run, so a callback may call startThread again.
            mThreadRunning = false;
            if (mCallBack == null) {
                Log.d("ProcessPcm", "#############end########");
                return;
            }
            // 0 goes to evalOK, -3 to evalCancel, and any other value to evalClose along with the
            // code.
            switch (ret) {
                case 0:
                    mCallBack.evalOK(AiET.this);
                    break;
                case -3:
                    mCallBack.evalCancel(AiET.this);
                    break;
                default:
                    mCallBack.evalClose(AiET.this, ret);
            }
            // Signals semExit, and drops the handle only if it still points to this worker.
            releaseThread(this);
            Log.d("ProcessPcm", "#############end########");
        }

        /**
         * Blocks until run releases semRunning; an interruption is logged and swallowed, so the
         * caller may return before the worker has started.
         */
        public void waitRunning() {
            try {
                Log.d(AiET_Tag, " --------> waitRunning begin");
                semRunning.acquire();
                Log.d(AiET_Tag, " --------> waitRunning end");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void release() {
            semExit.release();
        }

        /**
         * Waits at most nWaitTick milliseconds for the exit signal; returns false on timeout or
         * interruption.
         */
        public boolean waitExit(int nWaitTick) {
            boolean tryAcquire = false;
            Log.d(AiET_Tag, "-------->waitExit Tick begin, " + System.currentTimeMillis());
            try {
                tryAcquire = semExit.tryAcquire(nWaitTick, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                tryAcquire = false;
            }
            Log.d(AiET_Tag, "-------->waitExit Tick end, " + System.currentTimeMillis());
            return tryAcquire;
        }

    }

    /**
     * Synchronized with releaseThread so mThread and mThreadRunning change together. Returns
     * false, creating no thread, if a worker is still in its run or startEval returns nonzero.
     */
    public synchronized boolean startThread() {
        if (mThreadRunning) {
            return false;
        }
        Log.d(AiET_Tag, "------->startThread ");
        int ret = startEval();
        if (ret == 0) {
            mThread = new AiETThread();
            Thread thread = new Thread(mThread);
            mThreadRunning = true;
            thread.start();
            return true;
        }
        return false;
    }

    public void waitRunning() {
        // Read once into a local so a concurrent releaseThread clearing the field cannot cause a
        // null dereference.
        AiETThread thread = mThread;
        if (thread != null) {
            thread.waitRunning();
        }
    }

    public boolean getThreadRunning() {
        return mThreadRunning;
    }

    /**
     * Returns true when there is no worker handle, as if the exit had already happened.
     */
    public boolean waitThreadExit(int nWaitTick) {
        AiETThread thread = mThread;
        if (thread != null) {
            return thread.waitExit(nWaitTick);
        }
        return true;
    }

    /**
     * Called by a worker as it ends; mThread is cleared only while it is still that worker's, so
     * a thread started from its callbacks keeps its handle.
     */
    public synchronized void releaseThread(AiETThread thread) {
        thread.release();
        if (mThread == thread) {
            mThread = null;
        }
    }

    /**
     * For command recognition returns the entry at COMMON_REC_INDEX, otherwise index 0; either may
     * be null when nothing was set there.
     */
    public String getETText() {
        if (getETType() == SeEvalType.Command_Rec) {
            return mETTexts[COMMON_REC_INDEX];
        } else {
            return mETTexts[0];
        }
    }

    /**
     * Returns the internal array itself, so a caller's changes alter what getETText reads.
     */
    public String[] getETTexts() {
        return mETTexts;
    }


    /**
     * Receives events already matched to their instance through sETs, on whichever thread runs the
     * static dispatchers.
     */
    public interface AiETListener {

        void onTrackInfo(AiET et, AiETTrackInfo[] infos);

        void onRecResult(AiET et, AiETRecResult result);

        void onEvent(AiET et, int nEvent, int wParam, int lParam);

        void onBoundInfo(AiET et, AiETBoundInfo bound);
    }


    public static class AiETTrackInfo {

        private int mTrackType = 0;
        private int mReadStatus = 0;
        private int mWordIndex = 0;

        public AiETTrackInfo() {

        }

        /**
         * Builds nCount entries. Positions beyond the shorter of spos and type are left null; e.g.
         * nCount 3 with two-element arrays gives a null third entry. A negative nCount throws
         * NegativeArraySizeException.
         */
        public static AiETTrackInfo[] setData(int trackType, int[] spos, int[] type, int nCount) {
            AiETTrackInfo[] infos = new AiETTrackInfo[nCount];

            for (int i = 0; i < infos.length; i++) {

                if (i < spos.length && i < type.length) {
                    infos[i] = new AiETTrackInfo();
                    infos[i].mTrackType = trackType;
                    infos[i].mReadStatus = type[i];
                    infos[i].mWordIndex = spos[i];
                } else {
                    infos[i] = null;
                }
            }

            return infos;
        }

        public int getTrackType() {
            return mTrackType;
        }

        public int getReadStatus() {
            return mReadStatus;
        }

        public int getWordIndex() {
            return mWordIndex;
        }

    }

    public static class AiETRecResult {

        public int nResultCnt = 0;
        public int nCodePage = 0;

        public int pCmdWordScore[] = null;
        public int pCmdWordID[] = null;
        public int pCmdWordSize[] = null;
        public String pCmdWord[] = null;

        /**
         * All four arrays get nResultCnt slots; a negative count throws
         * NegativeArraySizeException.
         */
        public AiETRecResult(int nResultCnt) {
            this.nResultCnt = nResultCnt;
            this.pCmdWordScore = new int[nResultCnt];
            this.pCmdWordID = new int[nResultCnt];
            this.pCmdWordSize = new int[nResultCnt];
            this.pCmdWord = new String[nResultCnt];
        }

        /**
         * An out-of-range index returns -1 rather than throwing; getWord returns an empty string
         * in the same case.
         */
        public int getWordScore(int nIndex) {
            if (nIndex < 0 || nIndex >= nResultCnt)
                return -1;
            else
                return this.pCmdWordScore[nIndex];
        }

        public int getWordID(int nIndex) {
            if (nIndex < 0 || nIndex >= nResultCnt)
                return -1;
            else
                return this.pCmdWordID[nIndex];
        }

        public int getWordSize(int nIndex) {
            if (nIndex < 0 || nIndex >= nResultCnt)
                return -1;
            else
                return this.pCmdWordSize[nIndex];
        }

        public String getWord(int nIndex) {
            if (nIndex < 0 || nIndex >= nResultCnt)
                return "";
            else
                return this.pCmdWord[nIndex];
        }

    }

    /**
     * Filled only by onBoundInfo from one slash-separated string, field by field in declaration
     * order.
     */
    public static class AiETBoundInfo {

        public int nSentIndex = 0;
        public int nWordIndex = 0;
        public int nSyllableIndex = 0; // 当前音节
        public int nPhoneIndex = 0;
        public int nBegPos = 0;
        public int nEndPos = 0;
        public int nDPResult = 0;
    }

    /**
     * Every native call except creation, setPath and the data-source setters takes the handle from
     * JniCreateAiET as its first argument.
     */
    private native int JniAppendData(int key, byte[] dataBuffer, int nDataSize, int nPowerValue);

    private native String JniGetAllScore(int key, int TOS, int POS, int SOS, int PELS);

    private native int JniCreateAiET();

    private native void JniSetParam(int key, int nType, int nValue);

    private native String JniGetPaper(int key);

    private native String JniGetOralPaper(int key, int ScoreMode, int WordScoreLevel, int SentScoreLevel, int PhoneScoreLevel, int SubPhoneScoreLevel);

    private native byte[] JniGetPhone(int key, int nSentIdx, int nWordIdx);

    private native int JniGetErrorCount(int key, int[] pnCount);

    private native String JniGetErrorData(int key, int nErrorType);

    private native int JniETStart(int key);

    private native void JniClose(int key);

    private native int JniOnThreadRunning(int key);

    private native void JniUninitAiETP(int key); // release resource

    private native int JnisetPath(String path);

    private native int JnisetDataSource(String strModelPath, String strtxtpath);

    private native int JnisetModelSourceFD(FileDescriptor fileDescriptor, long startOffset, long length);

    private native int JnisetTextSourceFD(FileDescriptor fileDescriptor, long startOffset, long length);

    private native int JniGrmBegin(int key, int nType, int nIsEnglish);

    private native int JniGrmAppend(int key, String text);

    private native int JniGrmEnd(int key);

    private native int JniEndAudio(int key);

}
