/*
 * Wraps a non-cancelable spinner ProgressDialog. Show and dismiss requests go through a Handler,
 * so they run on the thread that built this object, in the order they were made.
 */
package com.iflytek.elpmobile.hwcommonui.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class MyProgressDialog implements Handler.Callback{

	/**
	 * Created without a Looper argument, this handler binds to the constructing thread's Looper,
	 * so that thread must have one.
	 */
	private Handler handler = new Handler(this);
			
	/**
	 * Each instance controls its own dialog.
	 */
	private ProgressDialog progressDialog;
	
	public MyProgressDialog(Context context){
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("数据处理中 ……");
	}
	
	/**
	 * 显示
	 * */
	public void show(){
		// Message 1 means show and 2 means dismiss; handleMessage decodes them.
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * 显示
	 * @param cancelable false 不可以取消
	 * */
	public void show(boolean cancelable){
		progressDialog.setCancelable(cancelable);
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * 显示
	 * @param msg 显示的消息
	 * */
	public void show(String msg){
		progressDialog.setMessage(msg);
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * 显示
	 * @param cancelable false 不可以取消
	 * */
	public void show(String msg,boolean cancelable){
		progressDialog.setCancelable(cancelable);
		progressDialog.setMessage(msg);
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * 设置Msg
	 * */
	public void setMsg(String msg){
		// This changes the text directly on the calling thread, not through the handler.
		progressDialog.setMessage(msg);
	}
	
	/**
	 * 取消
	 * */
	public void dismiss(){
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * 是否显示
	 * */
	public boolean isShow(){
		return progressDialog.isShowing();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if(msg.what == 1){
			// The isShowing checks turn repeated show or dismiss requests into no-ops.
			if(! progressDialog.isShowing()){
				progressDialog.show();
			}
		}else if(msg.what == 2){
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
	
	
}
