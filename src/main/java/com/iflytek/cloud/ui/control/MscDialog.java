/*
 * A dialog that shows a subclass-supplied MscView with no title and a transparent background. show
 * starts the view and sets it to call dismiss when it exits, and dismiss cancels the view first.
 * mView must be assigned before the dialog is created or shown.
 */
package com.iflytek.cloud.ui.control;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

public class MscDialog extends Dialog{
	protected MscView mView=null;
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(mView);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
	public MscDialog(Context context) {
		super(context); 
	}
	public void show() {
		setCanceledOnTouchOutside(true);
		mView.setExitCallBack(mDismissCall);
		mView.start();
		super.show();
	};
	public void dismiss() {
		mView.cancel();
		super.dismiss();
	};
	private DismissCallBack mDismissCall=new DismissCallBack() {
		@Override
		public void exit() {
			MscDialog.this.dismiss();
		}
	};
	public static interface DismissCallBack
	{
		void exit();
	}
	/**
	 * While the dialog is showing, this returns false and leaves the view alone. Otherwise it
	 * returns the view's destroy result and drops the reference, so a later show needs a new view.
	 */
	public boolean destroy() {
		boolean destroy=false;
		if (!isShowing()) {
			destroy=mView.destroy();
			mView=null;
		}
		return destroy;
	}
}
