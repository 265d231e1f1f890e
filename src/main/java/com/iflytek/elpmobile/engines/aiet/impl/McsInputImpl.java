/*
 * Connects an IAiETInput caller to the speech SDK's evaluator: it logs in, builds a parameter
 * string and normalised text for each evaluation, and passes the evaluator's listener events on to
 * an IAiETCallback. While an evaluation runs, each recorded buffer is appended to a WAV file.
 * Results go through a Chinese or an English parser, chosen by the current evaluation's language.
 * A main-thread Handler shows toast tips and turns a CHECK_RESULT_ID message into error 1001 when
 * no result has arrived. downloadSpeex separately fetches stored audio by sound id on a new thread
 * and decodes it from Speex into a WAV file.
 */
package com.iflytek.elpmobile.engines.aiet.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.speech.EvaluaterListener;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechEvaluater;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.elpmobile.engines.aiet.interfaces.IAiETCallback;
import com.iflytek.elpmobile.engines.aiet.interfaces.IAiETInput;
import com.iflytek.elpmobile.engines.aiet.model.ISEResultParser;
import com.iflytek.elpmobile.engines.aiet.model.SEResultParserCn;
import com.iflytek.elpmobile.engines.aiet.model.SEResultParserEn;
import com.iflytek.elpmobile.engines.aiet.model.SpeechRecordError;
import com.iflytek.elpmobile.engines.spell.impl.WavFile;
import com.iflytek.elpmobile.engines.spell.model.EvalParamType;
import com.iflytek.elpmobile.engines.spell.model.EvalParamType.SeEvalType;
import com.iflytek.elpmobile.utils.PackageUtils;
import com.iflytek.msc.JniSpeex;
import com.iflytek.msc.JniSpeexOut;
import com.iflytek.msc.MSC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.w3c.dom.Element;

public class McsInputImpl implements IAiETInput
{

	/**
	 * Read once, when the class loads, from the system property "mcs.surl", with a fallback
	 * default; login() puts it into the surl login parameter.
	 */
	public static final String SURL = System.getProperty("mcs.surl", "http://127.0.0.1:80/index.htm");
	/**
	 * Message codes handled by mHandler: SHOW_TIP_ID carries the tip text in obj, and
	 * CHECK_RESULT_ID needs no payload.
	 */
	public static final int SHOW_TIP_ID = 1;
	public static final int CHECK_RESULT_ID = 2;

	static final public String ENT_ENGLISH = "en";

	private Context mContext = null;
	private EvalParamType mEvalParam = null;
	private SpeechEvaluater mSpeechEvaluater = null;
	private String mInitParams = "";
	private String mEvalText = "";
	private IAiETCallback mCallback = null;
	/**
	 * Always true here, so the constructor always sets the recording path and the SDK log file.
	 */
	private boolean mMcsLogger = true;

	/**
	 * Opened by startEval, filled by onBufferReceived with every recorded buffer, and closed by
	 * stopEval or terminateEval.
	 */
	private WavFile mWavFile = null;
	/**
	 * Copied from param.SndId in startEval; passed to onBeginOfSpeech and to the score callback so
	 * the caller can match them to the request.
	 */
	private String mSndId = "";
	private String mApp_id = "";

	private String mUserName = "demo_user";
	private String mPassword = "PASSWORD_PLACEHOLDER";

	private String mGlobalName = "";
	private Toast mToast = null;
	private Handler mHandler = null;

	/**
	 * Set by onResults. It is cleared by startEval, by the listener's onEnd, and by a
	 * CHECK_RESULT_ID message that finds it set. When it is false at those checks, error 1001 is
	 * reported.
	 */
	private boolean mHasResult = false;

	/**
	 * 构造答题评测类
	 * @param context
	 * @param app_id 应用ID
	 * @param username 用户别名
	 */
	public McsInputImpl(Context context, String app_id, String username)
	{
		mContext = context;
		mGlobalName = username;
		mApp_id = app_id;
		mWavFile = new WavFile();
		// Each instance overwrites test.wav and mcs.log in the app's files directory.
		if (mMcsLogger)
		{
			File logDir = context.getFilesDir();
			mWavFile.setPcmPath(new File(logDir, "test.wav").getAbsolutePath());
			Setting.saveLogFile(Setting.LOG_LEVEL.all, new File(logDir, "mcs.log").getAbsolutePath());
		}

		// A single Toast is reused, so a new tip replaces the text of the one showing instead of
		// queuing behind it.
		mToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		// 主线程处理提示显示与结果检查
		mHandler = new Handler(context.getMainLooper())
		{

			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case SHOW_TIP_ID:
					mToast.setText(msg.obj.toString());
					mToast.show();
					break;
				case CHECK_RESULT_ID:
					// A check that finds a result only consumes the flag, so the next check starts
					// clear; a check that finds none reports 1001.
					if (!mHasResult)
					{
						if (mCallback != null)
						{
							// 1001：无评测结果
							SpeechRecordError error = SpeechRecordError.analyseAppError(1001);
							mCallback.onEnd(error);
						}
					}
					else
					{
						mHasResult = false;
					}
					break;
				default:
					break;
				}
			}
		};
		// Logging in here lets a later loadEngine or downloadSpeex find the login already under
		// way or done; login() does nothing when the user is already logged in.
		login();
	}

	public Context getContext()
	{
		return mContext;
	}

	/**
	 * 设置AiET事件回调接口
	 * @param callback
	 */
	public void setCallback(IAiETCallback callback)
	{
		mCallback = callback;
	}

	/**
	 * 装载语音引擎
	 */
	public void loadEngine()
	{
		// Repeated calls do nothing until releaseEngine clears the evaluator; startEval needs this
		// to have run, because it uses the evaluator without a null check.
		if (mSpeechEvaluater == null)
		{
			login();
			mSpeechEvaluater = SpeechEvaluater.createEvaluater(mContext);
		}
	}

	/**
	 * 释放语音引擎
	 */
	public void releaseEngine()
	{
		if (mSpeechEvaluater != null)
		{
			mSpeechEvaluater.destroy();
			mSpeechEvaluater = null;
		}
	}

	/**
	 * Given to startEvaluating in startEval; every forward to mCallback checks it for null first,
	 * so events are dropped while no callback is set.
	 */
	private EvaluaterListener mEvaluaterListener = new EvaluaterListener()
	{
		@Override
		public void onBeginOfSpeech()
		{
			if (mCallback != null)
				mCallback.onBeginOfSpeech(mSndId);
		}

		@Override
		public void onCancel()
		{
			if (mCallback != null)
				mCallback.onCancel();
		}

		@Override
		public void onEnd(SpeechError speechError)
		{

			if (mCallback != null)
			{
				SpeechRecordError error = null;
				// An SDK error takes priority. With no SDK error and no result seen, 1001 is
				// reported. Otherwise onEnd receives null, which means success. The flag is then
				// cleared for the next session.
				if (speechError != null)
				{
					error = SpeechRecordError.analyseError(speechError);
				}
				else if ( !mHasResult )
				{
					// 1001：无评测结果
					error = SpeechRecordError.analyseAppError(1001);
				}
				mCallback.onEnd(error);
			}
			mHasResult = false;
		}

		@Override
		public void onEndOfSpeech()
		{
			if (mCallback != null)
				mCallback.onEndOfSpeech();
		}

		@Override
		public void onResults(String result, boolean isLast)
		{
			// A fresh parser is chosen on each call from mEvalParam.Ent, so results follow the
			// language of the latest startEval.
			ISEResultParser parser = getResultParser();
			Element item = null;
			// 在评测结果中适应英文测评回调结果与中文测评结果
			if ((result.indexOf(">\n,")) > 0)
			{
				// A result containing ">\n," after index 0 is treated as comma-separated XML
				// pieces. For example, "<Data a/>\n,<Data b/>" gives two pieces, each parsed into
				// a ResultStatus and sent through onEvent. Empty pieces and roots other than Data
				// are skipped.
				String[] array = result.split(",");
				for (String content : array)
				{
					if (!TextUtils.isEmpty(content))
					{
						item = parser.buildElement(content);
						if ((item != null) && item.getNodeName().equals("Data"))
						{
							SEResultParserEn.ResultStatus status = parser.parserCallbackData(item);
							if (status != null)
							{
								onEvent(status);

							}
						}
					}
				}
			}
			else
			{

				// If the single document does not parse, the method returns here: onAllResult is
				// not called and mHasResult stays unchanged. Only an xml_result root produces a
				// score.
				item = parser.buildElement(result);
				if (item == null)
					return;

				if ( item.getNodeName().equals("xml_result") )
				{
					Object evalScore = parser.paresSEE50EvalResult(item);
					if (evalScore != null)
					{
						onEvalScore(mSndId, evalScore);
					}
				}
			}
			// The raw result text is passed on from both branches, after any events or score.
			if ( mCallback != null )
				mCallback.onAllResult(result, isLast);

			mHasResult = true;
		}

		@Override
		public void onBufferReceived(byte[] data)
		{
			// The volume is worked out from each buffer before the buffer is written, so the
			// caller's meter follows the live recording.
			int volume = PackageUtils.jni_getAudioLevel(data, data.length);
			if (mCallback != null)
				mCallback.onVolumeChanged(volume);

			mWavFile.writePcmFile(data, data.length);
		}
	};

	/**
	 * 登录开放平台
	 */
	private void login()
	{
		// Login runs only when the SDK is not already logged in. It passes null user and password
		// arguments, so only the params string (appid, surl, max_text_size 10240) is sent.
		if (SpeechUser.getUser().getLoginState() != SpeechUser.Login_State.Logined)
		{
			mInitParams = "appid=" + mApp_id
					+ ",surl=" + SURL + ", besturl_search=0, max_text_size=10240";
			SpeechUser.getUser().login(mContext, null, null, mInitParams, null);
		}
	}

	/**
	 * text must be non-null for the Word and Chapter types. Word text gets a "[word]\r\n" header
	 * unless it already starts with "[word]". For Chapter, "[content]\r\nHi.[keywords]x" loses the
	 * tag to become "Hi.[keywords]x", and is then cut at index 3 to "Hi.". Other types are
	 * returned unchanged.
	 */
	private String getPaper(EvalParamType.SeEvalType EvalType, String text)
	{
		if ( (EvalType == SeEvalType.Word) && (!text.startsWith("[word]")) )
		{
			text = "[word]\r\n" + text;
		}
		// 段评测时，Text需要去掉开头[content]标签及[keywords]之后的内容
		else if (EvalType == SeEvalType.Chapter)
		{
			// 去掉[content]
			int index = text.indexOf("[content]\r\n");
			if (index >= 0)
			{
				text = text.substring(0, index) + text.substring(index + "[content]\r\n".length());
			}
			// 去掉[keywords]
			index = text.indexOf("[keywords]");
			if (index > 0)
			{
				text = text.substring(0,index);
			}
		}

		return text;
	}

	/**
	 * 开始评测，可以设置不同的评测类型进行评测
	 * @param param 评测参数
	 * @param text 评测文本
	 * @return true
	 */
	@Override
	public boolean startEval(EvalParamType param, String text)
	{
		mEvalParam = param;
		mHasResult = false;

		String category = "";
		// Any type other than these three leaves category empty, and "category=" is then sent with
		// no value.
		switch (param.EvalType)
		{
		case Word:
			category = "read_word";
			break;
		case Chapter:
			category = "read_chapter";
			break;
		case Sentence:
			category = "read_sentence";
			break;
		default:
			break;
		}

		text = this.getPaper(param.EvalType,text);
		// Track settings travel as a separate argument to startEvaluating, not inside params.
		String textParams = " track_type=" + param.TraceType;
		if (param.AutoTrack)
		{
			textParams += ", auto_tracking=enable";
		}

		// 公共参数
		String params = "user_name=" + mGlobalName + ",ent=" + param.Ent + ",";
		// 特有参数
		if (param.Ent.equals("cn"))
		{
			// Only Chinese evaluations add text_bom and tte=utf-8; the timeout and rst settings
			// are the same for both languages.
			params += "text_bom=1, tte=utf-8,parsed=0,vad_speech_timeout=5000000,speech_timeout=1000000,sst=0,ssm=1,rst=" + param.ResultType;
		}
		else
		{
			params += "sst=0,ssm=1,parsed=0,vad_speech_timeout=5000000,speech_timeout=1000000,rst=" + param.ResultType;
		}

		// 中文词语评测：统一换行为\r\n，并以空行结尾
		if ( param.Ent.equals("cn") && category.equals("read_word") )
		{
			// Converting CRLF to LF first stops the second pass from turning "\r\n" into "\r\r\n".
			// Then "a\r\nb" gains "\r\n\r\n", "a\r\nb\r\n" gains one "\r\n", and text already
			// ending in a blank line is left alone.
			text = text.replaceAll("\r\n", "\n");
			text = text.replaceAll("\n", "\r\n");
			boolean endsWithBlankLine = text.endsWith("\r\n\r\n");
			if ( !endsWithBlankLine && text.endsWith("\r\n") )
			{
				text = text + "\r\n";
			}
			else if ( !endsWithBlankLine )
			{
				text = text + "\r\n\r\n";
			}
		}

		// A VadSpeechTail of 3000 is sent as vad_eos=5000, and 8000 is sent as 8000; with
		// VadEnable 0, no vad_eos is sent.
		if (param.VadEnable != 0)
		{
			// vad_eos单位ms，尾静音不低于5000
			if (param.VadSpeechTail < 5000)
			{
				params += ",vad_eos=5000";
			}
			else
			{
				params += ",vad_eos=" + param.VadSpeechTail;
			}
		}

		// snd_id is sent only when non-empty, yet mSndId below takes param.SndId even when it is
		// null or empty.
		if (!TextUtils.isEmpty(param.SndId))
		{
			params += ", snd_id=" + param.SndId;
		}
		params += ", category=" + category;
		mSndId = param.SndId;
		mEvalText = text;
		// The WAV file is opened before evaluation starts, so the first buffers from
		// onBufferReceived have a file to land in.
		mWavFile.openPcmFile();

		mSpeechEvaluater.setParameter("params", params);
		mSpeechEvaluater.startEvaluating(mEvaluaterListener, textParams, null, text);

		// Returns true whatever the SDK does; failures arrive later through the listener's onEnd.
		return true;
	}

	/**
	 * 结束评测
	 * @return true
	 */
	@Override
	public boolean stopEval()
	{
		// stopEval and terminateEval differ only in calling stopEvaluating or cancel; both close
		// the WAV file, even when no evaluator is loaded.
		if (mSpeechEvaluater != null)
			mSpeechEvaluater.stopEvaluating();
		mWavFile.closePcmFile();

		return true;
	}

	/**
	 * 终止评测
	 * @return true
	 */
	@Override
	public boolean terminateEval()
	{
		if (mSpeechEvaluater != null)
		{
			mSpeechEvaluater.cancel();
		}
		mWavFile.closePcmFile();

		return true;
	}

	@Override
	public String getETText()
	{
		return mEvalText;
	}

	@Override
	public boolean stopAudioRecord()
	{
		// Always false: no separate audio recorder is stopped here.
		return false;
	}

	@Override
	public void onEvent(SEResultParserEn.ResultStatus event)
	{
		if (mCallback != null)
			mCallback.onEvent(event);
	}

	@Override
	public void onEvalScore(String sndId, Object score)
	{
		if (mCallback != null)
			mCallback.onResultScore(sndId, score);
	}

	/**
	 * 设置用户名和密码
	 * @param name 用户名
	 * @param password 密码
	 */
	public void setUser(String name,String password)
	{
		this.mUserName = name;
		this.mPassword = password;
	}

	/**
	 * Tips go through mHandler, so this can be called from the download thread; empty or null text
	 * is dropped.
	 */
	private void showTip(String str)
	{
		if (!TextUtils.isEmpty(str))
		{
			mHandler.sendMessage(mHandler.obtainMessage(SHOW_TIP_ID, str));
		}
	}

	/**
	 * 下载语音
	 * @param sndid 音频sndId
	 * @param filePath 音频存放路径
	 * @param listener 回调接口
	 */
	public void downloadSpeex(String sndid,String filePath,IDownloadComplete listener)
	{
		// Loading the engine also tries to log in, just before the login state is checked below.
		loadEngine();

		DownloadSpeechListener downloadListener = new DownloadSpeechListener(sndid,filePath,listener);
		// Download only starts when already logged in. Otherwise the listener gets onEnd(-1) at once.
		if (SpeechUser.getUser().getLoginState()==SpeechUser.Login_State.Logined)
		{
			// startDownlaod only sets a flag; the request itself runs on the new thread, through
			// DownloadRunnable and asyncDownload.
			downloadListener.startDownlaod();
			Runnable download = new DownloadRunnable(downloadListener,listener);
			new Thread(download).start();
		}
		else
		{
			listener.onEnd(-1, "");
		}
	}

	/**
	 *下载语音监听器
	 */
	public class DownloadSpeechListener implements SpeechListener{

		/**
		 * In downloadSpeex, mListener and mComplete end up holding the same listener; the
		 * callbacks use mComplete.
		 */
		private String mSnid = "";
		private IDownloadComplete mListener = null;
		private String mFilePath = "";
		private boolean mHasDownload = false;
		private IDownloadComplete mComplete = null;
		private ByteArrayOutputStream baos = null;

		public DownloadSpeechListener(String id,String path,IDownloadComplete listener){
			mSnid = id;
			mFilePath  = path;
			mListener  = listener;
		}

		public void startDownlaod()
		{
			mHasDownload = true;
		}

		@Override
		public void onCompleted(SpeechError arg0) {

		}

		@Override
		public void onData(byte[] arg0) {
		}

		@Override
		public void onEvent(int arg0, Bundle arg1) {

		}

		/**
		 * Decodes whatever has been collected, then reports status 0 only when some bytes came in
		 * and decoded without error, and -1 otherwise. mCallback then gets errorcode when it is
		 * non-zero, or else a decode error with a non-zero code. For example, errorcode 0 with no
		 * data gives onEnd(-1) and no error for mCallback.
		 */
		public void StatusCallBack(int errorcode, int progess,
				byte[] data) {

			boolean hasData = false;
			SpeechError error = null;
			// baos is this download's own stream, made by asyncDownload before the download starts.
			if (baos.size()>0)
			{
				error = writeWavFile(baos);
				if (error == null)
				{
					hasData = true;
				}
			}
			if (hasData)
			{
				mComplete.onEnd(0, "");
			}
			else
			{
				mComplete.onEnd(-1, "");
			}

			if (mCallback == null)
			{
				return;
			}
			if (errorcode != 0)
			{
				mCallback.onEnd(SpeechRecordError.analyseError(errorcode,""));
			}
			else
			{
				if (error!=null)
				{
					if (error.getErrorCode()!=0)
					{
						mCallback.onEnd(SpeechRecordError.analyseError(error));
					}
				}
			}

		}

		/**
		 * Each chunk goes to the caller first and is then collected for decoding; an IOException
		 * returns -1, and success returns 0.
		 */
		public int DataCallBack(int flag, byte[] data) {
			mComplete.onDataCallBack(flag, data);
			try {
				baos.write(data);
			} catch (IOException e) {
				e.printStackTrace();
				return -1;
			}

			return 0;
		}

		/**
		 * mComplete and a new stream are set before QMSPDownload starts, because DataCallBack and
		 * StatusCallBack use both. An encoding failure only shows a tip, and the listener gets no
		 * onEnd.
		 */
		public void asyncDownload(IDownloadComplete dc)
		{
			mComplete = dc;
			baos = new ByteArrayOutputStream();
			String params = "sub=com,dtt=see,udn="+mSnid+",";
			try {
				MSC.QMSPDownload(mSnid.getBytes("utf-8"), params.getBytes("utf-8"), this);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				showTip("音频下载失败");
			}
		}

		/**
		 * Creates a new WavFile at mFilePath and fills it with PCM decoded from the collected
		 * Speex bytes; returns null on success.
		 */
		public SpeechError writeWavFile(ByteArrayOutputStream baos)
		{
			WavFile file = new WavFile();
			file.setPcmPath(mFilePath);
			file.openPcmFile();
			SpeechError error = null;

			JniSpeexOut jso = new JniSpeexOut();
			{
				int ret = JniSpeex.DecodeInit(1, jso);
				// If the decoder cannot be set up, nothing is decoded: the file is closed and the
				// failure returned.
				if (ret != 0 || jso.handle == 0)
				{
					file.closePcmFile();
					return new SpeechError(ret);
				}

				// Input is sliced at 610 bytes, and each Decode call may return up to 20 × 610 =
				// 12200 output bytes.
				int frameCount = 20; // 帧数
				int bytesPerFrame = 610; // 每帧字节数
				int maxOutLen = frameCount*bytesPerFrame; // 最大输出数据长度

				byte[] frameBuf = new byte[bytesPerFrame];
				int len = 0; // 已读取的数据长度
				byte[] inBuf = baos.toByteArray();
				// The downloaded stream is decoded in slices of at most bytesPerFrame bytes. For
				// example, 1500 bytes are fed as 610, 610 and then 280. Each slice is copied into
				// frameBuf starting at 0, so bytes past readLen are left over from the previous
				// slice.
				while (len < inBuf.length)
				{
					//正常数据长度
					int readLen = ((inBuf.length-len)>bytesPerFrame) ? bytesPerFrame : (inBuf.length-len);
					System.arraycopy(inBuf, len, frameBuf, 0, readLen);

					// 解码数据,frameCount*bytesPerFrame,jso
					int errorCode = JniSpeex.Decode(jso.handle, frameBuf, readLen, maxOutLen, jso);
					// On the first decode error the rest of the stream is skipped and the error
					// returned. The file is still closed and the decoder released below.
					if (errorCode != 0)
					{
						showTip("音频解码失败： " + errorCode);
						error = new SpeechError(errorCode);
						break;
					}

					// A slice that yields no output writes nothing, but still moves len forward.
					if (jso.speexdata != null)
					{
						file.writePcmFile(jso.speexdata, jso.speexdata.length);
					}
					len += readLen;
				}

				// Runs after a normal finish and after a break on error, so the file is closed and
				// the decoder handle released in both cases.
				file.closePcmFile();
				JniSpeex.DecodeFini(jso.handle);
			}
			return error;
		}
	}

	/**
	 * 下载数据返回接口
	 */
	public interface IDownloadComplete
	{
		/**
		 * 数据返回
		 * @param  flag 数据标记
		 * @param  data 音频二进制流
		 */
		public void onDataCallBack(int flag, byte[] data);

		/**
		 * 下载结束回调
		 * @param  status 下载状态，0 - 有数据，-1 - 无数据
		 * @param  filePath 附加信息，当前为空字符串
		 */
		public void onEnd(int status, String filePath);
	}

	/**
	 * Runs asyncDownload off the caller's thread, so the download and the decode in StatusCallBack
	 * do not block it.
	 */
	public class DownloadRunnable implements Runnable {

		private DownloadSpeechListener mDownloadListener = null;
		private IDownloadComplete mComplete = null;

		public DownloadRunnable(DownloadSpeechListener listener,IDownloadComplete complete)
		{
			mDownloadListener = listener;
			mComplete = complete;
		}

		@Override
		public void run()
		{

			mDownloadListener.asyncDownload(mComplete);

		}

	}

	/**
	 * Language "cn" selects the Chinese parser; any other language, and also no evaluation started
	 * yet, selects the English one.
	 */
	private ISEResultParser getResultParser()
	{
		if ( (mEvalParam != null) && ( mEvalParam.Ent.equals("cn")) )
		{
			return new SEResultParserCn();
		}

		return new SEResultParserEn();
	}
}
