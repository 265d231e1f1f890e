package com.iflytek.elpmobile.framework.ui.interfaces;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;

/**
 * @ClassName: IBaseViewGroup
 * @Description: 视图组接口
 * 
 *               A container view registered with a shell; it inflates its wrapper's layout and
 *               passes the shell's lifecycle on to the wrapper.
 */
public interface IBaseViewGroup {

	void setViewWrapper(IViewWrapper wrapper);

	/**
	 * @return true between onLoadView and onCloseView
	 */
	boolean isLoadView();

	/**
	 * Sets the index given by the shell; it is part of the instance name.
	 */
	void setViewIndex(int index);

	/**
	 * @return the full class name, a dot and the view index
	 */
	String getInstanceName();

	/**
	 * @return the simple class name
	 */
	String getViewName();

	/**
	 * @return the view most recently attached or added
	 */
	View getLastView();

	/**
	 * Adds the view to this group; it becomes the view getLastView returns.
	 */
	void AddChildView(View view);

	/**
	 * Inflates the layout into this group.
	 */
	void AttachView(int layoutId);

	/**
	 * The steps run as create, load, close, release; isLoadView is true only between load and
	 * close.
	 */
	void onCreateView();

	void onLoadView();

	void onCloseView();

	void onReleaseView();

	Activity getActivity();

	/**
	 * Looks up a view by id inside this group.
	 */
	View findView(int id);

	Resources getResourcesManager();

	void setAnim(Animation animation);

	void removeAllViews();
}
