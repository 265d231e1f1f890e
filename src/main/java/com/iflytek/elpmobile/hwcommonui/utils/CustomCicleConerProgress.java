/*
 * Draws a horizontal progress bar: an inner layout is sized to a share of this view's width and
 * coloured by one of four drawables. It is labelled with a percentage inside the bar or, when the
 * bar is too short, in a separate outside label. Sizes come from getWidth and getHeight, so
 * setProgress shows a bar only after this view has been laid out.
 */
package com.iflytek.elpmobile.hwcommonui.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;

import java.math.BigDecimal;

public class CustomCicleConerProgress extends LinearLayout {

	private RelativeLayout mProgress;
	private TextView mTxtProgress;
	private TextView mTxtProgressOut;
	View view;
	public CustomCicleConerProgress(Context context) {
	    this(context, null);
	}

	public CustomCicleConerProgress(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initView();
	}
	
	private void initView(){
		view = View.inflate(getContext(), R.layout.custom_progress_layout, null);
		mProgress = (RelativeLayout) view.findViewById(R.id.currentProgress);
		mTxtProgress = (TextView) view.findViewById(R.id.txtProgress);
		mTxtProgressOut = (TextView) view.findViewById(R.id.txtProgressOut);
		this.addView(view);
	}

	public void setProgress(int progress,int totalProgress,int color){
		// A zero or negative total shows "0%" outside and leaves the bar's size and colour as they
		// were.
		if(totalProgress <= 0){
			mTxtProgressOut.setText("0%");
			mTxtProgressOut.setVisibility(View.VISIBLE);
			mTxtProgress.setVisibility(View.GONE);
		}else{
			// In integer arithmetic, width 300, progress 25 and total 100 give a 75 px bar.
			int width = (getWidth()*progress)/totalProgress;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, getHeight());
			mProgress.setLayoutParams(lp);
			// Rounds half up: 1 of 8 is 12.5, which shows "13%".
			mTxtProgress.setText(new BigDecimal(((progress*100*1.0)/totalProgress)).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
			mTxtProgress.postInvalidate();
			// Only these four Color constants pick a drawable; any other value keeps the previous
			// background.
			switch (color) {
			case Color.RED:
				mProgress.setBackgroundResource(R.drawable.custom_progress_red_shape);
				break;
			case Color.YELLOW:
				mProgress.setBackgroundResource(R.drawable.custom_progress_orange_shape);
				break;
			case Color.BLUE:
				mProgress.setBackgroundResource(R.drawable.custom_progress_blue_shape);
				break;
			case Color.GREEN:
				mProgress.setBackgroundResource(R.drawable.custom_progress_green_shape);
				break;
			default:
				break;
			}
			// The inside label is used only when the bar is wider than the label's current width
			// plus a px10 margin. Otherwise the outside label shows a value cut down by integer
			// division, so 1 of 8 reads "12%".
			if(getContext().getResources().getDimension(R.dimen.px10) + mTxtProgress.getWidth()>= width){
				mTxtProgressOut.setText((progress*100)/totalProgress+"%");
				mTxtProgressOut.setVisibility(View.VISIBLE);
				mTxtProgress.setVisibility(View.GONE);
			}else{
				mTxtProgressOut.setVisibility(View.GONE);
				mTxtProgress.setVisibility(View.VISIBLE);
			}
			LayoutParams lpView = new LayoutParams(getWidth(),getHeight());
			view.setLayoutParams(lpView);
			postInvalidate();
		}
		
	}
	
}
