/*
 * Reports whether audio is still wanted, and returns recognizer traffic byte counts.
 */
package com.iflytek.cloud.msc.module;

public interface RecognizerInterface {
	public boolean isListening();
	
	/**
	 * 获得上行流量
	 */
	public int getUpflowBytes(boolean reset);
	
	/**
	 * 获得下行流量
	 */
	public int getDownflowBytes(boolean reset);
}
