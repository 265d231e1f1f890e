/*
 * Draws a ring chart from three counts. A full background disc is drawn first, then wedges for the
 * in-time and not-in-time counts clockwise from twelve o'clock. A filled inner circle then covers
 * the centre so only an outer band stays visible, with the finished percentage written in the
 * middle. setProgresss stores the counts and their sum and requests a redraw, and onDraw reads
 * them.
 */
package com.iflytek.elpmobile.hwcommonui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.elpmobile.hwcommonui.R;

import java.math.BigDecimal;

public class CustomRingProgressView extends View {

	float mStrokeWidth;
	int mCicleColor;
	int mRingColor;
	float mCicleRadius;
	float mRingRadius;
	float mCicleCenterX,mCicleCenterY;
	/**
	 * These mode codes are chosen in onDraw and mapped to fixed wedge colours in
	 * getRingPanitByMode.
	 */
	private final int MODE_IN_TIME = 0;
	private final int MODE_NOT_IN_TIME = 1;
	private final int MODE_NOT_FINISH = 2;
	
	Paint mCiclePaint = null;
	Paint mRingPaint = null;
	Paint mTextPaint = null;
	RectF oval;
	/**总量*/
	int mTotalProgress = 100; 
	int mCurentProgrss = 0;
	
	/**按时完成的*/
	int mFinishedInTimeCount = 0;
	
	/**未按时完成的*/
	int mFinishedNotInTimeCount = 0;
	
	/**未完成的*/
	int mNotFinishedCount = 0;
	
	/**
	 * The text keeps its last value between draws; while text display is off it is not recomputed.
	 */
	String txt;
	float mTxtWidth;
	float mTxtHeignt;
	private boolean isShowText = true;
	
	public CustomRingProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		oval = new RectF();
		txt = "";
		initAttrs(context,attrs);
		initVarible();
	}

	public CustomRingProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	 
	private void initAttrs(Context context,AttributeSet attrs){
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customcircleprogressattr);
		mCicleRadius = typedArray.getDimension(R.styleable.customcircleprogressattr_radius, 80.0f);
		mStrokeWidth = typedArray.getDimension(R.styleable.customcircleprogressattr_strokeWidth, 10.0f);
		mCicleColor = typedArray.getColor(R.styleable.customcircleprogressattr_cicleColor, 0xFFFFFFFF);
		mRingColor = typedArray.getColor(R.styleable.customcircleprogressattr_ringColor, 0xFFFFFFFF);
		typedArray.recycle();
		// Wedges reach strokeWidth past the inner circle, which sets the band's thickness: the
		// defaults of 80 and 10 give wedges of radius 90 and a 10 px band.
		mRingRadius = mCicleRadius + (mStrokeWidth );  //两圆半径差就是画笔的宽度
	}

	private void initVarible(){
		mCiclePaint = new Paint();
		mCiclePaint.setColor(mCicleColor);
		mCiclePaint.setAntiAlias(true); //设置画笔抗锯齿
		mCiclePaint.setStyle(Paint.Style.FILL);
		
		mRingPaint = new Paint();
		mRingPaint.setColor(mRingColor);
		mRingPaint.setAntiAlias(true); //设置画笔抗锯齿
		mRingPaint.setStyle(Paint.Style.STROKE);//设置画笔的样式
		mRingPaint.setStrokeWidth(mStrokeWidth);
		
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.parseColor("#777d85"));
		mTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.px50));
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// Line height comes from the font metrics of the initial text size, rounded up. onDraw
		// lowers the baseline by a quarter of it so the text looks vertically centred.
		mTxtHeignt = (int) Math.ceil(fm.descent - fm.ascent); 
	}
	@Override
	protected void onDraw(Canvas canvas) {
		mCicleCenterX = getWidth()/2 ;
		mCicleCenterY = getHeight()/2 ;
		// Any negative count makes the view draw nothing of its own.
		if (!isAvailableProgress()) { //判断不可用参数
			super.onDraw(canvas);
			return;
		}
		oval.left = mCicleCenterX - mRingRadius; // 左上角
		oval.top = mCicleCenterY - mRingRadius; // 左上角
		oval.right = mRingRadius + mCicleCenterX; // 右下角
		oval.bottom = mRingRadius + mCicleCenterY; // 右下角
		// An empty total draws only the background disc and shows "0%" even when text display is
		// off.
		if(mTotalProgress == 0){  //如果总量为0 时直接画一个圈
			canvas.drawArc(oval, -90, 360, true, getRingPanitByMode(MODE_NOT_FINISH));
			txt = "0%";
		}else{
			//画一个灰色的底
			canvas.drawArc(oval, -90, 360, true, getRingPanitByMode(MODE_NOT_FINISH));
			//画按时完成的
			if(mFinishedInTimeCount != 0){
				// The sweep is the count's share of 360 degrees: counts 3, 1 and 4 give a total of
				// 8 and a 135 degree wedge from -90 to 45.
				canvas.drawArc(oval, -90, 360*((float)mFinishedInTimeCount/mTotalProgress), true, getRingPanitByMode(MODE_IN_TIME));
			}
			//画未按时完成的
			if(mFinishedNotInTimeCount != 0){
				// This wedge starts where the in-time wedge ends; with the counts above it starts
				// at 45 and sweeps 45 degrees, and the rest keeps the background colour.
				canvas.drawArc(oval,360*((float)mFinishedInTimeCount/mTotalProgress)-90,360*((float)mFinishedNotInTimeCount/mTotalProgress), true, getRingPanitByMode(MODE_NOT_IN_TIME));
			}
			if(isShowText){
				// The finished share is rounded half up: (3 + 1) * 100 / 8 gives "50%".
				txt = new BigDecimal(((mFinishedInTimeCount + mFinishedNotInTimeCount)*100*1.0)/mTotalProgress).setScale(0, BigDecimal.ROUND_HALF_UP)+"%";
			}
		}
		mTxtWidth = mTextPaint.measureText(txt, 0, txt.length()); //获得文字的宽度
		canvas.drawCircle(mCicleCenterX,mCicleCenterY,mCicleRadius, mCiclePaint);
		canvas.drawText(txt, mCicleCenterX-(mTxtWidth/2), mCicleCenterY+(mTxtHeignt/4), mTextPaint);
		super.onDraw(canvas);
	}
	
	private Paint getRingPanitByMode(int mode){
		// Each call makes a fresh fill-style Paint; an unknown mode keeps the ring colour from the
		// attributes.
		Paint paint = new Paint();
		paint.setColor(mRingColor);
		paint.setAntiAlias(true); //设置画笔抗锯齿
		paint.setStyle(Paint.Style.FILL);//设置画笔的样式
		paint.setStrokeWidth(mStrokeWidth);
		switch (mode) {
		case MODE_IN_TIME:
			paint.setColor(Color.parseColor("#5dc082"));
			break;
		case MODE_NOT_IN_TIME:
			paint.setColor(Color.parseColor("#38b3f4"));
			break;
		case MODE_NOT_FINISH:
			paint.setColor(Color.parseColor("#eaeaea"));
			break;
		default:
			break;
		}
		// SRC_ATOP paints the wedge only over pixels the canvas already covers, such as the
		// background disc.
		PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
		 paint.setXfermode(xfermode);
		return paint;
	}
	/**
	 * 是否显示文字
	 * @param display
	 */
	public void displayText(boolean display){
		isShowText = display;
	}
	
	public void setTextViewSize(float size){
		mTextPaint.setTextSize(size);
	}
	
	public void setProgresss(int inTimeCount, int notInTimeCount, int notFinishCount){
		mFinishedInTimeCount = inTimeCount;
		mFinishedNotInTimeCount = notInTimeCount;
		mNotFinishedCount = notFinishCount;
		// For non-negative counts the wedges plus the bare background share together make up the
		// full circle.
		mTotalProgress = mFinishedInTimeCount +mFinishedNotInTimeCount + notFinishCount;
		// postInvalidate schedules a redraw and may be called from a non-UI thread.
		postInvalidate();
	}
	
	public  void setProgress(int progress) {
		// The value is clamped into 0..100, so 130 is stored as 100 and -5 as 0.
		if(progress<0){
			progress = 0;
		}else if(progress >100){
			progress = 100;
		}
		mCurentProgrss = progress;
		postInvalidate();
	}

	
	private boolean isAvailableProgress() {
		return  mFinishedInTimeCount >= 0 && mFinishedNotInTimeCount >=0 && mNotFinishedCount>= 0;

	}
}
