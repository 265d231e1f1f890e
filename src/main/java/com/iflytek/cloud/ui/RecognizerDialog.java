/*
 * Speech recognition dialog that hands its listener, parameters and traffic byte counts straight
 * to a RecognizerView held in mView, while the UI language goes to the static Resource setting.
 */
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.resource.Resource;
import com.iflytek.cloud.ui.control.MscDialog;

import java.util.Locale;

public class RecognizerDialog extends MscDialog {
	
	public RecognizerDialog(Context context) {
		super(context);
		
		// The four forwarding methods below cast mView to RecognizerView, so mView must keep that
		// type.
		mView = new RecognizerView(context);
	}
	
	public void setListener(RecognizerDialogListener listener) {
		((RecognizerView)mView).setResultListener(listener);
	}
	
	public void setParameter(String key, String value) {
		((RecognizerView)mView).setParameter(key, value);
	}
	
	public int getDownflowBytes(boolean isTotal) {
		return ((RecognizerView)mView).getDownflowBytes(isTotal);
	}
	
	public int getUpflowBytes(boolean isTotal) {
		return ((RecognizerView)mView).getUpflowBytes(isTotal);
	}
	
	/**
	 * Static call, so it is not tied to this one dialog.
	 */
	public void setUILanguage(Locale lan) {
		Resource.setUILanguage(lan);
	}
	
	public void show() {
		super.show();
	}
	
	public void dismiss() {
		super.dismiss();
	}
}
