/*
 * Collects handwriting touch events into strokes, routes them to a local recognizer, a network
 * queue or both, and delivers candidate lists to one listener. addHcrMotionEvent builds each
 * stroke and, when the finger lifts, enqueues it according to the mode bits that startHcrWork
 * reads from the callback; the mode starts as HCR_MODE_UNKNOWN. A background thread drains the
 * local queue and feeds the points to the real-time native recognizer, reporting stroke bounds as
 * it goes. Once setHcrTimeout marks the engines timed out, the thread decodes and hands the
 * candidates to hasResult. hasResult uses the mode and each engine's status to show a result, hold
 * it for merging with the other engine's result, or drop it. The status fields are shared between
 * the caller thread and the worker and are guarded by their own lock objects, while the public
 * entry points synchronize on the instance.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.impl;

import android.content.Context;
import android.view.MotionEvent;

import com.iflytek.elpmobile.utils.Logging;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.Coordinate;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.HcrConstants;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.HcrResult;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces.HcrCallback;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces.HcrInput;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces.HcrInputListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class HcrInputImpl implements HcrInput {

    static final String TAG = HcrInputImpl.class.getSimpleName();
    /**
     * Singleton reference, set by the first getInstance call and cleared by releaseHcrEngine.
     */
    private static HcrInputImpl mInstance = null;
    private HcrInputListener mWorkListener; //识别回调监听
    private HcrCallback mHcrCallback;
    //本地引擎
    private LocalHcrDecoder mLocalHcrDecoder;
    //笔画集合
    private LinkedBlockingQueue<Coordinate> mLocalStrokeQueue;
    /**
     * Network-side stroke queue; when both mode bits are set it receives the same Coordinate
     * instance as the local queue.
     */
    private LinkedBlockingQueue<Coordinate> mMspStrokeQueue;
    //单个笔画
    private Coordinate mCoordinateStroke;
    /**
     * When true, the local queue is consumed by the real-time worker thread; when false, no thread
     * is started and setHcrTimeout decodes the queued strokes synchronously.
     */
    private boolean mOnline = true;
    /**
     * Read once at construction; in multi mode it selects the two-result merge path of hasResult.
     */
    private boolean mNetHcrComposeFlag = false;
    private LocalHandlerStrokeThread mLocalWorkThread;
    private Object mLocalStatusObj = new Object();//修改标记锁
    private Object mMspStatusObj = new Object();//修改标记锁
    /**
     * Values mResultCntNo reaches in multi mode for the first and second engine result of one
     * round; clearMspPoints resets the counter to 0.
     */
    private static final int RESULT_FIRST = 1;
    private static final int RESULT_SECOND = 2;
    //引擎模式位：1 本地，2 网络，3 合成
    private int mHcrEngineMode;
    /**
     * Holds one EngineStatus value and is written by both the caller thread and the worker, so it
     * is only touched through the locked getter and setter.
     */
    private int mLocalEngineStatus;
    private int mMspEngineStatus;
    /**
     * Incremented in hasResult only for accepted multi-mode results; reset to 0 by clearMspPoints,
     * which also runs when the second result arrives.
     */
    private int mResultCntNo;//混写搜素时会有两次结果返回
    /**
     * Copy of the first multi-mode result, kept until the second arrives so the two can be merged;
     * null when the first result was empty.
     */
    private List<HcrResult> mFirstCandidates;


    /**
     * The mode stays unknown here and is loaded only by startHcrWork, so strokes are not queued
     * before that call.
     */
    private HcrInputImpl(Context context, HcrCallback callback) {
        mHcrCallback = callback;
        mNetHcrComposeFlag = mHcrCallback.getNetHcrComposeFlag();
        mLocalHcrDecoder = new LocalHcrDecoder(context, mHcrCallback);
        mLocalStrokeQueue = new LinkedBlockingQueue<Coordinate>();
        mMspStrokeQueue = new LinkedBlockingQueue<Coordinate>();
        mHcrEngineMode = HcrConstants.HCR_MODE_UNKNOWN;
        setLocalEngineStatus(EngineStatus.Idle);
        setMspEngineStatus(EngineStatus.Idle);
    }

    /**
     * The context and callback are used only on the first call; later arguments are ignored while
     * an instance exists.
     */
    public static HcrInputImpl getInstance(Context context, HcrCallback callback) {
        if (mInstance == null) {
            mInstance = new HcrInputImpl(context, callback);
        }
        return mInstance;
    }

    public void dropLocalInput() {
        clearLocalPoints();
    }

    /**
     * In pure local or pure network mode, a result from the matching engine is shown at once and
     * that engine's strokes are cleared; a result from the other engine matches no branch and is
     * dropped. In multi mode the sending engine's status must show it is delivering a result,
     * otherwise the call only logs.
     */
    private synchronized void hasResult(List<HcrResult> cands, boolean ifLocalEngine) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "hasResult __1__ local = " + ifLocalEngine);
        }
        if ((mHcrEngineMode == HcrConstants.HCR_MODE_LOCAL) && ifLocalEngine) {
            if (mWorkListener != null) {
                mWorkListener.onResult(cands, true);
            }
            //本地模式下 发送结果后清空笔画
            clearLocalPoints();
        } else if ((mHcrEngineMode == HcrConstants.HCR_MODE_MSP) && !ifLocalEngine) {
            if (mWorkListener != null) {
                mWorkListener.onResult(cands, true);
            }

            clearMspPoints();

        } else if (mHcrEngineMode == HcrConstants.HCR_MODE_MULTI) {
            //以下为合成模式下
            if (mNetHcrComposeFlag) {
                //以下是混写搜索的处理
                if ((ifLocalEngine && (getLocalEngineStatus()
                        == EngineStatus.HandlerResult)) || (!ifLocalEngine && ((getMspEngineStatus() == EngineStatus.HandlerResult)
                        || (getMspEngineStatus() == EngineStatus.Timeout)))
                        ) {
                    //以下：1 表示为第一个结果，2表示为第二个结果
                    ++mResultCntNo;
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "hasResult __3__ mResultCntNo = " + mResultCntNo + ", local = " + ifLocalEngine);
                    }
                    // First accepted result of the round; its engine returns to Idle, so a
                    // repeated call from the same engine fails the status check and is not counted
                    // again.
                    if (mResultCntNo == RESULT_FIRST) {
                        //收到的是第一个结果
                        if (ifLocalEngine) {
                            setLocalEngineStatus(EngineStatus.Idle);

                        } else {

                            setMspEngineStatus(EngineStatus.Idle);
                        }
                        // An empty first result leaves nothing to merge. If it came from the local
                        // engine, stopMspHcrWork switches the mode to local and resets the
                        // counter, so a late network result is dropped.
                        if (cands == null || cands.size() == 0) {
                            mFirstCandidates = null;
                            if (ifLocalEngine) {
                                //本地无结果 停止网络识别并报错

                                stopMspHcrWork();
                                mWorkListener.onError(HcrConstants.ERROR_LOCAL_NO_RESULT);
                            }

                        } else {
                            int size = cands.size();
                            // Kept as a separate copy because a local cands is the decoder's live
                            // list, which the blank inserted below and the next decode would
                            // otherwise change.
                            mFirstCandidates = new ArrayList<HcrResult>(size);
                            for (int i = 0; i < size; ++i) {
                                mFirstCandidates.add(cands.get(i));
                            }
                            if (ifLocalEngine) {
                            	//第二位添加空白占位候选
                            	   HcrResult blank = new HcrResult();
                                 // Local candidates are shown at once with an empty entry at index
                                 // 1, reserving the slot for the network's top word; for example
                                 // ["a","b"] is shown as ["a","","b"].
                                 blank.setResult("");
                                 cands.add(1, blank);
                                if (mWorkListener != null) {
                                    mWorkListener.onResult(cands, true);
                                }
                            }
                        }
                    } else if (mResultCntNo == RESULT_SECOND) {
                        //收到的是第二个结果
                        clearLocalPoints();
                        // Both queues are emptied and, through clearMspPoints, the counter returns
                        // to 0 for the next round.
                        clearMspPoints();
                        if (ifLocalEngine) {
                            // Local result arrives second: an empty local list falls back to the
                            // saved network list, which may itself be null and then raises an
                            // error below.
                            if ((cands == null) || (cands.size() == 0)) {
                                //如果本地没有结果则输出网络结果
                                cands = mFirstCandidates;

                            } else if ((mFirstCandidates != null) && (mFirstCandidates.size() > 0)) {
                                //如果本地有结果并且联网也有结果则把第一个网络结果放在第二位

                                String netWord = mFirstCandidates.get(0).getResult();

                                // The network's top word goes to index 1 of the local list unless
                                // it is already at index 0 or 1. Example: local ["a","b","c","d"]
                                // with network top "d" gives pos 3, so the result is
                                // ["a","d","b","c"]; a network top "x" absent locally gives
                                // ["a","x","b","c","d"].
                                int size = cands.size();
                                List<String> localWords = new ArrayList<String>(size);
                                for (HcrResult hcr : cands) {
                                    localWords.add(hcr.getResult());
                                }
                                if (localWords.contains(netWord)) {
                                    int pos = localWords.indexOf(netWord);
                                    if (pos > 1) {
                                        //i大于1表示网络结果不是第一位也不是第二位 那么就把他放到第二位
                                        cands.remove(pos);
                                        cands.add(1, mFirstCandidates.get(0));
                                    }
                                } else {
                                    //如果本地结果不含网络结果那么放到第二位
                                    cands.add(1, mFirstCandidates.get(0));
                                }
                            }
                        } else {
                            // Network result arrives second: the saved list is the local one, and
                            // the network's top word is placed into it by the same index-1 rule,
                            // so local candidates still lead the list that is shown.
                            if (cands == null || cands.size() == 0) {
                                cands = mFirstCandidates;
                            } else {

                                if (mFirstCandidates != null) {
                                    //把第一个网络结果放在本地结果的第二位
                                    String netWord = cands.get(0).getResult();

                                    int size = cands.size();
                                    List<String> localWords = new ArrayList<String>(size);
                                    for (HcrResult hcr : mFirstCandidates) {
                                        localWords.add(hcr.getResult());
                                    }
                                    if (localWords.contains(netWord)) {
                                        int pos = localWords.indexOf(netWord);
                                        //i大于1表示网络结果不是第一位也不是第二位 那么就把他放到第二位
                                        if (pos > 1) {
                                            mFirstCandidates.remove(pos);
                                            mFirstCandidates.add(1, cands.get(0));
                                        }
                                    } else {
                                        //如果本地结果不含网络结果那么放到第二位
                                        mFirstCandidates.add(1, cands.get(0));
                                    }
                                    cands = mFirstCandidates;
                                }
                            }
                        }
                        // The flag passed with the merged list is true when the local engine
                        // delivered the second result.
                        if (cands == null) {
                            mWorkListener.onError(HcrConstants.ERROR_LOCAL_NO_RESULT);
                        } else if (mWorkListener != null) {
                            if (ifLocalEngine) {
                                mWorkListener.onResult(cands, true);
                            } else {
                                mWorkListener.onResult(cands, false);
                            }
                        }

                    }
                } else {
                    // The engine was not in a result-delivering state, for example already Idle
                    // after its result was counted, so nothing is shown.
                    Logging.i(TAG, "hasResult __4__ not deal");

                }

            } else {
                //以下为合成模式下 无混写搜索时的处理
                if ((ifLocalEngine && (getLocalEngineStatus() == EngineStatus.HandlerResult))
                        || (!ifLocalEngine && ((getMspEngineStatus() == EngineStatus.HandlerResult)))) {
                    // Without compose search a network result is only counted and never shown or
                    // merged; a non-empty local result is shown whether it came first or second.
                    ++mResultCntNo;
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "hasResult __3__ mResultCntNo = " + mResultCntNo + ", local = " + ifLocalEngine);
                    }
                    if (mResultCntNo == RESULT_FIRST) {
                        if (ifLocalEngine) {
                            setLocalEngineStatus(EngineStatus.Idle);
                        } else {
                            setMspEngineStatus(EngineStatus.Idle);
                        }
                    } else if (mResultCntNo == RESULT_SECOND) {
                        clearLocalPoints();
                        clearMspPoints();
                    }
                    if ((cands != null) && (cands.size() != 0) && ifLocalEngine) {
                        if (mWorkListener != null) {
                            mWorkListener.onResult(cands, true);
                        }
                    }
                } else {
                    Logging.i(TAG, "hasResult __4__ not deal");
                }

            }
        }
    }

    /**
     * DOWN starts a new stroke, every other action appends its point, and UP appends the last
     * point plus the (-1,-1) end marker before enqueuing. Events that arrive without a prior DOWN,
     * or after the stroke was cleared, are ignored. Coordinates are truncated to int.
     */
    @Override
    public synchronized void addHcrMotionEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCoordinateStroke = new Coordinate();
                mCoordinateStroke.addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (mCoordinateStroke != null) {
                    mCoordinateStroke.addPoint(x, y);
                    //笔画结束标记
                    mCoordinateStroke.addPoint(-1, -1);
                    if ((mHcrEngineMode & HcrConstants.HCR_MODE_LOCAL) != 0) {
                        mLocalStrokeQueue.add(mCoordinateStroke);
                    }
                    if ((mHcrEngineMode & HcrConstants.HCR_MODE_MSP) != 0) {
                        mMspStrokeQueue.add(mCoordinateStroke);
                    }
                }
                break;

            default:
                if (mCoordinateStroke != null) {
                    mCoordinateStroke.addPoint(x, y);
                }
                break;
        }
    }


    /**
     * Offline path: merges all queued strokes into one Coordinate, runs one-shot recognition on
     * it, and sends the candidates straight to the listener without going through hasResult.
     */
    private void offlineHandleResult() {
        List<HcrResult> cands;
        //本地识别代码流程
        Coordinate localStroke = mLocalStrokeQueue.poll();
        Coordinate strokes = new Coordinate();
        while (localStroke != null) {
            //加入笔画集合
            strokes.addPoint(localStroke.getXList(), localStroke.getYList());
            localStroke = mLocalStrokeQueue.poll();
        }
        setLocalEngineStatus(EngineStatus.HandlerResult);
        mLocalHcrDecoder.decode(strokes);
        cands = mLocalHcrDecoder.getCandidates();
        if (mWorkListener != null) {

            mWorkListener.onResult(cands, true);
        }
        setLocalEngineStatus(EngineStatus.Idle);

    }

    /**
     * The worker reads these statuses without holding the instance lock, so the separate lock
     * objects keep reads and writes ordered across the two threads.
     */
    private void setLocalEngineStatus(int status) {
        synchronized (mLocalStatusObj) {
            mLocalEngineStatus = status;
        }
    }

    private int getLocalEngineStatus() {
        synchronized (mLocalStatusObj) {
            return mLocalEngineStatus;
        }
    }

    private void setMspEngineStatus(int status) {
        synchronized (mMspStatusObj) {
            mMspEngineStatus = status;
        }
    }

    private int getMspEngineStatus() {
        synchronized (mMspStatusObj) {
            return mMspEngineStatus;
        }
    }

    /**
     * Marking both engines as timed out signals the worker to decode on its next pass that finds
     * no new points; the listener is told that recognition begins. With mOnline false the local
     * strokes are decoded here, on the caller's thread.
     */
    @Override
    public synchronized void setHcrTimeout() {
        setLocalEngineStatus(EngineStatus.Timeout);
        setMspEngineStatus(EngineStatus.Timeout);
        mWorkListener.onHcrBegin();
        if (!mOnline) offlineHandleResult();
    }


    /***
     * 管理驱动线程
     */
    public class LocalHandlerStrokeThread extends Thread {
        /**
         * Loop flag, cleared by stopHandlerStroke and checked only at the top of each pass.
         */
        private boolean mStarted;
        /**
         * Stroke carried over between passes: the blocking take after a result stores the next
         * stroke here, so the next pass starts with it.
         */
        private Coordinate mStroke;

        public LocalHandlerStrokeThread() {

        }

        /**
         * A Thread can be started only once, so startHcrWork creates a new worker instead of
         * restarting a stopped one.
         */
        public void startHandlerStroke() {
            mStarted = true;
            start();
        }

        /**
         * The interrupt wakes the thread from sleep or from the blocking take, so it can see that
         * mStarted is false and leave the loop.
         */
        public void stopHandlerStroke() {
            mStarted = false;
            interrupt();
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "LocalHandlerStrokeThread| stopHandlerStroke and interrupt");
            }
        }

        @Override
        public void run() {
            // Each pass drains every queued stroke into one batch, so strokes drawn while the
            // engine was busy are fed together.
            while (mStarted) {
                if (mStroke == null) {
                    mStroke = mLocalStrokeQueue.poll();
                }
                Coordinate strokes = new Coordinate();
                while (mStroke != null) {
                    //加入笔画集合
                    strokes.addPoint(mStroke.getXList(), mStroke.getYList());
                    mStroke = mLocalStrokeQueue.poll();
                }

                if (!strokes.isEmpty()) {
                    int result;
                    // The first batch after Idle opens a fresh real-time session, closing any
                    // earlier one first, so the points of a new character are not added to the
                    // previous one.
                    if (getLocalEngineStatus() == EngineStatus.Idle) {
                        setLocalEngineStatus(EngineStatus.HandlerStroke);
                        int exitCode = mLocalHcrDecoder.exitRealTimeRecog();
                        int initCode = mLocalHcrDecoder.initRealTimeRecog();
                        if (Logging.isDebugLogging()) {
                            Logging.e(TAG, " LocalHandlerStrokeThread __2_exitCode = " + exitCode + ", initCode = " + initCode);
                        }
                    }
                    result = mLocalHcrDecoder.addPoints(strokes.getXArray(), strokes.getYArray());
                    // Bit 0x0100 means the engine has split the strokes; 0x0200 also set zeroes
                    // the first two bound values. -1 (stroke end) has every bit set, so it is
                    // kept out of that test.
                    if (result != -1 && (result & HcrConstants.HCR_RECOGNITION_UPDATED) != 0) {//如果是分好了的笔画
                        int[] strokeBound = mLocalHcrDecoder.getStrokeBound();
                        if (strokeBound != null) {
                            if ((result & HcrConstants.HCR_RECOGNITION_FINISHED) != 0) {
                                strokeBound[1] = 0;
                                strokeBound[0] = 0;
                            }
                            if (mWorkListener != null) {
                                mWorkListener.onFade(strokeBound);
                            }
                        }
                    } else if (result == -1) {//如果是笔画结束
                        // The stroke-end code reaches hasResult with no candidates. In local mode
                        // null is passed to onResult and the local strokes are cleared; in multi
                        // mode it is dropped because the local status is not HandlerResult.
                        hasResult(null, true);
                    }
                } else {
                    //超时后计算结果
                    if (getLocalEngineStatus() == EngineStatus.Timeout) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(TAG, " LocalHandlerStrokeThread __6_ timeout");
                        }
                        // Setting HandlerResult before decoding is what lets hasResult accept
                        // these candidates in multi mode.
                        setLocalEngineStatus(EngineStatus.HandlerResult);
                        mLocalHcrDecoder.decode();
                        List<HcrResult> cands = mLocalHcrDecoder.getCandidates();
                        if (Logging.isDebugLogging()) {
                            Logging.d(TAG, "LocalHandlerStrokeThread __6.1_ send result size : " + cands.size());
                        }
                        // After stopHandlerStroke the decoded candidates are not delivered.
                        if (mStarted) hasResult(cands, true);
                        try {
                            // Blocks until the next stroke instead of polling; an interrupt from
                            // stopHandlerStroke leaves mStroke null, and the loop then exits on
                            // mStarted.
                            mStroke = mLocalStrokeQueue.take();//阻塞等待下一笔
                        } catch (InterruptedException e) {

                        }
                        continue;//然后进行下一次循环
                    } else {
                        try {
                            // No strokes and no timeout, so the loop polls again after 200 ms.
                            sleep(200);
                        } catch (InterruptedException e) {
                        }
                    }
                    //没笔画 没结果 继续循环
                }
            }
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "LocalHandlerStrokeThread 8 while over");
            }
        }
    }

    /***
     * 设置识别回调，包含识别的各种状态以及结果
     * @param workListener
     */
    @Override
    public void setHcrWorkListener(HcrInputListener workListener) {
        this.mWorkListener = workListener;
    }

    /***
     * 开始识别
     */
    @Override
    public synchronized void startHcrWork() {
        // Stopping first empties both queues and resets the counter; the mode is then read anew
        // from the callback for this session.
        stopHcrWork();
        mHcrEngineMode = mHcrCallback.getHcrEngineMode();
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "startHcrWork| mHcrEngineMode change To " + mHcrEngineMode);
        }
        if ((mHcrEngineMode & HcrConstants.HCR_MODE_LOCAL) != 0) {
            // The real-time thread runs only when online; offline, strokes stay queued until
            // setHcrTimeout decodes them.
            if (mOnline && mLocalWorkThread == null) {
                mLocalWorkThread = new LocalHandlerStrokeThread();
                mLocalWorkThread.setName(LocalHandlerStrokeThread.class.getSimpleName());
                mLocalWorkThread.startHandlerStroke();

            }
        } else {
            if (mLocalWorkThread != null) {
                mLocalWorkThread.stopHandlerStroke();
                mLocalWorkThread = null;
            }
        }
    }

    /***
     * 结束识别
     */
    @Override
    public synchronized void stopHcrWork() {
        stopLocalHcrWork();
        stopMspHcrWork();
    }

    private void stopLocalHcrWork() {
        if (mLocalWorkThread != null) {

            mLocalWorkThread.stopHandlerStroke();
            mLocalWorkThread = null;
        }
        clearLocalPoints();
    }

    /**
     * Also drops the stroke still being drawn, so a finger lift after clearing enqueues nothing.
     */
    private void clearLocalPoints() {
        while (!mLocalStrokeQueue.isEmpty()) mLocalStrokeQueue.remove();
        setLocalEngineStatus(EngineStatus.Idle);

        if (mCoordinateStroke != null) {
            mCoordinateStroke.clearPoints();
            mCoordinateStroke = null;
        }
    }

    private void stopMspHcrWork() {
        // In local mode a network result matches neither the local branch nor the multi branch of
        // hasResult, so later network results are ignored.
        mHcrEngineMode = HcrConstants.HCR_MODE_LOCAL;
        clearMspPoints();
    }

    private void clearMspPoints() {
        while (!mMspStrokeQueue.isEmpty()) {
            mMspStrokeQueue.remove();
        }
        setMspEngineStatus(EngineStatus.Idle);
        // Resetting the counter here starts a new multi-mode round, which is why the second-result
        // path calls this method.
        mResultCntNo = 0;
        if (mCoordinateStroke != null) {
            mCoordinateStroke.clearPoints();
            mCoordinateStroke = null;
        }
    }

    /***
     * 设置识别方式
     * @param recogManner 识别方式
     */
    @Override
    public void setHcrRecogManner(int recogManner) {
        Logging.d(TAG, "recogManner = " + recogManner);
        if (mLocalHcrDecoder != null) {
            mLocalHcrDecoder.setRecogManner(recogManner);
        }
    }

    /**
     * Dropping the singleton reference makes the next getInstance build a new object, which
     * reinitializes the native engine.
     */
    @Override
    public void releaseHcrEngine() {
        stopHcrWork();
        if (mLocalHcrDecoder != null) {
            mLocalHcrDecoder.Exit();
            mLocalHcrDecoder = null;
        }
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /***
     * 设置手势使能
     * @param enable
     */
    @Override
    public void setGestureEnable(boolean enable) {
        if (mLocalHcrDecoder != null) {
            mLocalHcrDecoder.setGestureEnable(enable);
        }
    }


    /**
     * 设置手写区域
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    public void setWritingArea(int left, int top, int right, int bottom) {
        if (mLocalHcrDecoder != null) {
            mLocalHcrDecoder.setWritingArea(left, top, right, bottom);
        }
    }


    /**
     * Compared only by equality; the values are distinct, so each one names a single state.
     */
    private class EngineStatus {
        public static final int Idle = 1; //闲置
        public static final int HandlerStroke = 16; //处理笔画
        public static final int HandlerResult = 4096; //返回结果
        public static final int Timeout = 256; //超时
    }
}
