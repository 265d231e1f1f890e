/*
 * Builds one tab for each class of the current user, each hosting an HwListFragment that receives
 * that class's id. FragmentTabHost keeps each child fragment under its tab id, which is the
 * class's index as a string. The tab-change listener and refresh both use that index to map back
 * to a class. mCurrTab holds the selected tab button so its highlight can be cleared before the
 * next one is set.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.iflytek.elpmobile.hwcommonui.impl.HwBaseFragment;
import com.iflytek.elpmobile.hwcommonui.ui.TabBtnView;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.model.ClassInfo;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;

import java.util.List;

public class HwTabFragment extends HwBaseFragment {

	private View mCurrTab;
	private FragmentManager fm;
	private String mTitle = "检查作业";
	private FragmentTabHost mTabHost;
	private LinearLayout mTabLayout;
	private Class mListFragmentClass = HwListFragment.class;
	private List<ClassInfo> mClassList;

	public static HwTabFragment newInstance() {
		return new HwTabFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("demo", mTitle + "  is onCreateView");
		View view = inflater.inflate(R.layout.hw_tab_fragment, container, false);
		mTabHost = (FragmentTabHost) view.findViewById(R.id.hw_tabhost);
		mTabLayout = (LinearLayout) view.findViewById(R.id.tab_layout);
		initTab();
		return view;
	}

	private void initTab() {
		int count;
		mClassList = GlobalVariables.getCurrentUser().getClasslist();
		// With no classes, the tab host is never set up and no tabs are added.
		if (mClassList == null || mClassList.size() == 0) {
			return;
		} else {
			fm = getChildFragmentManager();
			mTabHost.setup(getActivity(), fm, R.id.tab_content_layout);
			mTabHost.getTabWidget().setDividerDrawable(null);
			boolean isLast = false;

			count = mClassList.size();
			for (int i = 0; i < count; i++) {

				// Only the last tab gets isLast set to true.
				if ((i + 1) == count) {
					isLast = true;
				}

				Bundle bundle = new Bundle();
				bundle.putString("classId", mClassList.get(i).getClassId());

				mTabHost.addTab(
						mTabHost.newTabSpec(String.valueOf(i)).setIndicator(
								getTabItemView(i, mClassList.get(i)
										.getClassName(), isLast)),
						mListFragmentClass, bundle);
			}
			// The first tab starts out highlighted.
			setCurrTab(mTabHost.getTabWidget().getChildAt(0));

			mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					// Clears the old tab's highlight, then matches tabId back to its index to
					// highlight the new one.
					setTabState(false);
					int count = mClassList.size();
					for (int i = 0; i < count; i++) {
						if (String.valueOf(i).equals(tabId)) {
							setCurrTab(mTabHost.getTabWidget().getChildAt(i));
							break;
						}
					}
				}
			});
		}
	}

	private void setCurrTab(View view) {
		if (view != null) {
			mCurrTab = view;
			setTabState(true);
		}
	}

	private View getTabItemView(int index, String name, boolean isLast) {

		return new TabBtnView(getActivity(), index, name, isLast);
	}

	private void setTabState(Boolean selected) {
		// Only TabBtnView buttons carry a selected state.
		if (mCurrTab != null && mCurrTab instanceof TabBtnView) {
			((TabBtnView) mCurrTab).setTabState(selected);
		}
	}

	@Override
	public void refresh(Object... params) {
		// Each String param equal to a class id refreshes that class's list fragment, if it has
		// been created, and the view switches to the lowest matching index. For params ("c3",
		// "c1") at indices 2 and 0, both lists refresh and tab 0 is shown. firstClass starts at 0
		// and is only overwritten when the first param matches, so no params, or a non-matching
		// first param, lead to tab 0.
		int firstClass = 0;
		int count = 0;
		int pLength = params.length;
		for (int i = 0; i < pLength; i++) {
			if (params[i] instanceof String) {
				count = mClassList.size();
				for (int j = 0; j < count; j++) {
					if (mClassList.get(j).getClassId().equals(params[i])) {
						HwListFragment listFragment = (HwListFragment) getChildFragmentManager()
								.findFragmentByTag(String.valueOf(j));
						if (i == 0) {
							firstClass = j;
						} else {
							if (firstClass > j) {
								firstClass = j;
							}
						}
						if (listFragment != null) {
							listFragment.refresh();
						}
						break;
					}
				}
			}
		}

		if (mTabHost.getCurrentTab() != firstClass) {
			mTabHost.setCurrentTab(firstClass);
		}
	}
}
