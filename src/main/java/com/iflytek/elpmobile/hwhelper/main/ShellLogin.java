/*
 * Login activity. It sets a layout with one container, stores the current version name under
 * versionCode, and registers an ActorLogin that fills that container. Back ends the analytics
 * session and finishes the activity, then still passes the key to the base class. The other
 * overrides either call only their super methods or do nothing.
 */
package com.iflytek.elpmobile.hwhelper.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.elpmobile.framework.ui.impl.BaseShell;
import com.iflytek.elpmobile.hwcommonui.analytics.AnalyticsHelper;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.utils.AppInfoUtils;
import com.iflytek.elpmobile.utils.IniUtils;

public class ShellLogin extends BaseShell {

  private ActorLogin mActorLogin = null;

  @Override
  public void onCreateShell(Bundle savedInstanceState) {

    setContentView(R.layout.line_layout);
    IniUtils.putString("versionCode", AppInfoUtils.getAppVersionName());

    // ActorLogin replaces the view with id line_layout_view, so that id must exist in the
    // line_layout set just above.
    mActorLogin = new ActorLogin(this, R.id.line_layout_view);
    registerViewGroup(mActorLogin);
  }


  @Override
  public void onLoadShell() {}

  @Override
  public void onCloseShell() {}

  @Override
  public void onReleaseShell() {}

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
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // 在需要的地方加入如下代码,才能统计应用的时间
      AnalyticsHelper.getInstance().onEnd(this);
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean handleMessage(Context context, int messageCode, Object extra) {
    return super.handleMessage(context, messageCode, extra);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
