package com.iflytek.cloud.speech;

import com.iflytek.cloud.resource.Resource;

/**
 * A failure of the SDK or the speech service: its code (see ErrorCode) and a description of it.
 */
public class SpeechError extends Exception {

	private static final long serialVersionUID = 1L;

	private int mErrorCode = 0;
	private String mDescription = "";
	private String mLink = null;

	public SpeechError(int errorCode) {
		// The exception message carries only the code; the text is in mDescription.
		super("error " + errorCode);
		mErrorCode = errorCode;
		mDescription = describe(errorCode);
	}

	/**
	 * An unexpected exception becomes ERROR_UNKNOWN; the exception is kept as the cause.
	 */
	public SpeechError(Throwable e) {
		// The message comes from the cause; the code is always ERROR_UNKNOWN.
		super(e);
		mErrorCode = ErrorCode.ERROR_UNKNOWN;
		mDescription = describe(mErrorCode);
	}

	/**
	 * An error with the address of a page that helps with it (shown by getHtmlDescription).
	 */
	public SpeechError(int errorCode, String link) {
		this(errorCode);
		mLink = link;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorDescription() {
		return mDescription;
	}

	/**
	 * The description, with the code when showCode is set.
	 */
	public String getPlainDescription(boolean showCode) {
		return showCode ? toString() : mDescription;
	}

	/**
	 * The description, then after "<br>" the code when showCode is set and the help link if there
	 * is one, e.g. "未检测到语音<br>(错误码:20007) <a href=\"http://..\">帮助</a>".
	 */
	public String getHtmlDescription(boolean showCode) {
		// "<br>" is added even when the code is not shown.
		String ret = mDescription + "<br>" + (showCode ? "(错误码:" + mErrorCode + ")" : "");
		// An empty link adds nothing.
		if (mLink != null && mLink.length() > 0)
			ret += " <a href=\"" + mLink + "\">" + Resource.getTitle(Resource.TITLE_HELP) + "</a>";
		return ret;
	}

	@Override
	public String toString() {
		return mDescription + "(错误码:" + mErrorCode + ")";
	}

	/**
	 * The SDK's own codes each have a text; service codes are described by their block
	 * (ErrorCode groups them in hundreds above MSP_ERROR_GENERAL).
	 */
	private static String describe(int code) {
		// The SDK's own codes are matched exactly before any range check, so they win over a range
		// that contains them.
		switch (code) {
		case ErrorCode.MSP_SUCCESS: return "成功";
		case ErrorCode.ERROR_NO_NETWORK: return "无有效的网络连接";
		case ErrorCode.ERROR_NETWORK_TIMEOUT: return "网络连接超时";
		case ErrorCode.ERROR_NET_EXPECTION: return "网络连接发生异常";
		case ErrorCode.ERROR_INVALID_RESULT: return "无有效的结果";
		case ErrorCode.ERROR_NO_MATCH: return "无匹配结果";
		case ErrorCode.ERROR_AUDIO_RECORD: return "录音失败";
		case ErrorCode.ERROR_NO_SPPECH: return "未检测到语音";
		case ErrorCode.ERROR_SPEECH_TIMEOUT: return "音频输入超时";
		case ErrorCode.ERROR_EMPTY_UTTERANCE: return "无效的文本输入";
		case ErrorCode.ERROR_FILE_ACCESS: return "文件读写失败";
		case ErrorCode.ERROR_PLAY_MEDIA: return "音频播放失败";
		case ErrorCode.ERROR_INVALID_PARAM: return "无效的参数";
		case ErrorCode.ERROR_TEXT_OVERFLOW: return "文本溢出";
		case ErrorCode.ERROR_INVALID_DATA: return "无效数据";
		case ErrorCode.ERROR_LOGIN: return "用户未登录";
		case ErrorCode.ERROR_PERMISSION_DENIED: return "无效授权";
		case ErrorCode.ERROR_INTERRUPT: return "被异常打断";
		case ErrorCode.ERROR_VERSION_LOWER: return "版本过低";
		case ErrorCode.ERROR_COMPONENT_NOT_INSTALLED: return "没有安装语音组件";
		case ErrorCode.ERROR_ENGINE_NOT_SUPPORTED: return "引擎不支持";
		case ErrorCode.ERROR_ENGINE_INIT_FAIL: return "初始化失败";
		case ErrorCode.ERROR_ENGINE_CALL_FAIL: return "调用失败";
		case ErrorCode.ERROR_ENGINE_BUSY: return "引擎繁忙";
		case ErrorCode.ERROR_LOCAL_NO_INIT: return "本地引擎未初始化";
		case ErrorCode.ERROR_LOCAL_RESOURCE: return "本地引擎资源错误";
		case ErrorCode.ERROR_LOCAL_ENGINE: return "本地引擎内部错误";
		case ErrorCode.ERROR_IVW_INTERRUPT: return "唤醒被打断";
		default: break;
		}
		// Checked in this order; the first range that holds the code gives its text. The login
		// range includes both ends, and the others exclude the upper bound.
		if (code >= ErrorCode.MSP_ERROR_NET_GENERAL && code < ErrorCode.MSP_ERROR_MSG_GENERAL)
			return "网络错误";
		if (code >= ErrorCode.MSP_ERROR_REC_GENERAL && code < ErrorCode.MSP_ERROR_REC_GENERAL + 100)
			return "语音识别错误";
		if (code >= ErrorCode.MSP_ERROR_LOGIN_SUCCESS && code <= ErrorCode.MSP_ERROR_LOGIN_SYSTEM_ERROR)
			return "登录错误";
		if (code >= ErrorCode.MSP_ERROR_GENERAL && code < ErrorCode.MSP_ERROR_GENERAL + 100)
			return "服务调用错误";
		// Anything outside the listed codes and ranges gets the same generic text.
		return "未知错误";
	}
}
