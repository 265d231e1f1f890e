/*
 * Wraps an inflated checkbox-and-label layout in a LinearLayout, with an extra image that mirrors
 * the checked state and a background chosen by index. initView must be called before any other
 * method, since it inflates the layout and assigns every child field. Tags are stored on the inner
 * checkbox, not on this view.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;

public class CustomCheckboxTextView extends LinearLayout implements
		View.OnClickListener {

	private Context mContext;
	private TextView mTextView;
	private CheckBox mCheckBox;
	private ImageView mImgSelected;
	private RelativeLayout mRelativeLayout;

	public CustomCheckboxTextView(Context context) {
		this(context, null);
	}

	public CustomCheckboxTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public CustomCheckboxTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context);
		mContext = context;
	}

	/**
	 * 初始化view for checkbox and textview
	 */
	public void initView(int viewType) {
		View view = null;
		// A viewType of 0 picks checkbox_textview; any other value picks checkbox_textview1.
		if (viewType == 0) {
			view = View.inflate(mContext, R.layout.checkbox_textview, null);
		} else {
			view = View.inflate(mContext, R.layout.checkbox_textview1, null);
		}
		mCheckBox = (CheckBox) view.findViewById(R.id.cbtxt_checkbox);
		mTextView = (TextView) view.findViewById(R.id.cbtxt_textview);
		mImgSelected = (ImageView) view.findViewById(R.id.img_selected_ok);
		mRelativeLayout = (RelativeLayout) view
				.findViewById(R.id.classRelativeLayout);
		addView(view);
	}

	public void setText(String name) {
		mTextView.setText(name);
	}

	public void setOnCheckedChangeListener(
			CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	@Override
	public void setTag(Object tag) {
		mCheckBox.setTag(tag);
	}

	@Override
	@ViewDebug.ExportedProperty
	public Object getTag() {
		return mCheckBox.getTag();
	}

	@Override
	public void onClick(View v) {
		// Flips the checkbox through setChecked so the selected image stays in step with it.
		setChecked(!mCheckBox.isChecked());
	}

	public void setChecked(boolean isChecked) {
		if (isChecked) {
			mImgSelected.setVisibility(View.VISIBLE);
		} else {
			mImgSelected.setVisibility(View.GONE);
		}
		// The image is updated before the checkbox, so a checked-change listener already sees the
		// matching image.
		mCheckBox.setChecked(isChecked);
	}

	public void setBackground(int index) {
		// Cycles three backgrounds by index. Index 0 gives (0+1)%3=1, bg_class_green; 1 gives 2,
		// bg_class_orange; 2 gives 0, bg_class_blue; 3 starts again at green. A negative index
		// such as -3 gives -2, matches no case and leaves the background unchanged.
		switch ((index + 1) % 3) {
		case 0:
			mRelativeLayout.setBackgroundResource(R.drawable.bg_class_blue);
			break;
		case 1:
			mRelativeLayout.setBackgroundResource(R.drawable.bg_class_green);
			break;
		case 2:
			mRelativeLayout.setBackgroundResource(R.drawable.bg_class_orange);
			break;
		}
	}
}
