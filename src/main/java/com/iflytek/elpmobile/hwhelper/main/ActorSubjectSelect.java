/*
 * Lets the teacher pick question types for a course. onCreateView reads the course id and the
 * already chosen items from the launching Intent, copies the items into a working list, wires the
 * views and requests the type list. addSubjectItem builds one SubjectItemView per returned type
 * group. changeSelectedSubjectItem keeps the working list, the count label and the select-all box
 * in step as items are toggled. Submit copies the working list back, broadcasts it with
 * SELECT_SUBJECT_RESULT_CODE and finishes the Activity; Back finishes without broadcasting. One
 * progress dialog is toggled on while loading and toggled off when items arrive or loading fails.
 */
package com.iflytek.elpmobile.hwhelper.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.framework.ui.impl.BaseViewWrapper;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup;
import com.iflytek.elpmobile.hwcommonui.model.HWTypeInfo;
import com.iflytek.elpmobile.hwcommonui.model.SubjectItemInfo;
import com.iflytek.elpmobile.hwcommonui.utils.MyProgressDialog;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.sethw.SetHomeworkFragment;
import com.iflytek.elpmobile.hwhelper.sethw.SubjectItemHttpCallBack;
import com.iflytek.elpmobile.hwhelper.sethw.SubjectItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目选择界面
 *
 */
public class ActorSubjectSelect extends BaseViewWrapper {

    private ImageButton mImgBtnBack;
    private Button mBtnSubmit;
    private CheckBox mSelectAllCheckBox;
    private LinearLayout mItemContainerLayout;
    /**
     * Taken from the Intent's courseId extra and sent with the type-list request.
     */
    private String mCourseId;

    // 总选中个数
    private TextView mTxtSelctNum;
    private TextView mTxtSelectedAll;

    private List<SubjectItemInfo> mSubjectItemInfoList; //传入的已选题目列表


    /**
     * One view per HWTypeInfo group; select-all pushes its state to each of them.
     */
    private List<SubjectItemView> mSubjectItemViewList = new ArrayList<SubjectItemView>();

    /**
     * Working selection, edited while the screen is open and written back to mSubjectItemInfoList
     * only on submit, so leaving with Back drops the edits.
     */
    private List<SubjectItemInfo> mTempSubjectItemInfoList = new ArrayList<SubjectItemInfo>();

    // 题目itemView总数
    private int mSubjectItemCount = 0;

    /**
     * Pushes the select-all box's state down to every item view. It is detached while the box is
     * set from code, so item changes cannot loop back into a mass toggle.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            selectCheck(buttonView.isChecked());
        }
    };

    /**
     * @param context
     * @param nReplaceViewId
     */
    public ActorSubjectSelect(Context context, int nReplaceViewId) {
        super(context, nReplaceViewId);
    }

    /**
     * @param context
     * @param nReplaceViewId
     */
    public ActorSubjectSelect(ViewGroup context, int nReplaceViewId) {
        super(context, nReplaceViewId);
    }

    /**
     * @param bv
     */
    public ActorSubjectSelect(IBaseViewGroup bv) {
        super(bv);
    }

    /**
     * Both buttons assume getContext() is an Activity; after either branch the base onClick still
     * runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnBack:
                ((Activity)getContext()).finish();
                break;
            case R.id.btnSubmit:
                // 提交
                submitHomework();
                break;
        }
        super.onClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.subject_select_layout;
    }

    @Override
    public void onLoadView() {
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Each item is copied field by field, so toggling on this screen never changes the
        // caller's objects. With no list passed in, the working list stays as it is, which is
        // empty on first open.
        if (mSubjectItemInfoList != null) {
            mTempSubjectItemInfoList.clear();
            for (SubjectItemInfo subjectItemInfo : mSubjectItemInfoList) {
                SubjectItemInfo tempSub = new SubjectItemInfo();
                tempSub.setAskFlag(subjectItemInfo.getAskFlag());
                tempSub.setBookId(subjectItemInfo.getBookId());
                tempSub.setCourseId(subjectItemInfo.getCourseId());
                tempSub.setResType(subjectItemInfo.getResType());
                tempSub.setTopicResourceId(subjectItemInfo.getTopicResourceId());
                tempSub.setTypeId(subjectItemInfo.getTypeId());
                tempSub.setTypeName(subjectItemInfo.getTypeName());
                tempSub.setUnitId(subjectItemInfo.getUnitId());
                mTempSubjectItemInfoList.add(tempSub);
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // First call creates and shows the wait dialog; addSubjectItem or subjectHttpError toggles
        // it off again.
        toggleProgressDialog();
        mImgBtnBack = (ImageButton) findViewById(R.id.imgBtnBack);
        mImgBtnBack.setOnClickListener(this);

        mSelectAllCheckBox = (CheckBox) findViewById(R.id.selectAll);
        mTxtSelctNum = (TextView) findViewById(R.id.txtSelectNum);
        mTxtSelectedAll = (TextView) findViewById(R.id.txtSelectedAll);
        // Tapping the label flips the checkbox, which then fires mCheckedChangeListener like a
        // direct tap.
        mTxtSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectAllCheckBox.setChecked(!mSelectAllCheckBox.isChecked());
            }
        });
        mSelectAllCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);

        mBtnSubmit = (Button) findViewById(R.id.btnSubmit);
        mBtnSubmit.setOnClickListener(this);

        mItemContainerLayout = (LinearLayout) findViewById(R.id.itemContainerLayout);
        // Item views are not built here; they appear only when addSubjectItem is called with the
        // result.
        Director.getInstance().getHttpHandler().getTypeList(mCourseId, new SubjectItemHttpCallBack(getContext()));
    }

    @Override
    public void onCloseView() {
    }

    @Override
    public void onReleaseView() {
    }

    /**
     * 改变checkbox状态
     *
     * @param isSelectAll
     */
    private void selectCheck(boolean isSelectAll) {
        // With no item views yet, ticking select-all changes nothing.
        if (mSubjectItemViewList != null) {
            for (SubjectItemView subjectItemView : mSubjectItemViewList) {
                subjectItemView.checkChange(isSelectAll);
            }
        }
    }

    /**
     * 添加题目项
     *
     * @param createHwInfos
     */
    public void addSubjectItem(List<HWTypeInfo> createHwInfos) {
        // Resetting the count, the views and the container first means a repeated call rebuilds
        // the list instead of appending to it.
        mSubjectItemCount = 0;
        mSubjectItemViewList.clear();
        mItemContainerLayout.removeAllViews();
        if (createHwInfos != null) {
            // Counts single types across all groups, not groups; groups of 3 and 2 types give 5,
            // which setSelectAllChecked compares with the selection size.
            mSubjectItemCount = getItemTotalCount(createHwInfos);
            for (HWTypeInfo createHWInfo : createHwInfos) {
                SubjectItemView subjectItemView = new SubjectItemView(getContext(), createHWInfo, mTempSubjectItemInfoList);
                mSubjectItemViewList.add(subjectItemView);
                mItemContainerLayout.addView(subjectItemView);
            }
            // A null list is treated as a failed request. Either branch toggles the dialog that
            // initView opened.
            toggleProgressDialog();
        } else {
            subjectHttpError();
        }
    }

    /**
     * Public so the request callback can report failure; the toggle hides the dialog only if it is
     * still showing.
     */
    public void subjectHttpError(){
        Toast.makeText(getContext(), "获取题目信息出错", Toast.LENGTH_SHORT).show();
        toggleProgressDialog();
    }
    /**
     * 获取itemView总数
     *
     * @param createHwInfos
     * @return itemView总数
     */
    private int getItemTotalCount(List<HWTypeInfo> createHwInfos) {
        // A group with an empty type list adds 0.
        int count = 0;
        for (HWTypeInfo createHWInfo : createHwInfos) {
            count += createHWInfo.getTypeList().size();
        }
        return count;
    }

    /**
     * 选择改变
     *
     * @param subjectItemInfo
     * @param isChecked
     */
    public void changeSelectedSubjectItem(SubjectItemInfo subjectItemInfo, boolean isChecked) {
        // Re-checking an item is guarded by contains, so it is never added twice; removing an
        // absent item does nothing. The label then shows the new size, for example 共选3题, in grey
        // at zero and red otherwise.
        if (mTempSubjectItemInfoList != null) {

            if (isChecked) {
                if (!mTempSubjectItemInfoList.contains(subjectItemInfo)) {
                    mTempSubjectItemInfoList.add(subjectItemInfo);
                }
            } else {
                mTempSubjectItemInfoList.remove(subjectItemInfo);
            }

            mTxtSelctNum.setText("共选" + mTempSubjectItemInfoList.size() + "题");
            if (mTempSubjectItemInfoList.size() == 0) {
                mTxtSelctNum.setTextColor(Color.parseColor("#4a576c"));
            } else {
                mTxtSelctNum.setTextColor(Color.parseColor("#e55d5d"));
            }
            // Re-derives the select-all box from the new size.
            setSelectAllChecked();

        }
    }

    /**
     * 根据item选择情况设置全选状态
     */
    private void setSelectAllChecked() {
        // A size larger than mSubjectItemCount matches no branch, and the box is left as it is.
        if (mTempSubjectItemInfoList.size() == 0) {
            // 如果选中item个数为0，全选不选中
            setSelectAllCheckedWithoutListener(false);
        } else if (mTempSubjectItemInfoList.size() == mSubjectItemCount) {
            // 如果选中item个数等于item数，全选选中
            setSelectAllCheckedWithoutListener(true);
        } else if (mTempSubjectItemInfoList.size() < mSubjectItemCount) {
            // 如果选中item个数小于item数，全选不选中
            setSelectAllCheckedWithoutListener(false);
        }
    }

    /**
     * 去掉监听设置选中状态
     *
     * @param isChecked
     */
    private void setSelectAllCheckedWithoutListener(boolean isChecked) {
        // Without detaching, this change from code would call selectCheck and re-toggle every
        // item.
        mSelectAllCheckBox.setOnCheckedChangeListener(null);
        mSelectAllCheckBox.setChecked(isChecked);
        mSelectAllCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    /**
     * 等待框状态
     */
    private MyProgressDialog mMyProgressDialog;

    /**
     * Creates one dialog lazily and flips it: showing becomes hidden, hidden becomes showing.
     * Calls must therefore pair up, with one open in initView and one close when the load result
     * arrives.
     */
    private void toggleProgressDialog() {
        if (mMyProgressDialog == null) {
            mMyProgressDialog = new MyProgressDialog(getContext());
        }
        if (mMyProgressDialog.isShow()) {
            mMyProgressDialog.dismiss();
        } else {
            mMyProgressDialog.show();
        }
    }

    /**
     * 发送数据，并跳转
     */
    private void submitHomework() {

        // With no list passed in, a new one is created, so the broadcast always carries a list.
        if(mSubjectItemInfoList == null){
            mSubjectItemInfoList = new ArrayList<SubjectItemInfo>();
        }
        // The working list is copied into the result before it is cleared. ShellIndex handles this
        // code by passing the extra to its set-homework fragment's refresh.
        mSubjectItemInfoList.clear();
        mSubjectItemInfoList.addAll(mTempSubjectItemInfoList);
        mTempSubjectItemInfoList.clear();
        AppModule.instace().broadcast(getContext(), SetHomeworkFragment.SELECT_SUBJECT_RESULT_CODE, mSubjectItemInfoList);

        ((Activity)getContext()).finish();
    }

    @Override
    public void onCreateView() {

        // Extras are read before initData and initView, which use them. The cast expects the
        // subjectItemList extra to be a List of SubjectItemInfo or null.
        Intent intent = ((Activity)getContext()).getIntent();
        mCourseId = intent.getStringExtra("courseId");
        mSubjectItemInfoList = (List<SubjectItemInfo>) intent.getSerializableExtra("subjectItemList");
        initData();
        initView();

        super.onCreateView();
    }

}
