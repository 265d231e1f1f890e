/*
 * Delivers package-list responses to the BookUnitSelectView handler. On success it sends
 * COMPLETE_ITEM_SELECT with the parsed list in msg.obj; on failure it sends FAIL_ITEM_SELECT with
 * no payload.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import android.os.Handler;
import android.os.Message;

import com.iflytek.elpmobile.hwcommonui.model.HWPackageInfo;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.utils.JSONUtil;

import java.util.List;

public class ExerciseItemHttpCallBack implements EbagHttpHandler.HttpCallBack {
	
	private Handler mHandler = null;
	
	public ExerciseItemHttpCallBack(Handler handler) {
		mHandler = handler;
	}

	@Override
	public void success(String result) {
		// The message targets mHandler, so addPackageItem runs on the handler's thread.
		Message msg = mHandler.obtainMessage();
		msg.what = BookUnitSelectView.COMPLETE_ITEM_SELECT;
		List<HWPackageInfo> packagelist = JSONUtil.parsePackageInfo(result);
		msg.obj = packagelist;
		mHandler.sendMessage(msg);
	}

	@Override
	public void fail(String result) {
		Message msg = mHandler.obtainMessage();
		msg.what = BookUnitSelectView.FAIL_ITEM_SELECT;
		mHandler.sendMessage(msg);

	}

}
