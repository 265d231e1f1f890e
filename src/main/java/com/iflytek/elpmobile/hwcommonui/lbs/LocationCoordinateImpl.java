/*
 * Gets one position fix from the system LocationManager and hands it to a CoordinateListener.
 * operateClient registers one shared LocationListener on every enabled provider except the passive
 * one, and the first fix to arrive removes that listener from all of them before it reports
 * latitude and longitude.
 */
package com.iflytek.elpmobile.hwcommonui.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * 经纬度定位：通过系统的LocationManager取得设备的一次定位结果，交给CoordinateListener。
 * 
 */
public class LocationCoordinateImpl {
	private CoordinateListener mListener;
	private LocationManager mManager;

	public interface CoordinateListener {
		public void onLocateSucess(MyBDcoordinate coor);

		public void onLocateFailed();
	}

	/**
	 * 定位得到的经纬度
	 */
	public static class MyBDcoordinate {
		public double Latitude;
		public double Longitude;
	}

	private LocationListener mLocationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			// 只要一次定位结果
			mManager.removeUpdates(this);
			MyBDcoordinate coor = new MyBDcoordinate();
			coor.Latitude = location.getLatitude();
			coor.Longitude = location.getLongitude();
			mListener.onLocateSucess(coor);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationCoordinateImpl(Context context, CoordinateListener listener) {
		mListener = listener;
		mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * 开始定位：在所有可用的定位源上等待第一次结果（在主线程回调）。没有可用定位源或没有权限时回调onLocateFailed。
	 */
	public void operateClient() {
		// With true, only providers that are enabled right now are returned.
		List<String> providers = mManager.getProviders(true);
		// The passive provider only relays fixes that other clients request, so waiting on it
		// alone would give no result.
		providers.remove(LocationManager.PASSIVE_PROVIDER);
		if (providers.isEmpty()) {
			mListener.onLocateFailed();
			return;
		}
		try {
			for (String provider : providers) {
				// A minimum time and distance of 0 ask for the first update as soon as possible,
				// and the main looper gets the callbacks whatever thread calls this.
				mManager.requestLocationUpdates(provider, 0, 0, mLocationListener, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			// The exception can come after some providers were already registered, so the listener
			// is removed from those before failure is reported.
			mManager.removeUpdates(mLocationListener);
			mListener.onLocateFailed();
		}
	}
}
