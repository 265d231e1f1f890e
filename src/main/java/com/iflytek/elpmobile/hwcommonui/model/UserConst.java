/*
 * Shared key names for stored username, password, version code and book cache entries.
 */
package com.iflytek.elpmobile.hwcommonui.model;

public class UserConst {
	// 用户名字段名
	public final static String USERNAME = "username";
	
	// 密码字段名
	public final static String PASSWORD = "password";
	
	// 版本号字段名
	public final static String VERSIONCODE = "versionCode";
    // bookcache
    public static final String BOOKCACHE = "bookcache";
}
