package com.iflytek.elpmobile.hwcommonui.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.iflytek.elpmobile.hwcommonui.R;
import com.iflytek.elpmobile.hwcommonui.model.DateTimeCompare;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks the begin (flag 0) or end (flag 1) time of a homework on a date wheel and a time wheel.
 * The date wheel lists today and the following days; for the begin time its first entry is
 * "立即开始". The choice is checked against the other bound before it is reported.
 */
public class DatePickerDialog extends Dialog {

	public interface OnDateSetListener {
		/**
		 * @param result the chosen time as "yyyy年MM月dd日 HH:mm" ("立即开始" gives the current minute)
		 * @param postion the position on the date wheel; for the begin time 0 is "立即开始"
		 * @param type the flag the dialog was built with: 0 begin, 1 end
		 * @param isotherday true when the chosen day is not today
		 */
		void onDateSet(String result, int postion, int type, boolean isotherday);
	}

	/**
	 * Shown as the first date entry. When chosen, it is passed to DateTimeCompare in place of a
	 * formatted time.
	 */
	private static final String NOW = "立即开始";
	/** Today and the 30 days after it. */
	private static final int DAY_COUNT = 31;
	/** Minutes between two entries of the time wheel. */
	private static final int TIME_STEP = 30;
	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * The format callers pass in and get back. It is lenient by default, so an out-of-range part
	 * such as 13月 rolls into the next year instead of failing.
	 */
	private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	private OnDateSetListener mListener;
	private String mOtherValue;
	private int mFlag;
	/** Midnight of today. */
	private Calendar mToday;
	/** Date wheel entries before today's: 1 for the begin time ("立即开始"), else 0. */
	private int mFirstDay;
	private NumberPicker mDateWheel;
	private NumberPicker mTimeWheel;

	/**
	 * @param ownValue the current value of the field being set, "yyyy年MM月dd日 HH:mm"
	 * @param otherValue the value of the other field, which the choice is checked against
	 * @param flag 0 begin time, 1 end time
	 */
	public DatePickerDialog(Context context, OnDateSetListener listener, String ownValue,
			String otherValue, int flag) {
		super(context);
		mListener = listener;
		mOtherValue = otherValue;
		mFlag = flag;
		mFirstDay = flag == 0 ? 1 : 0;
		// Day indexes count from this midnight; index 1 is tomorrow at the same point.
		mToday = Calendar.getInstance();
		mToday.set(Calendar.HOUR_OF_DAY, 0);
		mToday.set(Calendar.MINUTE, 0);
		mToday.set(Calendar.SECOND, 0);
		mToday.set(Calendar.MILLISECOND, 0);

		setTitle(flag == 0 ? "开始时间" : "结束时间");
		setContentView(R.layout.wheel_date_2);
		mDateWheel = (NumberPicker) findViewById(R.id.wheel_date);
		mTimeWheel = (NumberPicker) findViewById(R.id.wheel_time);
		initWheels();
		// Must follow initWheels, because setValue relies on the ranges it sets.
		select(ownValue);

		findViewById(R.id.date_picker_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onOk();
			}
		});
		findViewById(R.id.date_picker_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void myShow() {
		show();
	}

	private void initWheels() {
		// For the begin time there are 1 + 31 = 32 entries: index 0 is 立即开始 and index 1 is today.
		// For the end time there are 31 entries starting at today.
		String[] days = new String[mFirstDay + DAY_COUNT];
		if (mFirstDay == 1) {
			days[0] = NOW;
		}
		SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
		Calendar day = (Calendar) mToday.clone();
		for (int i = 0; i < DAY_COUNT; i++) {
			// DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 indexes WEEK[0..6].
			String name = i == 0 ? "今天" : i == 1 ? "明天" : WEEK[day.get(Calendar.DAY_OF_WEEK) - 1];
			days[mFirstDay + i] = dayFormat.format(day.getTime()) + " " + name;
			// Calendar.add rolls over month and year ends.
			day.add(Calendar.DATE, 1);
		}
		mDateWheel.setMinValue(0);
		mDateWheel.setMaxValue(days.length - 1);
		mDateWheel.setDisplayedValues(days);
		// No wrapping, so scrolling past the last day does not jump back to the first entry.
		mDateWheel.setWrapSelectorWheel(false);
		// "立即开始" needs no time
		mDateWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mTimeWheel.setEnabled(!isNow());
			}
		});

		// 24 * 60 / 30 = 48 entries, from 00:00 to 23:30. A step that does not divide 1440 drops
		// the remainder.
		String[] times = new String[24 * 60 / TIME_STEP];
		for (int i = 0; i < times.length; i++) {
			int minutes = i * TIME_STEP;
			// Locale.US keeps ASCII digits whatever the device locale is.
			times[i] = String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
		}
		mTimeWheel.setMinValue(0);
		mTimeWheel.setMaxValue(times.length - 1);
		mTimeWheel.setDisplayedValues(times);
	}

	/**
	 * Puts the wheels on the given value. A begin time that is not after now selects "立即开始";
	 * a day outside the wheel's range is moved to its nearest end.
	 */
	private void select(String value) {
		Date date;
		try {
			date = mFormat.parse(value);
		} catch (ParseException e) {
			// An unparseable value is treated as now.
			date = new Date();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Rounds down to the step: 14:45 gives (14 * 60 + 45) / 30 = 29, the 14:30 entry.
		mTimeWheel.setValue((c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) / TIME_STEP);

		// A begin time that is already past, or exactly now, starts out on 立即开始.
		if (mFlag == 0 && !date.after(new Date())) {
			mDateWheel.setValue(0);
		} else {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			// Rounding absorbs a 23- or 25-hour day across a daylight-saving change, and the
			// leftover seconds when the value fell back to now. Two days ahead gives 172800000 /
			// 86400000 = 2.
			int day = Math.round((c.getTimeInMillis() - mToday.getTimeInMillis()) / 86400000f);
			// Clamped to 0..30: a past day shows today, and a day beyond 30 shows the last entry.
			mDateWheel.setValue(mFirstDay + Math.max(0, Math.min(DAY_COUNT - 1, day)));
		}
		// The time wheel is locked whenever 立即开始 is selected, both here and on each date change.
		mTimeWheel.setEnabled(!isNow());
	}

	private boolean isNow() {
		return mFirstDay == 1 && mDateWheel.getValue() == 0;
	}

	private void onOk() {
		boolean now = isNow();
		// Days from today; 0 for both 立即开始 and today's entry.
		int day = now ? 0 : mDateWheel.getValue() - mFirstDay;
		String result;
		if (now) {
			// 立即开始 reports the current minute and ignores the time wheel.
			result = mFormat.format(new Date());
		} else {
			Calendar c = (Calendar) mToday.clone();
			c.add(Calendar.DATE, day);
			int minutes = mTimeWheel.getValue() * TIME_STEP;
			c.set(Calendar.HOUR_OF_DAY, minutes / 60);
			c.set(Calendar.MINUTE, minutes % 60);
			result = mFormat.format(c.getTime());
		}

		String error = null;
		// In both branches the arguments go in begin, end order. For 立即开始 the marker itself is
		// compared, not the formatted time.
		if (mFlag == 0) {
			DateTimeCompare dtc = new DateTimeCompare(now ? NOW : result, mOtherValue);
			if (dtc.isBeginTimePreThanNow()) {
				error = "早于当前时间,请重新选择时间";
			} else if (dtc.isBeginTimeOlderThanEndTime()) {
				error = "晚于结束时间,请重新选择时间";
			}
		} else if (new DateTimeCompare(mOtherValue, result).isBeginTimeOlderThanEndTime()) {
			error = "早于开始时间,请重新选择时间";
		}
		if (error != null) {
			Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
			// A rejected choice keeps the dialog open for another pick, and the listener is not
			// called.
			return;
		}

		dismiss();
		// The listener runs only after dismiss. isotherday is false for both 立即开始 and today.
		mListener.onDateSet(result, mDateWheel.getValue(), mFlag, day != 0);
	}
}
