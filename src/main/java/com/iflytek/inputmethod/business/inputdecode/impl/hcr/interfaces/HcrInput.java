package com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces;

import android.view.MotionEvent;

/**
 * Hcr（Handwriting Character
 * Recognition）手写识别.该接口负责接收Motion事件，通过引擎译码，返回结果给相应的监听者。
 * 
 */
public interface HcrInput {
	/**
	 * 启动手写识别工作.
	 */
	public void startHcrWork();

	/**
	 * 关闭手写识别工作.
	 */
	public void stopHcrWork();

	/**
	 * 设置手写的区域.
	 * 
	 * @param width
	 *            区域宽度
	 * @param hight
	 *            区域高度
	 * @param unitGap
	 *            每格的宽度
	 * @param lineHeight
	 *            每行的高度
	 */
	public void setWritingArea(int width, int hight, int unitGap, int lineHeight);

	/**
	 * 设置识别引擎.
	 * 
	 * @param mode
	 *            手写识别的引擎<br>
	 *            mode为CONFIG.HCR_LOCAL 本地识别 <br>
	 *            mode为CONFIG.HCR_NET 在线识别 <br>
	 *            mode为CONFIG.HCR_MIXED 混合识别<br>
	 */
	public void setHcrRecogManner(int mode);

	/**
	 * 设置是否可以手势切换.
	 * 
	 * @param isEnable
	 *            true isEnable，false unEnable
	 */
	public void setGestureEnable(boolean isEnable);

	/**
	 * 设置延迟提交的时间.
	 */
	public void setHcrTimeout();

	/**
	 * motion event 添加到对应list里.
	 * 
	 * @param event
	 *            MotionEvent
	 */
	public void addHcrMotionEvent(MotionEvent event);

	/**
	 * 添加手写的监听器.
	 * 
	 * @param listener
	 *            HcrInputListener
	 */
	public void setHcrWorkListener(HcrInputListener listener);

	/**
	 * 释放引擎.
	 */
	public void releaseHcrEngine();

}
