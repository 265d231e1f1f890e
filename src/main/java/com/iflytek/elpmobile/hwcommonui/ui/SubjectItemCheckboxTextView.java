/*
 * Builds a row of a check box and a text label from an inflated layout, and passes text, checked
 * state, change listeners and the tag on to those inner views. The check box holds the tag and
 * fires the listener, so callers read their data from the CompoundButton given to
 * onCheckedChanged.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;

/**
 * @Description Checkbox Item
 */
public class SubjectItemCheckboxTextView extends LinearLayout implements View.OnClickListener{

	private Context mContext;
	private CheckBox mCheckBox;
	private TextView mTextView;
	
	public SubjectItemCheckboxTextView(Context context) {
		this(context,  null);
	}

	public SubjectItemCheckboxTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    mContext = context;
	    initView();
	}

	public SubjectItemCheckboxTextView(Context context, AttributeSet attrs, int defStyle) {
	    this(context, attrs);
	}
	
	private void initView(){
		View view = View.inflate(mContext, R.layout.subject_item_checkbox_textview, null);
		mCheckBox = (CheckBox) view.findViewById(R.id.cbtxt_subject_checkbox);
		mTextView = (TextView) view.findViewById(R.id.cbtxt_subject_textview);
		// The inflated layout becomes the only child of this LinearLayout, so the check box and
		// label sit one level down.
		this.addView(view);
	}
	
	public void setText(String text){
		mTextView.setText(text);
	}
	
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){	
		// A null listener is ignored, so any listener set earlier stays attached.
		if(null != onCheckedChangeListener){
			mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
		}
	}
	
	@Override
    public void setTag(Object tag) {
		// The tag goes only to the check box; this view's own getTag is not changed.
		mCheckBox.setTag(tag);
    }

	public void setChecked(boolean checked){
		mCheckBox.setChecked(checked);
	}

	@Override
    public void onClick(View v) {
	   // Flips the state, which also fires any registered change listener.
	   mCheckBox.setChecked(!mCheckBox.isChecked());
    }
}
