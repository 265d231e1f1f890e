package com.iflytek.cloud.ui;

import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;

/**
 * Callbacks for results and errors from a recognition dialog.
 */
public interface RecognizerDialogListener {
	/**
	 * 识别结果回调接口
	 * @param results 	识别结果
	 * @param isLast 	是否是最后一个结果
	 */
	public void onResult(RecognizerResult results, boolean isLast);
	/**
	 * 识别出错回调接口
	 * @param error 		出错时传入的错误码描述类
	 */
	public void onError(SpeechError error);
}
