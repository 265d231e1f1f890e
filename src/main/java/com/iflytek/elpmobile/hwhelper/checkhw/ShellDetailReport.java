/*
 * Activity that shows a homework's report in two tabs of a FragmentTabHost: "teacher" holds
 * OverViewFragment with type 1, and "parent" holds WorkDetailFrgment with type 2. It keeps the
 * selected tab indicator in mCurrTab, so on each change it first unmarks the old TabBtnView, then
 * stores and marks the new one. handleMessage receives the class-info action ids from the
 * fragments and rewrites the title; tapping the back area finishes the activity.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.impl.HwBaseFragment;
import com.iflytek.elpmobile.hwcommonui.ui.TabBtnView;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.HwFragmentBaseShell;

public class ShellDetailReport extends HwFragmentBaseShell implements
HwBaseFragment.MessageListener {
	/**
	 * fragment 顶部tab控件
	 */
	private FragmentTabHost mTabHost;

	/**
	 * 点击回退
	 */
	private LinearLayout layout;

	private TextView mtxtCheckHWTitle;// 作业标题

	private View mCurrTab;

	/**
	 * Fragment classes built by the tab host for the first and second tabs.
	 */
	private Class mFClass = OverViewFragment.class;
	private Class mDClass = WorkDetailFrgment.class;

	/**
	 * Action ids: OverViewFragment sends CHECK with the class name, which gets a prefix in the
	 * title, while DETAIL text is shown as it comes.
	 */
	static public final int UPDATE_CLASS_INFO_CHECK = 4129;
	static public final int UPDATE_CLASS_INFO_DETAIL = 4130;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.detail_tab_layout);
		init();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

	}

	public void init() {
		mTabHost = (FragmentTabHost) this.findViewById(R.id.hw_tabhost);
		layout = (LinearLayout) this.findViewById(R.id.detail_tab_back);
		mtxtCheckHWTitle = (TextView) this.findViewById(R.id.txtCheckHWTitle);

		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		initTab();

	}

	private void initTab() {
		// setup must run before addTab, because it gives the host the fragment manager and the
		// container id where the tab fragments are placed.
		mTabHost.setup(this, getSupportFragmentManager(),
				R.id.tab_content_layout);
		// A null drawable removes the divider between tab indicators.
		mTabHost.getTabWidget().setDividerDrawable(null);
		Bundle bundle1 = new Bundle();
		bundle1.putInt("type", 1);
		Bundle bundle2 = new Bundle();
		bundle2.putInt("type", 2);
		mTabHost.addTab(
				mTabHost.newTabSpec("teacher").setIndicator(
						getTabItemView(0, "作业总览", false)), mFClass,
						bundle1);
		mTabHost.addTab(mTabHost.newTabSpec("parent").setIndicator(
				getTabItemView(1, "作业详情", true)), mDClass,
				bundle2);

		// The listener is not installed yet, so the first tab's indicator is marked as selected
		// here by hand.
		setCurrTab(mTabHost.getTabWidget().getChildAt(0));
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Unmarks the old indicator before mCurrTab is replaced; an unknown tab id leaves
				// nothing marked.
				setTabState(false);
				if (tabId.equals("teacher")) {
					ShellDetailReport.this
					.setCurrTab(mTabHost.getTabWidget().getChildAt(0));
				} else if (tabId.equals("parent")) {
					ShellDetailReport.this
					.setCurrTab(mTabHost.getTabWidget().getChildAt(1));
				}
			}
		});
	}

	// 储存被选中的当前Tab
	private void setCurrTab(View v) {
		// getChildAt returns null for a missing index, and in that case the previous tab stays
		// stored and nothing is marked.
		if (v != null) {
			mCurrTab = v;
			setTabState(true);
		}
	}

	private View getTabItemView(int index, String name, boolean isLast) {
		return new TabBtnView(this, index, name, isLast);
	}

	// 改变当前选中tab的状态
	private void setTabState(Boolean selected) {
		if (mCurrTab != null && mCurrTab instanceof TabBtnView) {
			((TabBtnView) mCurrTab).setTabState(selected);
		}
	}

	@Override
	public boolean handleMessage(Context context, int action, Object msg) {
		switch (action) {

		case UPDATE_CLASS_INFO_CHECK:
			mtxtCheckHWTitle.setText("检查作业  " + msg.toString());
			break;

		case UPDATE_CLASS_INFO_DETAIL:
			mtxtCheckHWTitle.setText(msg.toString());
			break;
		}
		// Returns true for every action, including ones that no case handles.
		return true;
	}

	@Override
	public void onMessage(int what, Object... params) {

	}
}
