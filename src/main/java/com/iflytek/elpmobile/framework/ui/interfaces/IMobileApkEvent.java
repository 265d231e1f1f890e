package com.iflytek.elpmobile.framework.ui.interfaces;

import android.content.Context;

/**
 * @ClassName: IMobileApkEvent
 * @Description: 应用程序事件接口
 * 
 *               Application-wide listener told when shells resume or pause and when view groups
 *               start or end.
 */
public interface IMobileApkEvent {

	/**
	 * The context is the shell whose resume or pause is being reported.
	 */
	void onShellResume(Context context);

	void onShellPause(Context context);

	void onActorStart(IBaseViewGroup actor);

	void onActorEnd(IBaseViewGroup actor);

	void onActorEndMe(IBaseViewGroup actor);
}
