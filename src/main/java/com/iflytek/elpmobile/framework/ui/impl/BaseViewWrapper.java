/*
 * Base for objects that attach behavior to an IBaseViewGroup found by id, or fall back to a plain
 * Context when none is found. The first two constructors keep exactly one of the group or the
 * context, and every view call forwards to the group, returning null, an empty string or false
 * when there is none. After a shell links the group to this wrapper, the group calls back
 * onCreateView and its other lifecycle methods, and setOnClickListener routes clicks from its
 * children to onClick.
 */
package com.iflytek.elpmobile.framework.ui.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup;
import com.iflytek.elpmobile.framework.ui.interfaces.IViewWrapper;

/**
 * @ClassName: BaseViewWrapper
 * @Description: 视图包装器基类
 * 
 */
public abstract class BaseViewWrapper implements IViewWrapper, View.OnClickListener {

	private Context mContext = null;
	private IBaseViewGroup mViewGroup = null;

	public BaseViewWrapper(Context context, int layoutId) {

		// A non-Activity context has no view tree to search, so it is only kept.
		if (!(context instanceof Activity)) {
			mContext = context;
		} else {
			Activity activity = (Activity) context;

			View view = activity.findViewById(layoutId);
			// layoutId must name a view implementing IBaseViewGroup; anything else, including no
			// view, leaves the wrapper context-only.
			if (view instanceof IBaseViewGroup) {
				mViewGroup = (IBaseViewGroup) view;
			} else {
				mContext = context;
			}
		}

	}

	public BaseViewWrapper(ViewGroup viewGroup, int layoutId) {
		View view = viewGroup.findViewById(layoutId);
		if (view instanceof IBaseViewGroup) {
			mViewGroup = (IBaseViewGroup) view;
		} else {
			mContext = viewGroup.getContext();
		}
	}

	public BaseViewWrapper(IBaseViewGroup viewGroup) {
		mViewGroup = viewGroup;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IViewWrapper#getViewGroup()
	 */
	@Override
	public IBaseViewGroup getViewGroup() {
		return mViewGroup;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IViewWrapper#onCreateView()
	 */
	@Override
	public void onCreateView() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#isLoadView()
	 */
	public boolean isLoadView() {
		return (mViewGroup == null) ? false : mViewGroup.isLoadView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#getViewName()
	 */
	public String getViewName() {
		return (mViewGroup == null) ? "" : mViewGroup
				.getViewName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#getInstanceName()
	 */
	public String getInstanceName() {
		return (mViewGroup == null) ? "" : mViewGroup
				.getInstanceName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#AddChildView(android.view.View)
	 */
	public void AddChildView(View view) {

		if (mViewGroup != null) {
			mViewGroup.AddChildView(view);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#AttachView(int)
	 */
	public void AttachView(int ctrl_id) {

		if (mViewGroup != null) {
			mViewGroup.AttachView(ctrl_id);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#getLastView()
	 */
	public View getLastView() {
		return (mViewGroup == null) ? null : mViewGroup.getLastView();

	}

	public Context getContext() {

		// Returns the group's Activity when a group is set, otherwise the stored context.
		return (mViewGroup != null) ? mViewGroup.getActivity() : mContext;
	}

	public View findViewById(int id) {

		return (mViewGroup == null) ? null : mViewGroup.findView(id);
	}

	public Resources getResources() {

		return (mViewGroup == null) ? null : mViewGroup.getResourcesManager();
	}

	public void setAnimation(Animation animation) {

		if (mViewGroup != null) {
			mViewGroup.setAnim(animation);
		}

	}

	public void startActivity(Intent intent) {

		// Starts from whichever context getContext chose.
		getContext().startActivity(intent);

	}

	public void onClick(View view) {

	}

	public void setOnClickListener(int id) {

		if (mViewGroup != null) {
			View view = mViewGroup.findView(id);
			if (view != null) {
				// This wrapper becomes the listener, so clicks reach onClick, which does nothing
				// until overridden.
				view.setOnClickListener(this);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#removeAllViews()
	 */
	public void removeAllViews() {
		if (mViewGroup != null) {
			mViewGroup.removeAllViews();
		}
	}

}
