/*
 * String key constants for the username, password, version code and book cache values; the class
 * has no logic.
 */
package com.iflytek.elpmobile.hwhelper.model;

public class UserConst {
	/**
	 * 用户名
	 */
	public static final String USERNAME = "username";
	/**
	 * 密码
	 */
	public static final String PASSWORD = "password";
	/**
	 * 版本号
	 */
	public static final String VERSIONCODE = "versionCode";
	/**
	 * 返回讲义缓存
	 */
	public static final String BOOKCACHE = "bookcache";

}
