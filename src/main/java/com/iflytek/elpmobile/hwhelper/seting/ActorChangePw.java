package com.iflytek.elpmobile.hwhelper.seting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.framework.ui.impl.BaseViewWrapper;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.main.ShellLogin;
import com.iflytek.elpmobile.hwhelper.model.ConstDef;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.model.UserInfo;
import com.iflytek.elpmobile.utils.IniUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 修改密码修改界面
 * 
 */
public class ActorChangePw extends BaseViewWrapper {

	private EditText pwEdit;
	private EditText newPwEdit;
	private EditText sureNewEdit;
	private Button commitPwBt;
	private LinearLayout backLayout;
	private EbagHttpHandler handler;
	private UserInfo userInfo;
	private Context mContext;

	public ActorChangePw(Context context, int id) {
		super(context, id);
		this.mContext = context;
	}

	@Override
	public void onCreateView() {

	}

	public void initView() {
		pwEdit = (EditText) findViewById(R.id.setting_pass_txt);
		newPwEdit = (EditText) findViewById(R.id.setting_pass_new_txt);
		sureNewEdit = (EditText) findViewById(R.id.setting_pass_commit_txt);
		commitPwBt = (Button) findViewById(R.id.commit_pw_bt);
		backLayout = (LinearLayout) findViewById(R.id.setting_pw_back);
		commitPwBt.setOnClickListener(this);
		backLayout.setOnClickListener(this);

	}

	@Override
	public int getLayoutId() {
		return R.layout.change_pass_layout;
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
		case R.id.setting_pw_back:
			((Activity) getContext()).finish();
			break;
		case R.id.commit_pw_bt:
			// All three fields are trimmed, so leading or trailing spaces never reach the server.
			String oldPass = pwEdit.getText().toString().trim();
			String newPass = newPwEdit.getText().toString().trim();
			String confirmPass = sureNewEdit.getText().toString().trim();
			// The checks run in order: non-empty, both entries equal, then the pattern. Only the
			// first failure is shown. The old password is not checked here and is sent as typed.
			if (!newPass.equals("")) {
				if (newPass.equals(confirmPass)) {
					if (isPw(newPass)) {
						handler = Director.getInstance().getHttpHandler();
						userInfo = GlobalVariables.getCurrentUser();
						handler.updatePassword(userInfo.getUsername(),
								oldPass, newPass,
								new EbagHttpHandler.HttpCallBack() {

									@SuppressLint("InlinedApi")
									@Override
									public void success(String result) {
										// Only "true" or "false" give feedback. Any other reply
										// shows nothing.
										if ("true".equals(result)) {
											Toast.makeText(mContext, "密码修改成功！",
													200).show();
											// After a change, the stored password is cleared and
											// the user is sent to the login screen. This activity
											// then closes.
											AppModule.instace().broadcast(getContext(), ConstDef.FINISH_SHELL, null);
											IniUtils.clear("password");
											Intent intent = new Intent(mContext,
													ShellLogin.class);
											startActivity(intent);
											((Activity) mContext).finish();

										} else if ("false".equals(result)) {
											Toast.makeText(mContext, "密码修改失败！",
													200).show();
										}
									}

									@SuppressLint("InlinedApi")
									@Override
									public void fail(String result) {
										Toast.makeText(mContext, "密码修改失败！", 200)
												.show();
									}
								});
					} else {
						Toast.makeText(mContext,
								"密码只能是长度为6-16位的字母、数字或常用英文符号！", 200)
								.show();
					}
				} else {
					Toast.makeText(mContext, "两次输入新密码不相同！", 200).show();
				}
			} else {
				Toast.makeText(mContext, "新密码不能为空！", 200).show();
			}
			break;

		}

	}

	// 匹配密码
	public boolean isPw(String pw) {
		Pattern p = Pattern.compile("^[0-9a-zA-Z@#%&_,/<>:;'~!-\\u002b\\u007c\\u0028\\u0029\\u002a\\u003f\\u0024\\u005e\\\\]{6,16}$");
		Matcher m = p.matcher(pw);
		return m.matches();
	}
}
