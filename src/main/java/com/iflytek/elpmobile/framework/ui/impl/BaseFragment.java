/*
 * Fragment base that keeps a map of view groups keyed by instance name and walks it to close or
 * release them. Closing reaches only groups whose isLoadView() is true; releasing calls
 * onReleaseView on every group and then empties the map.
 */
package com.iflytek.elpmobile.framework.ui.impl;

import android.support.v4.app.Fragment;

import com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup;

import java.util.Collection;
import java.util.HashMap;

/**
 * @ClassName: BaseFragment
 * @Description: Fragment基类
 * 
 */
public class BaseFragment extends Fragment {

	/**
	 * Created empty in the constructor, so the walks below never iterate a null map.
	 */
	protected HashMap<String, IBaseViewGroup> mPlayActors = null;

	public BaseFragment() {
		super();

		mPlayActors = new HashMap<String, IBaseViewGroup>();

	}

	/**
	 * @fn loadViewGroups
	 * @brief 加载功能控件, 与退出过程前后对应<br>
	 * 
	 */
	private void loadViewGroups() {
		Collection<IBaseViewGroup> actors = mPlayActors.values();

		for (IBaseViewGroup actor : actors) {
			if (actor.isLoadView()) {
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
			actor.onReleaseView();
		}

		// Cleared after the loop, so a second release visits nothing.
		mPlayActors.clear();
	}

}
