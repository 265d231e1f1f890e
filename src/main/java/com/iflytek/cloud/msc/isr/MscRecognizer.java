package com.iflytek.cloud.msc.isr;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.iflytek.cloud.msc.module.MscLooper;
import com.iflytek.cloud.msc.module.MscSession.ResultStatus;
import com.iflytek.cloud.msc.module.RecognizerInterface;
import com.iflytek.cloud.param.HashParam;
import com.iflytek.cloud.speech.ErrorCode;
import com.iflytek.cloud.speech.RecognizerListener;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechConstant;
import com.iflytek.cloud.speech.SpeechError;

import java.io.IOException;

/**
 * Recognition on the looper's worker: start (opens the session and the microphone, 16-bit mono at
 * the sample rate), recording (40 ms reads go to the session; volume and results out), stoprecord
 * (the end of audio), waitresult (until the last result). Recording stops at the voice detector's
 * end of speech, after speech_timeout ms of audio or on stopListening; no speech in time ends
 * with ERROR_NO_SPPECH. The listener gets every callback on the worker; onError when the session
 * fails, nothing after a cancel.
 */
public class MscRecognizer extends MscLooper implements RecognizerInterface {

	private static final int EP_AFTER_SPEECH = 3;
	private static final int EP_TIMEOUT = 4;

	private IsrSession mSession = new IsrSession();
	private RecognizerListener mListener = null;
	private String mGrammarId = null;
	private AudioRecord mRecord = null;
	private byte[] mBuffer = null;
	private long mRecorded = 0;
	private volatile int mUpflow = 0;
	private volatile int mDownflow = 0;

	public MscRecognizer(Context context, HashParam params) {
		super(context);
		setParams(params);
	}

	@Override
	public String getClientID() {
		return "iat";
	}

	@Override
	protected void parseParam() {
		super.parseParam();
		// speech_timeout overrides the inherited value; a missing or non-numeric value keeps it.
		mSpeechTimeOut = getParam().getInt(SpeechConstant.KEY_SPEECH_TIMEOUT, mSpeechTimeOut);
	}

	/**
	 * grammarId: a grammar uploaded before, or null for free speech.
	 */
	public void startListening(RecognizerListener listener, String grammarId) {
		mListener = listener;
		mGrammarId = grammarId;
		start();
	}

	/**
	 * Ends the audio; the last result follows.
	 */
	public synchronized void stopListening() {
		// Outside recording this does nothing; the session is either not yet recording or already
		// ending.
		if (getStatus() == Status.recording)
			setStatus(Status.stoprecord);
	}

	/**
	 * Bytes sent in the last finished session; reset clears the count.
	 */
	@Override
	public int getUpflowBytes(boolean reset) {
		// Set only in onEnd, so this stays at the previous session's count while a session runs.
		int ret = mUpflow;
		if (reset)
			mUpflow = 0;
		return ret;
	}

	/**
	 * Bytes received in the last finished session; reset clears the count.
	 */
	@Override
	public int getDownflowBytes(boolean reset) {
		int ret = mDownflow;
		if (reset)
			mDownflow = 0;
		return ret;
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
			record();
			break;
		case stoprecord:
			mSession.pushEndFlag();
			setStatus(Status.waitresult);
			mListener.onEndOfSpeech();
			break;
		case waitresult:
			if (!getResult()) {
				timeOutCheck(mStatusBegin, mTimeOut);
				Thread.sleep(10);
			}
			break;
		default:
			Thread.sleep(10);
			break;
		}
	}

	private void onStart() throws SpeechError, IOException, InterruptedException {
		long begin = SystemClock.elapsedRealtime();
		int code = mSession.sessionBegin(mContext, mGrammarId, this);
		// the service is busy: try again for a while
		while (code == 10129 && getStatus() == Status.start && SystemClock.elapsedRealtime() - begin < 800) {
			Thread.sleep(10);
			code = mSession.sessionBegin(mContext, mGrammarId, this);
		}
		if (code != 0)
			throw new SpeechError(code);
		int rate = getSampleRate();
		// One read covers 40 ms of 16-bit samples: at 16000 Hz that is 16000 / 25 = 640 samples,
		// or 1280 bytes.
		mBuffer = new byte[rate / 25 * 2];
		int minSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, mBuffer.length * 4));
		if (mRecord.getState() != AudioRecord.STATE_INITIALIZED)
			throw new SpeechError(ErrorCode.ERROR_AUDIO_RECORD);
		mRecord.startRecording();
		pushSessionInfo(KEY_REC_START);
		setStatus(Status.recording);
		mListener.onBeginOfSpeech();
	}

	private void record() throws SpeechError, IOException, InterruptedException {
		int len = mRecord.read(mBuffer, 0, mBuffer.length);
		// AudioRecord.read returns negative error codes.
		if (len < 0)
			throw new SpeechError(ErrorCode.ERROR_AUDIO_RECORD);
		// Nothing was ready; wait briefly instead of spinning.
		if (len == 0) {
			Thread.sleep(10);
			return;
		}
		mSession.pushAudioData(mBuffer, len);
		mRecorded += len;
		mListener.onVolumeChanged(mSession.getAudioVolume());
		int ep = mSession.getEpStatus();
		// The detector heard no speech before its timeout; the session ends with ERROR_NO_SPPECH.
		if (ep == EP_TIMEOUT)
			throw new SpeechError(ErrorCode.ERROR_NO_SPPECH);
		// Bytes recorded against the limit: ms × rate × 2 / 1000. At 60000 ms and 16000 Hz the
		// product reaches 1,920,000,000 before the division, hence the long.
		if (ep == EP_AFTER_SPEECH || mRecorded >= (long) mSpeechTimeOut * getSampleRate() * 2 / 1000)
			stopListening();
		if (mSession.hasResult())
			getResult();
	}

	/**
	 * Passes on a result; the last one ends the session. False when there was none.
	 */
	private boolean getResult() throws SpeechError, IOException {
		ResultStatus status = mSession.getStatus();
		byte[] data = mSession.getResultData();
		// A partial status with no data counts as no result. A final status with no data still
		// ends the session.
		if (status == ResultStatus.noResult || data == null && status == ResultStatus.hasResult)
			return false;
		if (data != null)
			mListener.onResult(new RecognizerResult(new String(data, getResultEncoding())),
					status == ResultStatus.resultOver);
		if (status == ResultStatus.resultOver)
			exit();
		return true;
	}

	@Override
	protected void onEnd() {
		// The microphone is released on every end, including errors during start once it exists.
		if (mRecord != null)
			mRecord.release();
		mUpflow = mSession.getIntValue(TAG_UPFLOW);
		mDownflow = mSession.getIntValue(TAG_DOWNFLOW);
		pushSessionInfo(TAG_UPFLOW, mUpflow, false);
		pushSessionInfo(TAG_DOWNFLOW, mDownflow, false);
		mSession.sessionEnd(mUserCancel ? "user abort" : "success");
		super.onEnd();
		// A cancel reports nothing; otherwise only a failure calls back, and a success has already
		// been signalled by the last result.
		if (!mUserCancel && mLastError != null)
			mListener.onError(mLastError);
	}
}
