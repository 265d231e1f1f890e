package com.iflytek.elpmobile.hwhelper.sethw;

import android.os.Handler;

import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;

/**
 * Only signals the outcome: SUBMIT_HOMEWORK_SUCCESS on success, SUBMIT_HOMEWORK_FAIL on failure.
 * The response text is not passed on.
 */
public class PostHomeworkHttpCallBack implements EbagHttpHandler.HttpCallBack {
	
	private Handler mHandler = null;
	
	public PostHomeworkHttpCallBack(Handler handler) {
		mHandler = handler;
	}

	@Override
	public void success(String result) {
		mHandler.sendEmptyMessage(SetHomeworkFragment.SUBMIT_HOMEWORK_SUCCESS);
	}

	@Override
	public void fail(String result) {
		mHandler.sendEmptyMessage(SetHomeworkFragment.SUBMIT_HOMEWORK_FAIL);
	}

}
