/*
 * Binds one homework entry to a list row and handles the row's two buttons. The adapter calls the
 * three-argument setHwInfo with an inflated row. That call looks up the child widgets, fills in
 * the class name, date and done/not-done counts, then sets which buttons show based on the item's
 * status. A tap either opens the detail report, first asking the server to mark a status-1 entry
 * as viewed, or asks to confirm a delete. Both the delete request and the re-sort after a status
 * change reach the list fragment as Handler messages, so they only happen once setUiHandler has
 * been called.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.utils.CustomRingProgressView;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.model.HWItemInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HwItemView implements View.OnClickListener {

	/**
	 * These codes must equal the ones HwListFragment's handler switches on, or deletes and
	 * re-sorts are ignored.
	 */
	private static final int MSG_DELETE_HW = 1001;
	private static final int MSG_SORT_HW = 1002;

	private Context mContext;
	private TextView mTitleText;
	private TextView mTimeText;
	private TextView mDoneText;
	private TextView mNotDoneText;
	private LinearLayout mBtnGoDetail;
	private LinearLayout mBtnDelete;
	private CustomRingProgressView mProgressBarBlue;
	private HWItemInfo mHwInfo;
	private TextView mGoDetailText;
	private Handler mUiHandler;
	private View view;
	private int layoutID;

	public HwItemView(Context context) {
		mContext = context;
	}

	/**
	 * layoutID is kept so that a recycled row can later be checked against the layout the adapter
	 * wants. view must be set before initialize runs, since every widget lookup goes through it.
	 */
	public void setHwInfo(HWItemInfo hwInfo, View view, int layoutID) {
		mHwInfo = hwInfo;
		this.view = view;
		this.layoutID = layoutID;
		initialize();
		// 初始化数据
		mTitleText.setText(mHwInfo.getClassName());
		// Only the month and day of the start time are shown: month 3, day 7 gives "3月7日 ".
		mTimeText.setText(mHwInfo.getStartTime().getMonth() + "月"
				+ mHwInfo.getStartTime().getDay() + "日" + " ");
		mDoneText.setText(String.valueOf(mHwInfo.getDone()));
		mNotDoneText.setText(String.valueOf(mHwInfo.getNotDone()));
		setHwState();
		// Only the row reference is dropped; the widgets found in initialize stay referenced for
		// later status updates.
		this.view = null;
	}

	/**
	 * Uses the widgets and item held from an earlier three-argument call and shows the full range:
	 * start month, day and time, a dash, then end month, day and time.
	 */
	public void setHwInfo(HWItemInfo hwInfo) {
		// 初始化数据
		mTitleText.setText(mHwInfo.getClassName());
		mTimeText.setText(mHwInfo.getStartTime().getMonth() + "月"
				+ mHwInfo.getStartTime().getDay() + "日 "
				+ mHwInfo.getStartTime().getTime() + "-"
				+ mHwInfo.getEndTime().getMonth() + "月"
				+ mHwInfo.getEndTime().getDay() + "日 "
				+ mHwInfo.getEndTime().getTime());
		mDoneText.setText(String.valueOf(mHwInfo.getDone()));
		mNotDoneText.setText(String.valueOf(mHwInfo.getNotDone()));
		setHwState();
	}

	public void setUiHandler(Handler handler) {
		mUiHandler = handler;
	}

	// 初始化控件
	private void initialize() { 
		mTitleText = (TextView) view.findViewById(R.id.hw_item_title);
		mTimeText = (TextView) view.findViewById(R.id.hw_item_timeinfo);
		mDoneText = (TextView) view.findViewById(R.id.hw_item_done_text);
		mNotDoneText = (TextView) view.findViewById(R.id.hw_item_not_done_text);
		mBtnGoDetail = (LinearLayout) view
				.findViewById(R.id.hw_item_go_detail);
		mBtnDelete = (LinearLayout) view.findViewById(R.id.hw_item_delete);
		mGoDetailText = (TextView) view
				.findViewById(R.id.hw_item_go_detail_text);
		mProgressBarBlue = (CustomRingProgressView) view
				.findViewById(R.id.hw_item_progressBar_blue);
		mBtnGoDetail.setOnClickListener(this);
		mBtnDelete.setOnClickListener(this);
	}

	// 查看状态跳转至详细
	private void goHwDetail() {
		// Status 1 is switched to viewed in the background; the detail screen opens at once
		// without waiting for the server.
		if (mHwInfo.getStatus() == 1) {
			changeHwStatus();
		}
		Intent intent = new Intent(mContext,ShellDetailReport.class);
		intent.putExtra("hwid", mHwInfo.getPublishWorkId());
		mContext.startActivity(intent);
	}

	// 修改状态为查看
	private void changeHwStatus() {
		Director.getInstance().getHttpHandler()
				.changeStatus(mHwInfo.getPublishWorkId(), new EbagHttpHandler.HttpCallBack() {

					@Override
					public void success(String result) {
						try {
							JSONObject json = new JSONObject(result);
							// A missing errorCode defaults to 1, so only an explicit 0 updates the
							// item. On that result the status becomes 2, the buttons are redrawn
							// and the list is asked to re-sort; a failure leaves the item
							// unchanged.
							if (json.optInt("errorCode", 1) == 0) {
								mHwInfo.setStatus(2);
								setHwState();
								sortHwList();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void fail(String result) {

					}
				});
	}

	// 删除当前作业
	private void deleteHwItem() {
		// With no handler set, tapping delete shows nothing.
		if (mUiHandler != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("确定删除当前作业");
			builder.setTitle("提示");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The work id travels as msg.obj; the fragment only acts on it when it
							// is a String.
							Message msg = mUiHandler.obtainMessage(MSG_DELETE_HW, mHwInfo.getPublishWorkId());
							mUiHandler.sendMessage(msg);
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
	}

	// 通知作业列表重新排序
	private void sortHwList() {
		if (mUiHandler != null) {
			Message msg = mUiHandler.obtainMessage(MSG_SORT_HW);
			mUiHandler.sendMessage(msg);
		}
	}

	// 设置当前作业状态
	private void setHwState() {

		// Status 0 with canModify 1 hides the detail button. Any other case shows it, labelled
		// "查看" for status 2 and "检查" otherwise. Delete is offered only when the status is neither
		// 1 nor 2, for example status 0.
		if (mHwInfo.getStatus() == 0
				&& mHwInfo.getCanModify() == 1) {
			mBtnGoDetail.setVisibility(View.GONE);
		} else {
			String stateText = mHwInfo.getStatus() == 2 ? "查看"
					: "检查";
			mBtnGoDetail.setVisibility(View.VISIBLE);
			mGoDetailText.setText(stateText);
		}

		if (mHwInfo.getStatus() == 2
				|| mHwInfo.getStatus() == 1) {
			mBtnDelete.setVisibility(View.GONE);
		} else {
			mBtnDelete.setVisibility(View.VISIBLE);
		}
		setProcessbarState(mHwInfo.getStatus());
	}

	/**
	 * 设置进度环的字体大小和完成进度
	 * 
	 * @param state
	 */
	private void setProcessbarState(int state) {
		mProgressBarBlue.setTextViewSize(mContext.getResources().getDimension(
				R.dimen.px35));
		mProgressBarBlue.setProgresss(mHwInfo.getDone(), 0,
				mHwInfo.getNotDone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hw_item_go_detail:
			goHwDetail();
			break;

		case R.id.hw_item_delete:
			deleteHwItem();
			break;
		}
	}
	
	/**
	 * Read by the adapter to decide whether a recycled row's layout can be reused as it is.
	 */
	public int getLayoutID(){
		
		return layoutID;
		
	}

}
