package com.iflytek.elpmobile.framework.ui.interfaces;

/**
 * @ClassName: IViewWrapper
 * @Description: 视图包装器接口
 * 
 *               A controller that supplies the layout of its view group and follows the group's
 *               create, load, close and release steps.
 */
public interface IViewWrapper {

	/**
	 * @return the view group this wrapper drives, or null when none was found
	 */
	IBaseViewGroup getViewGroup();

	/**
	 * @return the layout the view group inflates before onCreateView
	 */
	int getLayoutId();

	/**
	 * These follow the view group's steps of the same names and are called as the group passes
	 * through each one.
	 */
	void onCreateView();

	void onLoadView();

	void onCloseView();

	void onReleaseView();
}
