/*
 * Holds integer error codes as compile-time constants in two families: SDK codes in the 20000s,
 * 21000s and 22000s, and MSC codes built as fixed offsets from MSP_ERROR_GENERAL (10100) plus
 * plain-literal bases from 13000 to 16000. Every field is static final with a constant
 * initialiser, so Java inlines the values into callers at compile time, and changing one needs
 * those callers recompiled. Many groups declare a GENERAL or BASE constant and count their members
 * upward from it, but declaration order does not follow numeric order and two pairs of names share
 * a value.
 */
package com.iflytek.cloud.speech;

public class ErrorCode {
	
	/**
	 * SDK 错误码
	 */
	
	public static final int ERROR_NO_NETWORK = 20001;
	public static final int ERROR_NETWORK_TIMEOUT = 20002;
	public static final int ERROR_NET_EXPECTION = 20003;
	public static final int ERROR_INVALID_RESULT = 20004;
	public static final int ERROR_NO_MATCH = 20005;
	public static final int ERROR_AUDIO_RECORD = 20006;
	public static final int ERROR_NO_SPPECH = 20007;
	public static final int ERROR_SPEECH_TIMEOUT = 20008;
	public static final int ERROR_EMPTY_UTTERANCE = 20009;
	public static final int ERROR_FILE_ACCESS = 20010;
	public static final int ERROR_PLAY_MEDIA = 20011;
	public static final int ERROR_INVALID_PARAM = 20012;
	public static final int ERROR_TEXT_OVERFLOW = 20013;
	public static final int ERROR_INVALID_DATA = 20014;
	public static final int ERROR_LOGIN = 20015;
	public static final int ERROR_PERMISSION_DENIED = 20016;
	public static final int ERROR_INTERRUPT = 20017;
	public static final int ERROR_VERSION_LOWER = 20018;
	/**
	 * 20999 stands apart from the consecutive run 20001 to 20018 above, so 20019 to 20998 are
	 * unused in this class.
	 */
	public static final int ERROR_UNKNOWN = 20999;
	
	/**
	 * This group (21001 to 21005) and the local group below (22001 to 22004) follow the same
	 * scheme, each counting up by one from just above a round thousand.
	 */
	public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
	public static final int ERROR_ENGINE_NOT_SUPPORTED = 21002;
	public static final int ERROR_ENGINE_INIT_FAIL = 21003;
	public static final int ERROR_ENGINE_CALL_FAIL = 21004;
	public static final int ERROR_ENGINE_BUSY = 21005;
	
	public static final int ERROR_LOCAL_NO_INIT = 22001;
	public static final int ERROR_LOCAL_RESOURCE = 22002;
	public static final int ERROR_LOCAL_ENGINE = 22003;
	public static final int ERROR_IVW_INTERRUPT = 22004;
	/**
	 * MSC 错误码定义
	 */
	public static final int MSP_SUCCESS = 0;
	/**
	 * MSP_SUCCESS is 0 and the two generic failures are negative, while every other MSC code here
	 * is positive, so a value below zero can only be one of these two.
	 */
	public static final int MSP_ERROR_FAIL							= -1;
	public static final int MSP_ERROR_EXCEPTION = -2;
	/**
	 * Base for the core MSC group: the members below are 10101 to 10130, one per offset, and other
	 * groups add hundreds to this base, for example MSP_ERROR_NET_GENERAL is 10100 + 100 = 10200.
	 */
	public static final int MSP_ERROR_GENERAL						= 10100;

	public static final int MSP_ERROR_OUT_OF_MEMORY			= MSP_ERROR_GENERAL+1;
	public static final int MSP_ERROR_FILE_NOT_FOUND			= MSP_ERROR_GENERAL+2;
	public static final int MSP_ERROR_NOT_SUPPORT				= MSP_ERROR_GENERAL+3;
	public static final int MSP_ERROR_NOT_IMPLEMENT			= MSP_ERROR_GENERAL+4;
	public static final int MSP_ERROR_ACCESS					= MSP_ERROR_GENERAL+5;
	public static final int MSP_ERROR_INVALID_PARA				= MSP_ERROR_GENERAL+6;
	public static final int MSP_ERROR_INVALID_PARA_VALUE		= MSP_ERROR_GENERAL+7;
	public static final int MSP_ERROR_INVALID_HANDLE			= MSP_ERROR_GENERAL+8;
	public static final int MSP_ERROR_INVALID_DATA				= MSP_ERROR_GENERAL+9;
	public static final int MSP_ERROR_NO_LICENSE				= MSP_ERROR_GENERAL+10;
	public static final int MSP_ERROR_NOT_INIT					= MSP_ERROR_GENERAL+11;
	public static final int MSP_ERROR_NULL_HANDLE				= MSP_ERROR_GENERAL+12;//空句柄（未创建句柄）
	public static final int MSP_ERROR_OVERFLOW					= MSP_ERROR_GENERAL+13;
	public static final int MSP_ERROR_TIME_OUT					= MSP_ERROR_GENERAL+14;
	public static final int MSP_ERROR_OPEN_FILE					= MSP_ERROR_GENERAL+15;//打开文件失败
	public static final int MSP_ERROR_NOT_FOUND					= MSP_ERROR_GENERAL+16;
	public static final int MSP_ERROR_NO_ENOUGH_BUFFER			= MSP_ERROR_GENERAL+17;
	public static final int MSP_ERROR_NO_DATA					= MSP_ERROR_GENERAL+18;
	public static final int MSP_ERROR_NO_MORE_DATA				= MSP_ERROR_GENERAL+19;
	public static final int MSP_ERROR_SKIPPED					= MSP_ERROR_GENERAL+20;
	public static final int MSP_ERROR_ALREADY_EXIST				= MSP_ERROR_GENERAL+21;//已经存在
	public static final int MSP_ERROR_LOAD_MODULE				= MSP_ERROR_GENERAL+22;//加载相应模块失败
	public static final int MSP_ERROR_BUSY						= MSP_ERROR_GENERAL+23;//忙，正在做相同操作
	public static final int MSP_ERROR_INVALID_CONFIG			= MSP_ERROR_GENERAL+24;
	public static final int MSP_ERROR_VERSION_CHECK				= MSP_ERROR_GENERAL+25;
	public static final int MSP_ERROR_CANCELED					= MSP_ERROR_GENERAL+26;
	public static final int MSP_ERROR_INVALID_MEDIA_TYPE		= MSP_ERROR_GENERAL+27;
	public static final int MSP_ERROR_CONFIG_INITIALIZE			= MSP_ERROR_GENERAL+28;
	public static final int MSP_ERROR_CREATE_HANDLE				= MSP_ERROR_GENERAL+29;
	/**
	 * The core run ends here at 10100 + 30 = 10130; the network group starts at 10200, so 10131 to
	 * 10199 are unassigned.
	 */
	public static final int MSP_ERROR_CODING_LIB_NOT_LOAD		= MSP_ERROR_GENERAL+30;
	
	//网络错误
	public static final int MSP_ERROR_NET_GENERAL	=	MSP_ERROR_GENERAL+100;
									//	10200		网络一般错误
	public static final int MSP_ERROR_NET_OPENSOCK  =	MSP_ERROR_NET_GENERAL+1;
			 						//	创建套接字失败
	public static final int MSP_ERROR_NET_CONNECTSOCK =	MSP_ERROR_NET_GENERAL+2;
								//	连接服务器失败

	public static final int MSP_ERROR_NET_ACCEPTSOCK =	MSP_ERROR_NET_GENERAL+3;
	//	接受连接失败
	public static final int MSP_ERROR_NET_SENDSOCK  =	MSP_ERROR_NET_GENERAL+4;
						//	网络发送出错
	public static final int MSP_ERROR_NET_RECVSOCK  =	MSP_ERROR_NET_GENERAL+5;
						//	网络接收错误
	public static final int MSP_ERROR_NET_INVALIDSOCK =	MSP_ERROR_NET_GENERAL+6;
    //	无效套接字
	public static final int MSP_ERROR_NET_BADADDRESS =	MSP_ERROR_NET_GENERAL+7;
	//	网络地址无效
	public static final int MSP_ERROR_NET_BINDSEQUENCE =MSP_ERROR_NET_GENERAL+8;
	//	网络连接序列错误
	public static final int MSP_ERROR_NET_NOTOPENSOCK =	MSP_ERROR_NET_GENERAL+9;
	public static final int MSP_ERROR_NET_NOTBIND	=	MSP_ERROR_NET_GENERAL+10;
	public static final int MSP_ERROR_NET_NOTLISTEN  =	MSP_ERROR_NET_GENERAL+11;
	public static final int MSP_ERROR_NET_CONNECTCLOSE=	MSP_ERROR_NET_GENERAL+12;
	public static final int MSP_ERROR_NET_NOTDGRAMSOCK=	MSP_ERROR_NET_GENERAL+13;
	/**
	 * MSP_ERROR_NET_DNS is 10200 + 14 = 10214, the last network member; the network codes are
	 * 10201 to 10214.
	 */
	public static final int MSP_ERROR_NET_DNS	=	MSP_ERROR_NET_GENERAL + 14;/* DNS解析失败*/

	/**
	 * MSP_ERROR_NET_END is 10200 + 100 = 10300, which equals MSP_ERROR_MSG_GENERAL, so a code of
	 * 10300 matches both names and the two cannot both be case labels in one switch.
	 */
	public static final int MSP_ERROR_NET_END		=	MSP_ERROR_NET_GENERAL+100;
	
	//数据库相关错误类型
	public static final int MSP_ERROR_DB_GENERAL	=	MSP_ERROR_GENERAL+300;

	/**
	 * Database codes are 10401 to 10407, offset from MSP_ERROR_DB_GENERAL = 10100 + 300 = 10400.
	 */
	public static final int MSP_ERROR_DB_EXCEPTION 	=	MSP_ERROR_DB_GENERAL+1;
	public static final int MSP_ERROR_DB_NO_RESULT	=	MSP_ERROR_DB_GENERAL+2;
	public static final int MSP_ERROR_DB_INVALID_USER =	MSP_ERROR_DB_GENERAL+3;
	public static final int MSP_ERROR_DB_INVALID_PWD 	=	MSP_ERROR_DB_GENERAL+4;
	public static final int MSP_ERROR_DB_CONNECT 	=	MSP_ERROR_DB_GENERAL+5;
	public static final int MSP_ERROR_DB_INVALID_SQL =	MSP_ERROR_DB_GENERAL+6;
	public static final int MSP_ERROR_DB_INVALID_APPID	  = MSP_ERROR_DB_GENERAL+7;
	
	//资源相关错误类型	
	public static final int MSP_ERROR_RES_GENERAL	=	MSP_ERROR_GENERAL+400;
	
	/**
	 * Resource codes are 10501 to 10511, offset from a base of 10100 + 400 = 10500.
	 */
	public static final int MSP_ERROR_RES_LOAD     	=	MSP_ERROR_RES_GENERAL+1;
	public static final int MSP_ERROR_RES_FREE     	=	MSP_ERROR_RES_GENERAL+2;
	public static final int MSP_ERROR_RES_MISSING 	=	MSP_ERROR_RES_GENERAL+3;
	public static final int MSP_ERROR_RES_INVALID_NAME =	MSP_ERROR_RES_GENERAL+4;
	public static final int MSP_ERROR_RES_INVALID_ID   =	MSP_ERROR_RES_GENERAL+5;
	public static final int MSP_ERROR_RES_INVALID_IMG  =	MSP_ERROR_RES_GENERAL+6;
	public static final int MSP_ERROR_RES_WRITE        =	MSP_ERROR_RES_GENERAL+7;
	public static final int MSP_ERROR_RES_LEAK         =	MSP_ERROR_RES_GENERAL+8;
	public static final int MSP_ERROR_RES_HEAD         =	MSP_ERROR_RES_GENERAL+9;
	public static final int MSP_ERROR_RES_DATA         =   MSP_ERROR_RES_GENERAL+10;
	public static final int MSP_ERROR_RES_SKIP         =   MSP_ERROR_RES_GENERAL+11;

	//语音合成相关错误类型	
	public static final int  MSP_ERROR_TTS_GENERAL		= MSP_ERROR_GENERAL+500;
	
	/**
	 * Synthesis codes are 10601 and 10602, offset from a base of 10100 + 500 = 10600.
	 */
	public static final int  MSP_ERROR_TTS_TEXTEND		= MSP_ERROR_TTS_GENERAL + 1;
	public static final int  MSP_ERROR_TTS_TEXT_EMPTY	= MSP_ERROR_TTS_GENERAL + 2;	
	
	//语音识别相关错误类型
	public static final int  MSP_ERROR_REC_GENERAL				= MSP_ERROR_GENERAL+600;
	/**
	 * Recognition codes are 10701 to 10709, offset from a base of 10100 + 600 = 10700.
	 */
	public static final int  MSP_ERROR_REC_INACTIVE				= MSP_ERROR_REC_GENERAL + 1;	
	public static final int  MSP_ERROR_REC_GRAMMAR_ERROR		= MSP_ERROR_REC_GENERAL + 2;
	public static final int  MSP_ERROR_REC_NO_ACTIVE_GRAMMARS	= MSP_ERROR_REC_GENERAL + 3;
	public static final int  MSP_ERROR_REC_DUPLICATE_GRAMMAR	= MSP_ERROR_REC_GENERAL + 4;
	public static final int  MSP_ERROR_REC_INVALID_MEDIA_TYPE	= MSP_ERROR_REC_GENERAL + 5;
	public static final int  MSP_ERROR_REC_INVALID_LANGUAGE		= MSP_ERROR_REC_GENERAL + 6;
	public static final int  MSP_ERROR_REC_URI_NOT_FOUND		= MSP_ERROR_REC_GENERAL + 7;
	public static final int  MSP_ERROR_REC_URI_TIMEOUT			= MSP_ERROR_REC_GENERAL + 8;
	public static final int  MSP_ERROR_REC_URI_FETCH_ERROR		= MSP_ERROR_REC_GENERAL + 9;
	
	//Msg 相关错误
	public static final int MSP_ERROR_MSG_GENERAL						= MSP_ERROR_GENERAL+200;
	/**
	 * Message codes count up from 10100 + 200 = 10300; the group is declared after the
	 * higher-numbered groups, so reading order is not numeric order.
	 */
	public static final int MSP_ERROR_MSG_PARSE_ERROR				= MSP_ERROR_MSG_GENERAL + 1;
	public static final int MSP_ERROR_MSG_BUILD_ERROR				= MSP_ERROR_MSG_GENERAL + 2;
	public static final int MSP_ERROR_MSG_PARAM_ERROR				= MSP_ERROR_MSG_GENERAL + 3;
	public static final int MSP_ERROR_MSG_CONTENT_EMPTY			= MSP_ERROR_MSG_GENERAL + 4;
	public static final int MSP_ERROR_MSG_INVALID_CONTENT_TYPE		= MSP_ERROR_MSG_GENERAL + 5;
	public static final int MSP_ERROR_MSG_INVALID_CONTENT_LENGTH	= MSP_ERROR_MSG_GENERAL + 6;
	public static final int MSP_ERROR_MSG_INVALID_CONTENT_ENCODE	= MSP_ERROR_MSG_GENERAL + 7;
	public static final int MSP_ERROR_MSG_INVALID_KEY				= MSP_ERROR_MSG_GENERAL + 8;
	public static final int MSP_ERROR_MSG_KEY_EMPTY					= MSP_ERROR_MSG_GENERAL + 9;
	public static final int MSP_ERROR_MSG_SESSION_ID_EMPTY			= MSP_ERROR_MSG_GENERAL + 10;
	public static final int MSP_ERROR_MSG_LOGIN_ID_EMPTY			= MSP_ERROR_MSG_GENERAL + 11;
	/**
	 * APP_ID_EMPTY takes offset 13 (10313) and SYNC_ID_EMPTY on the next line offset 12 (10312),
	 * so these two are listed out of numeric order while their values stay distinct.
	 */
	public static final int MSP_ERROR_MSG_APP_ID_EMPTY				= MSP_ERROR_MSG_GENERAL + 13;
	public static final int MSP_ERROR_MSG_SYNC_ID_EMPTY				= MSP_ERROR_MSG_GENERAL + 12;
	public static final int MSP_ERROR_MSG_EXTERN_ID_EMPTY			= MSP_ERROR_MSG_GENERAL + 14;
	public static final int MSP_ERROR_MSG_INVALID_CMD				= MSP_ERROR_MSG_GENERAL + 15;
	public static final int MSP_ERROR_MSG_INVALID_SUBJECT			= MSP_ERROR_MSG_GENERAL + 16;
	public static final int MSP_ERROR_MSG_INVALID_VERSION			= MSP_ERROR_MSG_GENERAL + 17;
	public static final int MSP_ERROR_MSG_NO_CMD					= MSP_ERROR_MSG_GENERAL + 18;
	public static final int MSP_ERROR_MSG_NO_SUBJECT				= MSP_ERROR_MSG_GENERAL + 19;
	public static final int MSP_ERROR_MSG_NO_VERSION				= MSP_ERROR_MSG_GENERAL + 20;

	/**
	 * Offsets resume at 21 after a blank line in the listing, giving 10321 to 10324 for the last
	 * four message codes.
	 */
	public static final int MSP_ERROR_MSG_MSSP_EMPTY				= MSP_ERROR_MSG_GENERAL + 21;
	public static final int MSP_ERROR_MSG_NEW_RESPONSE				= MSP_ERROR_MSG_GENERAL + 22;
	public static final int MSP_ERROR_MSG_NEW_CONTENT				= MSP_ERROR_MSG_GENERAL + 23;
	public static final int MSP_ERROR_MSG_INVALID_SESSION_ID		= MSP_ERROR_MSG_GENERAL + 24;

	//用户授权错误定义
	public static final int MSP_ERROR_AUTH_NO_LICENSE				= MSP_ERROR_GENERAL + 1100;
	/**
	 * Authorisation codes are 11200 to 11205, each written as 10100 plus 1100 to 1105 rather than
	 * as an offset from a named base.
	 */
	public static final int MSP_ERROR_AUTH_NO_ENOUGH_LICENSE		= MSP_ERROR_GENERAL + 1101;
	public static final int MSP_ERROR_AUTH_INVALID_LICENSE			= MSP_ERROR_GENERAL + 1102;
	public static final int MSP_ERROR_AUTH_LICENSE_EXPIRED			= MSP_ERROR_GENERAL + 1103;
	public static final int MSP_ERROR_AUTH_NEED_MORE_DATA			= MSP_ERROR_GENERAL + 1104;
	public static final int MSP_ERROR_AUTH_LICENSE_TO_BE_EXPIRED	= MSP_ERROR_GENERAL + 1105;

	//用户登录错误定义
	public static final int MSP_ERROR_LOGIN_NO_LICENSE				= MSP_ERROR_GENERAL + 901;
	/**
	 * Login codes are 11001 to 11006, with MSP_ERROR_LOGIN_SUCCESS at 11000 declared after them,
	 * 11099 for the system error and 11100 as the end marker.
	 */
	public static final int MSP_ERROR_LOGIN_SESSIONID_INVALID		= MSP_ERROR_GENERAL + 902;
	public static final int MSP_ERROR_LOGIN_SESSIONID_ERROR			= MSP_ERROR_GENERAL + 903;
	public static final int MSP_ERROR_LOGIN_UNLOGIN					= MSP_ERROR_GENERAL + 904;
	public static final int MSP_ERROR_LOGIN_INVALID_USER			= MSP_ERROR_GENERAL + 905;
	public static final int MSP_ERROR_LOGIN_INVALID_PWD				= MSP_ERROR_GENERAL + 906;
	public static final int MSP_ERROR_LOGIN_SUCCESS					= MSP_ERROR_GENERAL + 900;
	public static final int MSP_ERROR_LOGIN_SYSTEM_ERROR			= MSP_ERROR_GENERAL + 999;
	/**
	 * LOGIN_END is 10100 + 1000 = 11100, the same value as MSP_ERROR_HCR_GENERAL below, so a code
	 * of 11100 matches both names.
	 */
	public static final int MSP_ERROR_LOGIN_END						= MSP_ERROR_GENERAL + 1000;

	//HTTP
	public static final int MSP_ERROR_HTTP_BASE						= MSP_ERROR_GENERAL + 1900;

	//HCR 错误号
	public static final int MSP_ERROR_HCR_GENERAL						= MSP_ERROR_GENERAL + 1000;
	/**
	 * HCR codes are 11101 to 11108, each written as its own offset from MSP_ERROR_GENERAL;
	 * MSP_ERROR_HTTP_BASE above is 10100 + 1900 = 12000.
	 */
	public static final int MSP_ERROR_HCR_RESOURCE_NOT_EXIST			= MSP_ERROR_GENERAL + 1001;
	public static final int MSP_ERROR_HCR_CREATE						= MSP_ERROR_GENERAL + 1002;
	public static final int MSP_ERROR_HCR_DESTROY						= MSP_ERROR_GENERAL + 1003;
	public static final int MSP_ERROR_HCR_START							= MSP_ERROR_GENERAL + 1004;
	public static final int MSP_ERROR_HCR_APPEND_STROKES				= MSP_ERROR_GENERAL + 1005;
	public static final int MSP_ERROR_HCR_GET_RESULT					= MSP_ERROR_GENERAL + 1006;
	public static final int MSP_ERROR_HCR_SET_PREDICT_DATA			= MSP_ERROR_GENERAL + 1007;
	public static final int MSP_ERROR_HCR_GET_PREDICT_RESULT			= MSP_ERROR_GENERAL + 1008;

	/**
	 * EP codes are 10800 to 10803 and the TUV codes below are 10900 to 10905, filling the hundreds
	 * between the recognition group and the login group.
	 */
	public static final int MSP_ERROR_EP_GENERAL						= MSP_ERROR_GENERAL + 700;
	public static final int MSP_ERROR_EP_NO_SESSION_NAME				= MSP_ERROR_GENERAL + 701;
	public static final int MSP_ERROR_EP_INACTIVE						= MSP_ERROR_GENERAL + 702;
	public static final int MSP_ERROR_EP_INITIALIZED					= MSP_ERROR_GENERAL + 703;
	

	public static final int MSP_ERROR_TUV_GENERAL							= MSP_ERROR_GENERAL + 800;
	public static final int MSP_ERROR_TUV_GETHIDPARAM						= MSP_ERROR_GENERAL + 801;
	public static final int MSP_ERROR_TUV_TOKEN								= MSP_ERROR_GENERAL + 802;
	public static final int MSP_ERROR_TUV_CFGFILE							= MSP_ERROR_GENERAL + 803;
	public static final int MSP_ERROR_TUV_RECV_CONTENT						= MSP_ERROR_GENERAL + 804;
	public static final int MSP_ERROR_TUV_VERFAIL							= MSP_ERROR_GENERAL + 805;

	/**
	 * From here the bases are plain literals rather than offsets from MSP_ERROR_GENERAL: 13000,
	 * 14000, 15000 and 16000.
	 */
	public static final int MSP_ERROR_ISV_NO_USER			= 13000;

	public static final int MSP_ERROR_LUA_BASE			= 14000;
	/**
	 * LUA codes 14001 to 14006 count up by one from MSP_ERROR_LUA_BASE.
	 */
	public static final int MSP_ERROR_LUA_YIELD			= 14001;
	public static final int MSP_ERROR_LUA_ERRRUN		= 14002;
	public static final int MSP_ERROR_LUA_ERRSYNTAX		= 14003;
	public static final int MSP_ERROR_LUA_ERRMEM		= 14004;
	public static final int MSP_ERROR_LUA_ERRERR		= 14005;
	public static final int MSP_ERROR_LUA_INVALID_PARAM	= 14006;
	
	/**
	 * MSP_ERROR_MMP_BASE is a base with no members declared in this class.
	 */
	public static final int MSP_ERROR_MMP_BASE				= 15000;
	
	public static final int MSP_ERROR_LMOD_BASE				= 16000;
	/**
	 * LMOD codes are 16001 to 16006 from a base of 16000, the highest values in the MSC family.
	 */
	public static final int MSP_ERROR_LMOD_NOT_FOUND		= 16001;
	public static final int MSP_ERROR_LMOD_UNEXPECTED_BIN	= 16002;
	public static final int MSP_ERROR_LMOD_LOADCODE			= 16003;
	public static final int MSP_ERROR_LMOD_PRECALL			= 16004;
	public static final int MSP_ERROR_LMOD_RUNTIME_EXCEPTION= 16005;
	public static final int MSP_ERROR_LMOD_ALREADY_LOADED	= 16006;
	
	
}
