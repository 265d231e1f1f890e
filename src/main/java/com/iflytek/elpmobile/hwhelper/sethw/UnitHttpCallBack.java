package com.iflytek.elpmobile.hwhelper.sethw;

import android.os.Handler;
import android.os.Message;

import com.iflytek.elpmobile.hwcommonui.model.UnitInfo;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.utils.JSONUtil;

import java.util.List;

/**
 * 获取文本课本单元列表回调类
 *
 */
public class UnitHttpCallBack implements EbagHttpHandler.HttpCallBack {
	/**
	 * Parsed results are posted to this handler, so they arrive on the handler's thread.
	 */
	private Handler mHandler;

	public UnitHttpCallBack(Handler handler) {
		mHandler = handler;
	}

	@Override
	public void success(String result) {
		// On success the parsed unit list goes in msg.obj with what COMPLETE_UNIT_SELECT.
		Message msg = mHandler.obtainMessage();
		msg.what = BookUnitSelectView.COMPLETE_UNIT_SELECT;
		List<UnitInfo> unitlist = JSONUtil.parseUnitInfo(result);
		msg.obj = unitlist;
		mHandler.sendMessage(msg);
	}

	@Override
	public void fail(String result) {
		// On failure only what FAIL_UNIT_SELECT is sent, with no payload.
		Message msg = mHandler.obtainMessage();
		msg.what = BookUnitSelectView.FAIL_UNIT_SELECT;
		mHandler.sendMessage(msg);
	}

}
