/*
 * Runs teacher sign-in as three chained requests: login, then a subject lookup, then a class-list
 * lookup, after which it opens ShellIndex and finishes the hosting Activity. Each successful step
 * posts a message to mHandler, so the next request starts on the thread that built this object.
 * Each step also reads what the previous step stored on the GlobalVariables current user. An
 * optional ShowDialogListenner brackets the login request, and an optional EnterLogin is called on
 * rejected credentials or any failed step so the caller can fall back to a login screen.
 */
package com.iflytek.elpmobile.hwhelper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.iflytek.elpmobile.hwcommonui.model.SubjectInfo;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.main.ShellIndex;
import com.iflytek.elpmobile.hwhelper.model.ClassInfo;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.model.UserInfo;
import com.iflytek.elpmobile.utils.IniUtils;

import java.util.List;

public class LoginUtil {
	
	/**
	 * Used for toasts and for starting ShellIndex; at the end of the flow it is cast to Activity
	 * and finished, so it must be an Activity.
	 */
	private Context mCxt = null;
	
	public LoginUtil(Context cxt){
		mCxt = cxt;
	}
	
	private EnterLogin mEnter = null;
	
	private ShowDialogListenner mShowListenner = null;
	
	/**
	 * Message codes for mHandler: GETSUBJECT follows a successful login and GETCLASSLIST follows a
	 * successful subject lookup.
	 */
	private final int GETSUBJECT = 0;
	private final int GETCLASSLIST = 1;
	
	/**
	 * dissmissDialog is called when the login response arrives and again in each failure callback,
	 * so a host dialog may receive more than one dismiss call.
	 */
	public interface ShowDialogListenner{
		public void showDialog();
		public void dissmissDialog();
	}
	
	public void setEnterLogin(EnterLogin enter){
		mEnter = enter;
	}
	
	public void setShowDialogListenner(ShowDialogListenner listenner){
		mShowListenner = listenner;
	}
	
	/**
	 * Credentials are written to IniUtils only after the response parses into a UserInfo, so a
	 * rejected or unparsable login leaves previously saved values unchanged.
	 */
	public void doLogin(final String username, final String password){

		if(mShowListenner != null){
			mShowListenner.showDialog();
		}
		Director.getInstance().getHttpHandler().login(username, password, new EbagHttpHandler.HttpCallBack() {
			
			@Override
			public void success(String msg) {
				if(mShowListenner != null){
					mShowListenner.dissmissDialog();
				}
				// A response of exactly "false" counts as rejected credentials: it shows the
				// wrong-credentials toast and hands control back through EnterLogin.
				if("false".equals(msg)){
					Toast.makeText(mCxt, "用户名密码错误", Toast.LENGTH_SHORT).show();
					if(mEnter != null){
						mEnter.enterLogin();
					}
				}else{
					final UserInfo userinfo = JSONUtil.parseUserInfo(msg);
					if(userinfo == null){
						// An unparsable user record goes to this callback's own fail, so the user
						// sees the same toast as a network failure and EnterLogin runs.
						fail("");
					}else{
						GlobalVariables.setCurrentUser(userinfo);
						// The next step is posted rather than called directly, so getSubject runs
						// on mHandler's thread after the current user it reads has been set.
						mHandler.sendEmptyMessage(GETSUBJECT);
						
						IniUtils.putString("username", username);
						IniUtils.putString("password", password);
					}
				}
			}
			
			@Override
			public void fail(String msg) {
				if(mShowListenner != null){
					mShowListenner.dissmissDialog();
				}
				// Both branches show the same toast; only the EnterLogin call differs.
				if(mEnter != null){
					Toast.makeText(mCxt, "请检查网络", Toast.LENGTH_SHORT).show();
					mEnter.enterLogin();
				}else{
					Toast.makeText(mCxt, "请检查网络", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs LoginUtil; the subject and class-list requests start there.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			
			switch(msg.what){
			case GETSUBJECT:
				getSubject();
			break;
			case GETCLASSLIST:
				getClassList();
			break;
			}
		};
	}; 
	
	/**
	 * Looks up the subject for the current user's unique id and stores its subject id, which
	 * getClassList needs. A null parse is reported through fail with a fixed unsupported-user
	 * message.
	 */
	private void getSubject(){
		Director
				.getInstance()
				.getHttpHandler()
				.getSubjects(
						GlobalVariables.getCurrentUser()
								.getUniqueId(),
						new EbagHttpHandler.HttpCallBack() {

							@Override
							public void success(String result) {

								final SubjectInfo info = JSONUtil.parseSubjectInfo(result);
								if(info == null){
									fail("该产品暂时不支持非英语老师登录");
								}else{
									GlobalVariables.getCurrentUser().setSubjectId(info.getSubjectId());
									mHandler.sendEmptyMessage(GETCLASSLIST);
								}
							}

							// Unlike the login failure, this shows the message text it is given.
							@Override
							public void fail(String result) {
								if(mShowListenner != null){
									mShowListenner.dissmissDialog();
								}
								Toast.makeText(mCxt, result, Toast.LENGTH_SHORT).show();
								if(mEnter != null){
									mEnter.enterLogin();
								}
							}
						});
	}
	
	/**
	 * Sends both the unique id and the subject id stored by the earlier steps, so it must run
	 * after getSubject. An empty parsed list is treated as a failure with a fixed message.
	 */
	private void getClassList() {
		Director
				.getInstance()
				.getHttpHandler()
				.getClassList(
						GlobalVariables.getCurrentUser()
								.getUniqueId(),
								GlobalVariables.getCurrentUser().getSubjectId(),
						new EbagHttpHandler.HttpCallBack() {

							@Override
							public void success(String result) {

								final List<ClassInfo> classlist = JSONUtil
										.parseClassInfo(result);
								if (classlist.size() == 0) {
									fail("班级列表获得失败！");
								} else {
									GlobalVariables.getCurrentUser()
											.setClasslist(classlist);
									// On success the class list is saved on the current user,
									// ShellIndex is opened and the hosting Activity is finished,
									// so Back does not return to it.
									Intent intent = new Intent();
									intent.setClass(mCxt, ShellIndex.class);
									mCxt.startActivity(intent);
									((Activity) mCxt).finish();
								}
							}

							@Override
							public void fail(String result) {
								if(mShowListenner != null){
									mShowListenner.dissmissDialog();
								}
								Toast.makeText(mCxt, result, Toast.LENGTH_SHORT).show();
								if(mEnter != null){
									mEnter.enterLogin();
								}
							}
						});
	}
	
	/**
	 * Implemented by the caller to return the user to a login screen after rejected credentials or
	 * any failed step.
	 */
	public  interface EnterLogin{
		public void enterLogin();
	}

}
