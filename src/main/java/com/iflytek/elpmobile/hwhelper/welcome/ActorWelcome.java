/*
 * Shows the start layout for one second, then decides where to go. If the stored version matches
 * the app's version name and both saved credentials are non-empty, it logs in silently through
 * LoginUtil. If either credential is empty it opens ShellLogin, and if the version differs it
 * opens ShellEnterSoft. Failures inside LoginUtil come back through EnterLogin to the same
 * ShellLogin route.
 */
package com.iflytek.elpmobile.hwhelper.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.iflytek.elpmobile.framework.ui.impl.BaseViewWrapper;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.ShellLogin;
import com.iflytek.elpmobile.hwhelper.utils.LoginUtil;
import com.iflytek.elpmobile.utils.AppInfoUtils;
import com.iflytek.elpmobile.utils.IniUtils;
import com.iflytek.elpmobile.utils.StringUtils;

public class ActorWelcome extends BaseViewWrapper {

	public ActorWelcome(Context context, int viewId) {
		super(context, viewId);
	}

	private LoginUtil mLogin = null;

	/**
	 * Holds the one-second delayed check so that onReleaseView can cancel it.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	public int getLayoutId() {
		return R.layout.appstart;
	}

	@Override
	public void onLoadView() {

		mLogin = new LoginUtil(getContext());
		LoginUtil.EnterLogin enter = new LoginUtil.EnterLogin() {
			
			@Override
			public void enterLogin() {
				startbutton();
			}
		};
		mLogin.setEnterLogin(enter);
		// The 1000 ms delay keeps the start layout visible. A stored version that differs from the
		// app's version name sends the user to ShellEnterSoft instead of attempting a login.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				
				String version = IniUtils.getString("versionCode","");
				if(version.equals(AppInfoUtils.getAppVersionName())){
					String name = IniUtils.getString("username", "");
					String psw = IniUtils.getString("password", "");
					if(StringUtils.isEmpty(name) || StringUtils.isEmpty(psw)){
						startbutton();
					}else{
						mLogin.doLogin(name, psw);
					}
				}else{
					Intent intent = new Intent(getContext(),ShellEnterSoft.class);
		    		startActivity(intent);
		    		((Activity) getContext()).finish();
				}
			}
		}, 1000);
	}

	@Override
	public void onCloseView() {

	}

	@Override
	public void onReleaseView() {
		// Passing null removes every pending callback and message, cancelling the delayed check if
		// the view is released first.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Also serves as the EnterLogin callback, so rejected credentials and failed login steps end
	 * up here.
	 */
	public void startbutton() {
		Intent intent = new Intent();
		intent.setClass(getContext(), ShellLogin.class);
		startActivity(intent);
		((Activity) getContext()).finish();
	}

}
