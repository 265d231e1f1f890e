/*
 * FrameLayout base view group that runs a create, load, close and release lifecycle and forwards
 * each step to an optional IViewWrapper. Child layout work goes through a BaseViewLayout built
 * around this view. onLoadView and onCloseView also report to the application's IMobileApkEvent
 * and flip the loaded flag that containers read through isLoadView(). A container assigns an index
 * once with setViewIndex, which makes getInstanceName unique, and sets the wrapper before calling
 * onCreateView so the wrapper's layout gets attached.
 */
package com.iflytek.elpmobile.framework.ui.impl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.framework.ui.entity.BaseViewLayout;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup;
import com.iflytek.elpmobile.framework.ui.interfaces.IMobileApkEvent;
import com.iflytek.elpmobile.framework.ui.interfaces.IViewWrapper;

/**
 * @ClassName: BaseFrameView
 * @Description: 帧布局控件基类
 * 
 */
public class BaseFrameView extends FrameLayout implements IBaseViewGroup {

	/**
	 * True between onLoadView and onCloseView; containers use it to decide which groups to load or
	 * close.
	 */
	private boolean mIsLoadView;

	/**
	 * Zero means no index has been assigned yet.
	 */
	private int mActorIndex;

	private BaseViewLayout mViewLayout;

	private IViewWrapper mViewWrapper;

	protected BaseFrameView(Context context) {
		super(context);

		mIsLoadView = false;
		mActorIndex = 0;
		mViewLayout = null;
		mViewWrapper = null;

		mViewLayout = new BaseViewLayout(this);

		// mViewWrapper is still null here, so this call does nothing; the layout is attached by a
		// later onCreateView after setViewWrapper.
		onCreateView();
	}

	public BaseFrameView(Context context, AttributeSet attrs) {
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
		// Only the first nonzero index sticks: setViewIndex(3) then setViewIndex(5) leaves 3,
		// while setViewIndex(0) keeps the view unassigned.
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
		// The flag starts false and only onLoadView sets it, so this reloads only a view that was
		// already loaded before inflation finished.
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
		// Fully qualified class name, a dot, then the index, e.g. index 2 gives "<class name>.2";
		// containers store and look up groups under this key.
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
		// The wrapper's layout is attached before its onCreateView runs, so the wrapper can find
		// its children there.
		if (mViewWrapper != null) {
			int id = mViewWrapper.getLayoutId();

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

		com.iflytek.elpmobile.framework.ui.interfaces.IMobileApkEvent evt = AppModule
				.instace().getMobileApkEvent();

		// The start event fires before the flag is set, so listeners still see isLoadView() as
		// false.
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

		// Cleared last, after the end event and the wrapper's close, so both still see the view as
		// loaded.
		mIsLoadView = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup#onReleaseView()
	 */
	@Override
	public void onReleaseView() {
		// Leaves the loaded flag as it is.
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
		// Looked up through mViewLayout; an unknown id is silently ignored.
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
		// Throws ClassCastException if the view was built with a context that is not an Activity.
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
		// Searches this view's own hierarchy, not mViewLayout as hideChildView and showChildView
		// do.
		return super.findViewById(ctrl_id);
	}

	public android.content.res.Resources getResourcesManager() {
		// Calls View's implementation, bypassing the context-based override above.
		return super.getResources();
	}

	public void setAnim(Animation animation) {
		super.setAnimation(animation);
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
	}

}
