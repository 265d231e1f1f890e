/*
 * Fragment-based base shell with the same login guard. When it is created with no current user, it
 * starts ShellWelcome with FLAG_ACTIVITY_CLEAR_TOP and then ends the process with System.exit(0).
 * handleMessage returns false for every message code, leaving all messages unhandled here.
 */
package com.iflytek.elpmobile.hwhelper.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.elpmobile.framework.ui.impl.FragmentBaseShell;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.welcome.ShellWelcome;

/**
 * 基类
 */
public class HwFragmentBaseShell extends FragmentBaseShell {

    @Override
    public void onCreateShell(Bundle savedInstanceState) {
        if (GlobalVariables.getCurrentUser() == null) {
            Intent intent = new Intent();
            intent.setClass(this, ShellWelcome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            System.exit(0);
        }
    }

    @Override
    public boolean handleMessage(Context context, int messageCode, Object extra) {
        return false;
    }
}
