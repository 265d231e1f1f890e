/*
 * Base Android activity that reports its lifecycle to ActivityCenter and owns its own
 * MessageCenter. Handlers subscribed here receive the create, resume, pause and destroy messages
 * that ActivityCenter broadcasts for this activity.
 */
package com.iflytek.elpmobile.framework.ui.entity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.iflytek.elpmobile.framework.msg.entity.MessageCenter;
import com.iflytek.elpmobile.framework.msg.interfaces.IMsgHandler;

public abstract class BaseActivity extends Activity {
	private MessageCenter mMessageCenter = new MessageCenter();
	//** 主视图
	private RelativeLayout mMainView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering sends the create broadcast at once, so only handlers subscribed before this
		// line receive it.
		ActivityCenter.instance().RegisterActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters and broadcasts destroy before the platform teardown in super.onDestroy.
		ActivityCenter.instance().UnRegisterActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Pause is broadcast before super.onPause, while resume is broadcast after super.onResume.
		ActivityCenter.instance().pause(this);
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		ActivityCenter.instance().resume(this);
	}
	
	public void SubscribeMsgHandler(IMsgHandler msgHandler) {
		mMessageCenter.addInArray(msgHandler, mMessageCenter.getCount());
	}
	
	public void UnsubscribeMsgHandler(IMsgHandler msgHandler) {

		// A handler that was never subscribed is ignored.
		int index = mMessageCenter.indexOfChild(msgHandler);
		if(index >= 0){
			mMessageCenter.removeFromArray(index);
		}
	}
	
	public void broadcast(Context context, int message, Object object){
		mMessageCenter.broadcast(context, message, object);	
	}
	
	public boolean sendMessage(Class<?> clss, Context context, int messageID, Object object) {
		return mMessageCenter.sendMessage(clss, context, messageID, object);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		

		return super.onKeyDown(keyCode, event);
	}
}
