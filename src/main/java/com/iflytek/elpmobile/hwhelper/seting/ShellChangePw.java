/*
 * Activity that hosts the password-change screen: it sets the line_layout content, creates
 * ActorChangePw on the line_layout_view container and registers that view with the shell.
 */
package com.iflytek.elpmobile.hwhelper.seting;

import android.os.Bundle;

import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.HWBaseShell;

/**
 * 修改密码Shell
 * 
 */
public class ShellChangePw extends HWBaseShell {

	private ActorChangePw actorChangePw = null;

	@Override
	public void onCreateShell(Bundle savedInstanceState) {
		super.onCreateShell(savedInstanceState);
		setContentView(R.layout.line_layout);
		actorChangePw = new ActorChangePw(this, R.id.line_layout_view);
		registerViewGroup(actorChangePw);
	}

	@Override
	public void onLoadShell() {
		super.onLoadShell();
	}

	@Override
	public void onCloseShell() {
		super.onCloseShell();
	}

}
