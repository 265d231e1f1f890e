package com.iflytek.elpmobile.framework.msg.interfaces;

import android.content.Context;

/**
 * @ClassName: IMsgHandler
 * @Description: 消息处理接口
 * 
 */
public interface IMsgHandler {

	/**
	 * @param context
	 *            - the sender's context
	 * @param what
	 *            - message id
	 * @param obj
	 *            - message payload, may be null
	 * @return true when the message was handled
	 */
	boolean handleMessage(Context context, int what, Object obj);
}
