/*
 * Draws a vertical dashed line one pixel in from the left edge, running from near the top to the
 * bottom of the view. The dash and gap lengths come from dimension resources.
 */
package com.iflytek.elpmobile.hwcommonui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.elpmobile.hwcommonui.R;

public class VerticalDottedLine extends View{

	

	public VerticalDottedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalDottedLine(Context context) {
		super(context);
	}


	/**
	 * 实现虚线
	 * */
	@Override
	protected void onDraw(Canvas canvas) {
		//先定义一套 画笔
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#d4d8df"));
		//设置轨迹的路径
		Path path = new Path();
		path.moveTo(1, 1); //起点
		path.lineTo(1, getHeight()); //终点
		//定义路径的效果
		float[] intervals = new float[2*1];
		// intervals has two slots, so the loop runs once and fills the dash length and then the
		// gap length.
		for (int i = 0; i < intervals.length/2; i++) {
			intervals[i] = getContext().getResources().getDimension(R.dimen.px4); //实线长
			intervals[i+1] = getContext().getResources().getDimension(R.dimen.px2);  //虚线长
		}
		// A phase of 1 shifts the start of the pattern by one pixel along the path.
		PathEffect effects = new DashPathEffect(intervals,1);
		paint.setPathEffect(effects);
		//画到画布上
		canvas.drawPath(path, paint);
		super.onDraw(canvas);
	}

}
