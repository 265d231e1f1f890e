package com.iflytek.cloud.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.msc.eva.MscStreamEvaluater;
import com.iflytek.cloud.param.HashParam;

import java.util.Arrays;

/**
 * Spoken-language evaluation: records 16-bit mono PCM from the microphone at the session's
 * sample rate, hands each buffer to the listener (onBufferReceived) and to an MscStreamEvaluater,
 * which evaluates it against the text through the service. Every listener call is made on the
 * main thread.
 */
public class SpeechEvaluater {

	private Context mContext = null;
	private HashParam mParams = new HashParam();
	private String mSessionParams = null;
	private MscStreamEvaluater mEvaluater = null;

	private SpeechEvaluater(Context context) {
		mContext = context;
	}

	public static SpeechEvaluater createEvaluater(Context context) {
		return new SpeechEvaluater(context);
	}

	/**
	 * "params" takes a whole "k=v,k=v" text and replaces the earlier one; any other key one value.
	 */
	public boolean setParameter(String key, String value) {
		if (SpeechConstant.PARAMS.equals(key))
			mSessionParams = value;
		else
			mParams.putParam(key, value);
		return true;
	}

	/**
	 * Starts recording and evaluating text; textParams go with the text, userModelId may be null.
	 */
	public void startEvaluating(EvaluaterListener listener, String textParams, String userModelId,
			String text) {
		// The session text is put after the single keys, and the result goes to this session only.
		HashParam params = mParams.clone();
		params.putParam(mSessionParams);
		EvaluaterListener mainListener = new MainThreadListener(listener);
		MscStreamEvaluater evaluater = new MscStreamEvaluater(mContext, params);
		// Only the latest session is kept; stop and cancel act on it, while an older recorder
		// thread keeps its own evaluater.
		mEvaluater = evaluater;
		// Started before the recorder thread, because the read loop runs only while isListening
		// returns true.
		evaluater.startEvaluating(mainListener, textParams, userModelId, text);
		// AudioRecord.read blocks, so recording runs on its own thread, not the caller's.
		new Thread(new Recorder(evaluater, mainListener)).start();
	}

	/**
	 * Stops recording; the result follows.
	 */
	public void stopEvaluating() {
		// Does nothing before the first startEvaluating or after destroy.
		if (mEvaluater != null)
			mEvaluater.stopListening(false);
	}

	/**
	 * Ends the evaluation without result; the listener gets onCancel.
	 */
	public void cancel() {
		if (mEvaluater != null)
			mEvaluater.stopListening(true);
	}

	/**
	 * Cancels first, then drops the session, so later stop or cancel calls do nothing.
	 */
	public boolean destroy() {
		cancel();
		mEvaluater = null;
		return true;
	}

	private static class Recorder implements Runnable {
		private final MscStreamEvaluater mEvaluater;
		private final EvaluaterListener mListener;

		Recorder(MscStreamEvaluater evaluater, EvaluaterListener listener) {
			mEvaluater = evaluater;
			mListener = listener;
		}

		@Override
		public void run() {
			// At 16000 Hz a read is 16000 / 25 * 2 = 1280 bytes.
			int rate = mEvaluater.getSampleRate();
			// 40 ms of 16-bit samples per read
			byte[] buffer = new byte[rate / 25 * 2];
			AudioRecord record = null;
			try {
				int minSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT);
				// The internal buffer holds at least four reads (5120 bytes at 16000 Hz), and
				// never less than the platform minimum, so a late read does not lose audio.
				record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate,
						AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
						Math.max(minSize, buffer.length * 4));
				// A busy or refused microphone does not throw here, so the state has to be
				// checked.
				if (record.getState() != AudioRecord.STATE_INITIALIZED)
					throw new SpeechError(ErrorCode.ERROR_AUDIO_RECORD);
				record.startRecording();
				while (mEvaluater.isListening()) {
					int len = record.read(buffer, 0, buffer.length);
					// A negative count is an error code; zero bytes are skipped, not sent.
					if (len < 0)
						throw new SpeechError(ErrorCode.ERROR_AUDIO_RECORD);
					if (len > 0) {
						// The buffer is reused by the next read while the listener's copy is used
						// later on the main thread, so each chunk gets its own array.
						byte[] data = Arrays.copyOf(buffer, len);
						mListener.onBufferReceived(data);
						mEvaluater.onRecordBuffer(data, 0, len);
					}
				}
			} catch (SpeechError e) {
				mEvaluater.onRecordError(e);
			} catch (RuntimeException e) {
				mEvaluater.onRecordError(new SpeechError(ErrorCode.ERROR_AUDIO_RECORD));
			} finally {
				// Released on every path so the microphone is free for the next session.
				if (record != null)
					record.release();
			}
		}
	}

	/**
	 * Passes each call on to the caller's listener on the main thread, in order.
	 */
	private static class MainThreadListener implements EvaluaterListener {
		private final EvaluaterListener mListener;
		/**
		 * Posting to the main looper keeps the calls in the order they were made, whatever thread
		 * makes them.
		 */
		private final Handler mHandler = new Handler(Looper.getMainLooper());

		MainThreadListener(EvaluaterListener listener) {
			mListener = listener;
		}

		@Override
		public void onBeginOfSpeech() {
			mHandler.post(() -> mListener.onBeginOfSpeech());
		}

		@Override
		public void onEndOfSpeech() {
			mHandler.post(() -> mListener.onEndOfSpeech());
		}

		@Override
		public void onResults(String results, boolean endFlag) {
			mHandler.post(() -> mListener.onResults(results, endFlag));
		}

		@Override
		public void onCancel() {
			mHandler.post(() -> mListener.onCancel());
		}

		@Override
		public void onBufferReceived(byte[] buffer) {
			mHandler.post(() -> mListener.onBufferReceived(buffer));
		}

		@Override
		public void onEnd(SpeechError error) {
			mHandler.post(() -> mListener.onEnd(error));
		}
	}
}
