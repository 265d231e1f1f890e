/*
 * Builds the login screen. onLoadView first fetches the shared HTTP handler, then initView fills
 * the username and password fields from values saved through IniUtils and shows the app version
 * name. Pressing the login button passes the typed text to LoginUtil. LoginUtil shows and hides
 * the progress dialog through the listener that initView installs.
 */
package com.iflytek.elpmobile.hwhelper.main;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.impl.BaseViewWrapper;
import com.iflytek.elpmobile.hwcommonui.utils.MyProgressDialog;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.utils.LoginUtil;
import com.iflytek.elpmobile.utils.AppInfoUtils;
import com.iflytek.elpmobile.utils.IniUtils;

/**
 * 登陆界面
 *
 */
public class ActorLogin extends BaseViewWrapper {
    private TextView mVersion;
    private EditText mUserName_edit;
    private EditText mPassWord_edit;
    private Button mLogin_btn;
    private String mUsername, mPassword;
    private LoginUtil mLogin = null;
    private EbagHttpHandler.HttpCallBack mHttpCallBack = null;
    private EbagHttpHandler mHttpHandler = null;

    private Context mContext;
    
    private final int GETSUBJECT = 0;
    private final int GETCLASSLIST = 1;

    @Override
    public int getLayoutId() {
        return R.layout.login_layout;
    }

    /**
     * 构造函数
     */
    public ActorLogin(Context context, int nReplaceViewId) {
        super(context, nReplaceViewId);
        
        mContext = context;
    }

    private MyProgressDialog mDialog = null;

    private void initView() {
    	
        // Nothing saved yields empty strings, so the fields start blank.
        mUsername = IniUtils.getString("username", "");
        mPassword = IniUtils.getString("password", "");
        mLogin = new LoginUtil(getContext());
        
        mDialog = new MyProgressDialog(getContext());
        mDialog.setMsg("正在登录...");
    	// The listener only forwards to mDialog, so LoginUtil decides when the logging-in dialog
    	// appears and disappears.
    	mLogin.setShowDialogListenner(new LoginUtil.ShowDialogListenner() {
			@Override
			public void showDialog() {
				mDialog.show();
			}
			
			@Override
			public void dissmissDialog() {
				mDialog.dismiss();
			}
		});
        mVersion = (TextView) this.findViewById(R.id.versionName);
        mUserName_edit = (EditText) this.findViewById(R.id.username_edit);
        mPassWord_edit = (EditText) this.findViewById(R.id.password_edit);
        mLogin_btn = (Button) this.findViewById(R.id.login_btn);
        // The wrapper itself receives the click in onClick below.
        mLogin_btn.setOnClickListener(this);

        mVersion.setText(AppInfoUtils.getAppVersionName());
        mUserName_edit.setText(mUsername);
        mPassWord_edit.setText(mPassword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn: {
            	
                // Text is read at click time, so any edits made after pre-filling are what gets
                // sent, even when a field is empty.
                mLogin.doLogin(mUserName_edit.getText().toString(), mPassWord_edit.getText().toString());//用字符串作为参数传递过去
            }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCloseView() {
    }

    @Override
    public void onLoadView() {
    	// The handler is fetched before initView builds the screen.
    	mHttpHandler = Director.getInstance().getHttpHandler();
    	initView();
    }

    @Override
    public void onReleaseView() {
    }
}
