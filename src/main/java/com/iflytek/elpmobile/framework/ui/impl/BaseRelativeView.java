/*
 * RelativeLayout base view group implementing IBaseViewGroup: it creates, loads, closes and
 * releases itself and passes each step on to an IViewWrapper when one is set. onLoadView and
 * onCloseView report to the application's IMobileApkEvent and set or clear the flag that
 * containers check through isLoadView(), while release leaves that flag alone. Child layout is
 * delegated to a BaseViewLayout wrapping this view, and the index assigned once by a container
 * forms the instance name it is registered under.
 */
package com.iflytek.elpmobile.framework.ui.impl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.framework.ui.entity.BaseViewLayout;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup;
import com.iflytek.elpmobile.framework.ui.interfaces.IMobileApkEvent;
import com.iflytek.elpmobile.framework.ui.interfaces.IViewWrapper;

/**
 * @ClassName: BaseRelativeView
 * @Description: 相对布局控件基类
 * 
 */
public class BaseRelativeView extends RelativeLayout implements IBaseViewGroup {

	/**
	 * Loaded state read by container walks; true only between onLoadView and onCloseView.
	 */
	private boolean mIsLoadView;

	/**
	 * 0 marks an unassigned index.
	 */
	private int mActorIndex;

	private BaseViewLayout mViewLayout;

	private IViewWrapper mViewWrapper;

	protected BaseRelativeView(Context context) {
		super(context);

		mIsLoadView = false;
		mActorIndex = 0;
		mViewLayout = null;
		mViewWrapper = null;

		mViewLayout = new BaseViewLayout(this);

		// No wrapper exists yet, so nothing is attached here; onCreateView must be called again
		// after setViewWrapper.
		onCreateView();
	}

	public BaseRelativeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mIsLoadView = false;
		mActorIndex = 0;
		mViewLayout = null;
		mViewWrapper = null;

		mViewLayout = new BaseViewLayout(this);

		onCreateView();
	}

	@Override
	public void setViewWrapper(IViewWrapper wrapper) {
		this.mViewWrapper = wrapper;
	}

	@Override
	public boolean isLoadView() {
		return mIsLoadView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#getResources()
	 */
	@Override
	public Resources getResources() {
		return getContext().getResources();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#setViewIndex(int)
	 */
	@Override
	public void setViewIndex(int index) {
		// Assigns only once: with index 2 already set, setViewIndex(6) changes nothing.
		if (0 == mActorIndex) {
			mActorIndex = index;
		}

	}

	public int getViewIndex() {
		return mActorIndex;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	public void onFinishInflate() {
		// Fires only for a view whose onLoadView ran before inflation completed.
		if (this.isLoadView()) {
			this.onLoadView();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#getInstanceName()
	 */
	@Override
	public String getInstanceName() {
		// Key form used by containers: class name, dot, index, e.g. "<class name>.6".
		return new StringBuilder(this.getClass().getName()).append(".")
				.append(this.getViewIndex()).toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#getLastView()
	 */
	@Override
	public View getLastView() {
		return mViewLayout.getLastView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#AddChildView(android.view.View)
	 */
	@Override
	public void AddChildView(View view) {
		mViewLayout.AddChildView(view);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#AttachView(int)
	 */
	@Override
	public void AttachView(int ctrl_id) {
		mViewLayout.AttachView(ctrl_id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#getViewName()
	 */
	@Override
	public String getViewName() {
		return this.getClass().getSimpleName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#onCreateView()
	 */
	@Override
	public void onCreateView() {
		if (mViewWrapper != null) {

			int id = mViewWrapper.getLayoutId();

			// The layout is attached before the wrapper's own onCreateView so its view lookups can
			// succeed.
			this.AttachView(id);

			mViewWrapper.onCreateView();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#onLoadView()
	 */
	@Override
	public void onLoadView() {

		IMobileApkEvent evt = AppModule.instace().getMobileApkEvent();

		// Listeners are told before the flag turns true.
		evt.onActorStart(this);

		mIsLoadView = true;

		if (mViewWrapper != null) {
			mViewWrapper.onLoadView();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#onCloseView()
	 */
	@Override
	public void onCloseView() {
		IMobileApkEvent evt = AppModule.instace().getMobileApkEvent();
		evt.onActorEnd(this);

		if (mViewWrapper != null) {
			mViewWrapper.onCloseView();
		}

		// The flag drops only after the end event and the wrapper have run.
		mIsLoadView = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#onReleaseView()
	 */
	@Override
	public void onReleaseView() {
		// Does not reset the loaded flag.
		if (mViewWrapper != null) {
			mViewWrapper.onReleaseView();
		}
	}

	/**
	 * @fn hideChildView
	 * @brief 隐藏子控件<br>
	 * 
	 * <p>
	 * <b>参数说明</b>
	 * @param ctrl_id
	 *            - 子控件ID
	 * 
	 */
	public void hideChildView(int ctrl_id) {
		// An id not found through mViewLayout is ignored.
		View child = mViewLayout.findViewById(ctrl_id);
		if (child != null) {
			child.setVisibility(View.GONE);
		}
	}

	/**
	 * @fn showChildView
	 * @brief 显示子控件<br>
	 * 
	 * <p>
	 * <b>参数说明</b>
	 * @param ctrl_id
	 *            - 子控件ID
	 * 
	 */
	public void showChildView(int ctrl_id) {
		View child = mViewLayout.findViewById(ctrl_id);
		if (child != null) {
			child.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @fn getActivity
	 * @brief 获取显示上下文<br>
	 * 
	 * @return [显示上下文]
	 * 
	 */
	public Activity getActivity() {
		// Requires an Activity context; any other context makes this cast throw.
		return (Activity) super.getContext();
	}

	/**
	 * @fn findView
	 * @brief 获取根据ID获取子控件<br>
	 * 
	 * <p>
	 * <b>参数说明</b>
	 * @param ctrl_id
	 *            - 控件ID
	 * @return [View]
	 * 
	 */
	public View findView(int ctrl_id) {
		// Searches RelativeLayout's own tree rather than mViewLayout.
		return super.findViewById(ctrl_id);
	}

	public android.content.res.Resources getResourcesManager() {
		// Calls View's getResources, skipping this class's override.
		return super.getResources();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#setAnim(android.view.animation.Animation)
	 */
	@Override
	public void setAnim(Animation animation) {
		super.setAnimation(animation);
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
	}

}
