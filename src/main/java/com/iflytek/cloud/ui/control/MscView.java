package com.iflytek.cloud.ui.control;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The content of an MscDialog: start runs its job, cancel stops it, destroy releases it; exit
 * asks the dialog to close.
 */
public abstract class MscView extends LinearLayout {

	/**
	 * Set by the hosting dialog; exit does nothing until then.
	 */
	private MscDialog.DismissCallBack mExitCallBack = null;

	public MscView(Context context) {
		super(context);
	}

	public void setExitCallBack(MscDialog.DismissCallBack callBack) {
		mExitCallBack = callBack;
	}

	protected void exit() {
		if (mExitCallBack != null)
			mExitCallBack.exit();
	}

	public abstract void start();

	public abstract void cancel();

	public abstract boolean destroy();
}
