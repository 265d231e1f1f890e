/*
 * Shows one homework category as a title, a detail button and a row of checkable type items, one
 * for each TypeInfo in the given HWTypeInfo. The constructor stores the category and the list of
 * already chosen SubjectItemInfo entries, then initView inflates the layout and initData builds
 * the items. Each item carries a SubjectItemInfo in its tag: the matching chosen entry if there is
 * one, otherwise a fresh entry built from the category's ids. Check changes are broadcast app-wide
 * with that tag as the payload. checkChange sets every item at once, and the detail button opens a
 * popup with the category's content.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.hwcommonui.model.HWTypeInfo;
import com.iflytek.elpmobile.hwcommonui.model.SubjectItemInfo;
import com.iflytek.elpmobile.hwcommonui.model.TypeInfo;
import com.iflytek.elpmobile.hwcommonui.ui.DetailPopUpwindow;
import com.iflytek.elpmobile.hwcommonui.ui.SubjectItemCheckboxTextView;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.ShellSubjectSelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectItemView extends LinearLayout {

	/**
	 * Holds the boxes built by initData, in type order, so checkChange can reach them; initData
	 * clears it before refilling.
	 */
	private List<SubjectItemCheckboxTextView> checkItems = new ArrayList<SubjectItemCheckboxTextView>();
	private Context mContext;
	private HWTypeInfo mCreateHWInfo;
	private TextView mTxtCategory;
	private TextView mTxtDetail;
	private LinearLayout mItemLayout;
	/**
	 * Entries chosen earlier; if null, initData swaps in an empty list, so no box starts checked.
	 */
	private List<SubjectItemInfo> mTempSubjectItemInfoList;
	PopupWindow pw;
	
	public SubjectItemView(Context context, HWTypeInfo createHWInfo,
			List<SubjectItemInfo> subjectItemInfos) {
		this(context, null, createHWInfo, subjectItemInfos);
	}
	
	public SubjectItemView(Context context, AttributeSet attrs,
			HWTypeInfo createHWInfo, List<SubjectItemInfo> subjectItemInfos) {
		super(context, attrs);
		mContext = context;
		mCreateHWInfo = createHWInfo;
		mTempSubjectItemInfoList = subjectItemInfos;
		initView();
	}

	public SubjectItemView(Context context, AttributeSet attrs, int defStyle,
			HWTypeInfo createHWInfo, List<SubjectItemInfo> subjectItemInfos) {
		this(context, attrs, createHWInfo, subjectItemInfos);
	}

	private void initView() {
		View view = View.inflate(mContext, R.layout.subject_item_layout, null);
		mTxtCategory = (TextView) view.findViewById(R.id.txtCategory);
		mTxtDetail = (TextView) view.findViewById(R.id.btnDetail);
		mItemLayout = (LinearLayout) view.findViewById(R.id.itemGroupParent);
		addView(view);
		// initData runs only after the three child views are found, since it writes to all of
		// them.
		initData();
	}

	private void initData() {
		// With a null category nothing is filled in and the item row stays empty.
		if (mCreateHWInfo != null) {
			if (mTempSubjectItemInfoList == null) {
				mTempSubjectItemInfoList = new ArrayList<SubjectItemInfo>();
			}
			mTxtCategory.setText(mCreateHWInfo.getCategoryName());
			mTxtDetail.setOnClickListener(mDetailClickListener);
			checkItems.clear();
			for (TypeInfo typeInfo : mCreateHWInfo.getTypeList()) {
				boolean isContains = false;
				SubjectItemCheckboxTextView checkBox = new SubjectItemCheckboxTextView(
						mContext);
				checkBox.setOnClickListener(checkBox);
				checkBox.setText(typeInfo.getTypeName());
				checkBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
				LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT);
				itemParam.setMargins(10, 10, 5, 10);
				// The first matching chosen entry wins, and the box takes that same object as its
				// tag, so later broadcasts carry the entry that was passed in.
				for (SubjectItemInfo subjectItem : mTempSubjectItemInfoList) {
					if (isItemSelected(mCreateHWInfo, subjectItem, typeInfo)) {
						// The tag is set before setChecked so that, if the change listener
						// attached above runs, getTag already returns this entry.
						checkBox.setTag(subjectItem);
						checkBox.setChecked(true);
						isContains = true;
						break;
					}
				}
				// If no chosen entry matched, a new entry is built from the category's book, unit,
				// course and topic ids plus this type, with askFlag 0 and resType "0"; numeric ids
				// become strings through + "", so typeId 7 is stored as "7".
				if (!isContains) {
					SubjectItemInfo item = new SubjectItemInfo();
					item.setAskFlag(0);
					item.setBookId(mCreateHWInfo.getBookId());
					item.setCourseId(mCreateHWInfo.getCourseId());
					item.setResType("0");
					item.setTopicResourceId(mCreateHWInfo.getTopicResourceId() + "");
					item.setTypeId(typeInfo.getTypeId() + "");
					item.setTypeName(typeInfo.getTypeName());
					item.setUnitId(mCreateHWInfo.getUnitId());
					checkBox.setTag(item);
				} 

				checkItems.add(checkBox);
				mItemLayout.addView(checkBox);
			}
		}
	}

	/**
	 * Matches when the book, unit and course ids are equal ignoring case, and the topic resource
	 * id and type id are equal as strings; for example topicResourceId 12 in the category matches
	 * "12" in the entry.
	 */
	private boolean isItemSelected(HWTypeInfo sourceData,
			SubjectItemInfo destinationData, TypeInfo typeInfo) {
		return sourceData.getBookId().equalsIgnoreCase(
				destinationData.getBookId())
				&& sourceData.getUnitId().equalsIgnoreCase(
						destinationData.getUnitId())
				&& sourceData.getCourseId().equalsIgnoreCase(
						destinationData.getCourseId())
				&& destinationData.getTopicResourceId().equalsIgnoreCase(sourceData.getTopicResourceId() + "")
				&& destinationData.getTypeId().equalsIgnoreCase(typeInfo.getTypeId() + "");
	}

	private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The map holds "isChecked" and "item". Receivers of SUBJECT_ITEM_CHECKED read those keys.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("isChecked", isChecked);
			map.put("item", buttonView.getTag());
			AppModule.instace()
					.broadcast(getContext(), ShellSubjectSelect.SUBJECT_ITEM_CHECKED, map);
		}
	};
	
	/**
	 * Sets every box built by initData to the same state, in the order the boxes were added.
	 */
	public void checkChange(boolean isAllChecked) {
		for (SubjectItemCheckboxTextView checkBox : checkItems) {
			checkBox.setChecked(isAllChecked);
		}
	}
	
	private OnClickListener mDetailClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A new popup is built on each click; "<br/>" tags are removed from the content before
			// it is passed in, along with the category name.
			final DetailPopUpwindow dpw = new DetailPopUpwindow(mContext, 
					mCreateHWInfo.getResContent().replace("<br/>", ""), mCreateHWInfo.getCategoryName());
			dpw.showBack(v);
			dpw.showDetail(v);
		}
	};
}
