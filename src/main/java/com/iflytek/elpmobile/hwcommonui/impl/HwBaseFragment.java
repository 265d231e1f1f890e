/*
 * Abstract base fragment: subclasses implement refresh, and the fragment sends messages to its
 * host activity through MessageListener. The lifecycle overrides only log under the tag "demo" and
 * then defer to the support Fragment.
 */
package com.iflytek.elpmobile.hwcommonui.impl;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * 项目fragment的基类
 *
 */
public abstract class HwBaseFragment extends Fragment{
	
	/**
	 * Set in onAttach to the host activity, so it is null before attach.
	 */
	public MessageListener mMessageListener;
	
	/**
	 * 刷新界面
	 */
	public abstract void refresh(Object... param);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("demo", "is onCreate");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement MessageListener, or this cast throws ClassCastException
		// during attach.
		mMessageListener = (MessageListener) activity;
	}
	
	@Override
	public void onPause() {
		Log.i("demo", "is onPause");
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		Log.i("demo", "is onDestroyView");
		super.onDestroyView();
	}
	
	@Override
	public void onStart() {
		Log.i("demo", "is onStart");
		super.onStart();
	}
	
	@Override
	public void onResume() {
		Log.i("demo", "is onResume");
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		Log.i("demo", "is onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i("demo", "is onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.i("demo", "is onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	/**
	 * 消息传递监听器
	 * 
	 *
	 */
	public interface MessageListener{
		/**
		 * 消息传递的内容
		 * @param messageType 消息上传的类型
		 * @param param 携带的参数
		 */
		public void onMessage(int messageType, Object... param);
	}
}
