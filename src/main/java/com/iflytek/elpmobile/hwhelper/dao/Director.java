/*
 * Lazily creates one shared Director under a lock, so every caller of getHttpHandler receives the
 * same EbagHttpHandler.
 */
package com.iflytek.elpmobile.hwhelper.dao;

public class Director {

	private static Object lock = new Object();

	public static Director mDirector;
	private EbagHttpHandler mHttpHandler = null;

	private Director() {
		mHttpHandler = new EbagHttpHandler();
	}

	public static Director getInstance() {
		synchronized (lock) {
			if (mDirector == null) {
				mDirector = new Director();
			}
		}

		return mDirector;
	}

	public EbagHttpHandler getHttpHandler() {
		return mHttpHandler;
	}

}
