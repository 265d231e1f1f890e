package com.iflytek.elpmobile.hwhelper.model;

import android.content.Context;

import com.iflytek.elpmobile.utils.NetworkUtils;

/**
 * Process-wide state: the teacher who is logged in. It is null before login and after the
 * process restarts, which the shells check for.
 */
public class GlobalVariables {
	private static UserInfo sCurrentUser;

	public static UserInfo getCurrentUser() {
		return sCurrentUser;
	}

	public static void setCurrentUser(UserInfo user) {
		sCurrentUser = user;
	}

	/**
	 * Null until a shell has handed its context to NetworkUtils.
	 */
	public static Context getContext() {
		return NetworkUtils.getApplicationContext();
	}
}
