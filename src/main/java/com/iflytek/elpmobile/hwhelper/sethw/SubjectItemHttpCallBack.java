/*
 * Handles the reply to a question-type request: parses the response into HWTypeInfo items and
 * broadcasts COMPLETE_SUBJECT_HTTP with them, or FAIL_SUBJECT_HTTP with null.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import android.content.Context;
import android.content.res.AssetManager;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.hwcommonui.model.HWTypeInfo;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.main.ShellSubjectSelect;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.utils.JSONUtil;

import java.io.InputStream;
import java.util.List;

public class SubjectItemHttpCallBack implements EbagHttpHandler.HttpCallBack {

	private Context mContext;

	public SubjectItemHttpCallBack(Context context) {
		mContext = context;
	}

	@Override
	public void success(String result) {
		List<HWTypeInfo> createHWInfos = JSONUtil.parseCreateHWInfo(result);
		// A null parse result goes through fail, so listeners get the same failure broadcast as
		// for a failed request.
		if (createHWInfos == null) { // 对结果进行解析后判断
			fail(result);
		} else {
			AppModule.instace().broadcast(mContext,
					ShellSubjectSelect.COMPLETE_SUBJECT_HTTP, createHWInfos);
		}
	}

	@Override
	public void fail(String result) {
		AppModule.instace().broadcast(mContext,
				ShellSubjectSelect.FAIL_SUBJECT_HTTP, null);
	}

	/**
	 * Reads packagetype.txt from the app assets instead of the network and broadcasts the parsed
	 * list as a success; any exception is only printed.
	 */
	@SuppressWarnings("unused")
	private void test() {
		Context context = GlobalVariables.getContext();
		AssetManager assetManager = context.getAssets();

		try {
			InputStream in = assetManager.open("packagetype.txt");
			String bookListStr = JSONUtil.readAssetsFileString(in);
			List<HWTypeInfo> createHWInfos = JSONUtil
					.parseCreateHWInfo(bookListStr);

			AppModule.instace().broadcast(mContext,
					ShellSubjectSelect.COMPLETE_SUBJECT_HTTP, createHWInfos);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
