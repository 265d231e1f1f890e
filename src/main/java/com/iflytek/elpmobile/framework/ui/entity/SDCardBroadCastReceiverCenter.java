package com.iflytek.elpmobile.framework.ui.entity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.HashMap;

/**
 * @ClassName: SDCardBroadCastReceiverCenter
 * @Description: SD卡广播接收中心
 * 
 *               Gives each registered shell its own receiver for SD card mount and unmount while
 *               the shell exists; the receiver only logs the change.
 */
public class SDCardBroadCastReceiverCenter {
	private static final String TAG = "SDCardBroadCastReceiverCenter";

	/**
	 * Created when the class loads, so getInstance needs no locking.
	 */
	private static SDCardBroadCastReceiverCenter sInstance = new SDCardBroadCastReceiverCenter();

	/**
	 * Keyed by activity. A second register on the same activity replaces the stored receiver, so
	 * unRegister then removes only the newer one.
	 */
	private HashMap<Activity, BroadcastReceiver> mReceivers = new HashMap<Activity, BroadcastReceiver>();

	public static SDCardBroadCastReceiverCenter getInstance() {
		return sInstance;
	}

	/**
	 * The receiver is registered on the activity itself, not the application; pair each call with
	 * unRegister on the same activity.
	 */
	public void register(Activity activity) {
		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the action is logged; the intent's data URI is not read.
				Log.d(TAG, intent.getAction());
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		// Media broadcasts carry a file: URI and only match a filter with that scheme.
		filter.addDataScheme("file");
		activity.registerReceiver(receiver, filter);
		mReceivers.put(activity, receiver);
	}

	/**
	 * Must follow a register on the same activity.
	 */
	public void unRegister(Activity activity) {
		// remove also drops the entry, so a second unRegister for the same activity finds no
		// receiver.
		activity.unregisterReceiver(mReceivers.remove(activity));
	}
}
