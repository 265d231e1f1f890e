package com.iflytek.msc;

import com.iflytek.cloud.Setting;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the speech service's native library (static calls of class MSC) and the cloud
 * service behind it, which cannot be had here. It runs in the process: login (needs an appid),
 * evaluation sessions (QISE calls, each an IseEngine working on the text and audio it gets), and
 * the download of a finished evaluation's recording by its snd_id (QMSPDownload; the recording is
 * kept when the session ends, Speex-encoded by the JniSpeex stand-in), and user data uploaded
 * under a name and downloaded back by it (QMSPUploadData, QMSPDownloadData). Codes
 * as in com.iflytek.cloud.speech.ErrorCode. With Setting's log level "all" each call is logged to
 * Setting's log file.
 */
public class MSC {

	private static final int MSP_ERROR_INVALID_PARA = 10106;
	private static final int MSP_ERROR_INVALID_PARA_VALUE = 10107;
	private static final int MSP_ERROR_INVALID_HANDLE = 10108;
	private static final int MSP_ERROR_NOT_FOUND = 10116;
	private static final int MSP_ERROR_LOGIN_UNLOGIN = 11004;
	private static final int DOWNLOAD_CHUNK = 4096;

	private static final int AUDIO_LAST = 0x04;

	private static volatile boolean sLogined = false;
	private static final AtomicInteger sNextId = new AtomicInteger(1);
	private static final Map<String, IseEngine> sSessions = new ConcurrentHashMap<String, IseEngine>();
	private static final Map<String, byte[]> sRecordings = new ConcurrentHashMap<String, byte[]>();
	private static final Map<String, byte[]> sUserData = new ConcurrentHashMap<String, byte[]>();

	/**
	 * params "appid=..,surl=..,..."; user and password are not checked.
	 */
	public static int QMSPLogin(byte[] user, byte[] pwd, byte[] params) {
		Map<String, String> p = parse(text(params));
		log("QMSPLogin appid=" + p.get("appid") + " surl=" + p.get("surl"));
		if (p.get("appid") == null)
			return MSP_ERROR_INVALID_PARA;
		sLogined = true;
		return 0;
	}

	/**
	 * params: ent (en/cn), category (read_word/read_sentence/read_chapter), vad_eos (ms),
	 * sample_rate, tte, rse, snd_id, ...
	 */
	public static char[] QISESessionBegin(byte[] userModelId, byte[] params, MSCSessionInfo info) {
		String text = text(params);
		log("QISESessionBegin " + text);
		return begin("ise", sSessions, new IseEngine(parse(text)), info);
	}

	public static int QISETextPut(char[] sid, byte[] text, byte[] params) {
		IseEngine session = session(sSessions, sid);
		if (session == null)
			return MSP_ERROR_INVALID_HANDLE;
		try {
			session.putText(text, params);
		} catch (UnsupportedEncodingException e) {
			return MSP_ERROR_INVALID_PARA_VALUE;
		}
		return 0;
	}

	/**
	 * audioStatus 2: more audio follows, 4: the end. epstatues is the voice detector's state.
	 */
	public static int QISEAudioWrite(char[] sid, byte[] data, int len, int audioStatus, MSCSessionInfo info) {
		IseEngine session = session(sSessions, sid);
		if (session == null) {
			info.errorcode = MSP_ERROR_INVALID_HANDLE;
			return info.errorcode;
		}
		session.write(data, len, audioStatus == AUDIO_LAST);
		info.epstatues = session.getEpStatus();
		info.errorcode = 0;
		return 0;
	}

	/**
	 * rsltstatus 0: partial result (tracking events), 2: none yet, 5: the final result (given
	 * once, then null).
	 */
	public static byte[] QISEGetResult(char[] sid, MSCSessionInfo info) {
		IseEngine session = session(sSessions, sid);
		if (session == null) {
			info.errorcode = MSP_ERROR_INVALID_HANDLE;
			return null;
		}
		info.errorcode = 0;
		String result = session.takeEvents();
		if (result != null) {
			info.rsltstatus = 0;
		} else if (session.isOver()) {
			info.rsltstatus = 5;
			result = session.takeFinal();
		} else {
			info.rsltstatus = 2;
		}
		return result == null ? null : bytes(result, session.encoding("rse"));
	}

	/**
	 * Keys "upflow" and "downflow": bytes sent to and received from the session.
	 */
	public static int QISEGetParam(char[] sid, byte[] key, MSCSessionInfo info) {
		return getParam(session(sSessions, sid), key, info);
	}

	/**
	 * A session that got to its final result keeps its audio under its snd_id, if it has one.
	 */
	public static int QISESessionEnd(char[] sid, byte[] hints) {
		IseEngine session = sid == null ? null : sSessions.remove(new String(sid));
		log("QISESessionEnd " + (sid == null ? null : new String(sid)) + " " + text(hints));
		if (session == null)
			return MSP_ERROR_INVALID_HANDLE;
		String sndId = session.getParam("snd_id");
		if (session.isOver() && sndId != null && sndId.length() > 0) {
			byte[] audio = session.getAudio();
			sRecordings.put(sndId, JniSpeex.Encode(audio, audio.length));
		}
		return 0;
	}

	// Recognition sessions (QISR calls), each an IsrEngine working on the audio it gets.
	private static final Map<String, IsrEngine> sIsrSessions = new ConcurrentHashMap<String, IsrEngine>();

	/**
	 * params: sample_rate, vad_bos, vad_eos (ms), rse, ...; a grammar id is taken and not used.
	 */
	public static char[] QISRSessionBegin(byte[] grammarId, byte[] params, MSCSessionInfo info) {
		String text = text(params);
		log("QISRSessionBegin " + text);
		return begin("isr", sIsrSessions, new IsrEngine(parse(text)), info);
	}

	/**
	 * audioStatus 2: more audio follows, 4: the end. epstatues: the voice detector's state (0 no
	 * speech yet, 1 in speech, 3 speech ended, 4 no speech in time); sesstatus 0: a result waits.
	 */
	public static int QISRAudioWrite(char[] sid, byte[] data, int len, int audioStatus, MSCSessionInfo info) {
		IsrEngine session = session(sIsrSessions, sid);
		if (session == null) {
			info.errorcode = MSP_ERROR_INVALID_HANDLE;
			return info.errorcode;
		}
		session.write(data, len, audioStatus == AUDIO_LAST);
		info.epstatues = session.getEpStatus();
		info.sesstatus = session.getSessionStatus();
		info.errorcode = 0;
		return 0;
	}

	/**
	 * rsltstatus 0: a result, more follow; 2: none yet; 5: the last result (given once, then null).
	 */
	public static byte[] QISRGetResult(char[] sid, MSCSessionInfo info) {
		IsrEngine session = session(sIsrSessions, sid);
		if (session == null) {
			info.errorcode = MSP_ERROR_INVALID_HANDLE;
			return null;
		}
		info.errorcode = 0;
		byte[] result = session.takeResult(info);
		info.sesstatus = session.getSessionStatus();
		return result;
	}

	/**
	 * Keys "volume" (0-30, of the last audio), "upflow" and "downflow" (bytes); the value as bare
	 * digits in info.buffer.
	 */
	public static int QISRGetParam(char[] sid, byte[] key, MSCSessionInfo info) {
		return getParam(session(sIsrSessions, sid), key, info);
	}

	public static int QISRSetParam(char[] sid, byte[] key, byte[] value) {
		IsrEngine session = session(sIsrSessions, sid);
		if (session == null)
			return MSP_ERROR_INVALID_HANDLE;
		session.setParam(text(key), text(value));
		return 0;
	}

	public static int QISRSessionEnd(char[] sid, byte[] hints) {
		IsrEngine session = sid == null ? null : sIsrSessions.remove(new String(sid));
		log("QISRSessionEnd " + (sid == null ? null : new String(sid)) + " " + text(hints));
		return session == null ? MSP_ERROR_INVALID_HANDLE : 0;
	}

	/**
	 * Downloads the recording named by params "udn=<snd_id>" (dtt=see: a kept evaluation audio)
	 * to callback, which has the methods int DataCallBack(int flag, byte[] chunk), called per
	 * chunk (flag 1 on the last; a return of -1 stops), and void StatusCallBack(int errorcode,
	 * int progress, byte[] data), called once at the end. Returns the error code.
	 */
	public static int QMSPDownload(byte[] dataName, byte[] params, Object callback) {
		Map<String, String> p = parse(text(params));
		String sndId = p.get("udn");
		log("QMSPDownload " + text(params));
		byte[] data = sndId == null ? null : sRecordings.get(sndId);
		int error = 0;
		int progress = 0;
		if (!sLogined)
			error = MSP_ERROR_LOGIN_UNLOGIN;
		else if (!"see".equals(p.get("dtt")) || data == null)
			error = MSP_ERROR_NOT_FOUND;
		try {
			for (int pos = 0; error == 0 && pos < data.length; pos += DOWNLOAD_CHUNK) {
				int end = Math.min(data.length, pos + DOWNLOAD_CHUNK);
				byte[] chunk = java.util.Arrays.copyOfRange(data, pos, end);
				Object ret = callback.getClass().getMethod("DataCallBack", int.class, byte[].class)
						.invoke(callback, end == data.length ? 1 : 0, chunk);
				if (ret instanceof Integer && (Integer) ret == -1)
					break;
				progress = end * 100 / data.length;
			}
			callback.getClass().getMethod("StatusCallBack", int.class, int.class, byte[].class)
					.invoke(callback, error, progress, null);
		} catch (ReflectiveOperationException e) {
			return MSP_ERROR_INVALID_PARA;
		}
		return error;
	}

	/**
	 * Keeps the first dataLen bytes of data under dataName (a later upload of the name replaces
	 * it) and answers the name it is kept under; info.errorcode is the error code.
	 */
	public static byte[] QMSPUploadData(byte[] dataName, byte[] data, int dataLen, byte[] params,
			MSCSessionInfo info) {
		String name = text(dataName).trim();
		log("QMSPUploadData " + name + " " + dataLen + " " + text(params));
		if (!sLogined)
			info.errorcode = MSP_ERROR_LOGIN_UNLOGIN;
		else if (name.length() == 0 || data == null || dataLen <= 0 || dataLen > data.length)
			info.errorcode = MSP_ERROR_INVALID_PARA;
		else {
			sUserData.put(name, java.util.Arrays.copyOf(data, dataLen));
			info.errorcode = 0;
			return name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		}
		return null;
	}

	/**
	 * Answers the data last uploaded under the name given by params "dtt=<name>"; info.errorcode
	 * is the error code (10116 when nothing is kept under it).
	 */
	public static byte[] QMSPDownloadData(byte[] params, MSCSessionInfo info) {
		String name = parse(text(params)).get("dtt");
		log("QMSPDownloadData " + text(params));
		byte[] data = name == null ? null : sUserData.get(name);
		if (!sLogined)
			info.errorcode = MSP_ERROR_LOGIN_UNLOGIN;
		else if (data == null)
			info.errorcode = MSP_ERROR_NOT_FOUND;
		else {
			info.errorcode = 0;
			return data.clone();
		}
		return null;
	}

	private static <T extends Engine> char[] begin(String prefix, Map<String, T> sessions, T session,
			MSCSessionInfo info) {
		if (!sLogined) {
			info.errorcode = MSP_ERROR_LOGIN_UNLOGIN;
			return null;
		}
		String sid = prefix + sNextId.getAndIncrement();
		sessions.put(sid, session);
		info.errorcode = 0;
		return sid.toCharArray();
	}

	private static <T> T session(Map<String, T> sessions, char[] sid) {
		return sid == null ? null : sessions.get(new String(sid));
	}

	/**
	 * The session's value for key as bare digits in info.buffer.
	 */
	private static int getParam(Engine session, byte[] key, MSCSessionInfo info) {
		if (session == null)
			return MSP_ERROR_INVALID_HANDLE;
		int value = session.getValue(text(key));
		if (value < 0)
			return MSP_ERROR_INVALID_PARA;
		info.buffer = String.valueOf(value).getBytes();
		info.buflen = info.buffer.length;
		return 0;
	}

	/**
	 * "k=v, k=v" into a map (keys and values trimmed).
	 */
	static Map<String, String> parse(String params) {
		Map<String, String> ret = new HashMap<String, String>();
		for (String item : params.split(",")) {
			int index = item.indexOf('=');
			if (index > 0)
				ret.put(item.substring(0, index).trim(), item.substring(index + 1).trim());
		}
		return ret;
	}

	static int parseInt(String value, int defValue) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	private static String text(byte[] data) {
		return data == null ? "" : new String(data, java.nio.charset.StandardCharsets.UTF_8);
	}

	static byte[] bytes(String text, String encoding) {
		try {
			return text.getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	private static synchronized void log(String line) {
		if (Setting.getLogLevel() != Setting.LOG_LEVEL.all || Setting.getLogPath() == null)
			return;
		try (FileWriter writer = new FileWriter(Setting.getLogPath(), true)) {
			writer.write(line + "\n");
		} catch (IOException e) {
			// the log is best effort
		}
	}
}
