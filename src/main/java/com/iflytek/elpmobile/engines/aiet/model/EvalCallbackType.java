package com.iflytek.elpmobile.engines.aiet.model;

public class EvalCallbackType {
	/**
	 * Two separate bit sets share this class: the Error* flags are what parsePhoneScore writes
	 * into ErrorCode, while the ISE_RESULT_* flags are what it reads from dp_message and perr_msg.
	 */
	public static final int NULL = 0,
			
			ErrorVowel = 1,//元音错误
			ErrorConsonant = 2,//辅音错误
			ErrorTone = 4,//声调错误
			ErrorLongStop = 8,//停顿时间过长
			ErrorShortStop = 16,//停顿时间过短
			ErrorMiss = 32,//漏读错误
			ISE_RESULT_NO_ERR     = 0x0000,					//没有错误
			ISE_RESULT_PHONE      = 0x0001,					//读错音
			ISE_RESULT_TONE			  = 0x0002,					//声调调型错误
			ISE_RESULT_LONG_STOP  = 0x0004,					//停顿过长
			ISE_RESULT_SHORT_STOP = 0x0008,					//停顿时间过短
			ISE_RESULT_MISS       = 0x0010,					//漏读错误
			ISE_RESULT_INSERT     = 0x0020,					//添读错误
			ISE_RESULT_BACK       = 0x0040,					//回读错误

			ENDPOINT = 6,
			TRACKINFO = 7, //追踪
			EVALINFO = 8, //评测结果
			STATE = 2,//处于语音状态
			PROGRESS = 1,       //当前录音的音量
			SCORE = 4,//评测分数
			//评测类型定义
			WARNING = 5,
			ERROR = 3,
			RM_SCORE = 9,
			RM_ACC_SCORE = 10,
			RM_FLU_SCORE = 11,
			SLIGHT_WARNING = 12,
			RETELING = 14,
			ISE_RESULT_ERR = 0x8000;
}
