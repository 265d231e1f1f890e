/*
 * Lets the signed-in user change their real name. initView, run from onLoadView, fills the name,
 * school and class fields from the current user. On commit the typed name must be non-empty and
 * differ from the stored real name before it is sent to the server. Only a "true" reply updates
 * the cached user through GlobalVariables. The back button finishes the hosting activity.
 */
package com.iflytek.elpmobile.hwhelper.seting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.elpmobile.framework.ui.impl.BaseViewWrapper;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.model.UserInfo;

/**
 * 
 * 个人信息设置Actor
 * 
 */
public class ActorSetInfo extends BaseViewWrapper {
	private EditText nameEdit;
	private EditText schoolEdit;
	private EditText classEdit;
	private Button commitBt;
	private LinearLayout backLayout;
	private UserInfo userInfo;
	private Context mContext;
	private String mName;

	public ActorSetInfo(Context context, int id) {
		super(context, id);
		this.mContext = context;
	}

	@Override
	public void onCreateView() {

	}

	public void initView() {
		// The user is read once here, and onClick reuses the same object, which is updated in
		// place after a successful change.
		userInfo = GlobalVariables.getCurrentUser();
		nameEdit = (EditText) findViewById(R.id.setting_name_txt);
		schoolEdit = (EditText) findViewById(R.id.setting_school_txt);
		classEdit = (EditText) findViewById(R.id.setting_class_txt);
		commitBt = (Button) findViewById(R.id.commitbt);
		backLayout = (LinearLayout) findViewById(R.id.setting_info_back);
		commitBt.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		String name = "";
		String school = "";
		String classes = "";
		// A value equal to the string "null" is shown as an empty field; only the name field is
		// ever sent back.
		if (!"null".equals(userInfo.getRealname())) {
			name = userInfo.getRealname();
		}
		if (!"null".equals(userInfo.getSchoolName())) {
			school = userInfo.getSchoolName();
		}
		if (!"null".equals(userInfo.getClassName())) {
			classes = userInfo.getClassName();
		}

		nameEdit.setText(name);
		schoolEdit.setText(school);
		classEdit.setText(classes);

	}

	@Override
	public int getLayoutId() {
		return R.layout.setting_info;
	}

	@Override
	public void onLoadView() {
		initView();
	}

	@Override
	public void onCloseView() {

	}

	@Override
	public void onReleaseView() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_info_back:
			System.out.println("setting_info_back");
			((Activity) getContext()).finish();
			break;

		case R.id.commitbt:
			EbagHttpHandler httpHandler = Director.getInstance().getHttpHandler();
			String userId = userInfo.getUserId();
			String userName = userInfo.getRealname();
			// The name is used as typed, without trimming.
			mName = nameEdit.getText().toString();
			if(mName.equals("")){
				Toast.makeText(getContext(), "用户名不能为空！", 2000).show();
				break;
			}
			// Entering the current name again is rejected here, so no request is made.
			if(mName.equals(userName)){
				Toast.makeText(getContext(), "您没有修改用户名！", 2000).show();
				break;
			}
			// The request sends the user id, the new name and the fixed role string "teacher".
			httpHandler.updateUserName(userId, mName, "teacher",
					new EbagHttpHandler.HttpCallBack() {

						@Override
						public void success(String result) {
							System.out.println(result);
							// Only "true" or "false" give feedback; any other reply shows nothing
							// and leaves the cached user unchanged.
							if (result.equals("false")) {
								Toast.makeText(getContext(), "用户名修改失败！", 2000)
										.show();
							} else if (result.equals("true")) {
								Toast.makeText(getContext(), "用户名修改成功！", 2000)
										.show();
								// mName is read inside the callback, so it holds the last name
								// submitted from this view.
								userInfo.setRealname(mName);
								GlobalVariables.setCurrentUser(userInfo);
							}

						}

						@Override
						public void fail(String result) {
							Toast.makeText(getContext(), "用户名修改失败！", 2000).show();
						}
					});
			break;
		}
	}

}
