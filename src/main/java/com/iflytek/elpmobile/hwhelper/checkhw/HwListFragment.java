/*
 * Shows one class's homework list inside a pull-to-refresh list, with an "add homework" header
 * that is visible only while the list is empty. getHwList fetches the list and parses it into
 * mHwlist, which the adapter reads directly; a loading dialog covers each fetch until a callback
 * dismisses it. Each row is driven by an HwItemView that posts delete and sort requests to
 * UiHandler. UiHandler then removes the item locally and asks the server to delete it, or re-sorts
 * the list. refresh lets the hosting tab fragment reload the list.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.elpmobile.hwcommonui.impl.HwBaseFragment;
import com.iflytek.elpmobile.hwcommonui.utils.FragmentDialog;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.main.ShellIndex;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.model.HWItemInfo;
import com.iflytek.elpmobile.hwhelper.utils.JSONUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HwListFragment extends HwBaseFragment {
	/**
	 * Must match the codes HwItemView sends.
	 */
	private static final int MSG_DELETE_HW = 1001;
	private static final int MSG_SORT_HW = 1002;

	private View mRootView;
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	private HwListAdapter mListAdapter;
	private String mTitle = "班级1";
	private LinearLayout mHeadAddView;
	private LinearLayout mHeadView;
	private LinearLayout mBtnAddHw;
	private List<HWItemInfo> mHwlist = new ArrayList<HWItemInfo>();
	private String mClassId;
	private FragmentDialog mDialog;
	private ViewGroup mDialogView;
	private UiHandler mUiHandler = new UiHandler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("demo", mTitle + "  is onCreateView");
		// The root view is built once and reused each time the view is recreated. It is first
		// detached from any previous parent, because a view that still has a parent cannot be
		// added to a new container.
		if (mRootView == null) {
			initialize(inflater, container);
		}
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		if (parent != null) {
			parent.removeView(mRootView);
		}
		return mRootView;
	}

	private void initialize(LayoutInflater inflater, ViewGroup container) {
		mDialog = new FragmentDialog(getActivity());
		// 初始化数据
		mHeadAddView = (LinearLayout) LinearLayout.inflate(getActivity(),
				R.layout.hw_list_add_hw, null);
		mHeadView = (LinearLayout) mHeadAddView
				.findViewById(R.id.hw_add_view_root);
		mBtnAddHw = (LinearLayout) mHeadAddView.findViewById(R.id.btn_add_hw);
		mBtnAddHw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The add button forwards this fragment's class id to the listener inherited from
				// HwBaseFragment; nothing happens if no listener is set.
				if (mMessageListener != null) {
					mMessageListener.onMessage(ShellIndex.CHANGE_TO_SETHOMEWORK,
							mClassId);
				}
			}
		});

		// Requires a "classId" argument, which HwTabFragment supplies for each tab.
		mClassId = getArguments().getString("classId");
		mRootView = inflater.inflate(R.layout.hw_list_fragment, container,
				false);
		mDialogView = (ViewGroup) mRootView.findViewById(R.id.dialogShowLayout);
		mPullRefreshListView = (PullToRefreshListView) mRootView
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						getHwList();
					}
				});
		mListView = mPullRefreshListView.getRefreshableView();
		// The header goes in before any adapter is set and cannot be selected.
		mListView.addHeaderView(mHeadAddView, null, false);
		// Both callbacks of the first fetch dismiss this dialog.
		mDialog.show(mDialogView);
		getHwList();
	}

	// 获取最新班级作业列表
	private void getHwList() {
		Director.getInstance()
				.getHttpHandler()
				.getCurrentHwList(GlobalVariables.getCurrentUser().getUniqueId(), mClassId,
						new EbagHttpHandler.HttpCallBack() {

							@Override
							public void success(String result) {
								// Swapping the list reference is enough, because the adapter reads
								// the mHwlist field on every call. The adapter itself is created
								// only on the first successful load.
								mHwlist = JSONUtil.parseHWList(result);
								if (mListAdapter == null) {
									mListAdapter = new HwListAdapter();
									mListView.setAdapter(mListAdapter);
								} else {
									mListAdapter.notifyDataSetChanged();
								}
								mPullRefreshListView.onRefreshComplete();
								setHeadState();
								mDialog.dismiss(mDialogView);
							}

							@Override
							public void fail(String result) {
								mPullRefreshListView.onRefreshComplete();
								mDialog.dismiss(mDialogView);
							}
						});
	}

	// 删除当前指定作业项
	private void deleteHwItem(String hwId) {
		// The row disappears before the server answers. A failed request only shows a toast, and
		// the row stays gone until the next refresh.
		mListAdapter.deleteHwItem(hwId);
		deleteHwByHttp(hwId);
	}

	// 更新headView状态
	private void setHeadState() {
		if (mHwlist.size() == 0) {
			mHeadView.setVisibility(View.VISIBLE);
		} else if (mHwlist.size() > 0) {
			mHeadView.setVisibility(View.GONE);
		}
	}

	// 删除指定作业
	private void deleteHwByHttp(String hwId) {
		Director.getInstance().getHttpHandler()
				.deleteHomeWork(hwId, new EbagHttpHandler.HttpCallBack() {

					@Override
					public void success(String result) {
						Toast.makeText(mRootView.getContext(), "删除成功",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void fail(String result) {
						Toast.makeText(mRootView.getContext(), "删除失败",
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	// 重新排序
	private void sortHwList() {
		// Relies on HWItemInfo's natural ordering. notifyDataSetChanged rebuilds the rows, so
		// their view types follow the new order.
		Collections.sort(mHwlist);
		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * ListView Adapter管理类
	 * 
	 */
	private class HwListAdapter extends BaseAdapter {
		/**
		 * The values 1 and 2 stay below getViewTypeCount's 3, as ListView requires types from 0 to
		 * count minus one.
		 */
		private static final int WORKING = 2;
		private static final int HISTORY = 1;

		@Override
		public int getCount() {
			return mHwlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mHwlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			// The history layout goes only on the first status-2 item of a run: position 0 with
			// status 2, or a status-2 item whose predecessor is not status 2. For statuses [1, 1,
			// 2, 2] the types are WORKING, WORKING, HISTORY, WORKING. When position 0 is not
			// status 2, the second test fails before getItem(-1) is reached.
			return position == 0
					&& ((HWItemInfo) getItem(position)).getStatus() == 2 ? HISTORY
					: ((HWItemInfo) getItem(position)).getStatus() == 2
							&& ((HWItemInfo) getItem(position - 1)).getStatus() != 2 ? HISTORY
							: WORKING;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HwItemView hw = null;
			int layoutID = R.layout.hw_item_view;

			// A fresh row gets a new HwItemView and the layout for its type. A recycled row keeps
			// the HwItemView from its tag, unless that one was built for the other layout; then
			// both the view and the HwItemView are replaced.
			if (convertView == null) {
				hw = new HwItemView(getActivity());
				switch (getItemViewType(position)) {
				case HISTORY:
					convertView = View.inflate(getActivity(),
							R.layout.hw_item_view_history, null);
					layoutID = R.layout.hw_item_view_history;
					break;
				case WORKING:
					convertView = View.inflate(getActivity(),
							R.layout.hw_item_view, null);
					layoutID = R.layout.hw_item_view;
					break;
				}
			} else {
				hw = (HwItemView)convertView.getTag();
				if(hw == null){
					return null;
				}
				switch (getItemViewType(position)) {
				case HISTORY:
					if(hw.getLayoutID() != R.layout.hw_item_view_history){
						convertView = View.inflate(getActivity(),
								R.layout.hw_item_view_history, null);
						hw = new HwItemView(getActivity());
						layoutID = R.layout.hw_item_view_history;
					}
					break;
				case WORKING:
					if(hw.getLayoutID() != R.layout.hw_item_view){
						convertView = View.inflate(getActivity(),
								R.layout.hw_item_view, null);
						hw = new HwItemView(getActivity());
						layoutID = R.layout.hw_item_view;
					}
					break;
				}
			}
			// The tag is reset every time so that the next recycle sees the HwItemView matching
			// this row's layout.
			convertView.setTag(hw);
			hw.setHwInfo((HWItemInfo) getItem(position), convertView, layoutID);
			hw.setUiHandler(mUiHandler);
			return convertView;
		}

		// 根据作业id，删除作业
		public void deleteHwItem(String hwId) {
			// An id that is not in the list leaves it unchanged.
			int position = getPositionById(hwId);
			if (position >= 0) {
				mHwlist.remove(position);
				notifyDataSetChanged();
				setHeadState();
			}
		}

		// 根据作业id，获取作业的位置
		public int getPositionById(String hwId) {
			// A linear scan that returns the first index whose work id matches, or -1 if none
			// does.
			int position = -1;
			int count = mHwlist.size();
			for (int i = 0; i < count; i++) {
				if (mHwlist.get(i).getPublishWorkId().equals(hwId)) {
					position = i;
					break;
				}
			}
			return position;
		}

	}

	// 更新UI消息机制
	private class UiHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DELETE_HW:
				// Delete messages without a String id are dropped.
				if (msg.obj instanceof String) {
					deleteHwItem((String) msg.obj);
				}
				break;
			case MSG_SORT_HW:
				sortHwList();
				break;
			}
		}
	}

	@Override
	public void refresh(Object... params) {
		// Shows the loading dialog and reloads; HwTabFragment calls this for classes whose lists
		// need updating.
		mDialog.show(mDialogView);
		getHwList();
	}

}
