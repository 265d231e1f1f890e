/*
 * Uploads grammar data through MscCommon, built from the inherited context and session parameters,
 * with results passed to a wrapped listener.
 */
package com.iflytek.cloud.speech;

import android.content.Context;

import com.iflytek.cloud.msc.module.SpeechModule;
import com.iflytek.cloud.msc.msp.MscCommon;

public class DataUploader extends SpeechModule {

	public DataUploader(Context context) {
		super(context);
	}
	
	public void uploadData(SpeechListener listener,String grammars,byte[] uploadData){
		
		// Each call assigns a fresh MscCommon to mscer, replacing any earlier one.
		mscer = new MscCommon(mContext,mSessionParams);
		((MscCommon)mscer).startUpload(new InnerSpeechListener(listener),grammars,uploadData);
	}

	@Override
	protected boolean onFini() {
		
		return true;
	}

}
