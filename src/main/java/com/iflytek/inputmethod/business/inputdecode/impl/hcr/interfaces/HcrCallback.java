package com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces;

/**
 * Hcr引擎的回调.
 * 
 */
public interface HcrCallback {
	/**
	 * 获取当前的单/多候选模式.
	 * 
	 * @return 单/多候选模式
	 */
	public int getHcrEngineMode();

	/**
	 * 是否支持在线联想.
	 * 
	 * @return flag
	 */
	public boolean getNetHcrComposeFlag();
	/**
	 * is gesture input enabled
	 * @return gesture input enable flag
	 */
	public boolean isGestureEnable();
}
