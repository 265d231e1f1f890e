/*
 * Wraps the native handwriting recognizer exposed as static LocalEngine calls, offering a one-shot
 * decode of a whole point set and an incremental real-time session. The constructor initializes
 * the engine resources and parameters. During a session opened with initRealTimeRecog, addPoints
 * feeds batches of points, and decode() with no arguments fetches the final result and closes the
 * session. Both decode paths fill a 128-entry short buffer, which prepCandidates splits into the
 * list returned by getCandidates.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.impl;

import android.content.Context;

import com.iflytek.elpmobile.utils.Logging;
import com.iflytek.inputmethod.business.inputdecode.impl.engine.LocalEngine;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.Coordinate;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.HcrConstants;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.HcrResult;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces.HcrCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 手绘识别 本地
 */
public class LocalHcrDecoder {

    private static final String TAG = LocalHcrDecoder.class.getSimpleName();
    /**
     * Result buffer size in shorts; prepCandidates treats the last slot as a forced end, so a
     * candidate never includes it.
     */
    private static final int MAX_RESULT_BUF = 128;
    private static final int MAX_CAND = 20;
    private static final short INIT_TYPE_HCR = 0;
    private static final short INIT_TYPE_LMS = 1;


    private boolean mGestureEnable;

    /**
     * Reused across decodes: it is cleared and refilled in place, so a list obtained from
     * getCandidates changes on the next decode.
     */
    private List<HcrResult> mCandidates = new ArrayList<HcrResult>();

    public LocalHcrDecoder(Context context, HcrCallback callback) {
        mGestureEnable = callback.isGestureEnable();
        Init();
    }

    /**
     * Returns false and logs on any non-zero native code.
     */
    public boolean setRecogManner(int recogManner) {
        int result;
        result = LocalEngine.nativeHcrSetParam(HcrConstants.HCR_PARAM_RECOGMANNER, recogManner);
        if (result != 0) {
            Logging.d(TAG, "hcr set recogmode: " + result);
            return false;
        }
        return true;
    }

    /**
     * 设置手写区域
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setWritingArea(int left, int top, int right, int bottom) {
        int result = LocalEngine.nativeHcrSetWritingArea(left, top, right, bottom);
        if (result != 0) {
            Logging.e(TAG, "hcr set writing area not okay: " + result);
        }
    }

    /**
     * Runs the setup calls in order and stops at the first non-zero code, leaving the later
     * parameters unset; the constructor ignores the boolean result.
     */
    private boolean Init() {
        int returnCode;
        returnCode = LocalEngine.nativeHcrInit(null,
                0,
                0,
                INIT_TYPE_HCR);

        if (returnCode != 0) {
            Logging.d(TAG, "hcr init hwr: " + returnCode);
            return false;
        }
        returnCode = LocalEngine.nativeHcrInit(null,
                0,
                0,
                INIT_TYPE_LMS);

        if (returnCode != 0) {
            Logging.d(TAG, "hcr init lms: " + returnCode);
            return false;
        }
        returnCode = LocalEngine.nativeHcrSetParam(HcrConstants.HCR_PARAM_MAXCANDNUM, MAX_CAND);
        if (returnCode != 0) {
            Logging.d(TAG, "hcr set max candidates: " + returnCode);
            return false;
        }
        returnCode = LocalEngine.nativeHcrSetParam(HcrConstants.HCR_PARAM_RECOGMODE, 1);
        if (returnCode != 0) {
            Logging.d(TAG, "hcr set recogmode: " + returnCode);
            return false;
        }
        int localPara = 0x8000080B;
        // The gesture flag is ORed onto a fixed base value rather than replacing it.
        if (mGestureEnable) {
            localPara |= HcrConstants.HCR_LANGUAGE_GESTURES;
        }
        returnCode = LocalEngine.nativeHcrSetParam(HcrConstants.HCR_PARAM_LANGUAGE, localPara);

        if (returnCode != 0) {
            Logging.d(TAG, "hcr set language gdb: " + returnCode);
            return false;
        }
        return true;
    }


    /**
     * Makes no native call when the flag already matches.
     */
    public boolean setGestureEnable(boolean enable) {
        if (mGestureEnable != enable) {
            int returnCode;
            // The same base value as in Init, so only the gesture bit changes.
            int localPara = 0x8000080B;
            mGestureEnable = enable;
            if (mGestureEnable) {
                localPara |= HcrConstants.HCR_LANGUAGE_GESTURES;
            }
            returnCode = LocalEngine.nativeHcrSetParam(HcrConstants.HCR_PARAM_LANGUAGE, localPara);
            if (returnCode != 0) {
                return false;
            }
        }
        return true;
    }


    public boolean Exit() {
        final int returnCode = LocalEngine.nativeHcrExit();

        if (returnCode != 0) {
            Logging.d(TAG, "hcr init hwr: " + returnCode);
            return false;
        }
        return true;
    }

    /**
     * One-shot recognition over complete coordinate arrays, independent of any real-time session.
     */
    public void decode(int[] x, int[] y) {
        final short[] results = new short[MAX_RESULT_BUF];
        LocalEngine.nativeHcrRecognize(x, y, results);
        prepCandidates(results);
    }

    public void decode(Coordinate strokes) {
        decode(strokes.getXArray(), strokes.getYArray());
    }


    /**
     * Returns the native error code when feeding the points fails; otherwise returns the update
     * status, which the caller tests for the update and finish bits or for -1.
     */
    public int addPoints(int[] x, int[] y) {
        int result;
        result = LocalEngine.nativeHcrProcessPoints(x, y);
        if (result != 0) {
            Logging.e(TAG, "hcr realtime process points: " + result);
        } else {
            result = LocalEngine.nativeHcrUpdateRecogResult(2);
        }
        return result;
    }

    /*
     * 获取笔画边界，失败时返回null
     */
    public int[] getStrokeBound() {
        // The native call fills a three-element array; the method returns null when that call
        // returns non-zero.
        int result = 0;
        int[] bound = new int[3];
        result = LocalEngine.nativeHcrGetStrokeBound(bound);
        if (result != 0) {
            bound = null;
        }

        return bound;
    }

    /**
     * If the finished bit is not set, the candidate list is emptied; otherwise the results are
     * read and the real-time session is closed, so further points need a new session.
     */
    public void decode() {
        int result = LocalEngine.nativeHcrUpdateRecogResult(4);
        if ((result & HcrConstants.HCR_RECOGNITION_FINISHED) == 0) {
            mCandidates.clear();
        } else {
            final short[] results = new short[MAX_RESULT_BUF];
            LocalEngine.nativeHcrGetRecogResult(results);
            prepCandidates(results);
            LocalEngine.nativeHcrExitRealTimeRecog();
        }
    }

    public int exitRealTimeRecog() {
        return LocalEngine.nativeHcrExitRealTimeRecog();
    }

    public int initRealTimeRecog() {
        return LocalEngine.nativeHcrInitRealTimeRecog();
    }

    public List<HcrResult> getCandidates() {
        return mCandidates;
    }

    /**
     * The buffer holds UTF-16 code units with 0 between candidates. Example: 65,66,0,67,0,0 gives
     * "AB" and "C"; a run of zeros yields empty tokens, which are skipped.
     */
    private void prepCandidates(final short[] results) {
        mCandidates.clear();
        HcrResult candidate;
        String token;
        int curpos = 0;
        //结果以0分隔各个候选
        for (int idx = 0; idx < results.length; idx++) {
            // The last index also ends a token even when it is non-zero, so an unterminated final
            // candidate is still added, without that last unit.
            if (results[idx] != 0 && idx != MAX_RESULT_BUF - 1) {
                continue;
            }
            token = new String();
            for (int i = curpos; i < idx; i++) {

                // Java shorts are signed, so adding 65536 maps a negative unit back into 0..65535;
                // for example -1 becomes 65535 before the conversion to a char.
                int uni = results[i] < 0 ? 65536 + results[i]
                        : results[i];
                token += new String(Character.toChars(uni));
            }
            curpos = idx + 1;
            if (token.length() != 0) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "add token: " + token);
                }
                candidate = new HcrResult();
                candidate.setResult(token);
                mCandidates.add(candidate);
            }
        }
    }
}
