/*
 * Collects device and app facts for analytics: a device identifier, random session ids, app keys
 * from manifest meta-data, the version code, a log file path under external storage, and
 * first-start flags kept in a preferences file named after the package. Lookups are cached in
 * static fields after their first non-empty result. The preferences handle is opened only by
 * isFirstStart, so that call must come before setFirstStartValue.
 */
package com.iflytek.elpmobile.hwcommonui.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

/**
 * 统计的工具类
 * 
 * 
 */
public class AnalyticsUtil {
	private static final String mAppKey = "iflytek_app_id";
	private static final String mLBSAppKey = "baidu_lbs_app_id";

	public static final String SHARED_FIRST_START = "firststart";

	/**
	 * Opened lazily by createShared and null until isFirstStart runs; while it is null, reads
	 * return the default and writes do nothing.
	 */
	private static SharedPreferences mShared;

	private static String mAppid = null;
	private static String mLBSAppId = null;
	/**
	 * -1 means not yet read; it stays -1 if the package lookup fails, so the next call tries
	 * again.
	 */
	private static int mVersionCode = -1;

	public static boolean isFirstStart(Context ctx, String key) {
		createShared(ctx);
		// Absent keys default to true, so a key that was never written counts as a first start.
		return getBoolean(key, true);
	}

	public static void setFirstStartValue(String key, boolean value) {
		// The boolean result is dropped; if mShared was never opened, the value is not saved.
		putBoolean(key, value);
	}

	/**
	 * 获得IMEI，在设备联网情况下用来在网络中唯一标识一个设备
	 * 
	 * @return
	 */
	public static String getImei(Context ctx) {
		TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		// 如果获取不到IMEI，则用局域网mac地址
		if (imei == null || imei.equals("")) {
			WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			imei = wifiInfo.getMacAddress();
		}

		return imei;
	}

	/**
	 * 获得唯一的uuid值
	 * 
	 * @return
	 */
	public static String createSession() {
		return UUID.randomUUID().toString();
	}

	public static String getAppId(Context ctx) {
		// A null or empty cache is re-read on each call, so a missing meta-data key costs a
		// package lookup every time.
		if (mAppid == null || mAppid.equals("")) {
			mAppid = getMetaDataValue(ctx, mAppKey);
		}
		return mAppid;
	}

	public static String getLBSAppId(Context ctx) {
		if (mLBSAppId == null || mLBSAppId.equals("")) {
			mLBSAppId = getMetaDataValue(ctx, mLBSAppKey);
		}
		return mLBSAppId;
	}

	public static int getVersionCode(Context ctx) {
		if (mVersionCode < 0) {
			PackageManager manager = ctx.getPackageManager();
			try {
				PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
				mVersionCode = info.versionCode;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return mVersionCode;
	}

	private static String mLogPath = null;

	public static String getAnalyticsPath(Context ctx) {
		if (mLogPath == null || mLogPath.equals("")) {
			// The path is <external storage>/iflytek/<package name>/analytics/, and mkdirs runs
			// only when the path is first computed.
			File fDir = new File(getSdCardDirectory() + "/iflytek/" + ctx.getPackageName() + "/analytics/");
			fDir.mkdirs();
			mLogPath = fDir.getAbsolutePath() + "/log.txt";
		}
		return mLogPath;
	}

	private static String getSdCardDirectory() {
		File sdDir = Environment.getExternalStorageDirectory();
		return sdDir.getPath();
	}

	private static String getMetaDataValue(Context ctx, String key) {
		// Stays empty when the package lookup fails.
		String value = "";
		try {
			ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			value = appInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	private static boolean getBoolean(String key, boolean defValue) {
		if (null == mShared) {
			return defValue;
		}

		return mShared.getBoolean(key, defValue);
	}

	/**
	 * 以key - value的方式保存在sharedpreference内
	 * 
	 * @param key
	 * @param value
	 * @return 是否成功
	 */
	private static boolean putBoolean(String key, boolean value) {
		boolean bPut = false;
		if (null == mShared) {
			bPut = false;
		} else {
			SharedPreferences.Editor editor = mShared.edit();
			editor.putBoolean(key, value);
			// commit writes synchronously and reports success, which becomes the return value.
			bPut = editor.commit();
		}

		return bPut;
	}

	private static void createShared(Context ctx) {
		if (null == mShared) {
			String sName = ctx.getPackageName();
			mShared = ctx.getSharedPreferences(sName, Context.MODE_PRIVATE);
		}
	}

}
