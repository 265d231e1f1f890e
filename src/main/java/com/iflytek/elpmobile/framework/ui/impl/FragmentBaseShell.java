package com.iflytek.elpmobile.framework.ui.impl;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.iflytek.elpmobile.framework.msg.interfaces.IMsgHandler;
import com.iflytek.elpmobile.framework.ui.entity.ActivityCenter;
import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseShell;
import com.iflytek.elpmobile.utils.NetworkUtils;

/**
 * @ClassName: FragmentBaseShell
 * @Description: Fragment壳基类
 * 
 *               BaseShell's counterpart for shells built from fragments: the same AppModule
 *               registration and shell hooks, without view groups. ActivityCenter only holds
 *               BaseActivity objects, so this shell broadcasts its lifecycle events through AppModule
 *               itself, at the same points BaseActivity does.
 */
public class FragmentBaseShell extends FragmentActivity implements IBaseShell, IMsgHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Listeners hear of the creation before this shell is registered and before the subclass
		// hook runs.
		AppModule.instace().broadcast(this, ActivityCenter.ON_ACTIVITY_CREATE, null);

		// The network helpers are given this activity before the subclass runs.
		initData();

		// Registration and display come before onCreateShell, which IBaseShell promises for that
		// hook.
		AppModule.instace().RegisterShell(this);
		AppModule.instace().setDisplayShell(this);

		this.onCreateShell(savedInstanceState);

		// 音量键控制音乐流
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	private void initData() {

		NetworkUtils.onInitActivity(this);
		NetworkUtils.onInitContext(this);
	}

	@Override
	public void onRestart() {

		super.onRestart();

		// Another activity may have taken over the network helpers while this one was stopped.
		initData();
	}

	@Override
	public void onDestroy() {

		// Unregistered before onReleaseShell, as IBaseShell promises. The destroy broadcast
		// follows the release and comes before super.onDestroy.
		AppModule.instace().UnRegisterShell(this);

		onReleaseShell();

		AppModule.instace().broadcast(this, ActivityCenter.ON_ACTIVITY_DESTROY, null);

		super.onDestroy();
	}

	@Override
	protected void onResume() {

		// The display shell is set before super.onResume and the resume broadcast. onLoadShell
		// runs last, after both.
		AppModule.instace().setDisplayShell(this);

		super.onResume();

		AppModule.instace().broadcast(this, ActivityCenter.ON_ACTIVITY_RESUME, null);

		onLoadShell();
	}

	@Override
	protected void onPause() {

		// As in BaseShell, no shell is displayed while this one is paused.
		AppModule.instace().setDisplayShell(null);

		// The pause broadcast comes before super.onPause, and onCloseShell runs last.
		AppModule.instace().broadcast(this, ActivityCenter.ON_ACTIVITY_PAUSE, null);

		super.onPause();

		onCloseShell();
	}

	@Override
	public AppModule getAppModule() {
		// Every shell returns the same shared AppModule instance.
		return AppModule.instace();
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * The hooks are empty; subclasses override only the ones they need.
	 */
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

	/**
	 * This base handles no message and returns false; subclasses override it to claim some.
	 */
	@Override
	public boolean handleMessage(Context context, int what, Object obj) {
		return false;
	}

}
