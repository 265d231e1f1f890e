/*
 * Turns the device position into an address. A coordinate locator supplies latitude and longitude,
 * and a background thread resolves them through LocationParser. A Handler then passes the outcome
 * to the LocateListener. Locating starts as soon as the object is constructed.
 */
package com.iflytek.elpmobile.hwcommonui.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.elpmobile.utils.StringUtils;

/**
 * 百度地图lbs sdk封装类--接口实现类。
 * 
 */
public class LocationImpl {
	/**
	 * 由应用提供的key值
	 */
	private String mKey = "";

	private LocationInfo locationInfo = new LocationInfo();

	private LocationCoordinateImpl coordinateImpl;

	private LocationParser locationParser;

	private Context mContext;

	public LocationImpl(Context context, String key, LocateListener listener) {
		mKey = key;
		mContext = context;
		locateListener = listener;
		startLocate();
	}

	private void startLocate() {
		coordinateImpl = new LocationCoordinateImpl(mContext, new LocationCoordinateImpl.CoordinateListener() {

			@Override
			public void onLocateSucess(final LocationCoordinateImpl.MyBDcoordinate coor) {
				if (coor != null) {
					new Thread() {
						public void run() {
							// Runs on a new thread because getAddress makes a blocking HTTP
							// request; the handler later reads the result from the shared field.
							locationInfo = locationParser.getAddress(coor.Latitude + "", coor.Longitude + "");
							// Success needs a non-empty city or province; getAddress never returns
							// null, so an unresolved address ends up as failure here.
							if (locationInfo != null
									&& (!StringUtils.isEmpty(locationInfo.getCity()) || !StringUtils.isEmpty(locationInfo
											.getProvince())))
								myHandler.sendEmptyMessage(1);
							else
								myHandler.sendEmptyMessage(0);
						}
					}.start();
				}
			}

			@Override
			public void onLocateFailed() {
				myHandler.sendEmptyMessage(0);
			}
		});
		// Created before operateClient starts locating, so the callback has a parser to use.
		locationParser = new LocationParser(mKey);
		coordinateImpl.operateClient();
	}

	public interface LocateListener {
		public void onLocateSuccess(LocationInfo locationInfo);

		public void onLocateFailed();
	}

	private LocateListener locateListener;

	/**
	 * A field initializer builds it before the constructor body runs, bound to the constructing
	 * thread's Looper, so listener calls run on that thread; what 1 means success and anything
	 * else failure.
	 */
	private Handler myHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 1)
				locateListener.onLocateSuccess(locationInfo);
			else
				locateListener.onLocateFailed();
		}
	};

}
