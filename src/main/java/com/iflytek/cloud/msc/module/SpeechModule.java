package com.iflytek.cloud.msc.module;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.param.HashParam;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

/**
 * Base of a service request front (upload, download): the parameters the caller sets, the looper
 * doing the current request (mscer), and destroy, which cancels it and calls the subclass's onFini.
 */
public abstract class SpeechModule {

	protected Context mContext = null;
	protected HashParam mSessionParams = new HashParam();
	protected MscLooper mscer = null;

	public SpeechModule(Context context) {
		mContext = context;
	}

	/**
	 * "params" takes a whole "k=v,k=v" text; any other key one value (an empty value removes it).
	 */
	public boolean setParameter(String key, String value) {
		// Always reports true; the value is not checked here.
		mSessionParams.putParam(key, value);
		return true;
	}

	/**
	 * Cancels a request still running; then the subclass frees what it holds.
	 */
	public boolean destroy() {
		// The running request is cancelled before onFini, so the subclass frees its resources
		// after the request ends.
		if (mscer != null)
			mscer.cancel();
		return onFini();
	}

	protected boolean onFini() {
		return true;
	}

	/**
	 * Passes each call on to the caller's listener (which may be null) on the main thread, in order.
	 */
	protected class InnerSpeechListener implements SpeechListener {
		private final SpeechListener mListener;
		/**
		 * Bound to the main looper, so callbacks run on the main thread in the order they were
		 * posted.
		 */
		private final Handler mHandler = new Handler(Looper.getMainLooper());

		public InnerSpeechListener(SpeechListener listener) {
			mListener = listener;
		}

		@Override
		public void onData(final byte[] data) {
			// A null listener drops every call. The data array and Bundle are passed on as
			// received, not copied.
			if (mListener != null)
				mHandler.post(() -> mListener.onData(data));
		}

		@Override
		public void onEvent(final int eventType, final Bundle params) {
			if (mListener != null)
				mHandler.post(() -> mListener.onEvent(eventType, params));
		}

		@Override
		public void onCompleted(final SpeechError error) {
			if (mListener != null)
				mHandler.post(() -> mListener.onCompleted(error));
		}
	}
}
