package com.iflytek.cloud.msc.eva;

import android.content.Context;

import com.iflytek.cloud.msc.ise.IseSession;
import com.iflytek.cloud.msc.module.MscLooper;
import com.iflytek.cloud.msc.module.MscSession.ResultStatus;
import com.iflytek.cloud.param.HashParam;
import com.iflytek.cloud.speech.EvaluaterListener;
import com.iflytek.cloud.speech.SpeechError;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Evaluation on the looper's worker: start (onStart begins the session and puts the text), then
 * recording (queued audio goes to the session, partial results out), stoprecord (the rest of the
 * queue, then the end of audio), waitresult (until the final result). The voice detector's end
 * of speech stops recording as stopListening does. The listener gets every callback on the
 * worker, onCancel or onEnd last.
 */
public abstract class MscEvaluater extends MscLooper {

	private static final int EP_AFTER_SPEECH = 3;

	protected long mRelatRecordStart = 0;
	protected long mAbsoRecordStart = 0;
	protected IseSession mEvaSession = new IseSession();
	protected String mUserModelId = null;
	protected String mTextParams = null;
	protected String mAnswerText = null;

	private EvaluaterListener mListener = null;
	/**
	 * Filled by the recorder's thread and drained by the worker, hence a concurrent queue.
	 */
	private ConcurrentLinkedQueue<byte[]> mAudioQueue = new ConcurrentLinkedQueue<byte[]>();
	/**
	 * Makes sure onBeginOfSpeech is sent only once per evaluator, on the first recording or
	 * stoprecord pass.
	 */
	private boolean mSpeechBegun = false;

	public MscEvaluater(Context context, HashParam params) {
		super(context);
		setParams(params);
	}

	@Override
	public String getClientID() {
		return "ise";
	}

	public void startEvaluating(EvaluaterListener listener, String textParams, String userModelId,
			String text) {
		mListener = listener;
		mTextParams = textParams;
		mUserModelId = userModelId;
		mAnswerText = text;
		start();
	}

	abstract void onStart() throws SpeechError, IOException, InterruptedException;

	/**
	 * Stops recording (cancel: ends the session without result). Returns false when the session
	 * has not reached recording yet, so the stop is not done here.
	 */
	public synchronized boolean stopListening(boolean cancel) {
		// A cancel is taken in any state and always reports true.
		if (cancel) {
			cancel();
			return true;
		}
		Status status = getStatus();
		if (status == Status.recording) {
			setStatus(Status.stoprecord);
			return true;
		}
		// In stoprecord, waitresult or later, a stop is already under way, so this counts as done.
		return status != Status.idle && status != Status.init && status != Status.start;
	}

	/**
	 * A buffer of recorded audio; taken while listening.
	 */
	public void onRecordBuffer(byte[] data, int offset, int len) {
		if (isListening()) {
			// The copy keeps each queued buffer independent of data, which the caller may refill.
			byte[] buffer = new byte[len];
			System.arraycopy(data, offset, buffer, 0, len);
			mAudioQueue.add(buffer);
		}
	}

	/**
	 * The recorder failed: the session ends with this error.
	 */
	public void onRecordError(SpeechError error) {
		mLastError = error;
		exit();
	}

	@Override
	protected void onLoop() throws Exception {
		switch (getStatus()) {
		case init:
			setStatus(Status.start);
			break;
		case start:
			onStart();
			break;
		case recording:
			beginOfSpeech();
			if (!writeAudio())
				Thread.sleep(10);
			break;
		case stoprecord:
			beginOfSpeech();
			// The queue is drained one buffer per pass; the end flag goes only once it is empty,
			// so no recorded audio is lost.
			if (!writeAudio()) {
				mEvaSession.pushEndFlag();
				setStatus(Status.waitresult);
				mListener.onEndOfSpeech();
			}
			break;
		case waitresult:
			if (!getResult()) {
				// Ends with a timeout error once waitresult has lasted mTimeOut.
				timeOutCheck(mStatusBegin, mTimeOut);
				Thread.sleep(10);
			}
			break;
		default:
			Thread.sleep(10);
			break;
		}
	}

	private void beginOfSpeech() {
		if (!mSpeechBegun) {
			mSpeechBegun = true;
			mListener.onBeginOfSpeech();
		}
	}

	/**
	 * Sends one queued buffer and passes on a partial result; false when the queue is empty.
	 */
	private boolean writeAudio() throws SpeechError, IOException {
		byte[] buffer = mAudioQueue.poll();
		if (buffer == null)
			return false;
		mEvaSession.pushAudioData(buffer, buffer.length);
		// Speech has ended, so recording stops; buffers already queued are still sent before the
		// end flag.
		if (mEvaSession.getEpStatus() == EP_AFTER_SPEECH)
			stopListening(false);
		// A partial result is checked after every write.
		getResult();
		return true;
	}

	/**
	 * Passes on a result; the final one ends the session. False when there was none.
	 */
	private boolean getResult() throws SpeechError, IOException {
		ResultStatus status = mEvaSession.getStatus();
		byte[] data = mEvaSession.getResultData();
		if (status == ResultStatus.resultOver) {
			// A final status with no data still ends the session; only the callback is skipped.
			if (data != null)
				mListener.onResults(new String(data, getResultEncoding()), true);
			exit();
			return true;
		}
		if (status == ResultStatus.hasResult && data != null) {
			mListener.onResults(new String(data, getResultEncoding()), false);
			return true;
		}
		return false;
	}

	@Override
	protected void onEnd() {
		// The flow counts are read before sessionEnd: getIntValue returns 0 once the session id is
		// null.
		pushSessionInfo(TAG_UPFLOW, mEvaSession.getIntValue(TAG_UPFLOW), false);
		pushSessionInfo(TAG_DOWNFLOW, mEvaSession.getIntValue(TAG_DOWNFLOW), false);
		mEvaSession.sessionEnd(mUserCancel ? "user abort" : "success");
		super.onEnd();
		// Listener callbacks come last, after the looper has finished its own cleanup.
		if (mUserCancel)
			mListener.onCancel();
		else
			mListener.onEnd(mLastError);
	}
}
