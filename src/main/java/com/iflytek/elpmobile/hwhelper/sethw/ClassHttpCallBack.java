/*
 * Turns class-list HTTP responses into messages for the handler supplied by its owner, which reads
 * the list from msg.obj.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import android.os.Handler;
import android.os.Message;

import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.model.ClassInfo;
import com.iflytek.elpmobile.hwhelper.utils.JSONUtil;

import java.util.List;

/**
 * Sends COMPLETE_GET_CLASS with the parsed class list on success, and FAIL_GET_CLASS on failure.
 */
public class ClassHttpCallBack implements EbagHttpHandler.HttpCallBack {
	
	private Handler mHandler = null;
	
	public ClassHttpCallBack(Handler handler) {
		mHandler = handler;
	}
	
	@Override
	public void success(String result) {
		List<ClassInfo> classlist = JSONUtil.parseClassInfo(result);
		// A null parse result is treated like a network failure, so the handler receives either a
		// list or FAIL_GET_CLASS.
		if (classlist == null) {
			fail(result);
		} else {
			Message msg = mHandler.obtainMessage();
			msg.what = SetHomeworkFragment.COMPLETE_GET_CLASS;
			msg.obj = classlist;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void fail(String result) {
		Message msg = mHandler.obtainMessage();
		msg.what = SetHomeworkFragment.FAIL_GET_CLASS;
		mHandler.sendMessage(msg);
	}

}
