/*
 * A PopupWindow that calls an optional listener whenever dismiss is called, before the window
 * actually closes. The constructors only forward to the matching PopupWindow constructors.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.iflytek.elpmobile.hwcommonui.listener.OnPopWindowDismissLinstener;

/**
 * 自定义控件用于处理Dismiss
 * 
 */
public class CustomPopWindow extends PopupWindow {

	private OnPopWindowDismissLinstener mDismissLinstener;

	public CustomPopWindow() {
		super();
	}

	public CustomPopWindow(Context context) {
		super(context);
	}

	public CustomPopWindow(View contentView) {
		super(contentView);
	}

	public CustomPopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomPopWindow(int width, int height) {
		super(width, height);
	}

	public CustomPopWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomPopWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}

	public CustomPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public CustomPopWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}

	/**
	 * Passing null turns the notification off.
	 */
	public void setOnPopupWindowDismissLinstener(OnPopWindowDismissLinstener dismissLinstener) {
		this.mDismissLinstener = dismissLinstener;
	}

	@Override
	public void dismiss() {
		// The listener runs on every dismiss call, with no check that the window is showing. It
		// runs before super.dismiss, so the content is still attached at that point.
		if (mDismissLinstener != null) {
			mDismissLinstener.OnPopupWindowDismiss();
		}
		super.dismiss();
	}

}
