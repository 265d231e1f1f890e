package com.iflytek.elpmobile.framework.ui.interfaces;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;

/**
 * @ClassName: IBaseShell
 * @Description: 壳接口
 * 
 *               An activity registered with AppModule, with hooks for its own lifecycle.
 */
public interface IBaseShell {

	/**
	 * In FragmentBaseShell this is the shared AppModule instance, through which registration,
	 * display and broadcasts go.
	 */
	AppModule getAppModule();

	/**
	 * @return the shell's activity
	 */
	Context getContext();

	/**
	 * Called once from onCreate, after the shell is registered.
	 */
	void onCreateShell(Bundle savedInstanceState);

	/**
	 * Called at the end of each onResume.
	 */
	void onLoadShell();

	/**
	 * Called at the end of each onPause.
	 */
	void onCloseShell();

	/**
	 * Called from onDestroy, after the shell is unregistered.
	 */
	void onReleaseShell();
}
