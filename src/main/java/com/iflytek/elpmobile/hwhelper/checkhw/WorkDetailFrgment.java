/*
 * Shows a pull-to-refresh list of per-student report entries for the homework id taken from the
 * hosting activity's intent. onCreateView inflates the layout once and caches it, running initView
 * before initData because initData uses the progress dialog and list view that initView creates.
 * Later reloads come from a pull gesture or from a broadcast that MyResiver forwards through the
 * static handler to handleMessage, and both go to updateData. updateData stops the pull indicator
 * instead of using the dialog. Each successful load replaces the adapter with one built from the
 * newly parsed list.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.elpmobile.hwcommonui.impl.HwBaseFragment;
import com.iflytek.elpmobile.hwcommonui.utils.MyProgressDialog;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.model.ConstDef;
import com.iflytek.elpmobile.hwhelper.model.HWReportDetailInfo;
import com.iflytek.elpmobile.hwhelper.utils.JSONUtil;

import java.util.List;

@SuppressLint("NewApi")
public class WorkDetailFrgment extends HwBaseFragment implements Handler.Callback {

	/**
	 * Cached so that the view is built and the first request sent only once per fragment instance,
	 * however often onCreateView runs.
	 */
	private View rootView;
	private PullToRefreshListView refreshList;
	private EbagHttpHandler mHttpHandler;
	private ListView studList;
	private String workId;
	
	private List<HWReportDetailInfo> list = null;
	private MyProgressDialog myProgressDialog;
	/**
	 * Static and shared by all instances; each initView overwrites it, so broadcasts reach the
	 * fragment whose view was created most recently.
	 */
	private static Handler handler;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static WorkDetailFrgment newInstance() {
		return new WorkDetailFrgment();

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			View view = inflater.inflate(R.layout.check_work_detail, null);
			initView(view);
			initData();
			rootView = view;
		}
		// A view can have only one parent, so the cached view is detached from its old container
		// before being returned to be attached again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;

	}

	public void initData() {
		mHttpHandler = Director.getInstance().getHttpHandler();
		// Shown before the request starts; both callbacks dismiss it, so a failed load does not
		// leave it on screen.
		myProgressDialog.show();
		mHttpHandler.getHomeworkReport(workId, new EbagHttpHandler.HttpCallBack() {
			@Override
			public void success(String result) {
				Log.i("getHomeworkReport", result);
				list = JSONUtil.parseHWDetailInfo(result);
				// If parsing yields null, the previous adapter, if any, stays in place and only
				// the dialog is closed.
				if(list != null){
					StudsListAdapter myAdapter = new StudsListAdapter(
							studList.getContext(), list);
					studList.setAdapter(myAdapter);
					studList.setSelection(0);
				}
				myProgressDialog.dismiss();
			}

			@Override
			public void fail(String result) {
				myProgressDialog.dismiss();
				Toast.makeText(studList.getContext(), "数据加载失败！", Toast.LENGTH_LONG)
						.show();

			}
		});
	}

	public void updateData() {
		// Director hands out a single shared handler, so reassigning the field here gives the same
		// object each time.
		mHttpHandler = Director.getInstance().getHttpHandler();
		mHttpHandler.getHomeworkReport(workId, new EbagHttpHandler.HttpCallBack() {
			@Override
			public void success(String result) {
				Log.i("getHomeworkReport", result);
				list = JSONUtil.parseHWDetailInfo(result);
				if(list != null){
					StudsListAdapter myAdapter = new StudsListAdapter(
							studList.getContext(), list);
					studList.setAdapter(myAdapter);
					studList.setSelection(0);
				}
				// Called on both outcomes so the pull-to-refresh indicator always stops spinning.
				refreshList.onRefreshComplete();
			}

			@Override
			public void fail(String result) {
				Toast.makeText(studList.getContext(), "数据加载失败！", Toast.LENGTH_LONG)
						.show();
				refreshList.onRefreshComplete();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	public void initView(View v) {
		Intent intent = getActivity().getIntent();
		// If the extra is absent, workId is null and the request body carries the text null as the
		// id.
		workId = intent.getStringExtra("hwid");

		myProgressDialog = new MyProgressDialog(getActivity());

		refreshList = (PullToRefreshListView) v.findViewById(R.id.work_detail);
		refreshList.setOnRefreshListener(listener);
		studList = refreshList.getRefreshableView();
		// A colour of 0 is fully transparent, so tapped rows show no selector highlight.
		studList.setSelector(new ColorDrawable(0));

		// Bound to the thread that creates the view, so handleMessage, and the updateData it
		// calls, run on the UI thread.
		handler = new Handler(this);

	}

	private PullToRefreshBase.OnRefreshListener<ListView> listener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			updateData();
		}
	};

	@Override
	public boolean handleMessage(Message msg) {
		// UPDATE_DATA is the message MyResiver sends on an "UPDATE_DATA" broadcast.
		if(msg.what==ConstDef.UPDATE_DATA){
			updateData();
		}
		// Returning false lets the Handler's own handleMessage run as well, which a plain Handler
		// leaves empty.
		return false;
	}

	/**
	 * On an "UPDATE_DATA" action it posts a reload to the shared handler, if a fragment view has
	 * been created (a comment sent from the overview may come first). Registered in the manifest.
	 */
	public static class MyResiver extends BroadcastReceiver{

		@SuppressLint("ShowToast")
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A null handler means no fragment view exists yet, and the broadcast is dropped.
			if ("UPDATE_DATA".equals(action) && handler != null) {
				handler.sendEmptyMessage(ConstDef.UPDATE_DATA);
			}
		}
	}


	@Override
	public void refresh(Object... params) {
		
	}

}
