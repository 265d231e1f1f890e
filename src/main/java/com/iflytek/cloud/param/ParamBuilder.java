package com.iflytek.cloud.param;

import android.content.Context;

import com.iflytek.cloud.msc.module.MscLooper;

/**
 * Composes the parameter texts that open a session of the service.
 */
public class ParamBuilder {

	/**
	 * The looper's parameters with its sample rate and result encoding, as "k=v,k=v".
	 */
	public static String composeIsrSessionParam(Context context, String grammarId, MscLooper looper) {
		// A clone, so the looper's own parameters stay unchanged.
		HashParam params = looper.getParam().clone();
		// This overrides any sample_rate the caller set and keeps that key's position.
		params.putParam("sample_rate", String.valueOf(looper.getSampleRate()));
		params.putParam(MscKeys.KEY_RESULT_ENCODING, looper.getResultEncoding());
		return params.toString();
	}
}
