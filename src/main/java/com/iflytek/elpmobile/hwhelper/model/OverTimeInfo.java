package com.iflytek.elpmobile.hwhelper.model;

/**
 * A homework's "overTime" value from the list reply, in days, hours, minutes and seconds.
 */
public class OverTimeInfo {
	/**
	 * The four parts are stored separately and never normalised here; for example, 90 minutes
	 * stays 90.
	 */
	private int day;
	private int hour;
	private int minute;
	private int second;

	public void setDay(int day) {
		this.day = day;
	}
	public void setHour(int hour) {
		this.hour = hour;
	}
	public void setMinute(int minute) {
		this.minute = minute;
	}
	public void setSecond(int second) {
		this.second = second;
	}
}
