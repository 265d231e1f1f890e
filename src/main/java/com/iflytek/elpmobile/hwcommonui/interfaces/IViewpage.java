/*
 * Contract for pager hosts: build their pages, then wire button clicks.
 */
package com.iflytek.elpmobile.hwcommonui.interfaces;

public interface IViewpage {
	
	public void addView();
	
	//设置按钮的点击
	public void setButtonClick();
}
