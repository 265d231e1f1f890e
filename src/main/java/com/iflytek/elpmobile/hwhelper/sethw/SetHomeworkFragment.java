/*
 * Runs the screen where a teacher picks classes, book units and questions, sets begin and end
 * times, and posts homework. initView loads the class list over HTTP, and the handler from
 * initHandler turns the reply into one checkbox per class. Checkbox changes keep
 * simpleClassinfoLists in step and store the chosen ids per user. The first time a class is
 * picked, the book-unit view is set up, and it calls back into onSelectedCallBack and onResult.
 * Posting checks the input, shows the mDialogLayout overlay and sends JSON; every
 * toggleProgressDialog call that shows the overlay needs a later call to hide it.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.iflytek.elpmobile.hwcommonui.impl.HwBaseFragment;
import com.iflytek.elpmobile.hwcommonui.listener.IGetBookUnitResult;
import com.iflytek.elpmobile.hwcommonui.model.DateTimeCompare;
import com.iflytek.elpmobile.hwcommonui.model.HomeworkPostData;
import com.iflytek.elpmobile.hwcommonui.model.SimpleClassInfo;
import com.iflytek.elpmobile.hwcommonui.model.SubjectItemInfo;
import com.iflytek.elpmobile.hwcommonui.ui.CustomCheckboxTextView;
import com.iflytek.elpmobile.hwcommonui.ui.DateTimeSetView;
import com.iflytek.elpmobile.hwcommonui.utils.FragmentDialog;
import com.iflytek.elpmobile.hwcommonui.utils.PredicateLayout;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.main.ShellIndex;
import com.iflytek.elpmobile.hwhelper.main.ShellSubjectSelect;
import com.iflytek.elpmobile.hwhelper.model.ClassInfo;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.utils.IniUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetHomeworkFragment extends HwBaseFragment implements
        ISelectBookUnitCallBack, IGetBookUnitResult {

    /**
     * Request code used when onSelectedCallBack starts ShellSubjectSelect for a result.
     */
    public static final int SELECT_SUBJECT_REQUEST_CODE = 0x0201;
    public static final int SELECT_SUBJECT_RESULT_CODE = 0x0202;

    /**
     * Message codes read by the handler built in initHandler; the class-list and submit HTTP
     * callbacks are both given mHandler.
     */
    public static final int COMPLETE_GET_CLASS = 0x20001;
    public static final int FAIL_GET_CLASS = 0x20002;
    public static final int SUBMIT_HOMEWORK_SUCCESS = 0X40001;
    public static final int SUBMIT_HOMEWORK_FAIL = 0x40002;

    private PredicateLayout mPredicateLayout;
    private DateTimeSetView mBeginDate;
    private DateTimeSetView mEndDate;
    private LinearLayout mBeginDateTimeLayout;
    private LinearLayout mEndDateTimeLayout;
    private LinearLayout mDialogLayout;

    private BookUnitSelectView mBookUnitSelect;

    private PullToRefreshScrollView mPullToRefreshScrollView;

    private Activity mActivity;

    private FragmentDialog mFragmentDialog;

    /**
     * Makes the book-unit view initialise only once per class load; resetData and onResult(false)
     * clear it so a later class check tries again.
     */
    private boolean isRequested = false; // 标识是否已经请求教材信息
    /**
     * True from a pull-to-refresh until its class-list reply arrives, so the handler does not
     * toggle an overlay that refresh never showed.
     */
    private boolean isRefresh = false;
    /**
     * The same list object passed to ShellSubjectSelect, kept so refresh can change its contents
     * in place.
     */
    private List<SubjectItemInfo> mTempSubjectItemInfoList;

    private Handler mHandler; // 消息处理

    /**
     * Replaced as a whole by the handler on COMPLETE_GET_CLASS and cleared by resetData.
     */
    List<ClassInfo> classList = new ArrayList<ClassInfo>();

    /**
     * 所选择了的班级列表
     */
    List<SimpleClassInfo> simpleClassinfoLists = new ArrayList<SimpleClassInfo>();

    /**
     * Keeps simpleClassinfoLists in step with the checkboxes through each box's SimpleClassInfo
     * tag, and adds no duplicate on check. Any change hides or shows the book-unit view by whether
     * a class is left, and it also rewrites the stored selection.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (!simpleClassinfoLists.contains(((SimpleClassInfo) buttonView.getTag()))) {
                    simpleClassinfoLists.add((SimpleClassInfo) buttonView.getTag());
                }

            } else {
                simpleClassinfoLists.remove(((SimpleClassInfo) buttonView.getTag()));
            }

            // 班级数量为0时隐藏BookUnit
            if (simpleClassinfoLists.size() <= 0) {
                mBookUnitSelect.setVisibility(View.GONE);
            } else {
                mBookUnitSelect.setVisibility(View.VISIBLE);
                // Only the first move from zero to some classes sets up the book-unit view, using
                // the first selected class's id; later checks do not set it up again.
                if (!isRequested) {
                    isRequested = true;
                    mBookUnitSelect.initView(simpleClassinfoLists.get(0).getClassId());
                    mBookUnitSelect.initData();
                }
            }
            // Runs on every toggle, so unchecking the last class stores a selection with no ids.
            setPersonalClass();
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btnPostHomework:

                    postHomework();

                    break;
                case R.id.beginDateTimeLayout:
                    showSelect(v.getId());
                    break;
                case R.id.endDateTimeLayout:
                    showSelect(v.getId());
                    break;
                default:
            }

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not applied against a
        // container.
        View view = inflater.inflate(R.layout.set_homework_layout, null);

        initView(view);
        return view;
    }

    private void initView(View view) {
        mPredicateLayout = (PredicateLayout) view.findViewById(R.id.classListLayout);
        mBeginDate = (DateTimeSetView) view.findViewById(R.id.beginDate);

        mEndDate = (DateTimeSetView) view.findViewById(R.id.endDate);

        mBeginDateTimeLayout = (LinearLayout) view.findViewById(R.id.beginDateTimeLayout);

        mEndDateTimeLayout = (LinearLayout) view.findViewById(R.id.endDateTimeLayout);

        mBeginDateTimeLayout.setOnClickListener(mClickListener);

        mEndDateTimeLayout.setOnClickListener(mClickListener);

        mDialogLayout = (LinearLayout) view.findViewById(R.id.dialogShowLayout);  //请求网络过程中显示状态

        // Returning true takes every touch, so the views under the overlay cannot be used while a
        // request runs.
        mDialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mBookUnitSelect = (BookUnitSelectView) view.findViewById(R.id.bookUnitSelectedView);

        mBookUnitSelect.setGetBookUnitCallBack(this);

        mPullToRefreshScrollView = (PullToRefreshScrollView) view
                .findViewById(R.id.scrollViewLayout);

        // Refresh resets state and reloads classes without showing the overlay; isRefresh makes
        // the handler skip its toggle for this reply.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                resetData();
                Director.getInstance()
                        .getHttpHandler()
                        .getClassList(
                                GlobalVariables.getCurrentUser().getUniqueId(),
                                GlobalVariables.getCurrentUser().getSubjectId(),
                                new ClassHttpCallBack(mHandler));
            }
        });

        mBookUnitSelect.setDialogLayout(mDialogLayout);    //将加载网络时显示的View传递给BookUnitSelect
        mBookUnitSelect.setSelectedCallBack(this);
        Button btnPostHomework = (Button) view.findViewById(R.id.btnPostHomework);

        btnPostHomework.setOnClickListener(mClickListener);

        // The handler must exist before the request, because ClassHttpCallBack is given mHandler
        // when it is built and would otherwise get null. The overlay shown next is hidden by the
        // handler when the reply arrives.
        initHandler();
        toggleProgressDialog();
        Director.getInstance()
                .getHttpHandler()
                .getClassList(GlobalVariables.getCurrentUser().getUniqueId(),
                        GlobalVariables.getCurrentUser().getSubjectId(),
                        new ClassHttpCallBack(mHandler));
    }

    /**
     * 重置包含状态信息
     */
    private void resetData() {
        // Passing false unchecks the boxes with their listener detached, so simpleClassinfoLists
        // and the stored ids stay as they were for the reload to restore.
        clearStudentSelect(false);
        classList.clear();
        mBookUnitSelect.removeAllViews();
        mBookUnitSelect.setVisibility(View.GONE);
        isRequested = false;
        isRefresh = true;
    }

    //清除选择的班级
    private void clearStudentSelect(boolean isClearSharePreference) {
        CustomCheckboxTextView checkboxTextView;
        for (int i = 0; i < mPredicateLayout.getChildCount(); i++) {
            checkboxTextView = (CustomCheckboxTextView) mPredicateLayout.getChildAt(i);
            if (!isClearSharePreference) {
                checkboxTextView.setOnCheckedChangeListener(null);
            }
            checkboxTextView.setChecked(false);
            checkboxTextView.setOnCheckedChangeListener(mOnCheckedChangeListener);
        }
    }

    /**
     * Rebuilds one checkbox per class from classList. A class is checked again if its id matches a
     * stored id, ignoring case, and a single class is always checked. When the layout already has
     * as many boxes as classList and the list is empty, it returns without rebuilding.
     */
    private void initClass() {
        if (classList != null) {
            CustomCheckboxTextView checkboxTextView;
            if (mPredicateLayout.getChildCount() == classList.size()) {// 如果直接修改数据源则：
                if (classList.size() == 0) {
                    return;
                }
                if (mPredicateLayout.getChildCount() == 1) {
                    checkboxTextView = (CustomCheckboxTextView) mPredicateLayout.getChildAt(0);
                    checkboxTextView.setChecked(true);
                }
            }
            // simpleClassinfoLists is cleared next, and the listener rebuilds it as boxes are
            // checked below.
            mPredicateLayout.removeAllViews();

            // Read before the loop, because each setChecked(true) below fires the listener, which
            // overwrites the stored value with the partial list built so far.
            String[] preClassSelectedList = getPersonalClass();

            simpleClassinfoLists.clear();

            for (int i = 0; i < classList.size(); i++) {

                CustomCheckboxTextView checkbox = new CustomCheckboxTextView(mActivity);
                checkbox.initView(0);// 设置selector

                checkbox.setBackground(i);

                checkbox.setText(classList.get(i).getClassName());

                SimpleClassInfo sc = new SimpleClassInfo();

                sc.setClassId(classList.get(i).getClassId());
                sc.setClassInfo(classList.get(i).getClassName());
                checkbox.setTag(sc);

                // Attached before setChecked so that restored checks add their class to
                // simpleClassinfoLists.
                checkbox.setOnCheckedChangeListener(mOnCheckedChangeListener);

                // Each checkbox is set as its own click listener.
                checkbox.setOnClickListener(checkbox);

                // Example: stored ids "c1,c3," split into c1 and c3, so with classes c1, c2 and c3
                // only c1 and c3 are checked.
                if (classList.size() != 1) {

                    for (String selectedClass : preClassSelectedList) {

                        if (selectedClass.equalsIgnoreCase(classList.get(i).getClassId())) {
                            checkbox.setChecked(true);
                            break;
                        }

                    }

                } else {
                    checkbox.setChecked(true);
                }

                mPredicateLayout.addView(checkbox);
            }

        }
    }

    /**
     * 设置默认选中班级
     */
    private void setPersonalClass() {
        // Builds ids with a trailing comma, for example "c1,c3,"; split in getPersonalClass drops
        // the trailing empty entry.
        String classIdsStr = "";

        for (SimpleClassInfo simpleClass : simpleClassinfoLists) {
            classIdsStr += simpleClass.getClassId() + ",";
        }

        // The key is per user, so each teacher's last class selection is kept apart.
        IniUtils.putString(GlobalVariables.getCurrentUser().getUniqueId() + "_selected_class",
                classIdsStr);

    }

    /**
     * 获取个人班级选择
     */
    private String[] getPersonalClass() {
        String classStr = IniUtils.getString(GlobalVariables.getCurrentUser().getUniqueId()
                + "_selected_class", "");
        return classStr.split(",");

    }

    private void initHandler() {
        // The no-argument Handler binds to the Looper of the thread calling initView, so replies
        // are handled on that thread, where views can be touched.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Pull-to-refresh sets isRefresh and never shows the overlay, so the toggle is
                // skipped for the class-list reply. Otherwise the overlay would be shown instead of
                // hidden. A submit reply always hides the overlay its post showed.
                if (!isRefresh || msg.what == SUBMIT_HOMEWORK_SUCCESS || msg.what == SUBMIT_HOMEWORK_FAIL) {
                    toggleProgressDialog();
                }

                switch (msg.what) {
                    case COMPLETE_GET_CLASS:
                        // msg.obj is taken as the new class list and replaces the old list object.
                        classList = (List<ClassInfo>) msg.obj;
                        initClass();
                        // Called for the first load as well as for pull-to-refresh, which ends the
                        // refresh indicator if one is showing.
                        mPullToRefreshScrollView.onRefreshComplete();
                        isRefresh = false;
                        break;
                    case FAIL_GET_CLASS:
                        httpError();
                        isRefresh = false;
                        mPullToRefreshScrollView.onRefreshComplete();
                        break;
                    case SUBMIT_HOMEWORK_SUCCESS:
                        onSubmitHomeworkResult(true);
                        break;
                    case SUBMIT_HOMEWORK_FAIL:
                        onSubmitHomeworkResult(false);
                        break;
                    default:
                }
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 切换加载网络返回结果状态（加载时显示还是不显示）
     */
    private void toggleProgressDialog() {
        // Chooses show or hide by the current visibility alone, so each call flips the state. The
        // FragmentDialog is reused while one exists and is dropped on hide, so the next show
        // creates a new one.
        if (mDialogLayout.getVisibility() != View.VISIBLE) {
            mDialogLayout.setVisibility(View.VISIBLE);
            if (mFragmentDialog == null) {
                mFragmentDialog = new FragmentDialog(mActivity);
            }
            mFragmentDialog.show(mDialogLayout);
        } else {
            mFragmentDialog = null;
            mDialogLayout.setVisibility(View.GONE);
            // Clears the overlay's child views so the next show starts with an empty layout.
            mDialogLayout.removeAllViews();
        }
    }

    private void httpError() {
        Toast.makeText(mActivity, "获取班级列表出错", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the book-unit view once a book, unit and package are picked. Without a selected
     * class it only shows an alert. Otherwise it opens ShellSubjectSelect with the classes, ids
     * and item list; packageId travels under the key "courseId".
     */
    @Override
    public void onSelectedCallBack(String bookId, String unitId, String packageId,
                                   List<SubjectItemInfo> subjectItemInfoList) {
        if (simpleClassinfoLists.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

            builder.setMessage("请选择班级");

            builder.setTitle("提示");

            builder.setPositiveButton("确定", null);

            builder.create().show();

        } else {
            Intent intent = new Intent(mActivity, ShellSubjectSelect.class);
            intent.putExtra("classList", (Serializable) simpleClassinfoLists);

            intent.putExtra("bookId", bookId);

            intent.putExtra("unitId", unitId);

            intent.putExtra("courseId", packageId);

            intent.putExtra("subjectItemList", (Serializable) subjectItemInfoList);

            // Kept so that refresh can later fill this same list with the edited items.
            mTempSubjectItemInfoList = subjectItemInfoList;
            startActivityForResult(intent, SELECT_SUBJECT_REQUEST_CODE);
        }

    }

    /**
     * The chosen list replaces simpleClassinfoLists as a whole, is stored, and then the checkboxes
     * are set to match it.
     */
    private void showClassSelectDialog() {
        ChooseClassDialog chooseDialog = new ChooseClassDialog(mActivity);
        chooseDialog.setOnCallBackListener(new ChooseClassDialog.OnCallBackListener() {

            @Override
            public void callBack(List<SimpleClassInfo> choosed) {
                simpleClassinfoLists = choosed;
                setPersonalClass();
                checkClassSelected();
            }

        });
        chooseDialog.show(classList, simpleClassinfoLists);
    }

    // 重新选择班级时，班级选择重置
    private void checkClassSelected() {
        CustomCheckboxTextView checkboxTextView;
        for (int i = 0; i < mPredicateLayout.getChildCount(); i++) {
            checkboxTextView = (CustomCheckboxTextView) mPredicateLayout.getChildAt(i);
            boolean isClassSelected = false;

            for (int j = 0; j < simpleClassinfoLists.size(); j++) {

                SimpleClassInfo classInfo = (SimpleClassInfo) mPredicateLayout.getChildAt(i)
                        .getTag();
                if (classInfo.getClassId().equalsIgnoreCase(simpleClassinfoLists.get(j)
                        .getClassId())) {
                    isClassSelected = true;
                    break;
                }

            }
            checkboxTextView.setChecked(isClassSelected);

        }

    }

    /**
     * Checks run in order: classes first, then a non-empty item list from the book-unit view, then
     * the time range. Only when all pass is the overlay shown and the post sent; the submit reply
     * hides the overlay again.
     */
    private void postHomework() {
        if (!isSelectedClass()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

            builder.setMessage("请选择班级");

            builder.setTitle("提示");

            builder.setPositiveButton("确定", null);

            builder.create().show();

        } else if (getAllSubject() != null && getAllSubject().size() > 0) {

            if (!isTimeOK()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

                builder.setMessage("早于开始时间,请重新选择时间");

                builder.setTitle("提示");

                builder.setPositiveButton("确定", null);

                builder.create().show();

            } else {

                toggleProgressDialog();
                Director.getInstance()
                        .getHttpHandler()
                        .createHomework(getPostData(), new PostHomeworkHttpCallBack(mHandler));
            }

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

            builder.setMessage("请选择题目");

            builder.setTitle("提示");

            builder.setPositiveButton("确定", null);

            builder.create().show();
        }

    }

    private boolean isTimeOK() {
        // Compares the begin and end display values; the alert shown on failure says the end is
        // earlier than the start.
        DateTimeCompare dtc = new DateTimeCompare(mBeginDate.getDisplayValue(),
                mEndDate.getDisplayValue());

        return dtc.isValidDateTime(true);
    }

    /**
     * Dates lose their Chinese markers, so Y年M月D日 becomes Y-M-D with any following time kept. The
     * user, subject, selected classes and item list go with them, and Gson turns it all into a
     * JSON string.
     */
    private String getPostData() {
        HomeworkPostData homeworkPostData = new HomeworkPostData();

        homeworkPostData.setUserId(GlobalVariables.getCurrentUser().getUniqueId());

        homeworkPostData.setBeginTime(mBeginDate.getValue().replace("年", "-").replace("月", "-")
                .replace("日", ""));

        homeworkPostData.setClassList(simpleClassinfoLists);

        homeworkPostData
                .setEndTime(mEndDate.getValue().replace("年", "-").replace("月", "-")
                        .replace("日", ""));

        homeworkPostData.setSubjectId(GlobalVariables.getCurrentUser().getSubjectId());

        homeworkPostData.setTopicList(getAllSubject());

        Gson gson = new Gson();
        return gson.toJson(homeworkPostData);

    }

    private boolean isSelectedClass() {

        return simpleClassinfoLists != null && simpleClassinfoLists.size() > 0;
    }

    private List<SubjectItemInfo> getAllSubject() {
        return mBookUnitSelect.getAllSubject();
    }

    /**
     * 提交后返回结果
     */
    public void onSubmitHomeworkResult(boolean isSuccess) {
        if (isSuccess) {
            Toast.makeText(mActivity, "布置作业成功", Toast.LENGTH_LONG).show();
            cancelSelect();
            String[] classIDs = new String[simpleClassinfoLists.size()];
            for (int i = 0; i < simpleClassinfoLists.size(); i++) {
                classIDs[i] = simpleClassinfoLists.get(i).getClassId();
            }

            //发送布置作业成功消息
            mMessageListener.onMessage(ShellIndex.SUBMIT_HOMEWORK_SUCCESS, classIDs);
        } else {
            Toast.makeText(mActivity, "布置作业失败，请稍候重试", Toast.LENGTH_LONG).show();
        }

    }

    public void cancelSelect() {

        mBookUnitSelect.clearSelect();

    }

    /**
     * Both pickers get the begin value and the end display value, so each dialog can see the other
     * end of the range.
     */
    private void showSelect(int id) {
        if (id == R.id.beginDateTimeLayout) {
            mBeginDate.showSelectDialog(mBeginDate.getValue(), mEndDate.getDisplayValue());
        } else if (id == R.id.endDateTimeLayout) {
            mEndDate.showSelectDialog(mBeginDate.getValue(), mEndDate.getDisplayValue());
        }
    }

    /**
     * A String argument is a new comma-separated class selection. The boxes are unchecked with the
     * listener attached, the string is stored and initClass rebuilds from it. Any other argument
     * is taken as an item list, which is copied into mTempSubjectItemInfoList before the book-unit
     * view updates.
     */
    @Override
    public void refresh(Object... params) {
        if (params != null && params.length > 0) {
            if (params[0] instanceof String) {
                clearStudentSelect(true);
                IniUtils.putString(GlobalVariables.getCurrentUser().getUniqueId()
                        + "_selected_class", params[0].toString());
                initClass();
            } else {
                mTempSubjectItemInfoList.clear();
                mTempSubjectItemInfoList.addAll((List<SubjectItemInfo>) params[0]);

                mBookUnitSelect.updateUnitItem(true);

            }

        }

    }

    /**
     * Called by the book-unit view after it loads. On failure it resets isRequested and hides the
     * view, so the next class check sets the view up again.
     */
    @Override
    public void onResult(boolean success) {
        if (!success) {
            isRefresh = false;
            isRequested = false;
            mBookUnitSelect.removeAllViews();
            mBookUnitSelect.setVisibility(View.GONE);
        }
    }

}
