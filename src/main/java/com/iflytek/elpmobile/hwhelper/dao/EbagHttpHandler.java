/*
 * Builds request bodies for the homework service's endpoints and sends each one through a new
 * inner HttpHandler. That handler owns an HttpDataHelper and relays its outcome to the caller's
 * HttpCallBack. Every request method follows the same order: choose a ConstDef URL, create the
 * handler, set the callback, and only then call request, so the callback is in place before the
 * request starts. On success the helper's stored body goes to success, and on failure only the
 * error message reaches fail. The outer class keeps no fields of its own, and each call gets its
 * own HttpHandler and HttpDataHelper.
 */
package com.iflytek.elpmobile.hwhelper.dao;

import com.iflytek.elpmobile.hwhelper.model.ConstDef;
import com.iflytek.elpmobile.utils.asynhttp.IAsyncCallback;

import java.net.URLEncoder;

import org.json.JSONObject;

public class EbagHttpHandler {

	public class HttpHandler implements IAsyncCallback {
		private HttpDataHelper mHelper = null;
		private String mResult = "";
		private HttpCallBack mCallBack = null;

		public HttpHandler() {
			mHelper = new HttpDataHelper();
			// Must come before request, because HttpDataHelper copies its callback into the
			// handler it creates at request time.
			mHelper.setIAsyncCallback(this);
		}

		public void setHttpCallBackListenner(HttpCallBack callBack) {
			mCallBack = callBack;
		}

		/**
		 * Parameters arrive as (content, url) but are passed to the helper as (url, content).
		 */
		public void request(String content, String url) {
			mHelper.request(url, content);
		}

		@Override
		public void onSuccess(String url) {
			// The url argument is ignored; the body is the one the helper stored in onParse, or
			// its initial empty string.
			mResult = mHelper.getData();
			// With no callback set, the result is discarded.
			if (mCallBack != null) {
				mCallBack.success(mResult);
			}

		}

		@Override
		public void onFailure(String requestId, int httpCode, String errMsg) {
			// Only errMsg is forwarded; the request id and HTTP status code are dropped.
			if (mCallBack != null) {
				mCallBack.fail(errMsg);
			}
		}

	}

	public interface HttpCallBack {
		public void success(String result);

		public void fail(String result);
	}

	/**
	 * Each method below builds a flat JSON string by concatenation, which HttpDataHelper turns
	 * into form parameters. The values a user types (name and passwords) are quoted by JSONObject;
	 * the ids are inserted unescaped.
	 */
	public void login(String username, String password,
			HttpCallBack mHttpCallBack) {
		HttpHandler handler = new HttpHandler();
		// For example, login("t01", "pw") sends {"userName":"t01","password":"pw","role":"1"};
		// role is always the fixed string 1.
		String content = "{\"userName\":" + JSONObject.quote(username) + ",\"password\":"
				+ JSONObject.quote(password) + ",\"role\":\"1\"}";
		String url = ConstDef.LOGIN;
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);

	}

	public void getSubjects(String userid, HttpCallBack mHttpCallBack) {
		HttpHandler handler = new HttpHandler();
		String content = "{\"teacherId\":\"" + userid + "\"}";
		String url = ConstDef.SUBJECT;
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getClassList(String userid, String subjectId,
			HttpCallBack mHttpCallBack) {
		String content = "{\"teacherId\":\"" + userid + "\",\"subjectId\":\""
				+ subjectId + "\"}";
		String url = ConstDef.CLASSLIST;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getClassBookList(String classid, String subjectid,
			HttpCallBack mHttpCallBack) {
		String content = "{\"classId\":\"" + classid + "\",\"subjectId\":\""
				+ subjectid + "\"}";
		String url = ConstDef.BOOKLIST;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getUnitList(String bookid, HttpCallBack mHttpCallBack) {
		String content = "{\"bookId\":\"" + bookid + "\"}";
		String url = ConstDef.UNITLIST;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getPackageList(String unitid, HttpCallBack mHttpCallBack) {
		String content = "{\"unitId\":\"" + unitid + "\"}";
		String url = ConstDef.PACKAGELIST;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getHomeworkReport(String publishWorkId,
			HttpCallBack mHttpCallBack) {
		// type is always sent as the fixed string 0.
		String content = "{\"publishWorkId\":\"" + publishWorkId
				+ "\",\"type\":\"0\"}";
		String url = ConstDef.STUDENTREPORT;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getOverView(String publishWorkId, HttpCallBack mHttpCallBack) {
		String content = "{\"publishWorkId\":\"" + publishWorkId + "\"}";
		String url = ConstDef.REPORT_HEAD;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getScoreCount(String publishWorkId, HttpCallBack mHttpCallBack) {
		String content = "{\"publishWorkId\":\"" + publishWorkId + "\"}";
		String url = ConstDef.REPORT_MIDDLE;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	/**
	 * The value is sent unchanged, so the caller must supply a complete flat JSON object string.
	 */
	public void createHomework(String value, HttpCallBack mHttpCallBack) {
		String url = ConstDef.CREATE_HOMEWORK;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(value, url);
	}

	public void deleteHomeWork(String publishWorkId, HttpCallBack mHttpCallBack) {
		// The id is sent under the key homeworkId rather than publishWorkId.
		String content = "{\"homeworkId\":\"" + publishWorkId + "\"}";
		String url = ConstDef.DELETE_HW;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getCurrentHwList(String userId, String classId,
			HttpCallBack mHttpCallBack) {
		// Paging is fixed: at most 10 items (top), newest first (desc), type 0.
		String content = "{\"userId\":\"" + userId + "\",\"classId\":\""
				+ classId + "\",\"top\":\"10\",\"order\":\"desc\",\"type\":\"0\"}";
		String url = ConstDef.HWLIST;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getTypeList(String courseid, HttpCallBack mHttpCallBack) {
		String content = "{\"courseId\":\"" + courseid + "\"}";
		String url = ConstDef.TYPELIST;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void updateUserName(String userCode, String realName, String role,
			HttpCallBack mHttpCallBack) {
		// All three values, role included, are quoted as JSON strings.
		String content = "{\"userCode\":" + JSONObject.quote(userCode) + ",\"realName\":"
				+ JSONObject.quote(realName) + ",\"role\":" + JSONObject.quote(role) + "}";
		String url = ConstDef.UPDATE_USERNAME;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void changeStatus(String publishWorkId, HttpCallBack mHttpCallBack) {
		String content = "{\"publishWorkId\":\"" + publishWorkId + "\"}";
		String url = ConstDef.CHECKSTATUS;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void updatePassword(String username, String oldpassword,
			String newpassword, HttpCallBack mHttpCallBack) {
		String content = "{\"userName\":" + JSONObject.quote(username)
				+ ",\"oldPassword\":" + JSONObject.quote(oldpassword)
				+ ",\"newPassword\":" + JSONObject.quote(newpassword) + "}";
		String url = ConstDef.UPDATEPASSWORD;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void sendMessage(String fromId, String publishWorkId,
			String message, String receiveList, HttpCallBack mHttpCallBack) {
		StringBuffer bf = new StringBuffer();
		bf.append("\"").append(receiveList).append("\"");
		// The raw list is URL-encoded and placed inside brackets within a string value; for
		// example, "s1,s2" becomes "[s1%2Cs2]". The message is URL-encoded the same way.
		String studentIds = URLEncoder.encode(receiveList);

		String content = "{\"fromId\":\"" + fromId + "\",\"publishWorkId\":\""
				+ publishWorkId + "\",\"receiveList\":\"[" + studentIds
				+ "]\",\"message\":\"" + URLEncoder.encode(message) + "\"}";
		String url = ConstDef.setMessage;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

	public void getMessage(String fromId, String publishWorkId,
			String receiveList, HttpCallBack mHttpCallBack) {
		StringBuffer bf = new StringBuffer();
		bf.append("\"").append(receiveList).append("\"");
		// Here the quoted form is encoded, so the list "s1" becomes "[%22s1%22]" in the body.
		String studentIds = URLEncoder.encode(bf.toString());

		String content = "{\"fromId\":\"" + fromId + "\",\"publishWorkId\":\""
				+ publishWorkId + "\",\"receiveList\":\"[" + studentIds + "]\"}";

		String url = ConstDef.getMessage;
		HttpHandler handler = new HttpHandler();
		handler.setHttpCallBackListenner(mHttpCallBack);
		handler.request(content, url);
	}

}
