/*
 * Shows a date-time string next to a calendar or clock button, and lets the caller open a picker
 * dialog that writes its result back into the text. The type attribute decides the role: 0, which
 * is also the default, is a start time that begins as the placeholder 立即开始, and 1 is an end time
 * that begins at 08:00 on the next day. mTimeValue holds the shown value and mTemp a saved copy.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeSetView extends LinearLayout {
	private Context mContext;
	private TextView mTxtView;
	private ImageButton mImgBtnSelected;
	private String mTimeValue;
	private int mFlag = -1;
	private String mTemp = "";

	public DateTimeSetView(Context context) {
		this(context, null);
	}

	public DateTimeSetView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public DateTimeSetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// initView has to run first, because initAttrs writes into the text view and image button
		// that it creates.
		initView(context);
		initAttrs(context, attrs);
	}

	/**
	 * 初始化view for setting datetime
	 * 
	 * @param context
	 */
	private void initView(final Context context) {
		View view = View.inflate(context, R.layout.data_time_layout, null);
		mTxtView = (TextView) view.findViewById(R.id.txtTime);
		mImgBtnSelected = (ImageButton) view
				.findViewById(R.id.imgSelectDateTime);
		addView(view);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.customdatetimeview);
		mFlag = typedArray.getInt(R.styleable.customdatetimeview_type, 0);

		/* 设置按钮背景 */
		setImageButtonBack(mFlag);

		/* 初始化开始时间 0: begin time 1:end time */
		switch (mFlag) {
		case 0:
			mTimeValue = "立即开始";
			break;
		case 1:
			mTimeValue = getTomoData();
			break;
		default:
			break;
		}

		/* init views */
		mTemp = mTimeValue;
		mTxtView.setText(mTimeValue);
		typedArray.recycle();
	}

	private void onCreateDialog(String beginTime, String endTime) {
		/* 判断是开始时间还是结束时间 */
		if (mFlag == 0) {
			DatePickerDialog datePickerDialog = new DatePickerDialog(
					mContext, new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(String result, int postion,
								int type, boolean isotherday) {
							// Type 0, position 0 and not another day together count as the
							// immediate choice, which shows the placeholder instead of the picked
							// string.
							if (type == 0 && postion == 0 && !isotherday) {
								setValue("立即开始");
							} else {
								setValue(result);
							}

						}
					}, beginTime, endTime, mFlag);
			datePickerDialog.myShow();
		} else if (mFlag == 1) {
			DatePickerDialog datePickerDialog = new DatePickerDialog(
					mContext, new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(String result, int postion,
								int type, boolean isotherday) {
							setValue(result);
						}
					}, endTime, beginTime, mFlag);
			datePickerDialog.myShow();
		}
	}

	private String getTomoData() {
		Date date = new Date();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, 1);
		date = calendar.getTime();
		// Digits and ':' are not pattern letters, so the time stays fixed at 08:00; only the date
		// moves one day ahead.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 08:00");
		return formatter.format(date);
	}

	public void showSelectDialog(String beginTime, String endTime) {
		onCreateDialog(beginTime, endTime);
	}

	public String getValue() {
		String data = mTxtView.getText().toString();
		// The placeholder is replaced by the current date and time in yyyy年MM月dd日 HH:mm form;
		// getDisplayValue returns the raw text instead.
		if (data.equalsIgnoreCase("立即开始")) {
			Date d = new Date();
			SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			data = f.format(d);
		}

		return data;
	}

	private void setImageButtonBack(int flag) {
		// Any type below 2 gets the calendar icon; 2 and above get the time icon.
		if (flag < 2) {
			mImgBtnSelected.setBackgroundResource(R.drawable.ic_calendar);
		} else {
			mImgBtnSelected.setBackgroundResource(R.drawable.ic_time);
		}
	}

	/**
	 * true saves the current value into mTemp; false restores the saved value into both the field
	 * and the text.
	 */
	private void updateTempValue(boolean flag) {
		if (flag) {
			mTemp = mTimeValue;
		} else {
			mTimeValue = mTemp;
			mTxtView.setText(mTimeValue);
		}
	}

	public void setValue(String value) {
		mTimeValue = value;
		mTemp = value;
		mTxtView.setText(mTimeValue);
	}

	public String getDisplayValue() {
		return mTxtView.getText().toString();
	}

}
