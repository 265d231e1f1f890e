package com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces;

import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.HcrResult;

import java.util.List;

/**
 * 手写监听器.<br>
 * 包括了，识别结果、出错等回调接口
 */
public interface HcrInputListener {
	/**
	 * 收到HCR的结果.
	 * 
	 * @param hcrResults
	 *            结果集合
	 * @param isNewInputStream
	 *            是否为新的输入流
	 */
	public void onResult(List<HcrResult> hcrResults, boolean isNewInputStream);

	/**
	 * 发生错误的情形.
	 * 
	 * @param errCode
	 *            错误码
	 */
	public void onError(int errCode);

	/**
	 * 手写遮罩层绘制需要.
	 * 
	 * @param areaRange
	 *            绘制的范围
	 */
	public void onFade(int[] areaRange);

	/**
	 * 手写开始的标志.
	 */
	public void onHcrBegin();

}
