package com.iflytek.cloud;

/**
 * SDK版本。
 */
public class Version {
	/**
	 * 获取SDK版本。
	 * 
	 * @return String 类型版本字符串
	 */
	public static String getVersion() {
		// The value is a fixed literal, so it changes only when this line is edited.
		return "3.5.1030.1040";
	}
}
