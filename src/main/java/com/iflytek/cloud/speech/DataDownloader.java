/*
 * Runs a download through MscCommon, using the context and session parameters inherited from
 * SpeechModule.
 */
package com.iflytek.cloud.speech;

import android.content.Context;

import com.iflytek.cloud.msc.module.SpeechModule;
import com.iflytek.cloud.msc.msp.MscCommon;

public class DataDownloader extends SpeechModule{

	public DataDownloader(Context context) {
		super(context);	
	}
	
	/**
	 * 执行下载请求
	 */
	public void downloadData(SpeechListener listener){
		
		// Each call assigns a fresh MscCommon to mscer, replacing any earlier one.
		mscer = new MscCommon(mContext, mSessionParams);
		((MscCommon)mscer).startDownload(new InnerSpeechListener(listener));
		
	}
	
	
	@Override
	protected boolean onFini() {
		return true;
	}
	


}
