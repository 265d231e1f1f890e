package com.iflytek.elpmobile.hwhelper.sethw;

import android.os.Handler;

import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;

/**
 * Only signals the outcome: 262145 on success, 262146 on failure. The response text is not passed
 * on.
 */
public class PostHomeworkHttpCallBack implements EbagHttpHandler.HttpCallBack {
	
	private Handler mHandler = null;
	
	public PostHomeworkHttpCallBack(Handler hanler) {
		mHandler = hanler;
	}

	@Override
	public void success(String result) {
		mHandler.sendEmptyMessage(262145);
	}

	@Override
	public void fail(String result) {
		mHandler.sendEmptyMessage(262146);
	}

}
