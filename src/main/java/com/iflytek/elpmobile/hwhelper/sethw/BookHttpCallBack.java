/*
 * Bridges the book-list HTTP request to the BookUnitSelectView handler. On success it parses the
 * JSON body into BookInfo objects and sends COMPLETE_BOOK_SELECT with the list in msg.obj. On
 * failure it sends FAIL_BOOK_SELECT and drops the body.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import com.iflytek.elpmobile.hwcommonui.model.BookInfo;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.utils.JSONUtil;

import java.io.InputStream;
import java.util.List;

public class BookHttpCallBack implements EbagHttpHandler.HttpCallBack {

	private Handler mHandler = null;

	public BookHttpCallBack(Handler handler) {
		mHandler = handler;
	}

	@Override
	public void success(String result) {
		// The message is obtained from mHandler, so sending it queues setBook's work on the
		// handler's thread rather than on the thread that calls success.
		Message msg = mHandler.obtainMessage();
		msg.what = BookUnitSelectView.COMPLETE_BOOK_SELECT;
		List<BookInfo> booklist = JSONUtil.parseBookInfo(result);
		msg.obj = booklist;
		mHandler.sendMessage(msg);
	}

	@Override
	public void fail(String result) {
		Message msg = mHandler.obtainMessage();
		msg.what = BookUnitSelectView.FAIL_BOOK_SELECT;
		mHandler.sendMessage(msg);

	}
	
	/**
	 * Reads the bundled books.txt asset and delivers it exactly as a successful response would;
	 * any read or parse error is printed and no message is sent.
	 */
	private void test() {
		AssetManager am = GlobalVariables.getContext().getAssets();
		try {
			InputStream is = am.open("books.txt");
			String bookListStr = JSONUtil.readAssetsFileString(is);
			List<BookInfo> booklist = JSONUtil.parseBookInfo(bookListStr);
			Message msg = mHandler.obtainMessage();
			msg.what = BookUnitSelectView.COMPLETE_BOOK_SELECT;
			msg.obj = booklist;
			mHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

}
