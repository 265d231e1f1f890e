/*
 * Activity base that owns the view groups shown in it and drives their lifecycle from the
 * activity's own. onCreate registers the shell with AppModule, runs the onCreateShell hook, where
 * subclasses register groups, then calls onCreateView on every group. onResume loads groups not
 * yet loaded, onPause closes loaded ones, and onDestroy releases all of them and empties the map.
 * Each step also calls a matching empty hook, updates the module's displayed shell and notifies
 * the cached IMobileApkEvent, which is fetched at the end of onCreate and so must exist before
 * onResume runs.
 */
package com.iflytek.elpmobile.framework.ui.impl;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.iflytek.elpmobile.framework.msg.interfaces.IMsgHandler;
import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.framework.ui.entity.BaseActivity;
import com.iflytek.elpmobile.framework.ui.entity.SDCardBroadCastReceiverCenter;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseMenu;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseShell;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup;
import com.iflytek.elpmobile.framework.ui.interfaces.IMobileApkEvent;
import com.iflytek.elpmobile.framework.ui.interfaces.IViewWrapper;
import com.iflytek.elpmobile.utils.NetworkUtils;

import java.util.Collection;
import java.util.HashMap;

/**
 * @ClassName: BaseShell
 * @Description: 壳基类
 * 
 */
public class BaseShell extends BaseActivity implements IBaseShell, IMsgHandler {
	
	/**
	 * Keyed by instance name, so a group registered twice under the same name replaces the earlier
	 * entry.
	 */
	protected HashMap<String, IBaseViewGroup> mPlayActors;

	private PowerManager.WakeLock mWakeLock = null;

	private IMobileApkEvent mIMobileApkEvent = null;

	/**
	 * Last index handed out; the first registered group gets 1.
	 */
	private int mIndex = 0;

	protected IBaseMenu mBaseMenu = null;
	
	/**
	 * True from the end of onResume to the end of onPause.
	 */
	protected boolean mIsShow = false;
	
	public BaseShell() {
		super();

		mPlayActors = new HashMap<String, IBaseViewGroup>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		initData();
		
		com.iflytek.elpmobile.framework.ui.entity.AppModule.instace()
				.RegisterShell(this);
		com.iflytek.elpmobile.framework.ui.entity.AppModule.instace()
				.setDisplayShell(this);

		// Subclasses register their view groups here, so they exist before createViewGroups below
		// calls onCreateView on them.
		this.onCreateShell(savedInstanceState);

		createViewGroups();

		// 音量键控制音乐流
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		SDCardBroadCastReceiverCenter.getInstance().register(this);

		// Fetched last; onResume and onPause dereference it.
		mIMobileApkEvent = AppModule.instace().getMobileApkEvent();
		
	}
	
	public boolean isShow(){
		return mIsShow;
	}
	
	private void initData() {
		
		NetworkUtils.onInitActivity(this);
		NetworkUtils.onInitContext(this);
		
	}


	public String getShellName() {
		
		return getClass().getSimpleName();
	}
	
	@Override
	public void onRestart() {
		
		super.onRestart();
		
		initData();
		
	}

	@Override
	public void onDestroy() {

		com.iflytek.elpmobile.framework.ui.entity.AppModule.instace()
				.UnRegisterShell(this);
		
		SDCardBroadCastReceiverCenter.getInstance().unRegister(this);

		// Groups are released and the map emptied before the onReleaseShell hook and
		// super.onDestroy run.
		releaseViewGroups();
		
		onReleaseShell();

		super.onDestroy();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {

		// 进入Shell时，设置Shell为当前模块已显示的Shell。
		com.iflytek.elpmobile.framework.ui.entity.AppModule.instace()
				.setDisplayShell(this);
		
		super.onResume();
		
		mIMobileApkEvent.onShellResume(this);

		// Loads only groups not already loaded, so a repeated resume does not restart them.
		loadViewGroups();

		//进入Shell时，加载Shell
		onLoadShell();
		mIsShow = true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {

		// Clears the displayed shell before pausing; onResume sets it back.
		com.iflytek.elpmobile.framework.ui.entity.AppModule.instace()
				.setDisplayShell(null);
		
		super.onPause();
		
		mIMobileApkEvent.onShellPause(this);

		// Closes only groups that are still loaded.
		closeViewGroups();

		onCloseShell();
		mIsShow = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseShell#getAppModule()
	 */
	@Override
	public AppModule getAppModule() {

		return com.iflytek.elpmobile.framework.ui.entity.AppModule.instace();
	}

	/**
	 * @fn registerViewGroup
	 * @brief 注册视图包装器所对应的视图组<br>
	 * 
	 * <p>
	 * <b>参数说明</b>
	 * @param wrapper
	 *            - 视图包装器
	 * 
	 */
	public void registerViewGroup(com.iflytek.elpmobile.framework.ui.interfaces.IViewWrapper wrapper) {

		// A wrapper with no view group registers nothing; otherwise the group is linked to the
		// wrapper first, so its later lifecycle calls reach the wrapper.
		if (wrapper.getViewGroup() != null) {
			wrapper.getViewGroup().setViewWrapper(wrapper);

			this.registerViewGroup(wrapper.getViewGroup());
		}
	}

	public void registerViewGroup(IBaseViewGroup actor) {

		// Pre-increment gives 1, 2, 3 in registration order; a group that already has an index
		// keeps it, because setViewIndex ignores later values, yet mIndex still advances.
		actor.setViewIndex(++mIndex);

		com.iflytek.elpmobile.framework.ui.entity.AppModule.instace()
				.registerControllor(actor.getViewName(), actor.getClass());
		
		// The index is set before this key is computed, so the key carries it.
		mPlayActors.put(actor.getInstanceName(), actor);
	}

	public void unRegisterViewGroup(IBaseViewGroup actor) {
		mPlayActors.remove(actor.getInstanceName());
	}

	/**
	 * @fn GetViewGroup
	 * @brief 获取视图组<br>
	 *        <b>参数说明</b>
	 * @param clsName
	 *            - 类名
	 * @param index
	 *            - 索引号
	 * @return [IViewGroup]
	 * 
	 */
	public IBaseViewGroup GetViewGroup(String clsName, int index) {

		// Rebuilds the registration key; clsName must be the fully qualified class name, e.g.
		// ("pkg.MyView", 1) looks up "pkg.MyView.1". Returns null when nothing is registered under
		// it.
		String instanceName = new StringBuilder(clsName).append(".")
				.append(index).toString();

		if (mPlayActors.containsKey(instanceName)) {
			return mPlayActors.get(instanceName);
		}
		return null;
	}

	public Activity getContext() {
		return this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @fn createViewGroups
	 * @brief 创建功能控件<br>
	 * 
	 */
	public void createViewGroups() {
		Collection<IBaseViewGroup> actors = mPlayActors.values();

		for (IBaseViewGroup actor : actors) {
			actor.onCreateView();
		}
	}

	/**
	 * @fn loadViewGroups
	 * @brief 加载功能控件, 与退出过程前后对应<br>
	 * 
	 */
	public void loadViewGroups() {
		Collection<IBaseViewGroup> actors = mPlayActors.values();

		for (IBaseViewGroup actor : actors) {
			// Skips groups already loaded so each load pairs with one close.
			if (!actor.isLoadView()) {
				actor.onLoadView();
			}
		}
	}

	/**
	 * @fn closeViewGroups
	 * @brief 退出功能控件<br>
	 * 
	 */
	public void closeViewGroups() {
		Collection<IBaseViewGroup> actors = mPlayActors.values();

		for (IBaseViewGroup actor : actors) {
			if (actor.isLoadView()) {
				actor.onCloseView();
			}
		}

	}

	/**
	 * @fn releaseViewGroups
	 * @brief 释放控件资源<br>
	 * 
	 */
	private void releaseViewGroups() {
		Collection<IBaseViewGroup> actors = mPlayActors.values();

		for (IBaseViewGroup actor : actors) {
			// Every group is released, loaded or not.
			actor.onReleaseView();
		}

		mPlayActors.clear();
	}

	protected void acquireWakeLock() {
		// Creates and acquires only once; later calls do nothing while a lock object exists.
		if (null == mWakeLock) {
			Log.i("PaperDictate WakeLock is:", "acquiring!");
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			// FULL_WAKE_LOCK keeps the screen and keyboard lit; the tag is the subclass's
			// canonical name.
			mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, this
					.getClass().getCanonicalName());
			mWakeLock.acquire();
		}
	}

	protected void releaseWakeLock() {
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
			// Dropped only when held, so a later acquireWakeLock builds a new lock.
			mWakeLock = null;
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		// With no menu set, no options menu is created.
		if (mBaseMenu != null) {
			return mBaseMenu.onCreateOptionsMenu(menu);
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (mBaseMenu != null) {
			return mBaseMenu.onOptionsItemSelected(item);
		}

		return false;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		if (mBaseMenu != null) {
			mBaseMenu.onOptionsMenuClosed(menu);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (mBaseMenu != null) {
			return mBaseMenu.onPrepareOptionsMenu(menu);
		}
		return false;
	}

	@Override
	public void onCreateShell(Bundle savedInstanceState) {

	}
	
	@Override
	public void onLoadShell() {
		
	}

	@Override
	public void onCloseShell() {

	}
	
	@Override
	public void onReleaseShell() {
		
	}

	@Override
	public boolean handleMessage(Context context, int what, Object obj) {
		// The default handles no message.
		return false;
	}

}
