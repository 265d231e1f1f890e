/*
 * Abstract contact-name query API whose static createManager and getManager delegate to
 * ContactManagerImpl; ContactListener is the callback type handed over at creation.
 */
package com.iflytek.cloud.util;

import android.content.Context;

import com.iflytek.cloud.util.contacts.ContactManagerImpl;

/**
 * Application通讯录管理
 */
public abstract class ContactManager 
{
	/**
	 * 通讯录回调
	 */
	public static interface ContactListener
	{
		/**
		 * 通讯录查询结果返回
		 */
		void onContactQueryFinish (String contactInfos, boolean changeFlag);
	}
	public abstract void asyncQueryAllContactsName ();
	/**
	 * 获取联系人列表
	 */
	public abstract String queryAllContactsName ();
	public static ContactManager createManager (Context context, ContactListener listener)
	{
		return ContactManagerImpl.createManager (context,listener);
	}
	public static ContactManager getManager ()
	{
		return ContactManagerImpl.getManager ();
	}
	/**
	 * Protected, so instances come only from subclasses reached through the static factories.
	 */
	protected ContactManager (){}
}
