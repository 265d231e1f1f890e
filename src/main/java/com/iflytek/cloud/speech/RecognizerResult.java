/*
 * Wraps one result string and makes it Parcelable so it can be passed through Android parcels;
 * writeToParcel and the Parcel constructor must write and read that single string in the same
 * order.
 */
package com.iflytek.cloud.speech;

import android.os.Parcel;
import android.os.Parcelable;

public class RecognizerResult implements Parcelable {

	private String mResult = "";
	
	public RecognizerResult(String result) {
		
		// A null argument keeps the default empty string, so a result built this way never returns
		// null from getResultString.
		if (null != result) {
			mResult = result;
		}
	}
	
	public RecognizerResult(Parcel source) {
		mResult = source.readString();
	}

	public int describeContents() {
		
		return 0;
	}

	public String getResultString(){
		return mResult;
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mResult);
	}
	
	public static final Parcelable.Creator<RecognizerResult> CREATOR = new Parcelable.Creator<RecognizerResult>() {

		public RecognizerResult createFromParcel(Parcel source) {
			return new RecognizerResult(source);
		}

		public RecognizerResult[] newArray(int size) {
			return new RecognizerResult[size];
		}
	};

}
