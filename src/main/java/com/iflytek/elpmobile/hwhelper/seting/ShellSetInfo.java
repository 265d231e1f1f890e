/*
 * Activity that hosts the personal-info screen: it sets the line_layout content, creates
 * ActorSetInfo on the line_layout_view container and registers it with the shell.
 */
package com.iflytek.elpmobile.hwhelper.seting;

import android.os.Bundle;

import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.main.HWBaseShell;

public class ShellSetInfo extends HWBaseShell{
	
	private  ActorSetInfo actorSetInfo =null;	
	@Override
	public void onCreateShell(Bundle savedInstanceState) {
		super.onCreateShell(savedInstanceState);
		setContentView(R.layout.line_layout);
		actorSetInfo = new ActorSetInfo(this, R.id.line_layout_view);
		registerViewGroup(actorSetInfo);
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
