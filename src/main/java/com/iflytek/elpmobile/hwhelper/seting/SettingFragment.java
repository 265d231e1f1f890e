/*
 * Settings page that shows the current user's name and avatar and links to the info, password,
 * feedback and logout actions. onCreate builds the avatar URL prefix from the server_url resource.
 * onCreateView finds the views, wires the clicks and starts a background thread that downloads and
 * decodes the avatar. When a bitmap is decoded, that thread sends message 100 to a Handler created
 * in onCreateView, and handleMessage rounds the bitmap and shows it. onResume reads the name
 * again, so a change made in the info screen shows on return.
 */
package com.iflytek.elpmobile.hwhelper.seting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.impl.HwBaseFragment;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.ShellLogin;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.utils.BitmapUtils;
import com.iflytek.elpmobile.utils.IniUtils;
import com.umeng.fb.FeedbackAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 设置fragment,包含用户信息以及首选项的设置
 * 
 */
public class SettingFragment extends HwBaseFragment implements View.OnClickListener,Handler.Callback {

	private TextView teacherNameTxt;
	private TextView setInfoTxt;
	private TextView feedbackTxt;
	private TextView changePwTxt;
	private ImageView teacherHeadImage;
	private Bitmap bitmap;
	private Handler handler;
	private String url;
	private Button exitBt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// The user id and role are appended later in the download thread, giving prefix +
		// "getUserAvatar&userId=" + uniqueId + "&role=1".
		url = getActivity().getString(R.string.server_url)
				+ "getUserAvatar&userId=";
		
	}

	public static SettingFragment newInstance() {
		return new SettingFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.settinglayout, null);
		// Created on the thread running onCreateView, so handleMessage runs there and may touch
		// views; the worker thread only sends the message.
		handler = new Handler(this);
		teacherHeadImage = (ImageView) view
				.findViewById(R.id.teacher_head_image);
		teacherNameTxt = (TextView) view.findViewById(R.id.teacher_name_text);
		teacherNameTxt.setText(GlobalVariables.getCurrentUser().getRealname());
		setInfoTxt = (TextView) view.findViewById(R.id.setting_info_txt);
		feedbackTxt = (TextView) view.findViewById(R.id.setting_umeng_txt);
		changePwTxt = (TextView) view.findViewById(R.id.setting_password_txt);
		changePwTxt.setOnClickListener(this);
		exitBt = (Button) view.findViewById(R.id.btnExit);
		setInfoTxt.setOnClickListener(this);
		feedbackTxt.setOnClickListener(this);
		exitBt.setOnClickListener(this);

		new Thread(new Runnable() {

			@Override
			public void run() {
				String urlStr = url
						+ GlobalVariables.getCurrentUser().getUniqueId()
						+ "&role=1";
				try {
					URL url = new URL(urlStr);

					// The stream is closed in the finally block even when decoding throws.
					InputStream in = url.openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					// decodeStream returns null when the data cannot be decoded; then no message
					// is sent and the image view is left unchanged.
					if (bitmap != null) {
						handler.sendEmptyMessage(100);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}).start();

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.setting_info_txt:
			Intent intent = new Intent(getActivity(), ShellSetInfo.class);
			startActivity(intent);

			break;
		case R.id.setting_password_txt:
			Intent pwIntent = new Intent(getActivity(), ShellChangePw.class);
			startActivity(pwIntent);
			break;
		case R.id.setting_umeng_txt:
			FeedbackAgent agent = new FeedbackAgent(getActivity());

			agent.startFeedbackActivity();
			break;
		case R.id.btnExit:
			// Logging out clears both stored credentials, opens the login screen and finishes this
			// activity, so Back does not return here.
			IniUtils.clear("username");
			IniUtils.clear("password");
			Intent exitIntent = new Intent(getActivity(), ShellLogin.class);
			startActivity(exitIntent);
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Refreshes the name, since ShellSetInfo may have changed the current user in
		// GlobalVariables.
		teacherNameTxt.setText(GlobalVariables.getCurrentUser().getRealname());
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean handleMessage(Message msg) {
		
		if (msg.what == 100) {
			Log.d("set  image", "show image");
			// Replaces the downloaded bitmap with the rounded copy before wrapping it in a
			// drawable.
			bitmap = BitmapUtils.toRoundBitmap(bitmap, 160);
			BitmapDrawable bd = new BitmapDrawable(bitmap);

			teacherHeadImage.setImageDrawable(bd);
		}
		// Returning false tells the Handler the message was not consumed, so its own handleMessage
		// also runs.
		return false;
	}

	@Override
	public void refresh(Object... params) {
		
	}
}
