/*
 * One tab of a tab bar. It inflates a regular or last-tab layout, shows the tab name, and switches
 * text colour, background and an indicator between normal and highlighted looks. The index is
 * stored as the view's tag so a click handler can tell tabs apart.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;

public class TabBtnView extends LinearLayout {
	/**
	 * setTabState relies on this order: text colours first, then background colours, each pair
	 * normal then highlighted.
	 */
	private String mColors[] = new String[]{"#4a576c", "#18a3ed", "#e6e9f0",  "#f4f5f7"};//normal text , highlight text , normal background, highlight background
	private int mIndex;
	private TextView mText;
	private LinearLayout mInticator;
	private String mName;

	public TabBtnView(Context context, int index, String name, Boolean isLast) {
		super(context);
		if(isLast){
			inflate(context, R.layout.hw_tab_last_btn, this);
		}else{
			inflate(context, R.layout.hw_tab_btn, this);
		}
		mIndex = index;
		mName = name;
		initialize();
	}

	public TabBtnView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void setTabState(Boolean highLight){
		String fontColor = mColors[0], bgColor = mColors[2];
		int visibility = View.GONE;
		if(highLight){
			fontColor = mColors[1];
			bgColor = mColors[3];
			visibility = View.VISIBLE;
		}
		mText.setTextColor(Color.parseColor(fontColor));
		setBackgroundColor(Color.parseColor(bgColor));
		// The indicator is GONE when not highlighted, so it takes no space.
		mInticator.setVisibility(visibility);

	}

	/**
	 * This must run after inflation because the lookups search the inflated children.
	 */
	private void initialize(){
		mText = (TextView) findViewById(R.id.tab_text);
		mInticator = (LinearLayout) findViewById(R.id.hw_tab_indicator);
		mText.setText(mName);
		setTag(mIndex);
		setBackgroundColor(Color.parseColor(mColors[2]));
	}
	
	
	
	
}
