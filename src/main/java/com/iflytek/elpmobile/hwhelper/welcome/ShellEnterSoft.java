/*
 * Activity that hosts ActorEnterSoft in the shared line_layout container. Apart from registering
 * that view, it passes lifecycle, result, configuration and message calls straight to BaseShell.
 * Pressing Back ends the analytics session and exits the process.
 */
package com.iflytek.elpmobile.hwhelper.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.elpmobile.framework.ui.impl.BaseShell;
import com.iflytek.elpmobile.hwcommonui.analytics.AnalyticsHelper;
import com.iflytek.elpmobile.hwhelper.R;

public class ShellEnterSoft extends BaseShell{
	
	private ActorEnterSoft mActorEnter = null;
	
	@Override
	public void onCreateShell(Bundle savedInstanceState) {
		setContentView(R.layout.line_layout);
		// The wrapper is bound to R.id.line_layout_view inside the layout set just above, so
		// setContentView must come first.
		mActorEnter = new ActorEnterSoft(this, R.id.line_layout_view);
		registerViewGroup(mActorEnter);
	}

	@Override
	public void onLoadShell() {
		
	}

	@Override
	public void onCloseShell() {
		
	}

	@Override
	public void onReleaseShell() {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch(keyCode){
		// onEnd closes the analytics session before System.exit ends the process, so for Back the
		// super.onKeyDown call below is never reached.
		case KeyEvent.KEYCODE_BACK:
			AnalyticsHelper.getInstance().onEnd(this);
			System.exit(0);
			break;
		}
		return super.onKeyDown(keyCode,event);
	}
	
	@Override
	public boolean handleMessage(Context context, int what, Object object) {
		
		return super.handleMessage(context, what, object);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
}
