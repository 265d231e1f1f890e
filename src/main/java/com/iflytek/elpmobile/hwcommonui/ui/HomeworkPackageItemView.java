/*
 * Represents one homework package row, showing a name, the question total as 共N道题目, and a tip with
 * an icon that reflects how many questions are selected. The selection is kept in a list that
 * callers fetch with getSubjectItemInfoList, fill, and then show on screen by calling updateView.
 * Tapping the row layout passes the row position and that same list to the registered listener.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;
import com.iflytek.elpmobile.hwcommonui.model.SubjectItemInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeworkPackageItemView extends LinearLayout {
	private Context mContext;
	private ImageView mImgIcon;
	private TextView txtTip;
	private ImageView mDividor;
	private int mPosition = -1;
	private String mName;
	private int mCount;
	/**
	 * The list is never reassigned, so the getter, the click callback and clearSelect all work on
	 * this one list.
	 */
	private List<SubjectItemInfo> mSubjectItemInfoList = new ArrayList<SubjectItemInfo>();
	private OnPackageItemClickListener mOnPackageItemClickListener;
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener gets the live list, not a copy, so any changes it makes appear after
			// the next updateView.
			if (mOnPackageItemClickListener != null) {
				mOnPackageItemClickListener.onPackageItemClick(mPosition,
						mSubjectItemInfoList);
			}
		}
	};

	public interface OnPackageItemClickListener {
		public void onPackageItemClick(int postion,
				List<SubjectItemInfo> itemList);
	}

	public HomeworkPackageItemView(Context context, int postition, String name,
			int count) {
		this(context, null, postition, name, count);
	}

	public HomeworkPackageItemView(Context context, AttributeSet attrs,
			int postition, String name, int count) {
		super(context, attrs);
		mContext = context;
		mPosition = postition;
		mName = name;
		mCount = count;
		initView();
	}

	public HomeworkPackageItemView(Context context, AttributeSet attrs,
			int defStyle, int postition, String name, int count) {
		this(context, attrs, postition, name, count);
	}

	private void initView() {
		View view = View.inflate(mContext, R.layout.package_item_layout, null);
		TextView txtName = (TextView) view.findViewById(R.id.classTime);
		/* 设置名称 */
		txtName.setText(mName);
		TextView txtTitleNum = (TextView) view.findViewById(R.id.txtTitleNum);
		RelativeLayout packageLayout = (RelativeLayout)view.findViewById(R.id.homePackageLayout);
		/* 设置题目数目 */
		txtTitleNum.setText("共" + mCount + "道题目");
		txtTip = (TextView) view.findViewById(R.id.txtTip);
		mImgIcon = (ImageView) view.findViewById(R.id.imgIcon);
		// Only the inner package layout is clickable, not this outer LinearLayout.
		packageLayout.setOnClickListener(mOnClickListener);

		mDividor = (ImageView) view.findViewById(R.id.dividor_package);
		addView(view);
	}

	private void setBackground(View view) {
		// The index is (mPosition + 1) % 2: position 0 gives 1, bg_green; position 1 gives 0,
		// bg_blue; the default of -1 also gives 0.
		switch ((mPosition + 1) % 2) {
		case 0:
			view.setBackgroundResource(R.drawable.bg_blue);
			break;
		case 1:
			view.setBackgroundResource(R.drawable.bg_green);
			break;
		case 2:
			view.setBackgroundResource(R.drawable.bg_orange);
			break;
		}
	}

	public void setPackageItemOnClickListener(
			OnPackageItemClickListener onPackageItemClickListener) {
		this.mOnPackageItemClickListener = onPackageItemClickListener;
	}

	public List<SubjectItemInfo> getSubjectItemInfoList() {
		return mSubjectItemInfoList;
	}

	public void updateView() {
		// An empty list shows the prompt and the smiling icon; otherwise the tip shows the count,
		// so 3 items give 已经选择3题. Until the first call, the tip keeps its inflated text.
		if (mSubjectItemInfoList.size() <= 0) {
			mImgIcon.setBackgroundResource(R.drawable.ic_smiling_face);
			txtTip.setText("开始选题吧~");
			txtTip.setTextColor(Color.parseColor("#4a576c"));
		} else {
			mImgIcon.setBackgroundResource(R.drawable.ic_ok);
			txtTip.setText("已经选择" + mSubjectItemInfoList.size() + "题");
			txtTip.setTextColor(Color.parseColor("#e55d5d"));
		}
	}

	public void clearSelect() {
		// Refreshes only when something was removed, so a row that is already empty is left as it
		// is.
		if (mSubjectItemInfoList.size() > 0) {
			mSubjectItemInfoList.clear();
			updateView();
		}
	}

	public void setDottedLineDevidorVisibility(boolean isVisible) {
		// INVISIBLE keeps the divider's space, so hiding it does not shift the layout.
		mDividor.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

}
