/*
 * Collects the string keys used for speech session parameters: audio focus, timeouts and endpoint
 * detection, language and accent, audio format and sample rate, result type, grammar and n-best
 * options, the app id, and synthesis voice, volume, pitch, speed and output path. Each key is a
 * public static final String with a literal value, so Java inlines its text into callers at
 * compile time. The private constructor leaves the class as a holder of constants only.
 */
package com.iflytek.cloud.speech;

/**
 * Key strings are short lower-case identifiers that do not always match the field name, such as
 * scn for SCENE and timeout for NET_TIMEOUT, so refer to them by constant.
 */
public class SpeechConstant {

	/**
	 * 不允许实例化
	 */
	private SpeechConstant() {
		// The body is an empty statement; being private, the constructor blocks instantiation from
		// outside while still allowing it inside the class.
		;
	}

	/**
	 * 是否请求音频焦点
	 */
	public static final String KEY_REQUEST_FOCUS = "request_audio_focus";

	/**
	 * 字符编码格式
	 */
	public static final String DATA_TYPE = "data_type";

	/**
	 * 会话场景
	 */
	public static final String SCENE = "scn";

	/**
	 * 语音识别相关参数字符串，内部使用
	 */
	public final static String PARAMS = "params";

	/**
	 * 超时时间字符串，内部使用
	 */
	public final static String NET_TIMEOUT = "timeout";

	/**
	 * 语音超时时间
	 */
	public static final String KEY_SPEECH_TIMEOUT = "speech_timeout";

	/**
	 * 前端点超时时间字符串
	 */
	public static final String VAD_BOS = "vad_bos";

	/**
	 * 后端点超时时间字符串
	 */
	public static final String VAD_EOS = "vad_eos";

	/**
	 * 服务域
	 */
	public static final String SUBJECT = "subject";

	/**
	 * 语种
	 */
	public static final String LANGUAGE = "language";

	/**
	 * 方言
	 */
	public static final String ACCENT = "accent";

	/**
	 * 编码格式
	 */
	public static final String AUDIO_FORMAT = "audio_format";

	/**
	 * 识别音频存放路径
	 */
	public static final String ASR_AUDIO_PATH = "asr_audio_path";

	/**
	 * 结果类型
	 */
	public static final String RESULT_TYPE = "result_type";

	/**
	 * 语义理解版本
	 */
	public static final String NLP_VERSION = "nlp_version";

	/**
	 * 音频采样率
	 */
	public static final String SAMPLE_RATE = "sample_rate";

	/**
	 * 音频流类型
	 */
	public static final String STREAM_TYPE = "stream_type";

	/**
	 * 音频源
	 */
	public static final String AUDIO_SOURCE = "audio_source";

	/**
	 * WAP代理地址
	 */
	public static final String WAP_PROXY = "wap_proxy";

	/**
	 * TTS开始播放音频的缓冲时间
	 */
	public static final String TTS_BUFFER_TIME = "tts_buffer_time";

	/**
	 * 背景音乐
	 */
	public static final String BACKGROUND_SOUND = "background_sound";

	/**
	 * 使用的领域
	 */
	public static final String DOMAIN = "domain";

	/**
	 * 云端语法
	 */
	public static final String CLOUD_GRAMMAR = "cloud_grammar";

	/**
	 * 返回N最优
	 */
	public static final String ASR_NBEST = "asr_nbest";

	/**
	 * 返回权重
	 */
	public static final String ASR_WBEST = "asr_wbest";

	/**
	 * 搜索区域
	 */
	public static final String SEARCH_AREA = "search_area";

	/**
	 * 按住说功能标示
	 */
	public static final String ASR_PTT = "asr_ptt";

	/**
	 * 应用id
	 */
	public static final String APPID = "appid";

	/**
	 * 发音人
	 */
	public static final String VOICE_NAME = "voice_name";

	/**
	 * 合成语音音量
	 */
	public static final String VOLUME = "volume";

	/**
	 * 合成语音语调
	 */
	public static final String PITCH = "pitch";

	/**
	 * 合成语音语速
	 */
	public static final String SPEED = "speed";

	/**
	 * 音频存放路径
	 */
	public static final String TTS_AUDIO_PATH = "tts_audio_path";

}
