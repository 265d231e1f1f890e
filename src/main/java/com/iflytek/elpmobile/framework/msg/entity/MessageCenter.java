package com.iflytek.elpmobile.framework.msg.entity;

import android.content.Context;

import com.iflytek.elpmobile.framework.msg.interfaces.IMsgHandler;
import com.iflytek.elpmobile.utils.BaseArray;

/**
 * @ClassName: MessageCenter
 * @Description: 消息中心
 * 
 *               Keeps message handlers in subscription order and delivers messages to them.
 */
public class MessageCenter extends BaseArray {

	public void SubscribeMsgHandler(IMsgHandler handler) {
		// Appended at the end, so delivery follows subscription order.
		addInArray(handler, getCount());
	}

	public void UnsubscribeMsgHandler(IMsgHandler handler) {
		// A handler that is not subscribed is ignored.
		int index = indexOfChild(handler);
		if (index >= 0) {
			removeFromArray(index);
		}
	}

	/**
	 * Delivers the message to every subscriber in subscription order. A copy of the list is
	 * walked, so handlers may subscribe or unsubscribe while it runs.
	 */
	public void broadcast(Context context, int message, Object object) {
		Object[] handlers = new Object[getCount()];
		// The copy is sized to the count at entry; handler results are ignored here.
		System.arraycopy(mHandlers, 0, handlers, 0, handlers.length);
		for (Object handler : handlers) {
			((IMsgHandler) handler).handleMessage(context, message, object);
		}
	}

	/**
	 * Delivers the message to the first subscriber whose class is exactly clss.
	 * 
	 * @return the handler's result, or false when no subscriber has that class
	 */
	public boolean sendMessage(Class<?> clss, Context context, int messageID, Object object) {
		for (int i = 0; i < getCount(); i++) {
			Object handler = getItem(i);
			// Exact class only: a subclass instance does not match.
			if (handler.getClass() == clss) {
				return ((IMsgHandler) handler).handleMessage(context, messageID, object);
			}
		}
		return false;
	}
}
