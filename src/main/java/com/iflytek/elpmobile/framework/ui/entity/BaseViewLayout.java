package com.iflytek.elpmobile.framework.ui.entity;

import android.view.View;
import android.view.ViewGroup;

/**
 * @ClassName: BaseViewLayout
 * @Description: 视图组布局助手
 * 
 *               Adds views to its owner view group and remembers the last one added.
 */
public class BaseViewLayout {

	/**
	 * All added or inflated views go into this group, and findViewById searches it too.
	 */
	private ViewGroup mOwner;

	private View mLastView = null;

	public BaseViewLayout(ViewGroup owner) {
		mOwner = owner;
	}

	/**
	 * @return the view last attached or added, or null before the first one
	 */
	public View getLastView() {
		return mLastView;
	}

	/**
	 * The view becomes the last view only after addView returns; if addView throws, the previous
	 * last view is kept.
	 */
	public void AddChildView(View view) {
		mOwner.addView(view);
		mLastView = view;
	}

	/**
	 * Inflates the layout into the owner; the new child becomes the last view (null if inflation
	 * failed).
	 */
	public void AttachView(int layoutId) {
		mLastView = ActivityCenter.addView(mOwner, layoutId);
	}

	public View findViewById(int id) {
		return mOwner.findViewById(id);
	}
}
