/*
 * Holds application-wide shell state: the first and the currently shown shell, a one-shot Bundle
 * for the next shell, and a table mapping controller names to class names. It also holds an
 * optional app event listener and an app-wide MessageCenter. Shells register with that center as
 * message handlers, and broadcast, sendMessage and exitApp all work over its list. switchShell
 * starts the named activity from the displayed shell's context, so setDisplayShell must have run
 * before it.
 */
package com.iflytek.elpmobile.framework.ui.entity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.elpmobile.framework.msg.entity.MessageCenter;
import com.iflytek.elpmobile.framework.msg.interfaces.IMsgHandler;
import com.iflytek.elpmobile.framework.ui.impl.BaseShell;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseShell;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup;
import com.iflytek.elpmobile.framework.ui.interfaces.IMobileApkEvent;

import java.util.Hashtable;

public class AppModule {
	private static String TAG = "AppModule";
	public static AppModule sAppModule = null;
	
	public static final String BUNDLE_KEY = "Director_Bundle_Key";
	
	private IBaseShell mStartShell = null;		//** 启动Shell
	private IBaseShell mDisplayShell = null;	//** 当前正在显示的Shell
	private MessageCenter mMessageCenter = new MessageCenter();	
	private Bundle mBundle = null;				//** 跳转Shell时传递给下一个Shell的，这次性使用。
	private Hashtable<String, String> mControllerList = new Hashtable<String, String>();
	
	private IMobileApkEvent mMobileApkEvent = null;			//** 接收应用程序的事件

	private final String mRootFrameName = "com.iflytek.elpmobile.app.dictateword.welcomepage.ShellRootFrame"; 
	
	public AppModule() {
		;
	}
	
	/**
	 * Created lazily on the first call and then kept in the public static field.
	 */
	public static AppModule instace(){
		if(sAppModule == null){
			sAppModule = new AppModule();
		}
		return sAppModule;
	}
	
	/**
	 * 当shell创建和跳转的时候会调用
	 * @param shell
	 */
	public void setDisplayShell(IBaseShell shell){
		// Only the first shell ever passed is kept as the start shell; later calls change just the
		// displayed one.
		if(mStartShell == null){
			mStartShell = shell;
		}
		mDisplayShell = shell;
	}
	
	/**
	 * ui控制器注册到AppModule中
	 * controllerName 为对应的控制器名称，cls为定义其控制器的类，保存其类名
	 */
	public void registerControllor(String controllerName, Class<?> cls){
		if(controllerName == null){
			Log.d(TAG, "registerControllor controllerName is null");
		}
		// The first registration for a name wins and later ones with that name are ignored; only
		// the class name string is stored.
		if(!mControllerList.containsKey(controllerName)){
			mControllerList.put(controllerName, cls.getName());	
		}
	}
	
	/**
	 * 用于shell间切换，数据传递
	 * @param shellClsName Shell类名
	 */
	public void switchShell(String shellClsName){
		Intent intent = new Intent();
		intent.setClassName(mDisplayShell.getContext(), shellClsName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //在新任务中开启目标Activity
		// The bundle from SetBundle goes with exactly one switch and is then cleared, so the next
		// switch carries no extras unless SetBundle is called again.
		if(mBundle != null){
			intent.putExtra(BUNDLE_KEY, mBundle);
			mBundle = null;
		}
		mDisplayShell.getContext().startActivity(intent);
	}
	
	public void SetBundle(Bundle bundle) {
		mBundle = bundle;
	}
	/**
	 * 用于注册消息代理类 
	 * 消息代理类需要实现IMsgHandler接口
	 * @param shell  IMsgHandler shell 消息代理器
	 */
	public void RegisterShell(IMsgHandler shell){
		mMessageCenter.SubscribeMsgHandler(shell);
	}
	
	/**
	 * 用于注销消息代理类 
	 * @param shell  IMsgHandler shell 消息代理器
	 */
	public void UnRegisterShell(IMsgHandler shell){
		mMessageCenter.UnsubscribeMsgHandler(shell);
	}
	
	/**
	 * 用于发送消息 
	 * @param context shell对象
	 * @param message 消息ID
	 * @param object 消息参数
	 */
	public void broadcast(Context context, int message, Object object){
		mMessageCenter.broadcast(context, message, object);	
	}

	/**
	 * 用于向指定的对象发送消息
	 * @param clss 指定的目标对象的类模板
	 * @param context shell对象
	 * @param messageID 消息ID
	 * @param object 消息参数
	 */
	public boolean sendMessage(Class<?> clss, Context context, int messageID, Object object) {
		return mMessageCenter.sendMessage(clss, context, messageID, object);
	}
	
	public void exitApp(Class<?> aliveCls){
		int n = mMessageCenter.getCount();
		for (int i = 0; i < n; i++) {
			Object obj = mMessageCenter.getItem(i);
			// With aliveCls null, every registered BaseShell is finished; otherwise shells of
			// class aliveCls and of the class named by mRootFrameName are kept.
			if(aliveCls != obj.getClass() && obj instanceof BaseShell){
				if(aliveCls == null || !obj.getClass().getName().equals(mRootFrameName)){
					((BaseShell)obj).finish();
				}
			}
		}
	}
	public void setMobileApkEvent(IMobileApkEvent event){
		mMobileApkEvent = event;
	}
	
	public IMobileApkEvent getMobileApkEvent(){
		// With no listener set, each call returns a new listener whose methods do nothing, so
		// callers need no null check.
		if(mMobileApkEvent == null){
			return new IMobileApkEvent() {
				
				@Override
				public void onShellResume(Context context) {
				}
				
				@Override
				public void onShellPause(Context context) {
				}
				
				@Override
				public void onActorStart(IBaseViewGroup actor) {
				}
				
				@Override
				public void onActorEnd(IBaseViewGroup actor) {
				}

				@Override
				public void onActorEndMe(IBaseViewGroup actor) {
				}
			};
		}
		return mMobileApkEvent;
	}
	
	public IBaseShell getDisplayShell(){
		return mDisplayShell;
	}
}
