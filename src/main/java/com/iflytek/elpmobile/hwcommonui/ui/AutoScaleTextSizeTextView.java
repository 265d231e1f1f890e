/*
 * Shrinks the text until its lines fit the view height, between a maximum and a minimum size read
 * from XML attributes, with defaults of 14 px and 2 px. The constructor starts at the maximum and
 * registers a one-time pre-draw listener that records the height and runs the first fit. After
 * that, every text change resets to the maximum and fits again. Fitted sizes are cached by line
 * count, so later text with the same number of lines reuses the stored size without looping.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;

/**
 * 自适应大小文本框
 * 
 */
public class AutoScaleTextSizeTextView extends TextView {
	private SparseArray<Float> mTextSizeCache;
	private float mMaxTextSize;
	private float mMinTextSize;
	private float mSizeReduceStep;
	/**
	 * Height captured on the first pre-draw. It stays 0 until then; text set before that pass keeps
	 * the maximum size and is fitted on the pre-draw.
	 */
	private int mTextViewHeight;

	public AutoScaleTextSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.AutoScaleTextSizeTextView);
		// 配置信息：最大字号、最小字号、每次缩小的步长
		mMaxTextSize = a.getDimensionPixelSize(R.styleable.AutoScaleTextSizeTextView_maxTextSize, 14);
		mMinTextSize = a.getDimensionPixelSize(R.styleable.AutoScaleTextSizeTextView_minTextSize, 2);
		mSizeReduceStep = a.getFloat(R.styleable.AutoScaleTextSizeTextView_sizeReduceStep, 0.1f);
		// 设置为最大大小
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMaxTextSize);
		mTextSizeCache = new SparseArray<Float>();
		
		// 获取TextView的高度
		ViewTreeObserver vTree = this.getViewTreeObserver();
		vTree.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				AutoScaleTextSizeTextView.this.getViewTreeObserver()
						.removeOnPreDrawListener(this);
				mTextViewHeight = AutoScaleTextSizeTextView.this.getHeight();
				fitTextSize(getText().toString());
				// Returning false cancels this draw pass, so the first frame is drawn after the
				// fitted size has been applied.
				return false;
			}
		});
	}
	
	/**
	 * 自适应大小，按行数缓存计算出的字号
	 * @param text
	 */
	private void fitTextSize(String text) {
        // The cache stays null until the constructor body assigns it, and the height stays 0 until
        // the first pre-draw; in both cases the text keeps the maximum size.
        if(mTextSizeCache==null || mTextViewHeight==0){
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMaxTextSize);
        }else{
            int lineCount = this.getLineCount();
            Float textSize = mTextSizeCache.get(lineCount);
            if(textSize==null){
    			float displayTextSize = mMaxTextSize;
    			// Each setTextSize lowers getLineHeight, which is what ends the loop. With the
    			// default step of 0.1 px, going from 14 px to 2 px takes about 120 steps. Repeated
    			// float subtraction may not land on the minimum exactly, so the clamp forces it
    			// and the equality check then stops the loop.
    			while (this.getLineHeight() * lineCount > mTextViewHeight) {
    				displayTextSize -= mSizeReduceStep;
    				if (displayTextSize < mMinTextSize) {
    					displayTextSize = mMinTextSize;
    				}
    				this.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayTextSize);
    				if (displayTextSize == mMinTextSize) {
    					break;
    				}
    			}
    			mTextSizeCache.put(lineCount, displayTextSize);
            }else{
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore,
			int lengthAfter) {
		// 重新适应最大大小
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMaxTextSize);
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (text != null) {
			fitTextSize(text.toString());
		}
	}
	
}
