/*
 * Shows the what's-new pages in a ViewPager and leads to the login screen. onCreateView inflates
 * each layout in PAGE_LAYOUTS once, wires the start button on the last page, and gives the pager
 * an adapter over those inflated views. Tapping start stores the current version name, opens
 * ShellLogin and finishes this activity.
 */
package com.iflytek.elpmobile.hwhelper.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.elpmobile.framework.ui.impl.BaseViewWrapper;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.ShellLogin;
import com.iflytek.elpmobile.utils.AppInfoUtils;
import com.iflytek.elpmobile.utils.IniUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What's-new pages, shown once per version; the last page leads on to the login.
 */
public class ActorEnterSoft extends BaseViewWrapper {

	/**
	 * The array order is the page order, and the last layout must contain startBtn, or
	 * findViewById returns null and the listener call throws.
	 */
	private static final int[] PAGE_LAYOUTS = {R.layout.whats1, R.layout.whats6};

	/**
	 * Each page is inflated once and reused, so a page keeps its state when swiped away and back.
	 */
	private List<View> mPages = new ArrayList<View>();

	public ActorEnterSoft(Context context, int viewId) {
		super(context, viewId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.whatsnew_viewpager;
	}

	@Override
	public void onCreateView() {
		for (int layoutId : PAGE_LAYOUTS) {
			mPages.add(View.inflate(getContext(), layoutId, null));
		}
		mPages.get(mPages.size() - 1).findViewById(R.id.startBtn).setOnClickListener(this);
		ViewPager pager = (ViewPager) findViewById(R.id.whatsnew_viewpager);
		pager.setAdapter(new PagesAdapter());
	}

	@Override
	public void onLoadView() {

	}

	@Override
	public void onCloseView() {

	}

	@Override
	public void onReleaseView() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.startBtn:
			enter();
			break;
		default:
			break;
		}
	}

	// 保存当前版本，不再显示新功能页，进入登录
	private void enter() {
		// The version name is stored under the key "versionCode".
		IniUtils.putString("versionCode", AppInfoUtils.getAppVersionName());
		Intent intent = new Intent();
		intent.setClass(getContext(), ShellLogin.class);
		startActivity(intent);
		((Activity) getContext()).finish();
	}

	private class PagesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so comparing by identity is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = mPages.get(position);
			// The same view objects are added again when revisited, which only works because
			// destroyItem removes each one first, since a view can have only one parent.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
