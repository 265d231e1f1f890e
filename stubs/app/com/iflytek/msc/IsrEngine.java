package com.iflytek.msc;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the speech service stand-in: one recognition session. No recogniser can be had, so a
 * result describes a spoken stretch (found by Vad) from its audio: its time in the audio (bg, ed in
 * ms), its pitch from the zero crossings (w, e.g. "407Hz") and its energy (sc, dB of the RMS):
 * {"sn":1,"ls":false,"bg":300,"ed":700,"ws":[{"bg":300,"cw":[{"w":"407Hz","sc":75}]}]}. Each stretch
 * gives one result as soon as it is closed; after the end of audio the last one carries "ls":true
 * (an empty "ws" when no stretch is left). Parameters: sample_rate (16000), vad_bos (5000 ms, no
 * speech till then: voice-detector state 4), vad_eos (1800 ms of silence end the speech: state 3),
 * rse (result encoding, utf-8).
 */
class IsrEngine extends Engine {

	private final int mRate;
	private final LinkedList<int[]> mPending = new LinkedList<int[]>();
	private double mLastRms = 0;
	private int mSn = 0;
	private boolean mOver = false;
	private boolean mFinalTaken = false;

	IsrEngine(Map<String, String> params) {
		this(params, MSC.parseInt(params.get("sample_rate"), 16000));
	}

	private IsrEngine(Map<String, String> params, int rate) {
		super(params, new Vad(rate, MSC.parseInt(params.get("vad_eos"), 1800), MSC.parseInt(params.get("vad_bos"), 5000)));
		mRate = rate;
	}

	void setParam(String key, String value) {
		mParams.put(key, value);
	}

	void write(byte[] data, int len, boolean last) {
		if (len > 0)
			mLastRms = Vad.rms(data, 0, len);
		mPending.addAll(feed(data, len));
		if (last && !mOver) {
			mPending.addAll(mVad.finish());
			mOver = true;
		}
	}

	/**
	 * Key "volume" besides the flows.
	 */
	@Override
	int getValue(String name) {
		return name.equals("volume") ? getVolume() : super.getValue(name);
	}

	/**
	 * 0 when a result is waiting, else 1.
	 */
	int getSessionStatus() {
		return !mPending.isEmpty() || (mOver && !mFinalTaken) ? 0 : 1;
	}

	/**
	 * The volume of the last audio written, 0 (silence) to 30.
	 */
	int getVolume() {
		double db = 20 * Math.log10(Math.max(1, mLastRms));
		return (int) Math.max(0, Math.min(30, (db - 30) / 1.5));
	}

	/**
	 * The next result, with info.rsltstatus 0 (more follow), 2 (none yet) or 5 (the last, then
	 * null).
	 */
	byte[] takeResult(MSCSessionInfo info) {
		int[] stretch = mPending.poll();
		String result;
		if (!mOver || !mPending.isEmpty()) {
			info.rsltstatus = stretch == null ? 2 : 0;
			result = stretch == null ? null : result(stretch, false);
		} else {
			info.rsltstatus = 5;
			result = mFinalTaken ? null : result(stretch, true);
			mFinalTaken = true;
		}
		if (result == null)
			return null;
		byte[] ret = MSC.bytes(result, encoding("rse"));
		mDownflow += ret.length;
		return ret;
	}

	private String result(int[] stretch, boolean last) {
		StringBuilder json = new StringBuilder("{\"sn\":").append(++mSn).append(",\"ls\":").append(last);
		if (stretch == null)
			return json.append(",\"bg\":0,\"ed\":0,\"ws\":[]}").toString();
		int beg = stretch[0] * 10;
		int end = stretch[1] * 10;
		byte[] audio = mAudio.toByteArray();
		int from = (int) ((long) beg * mRate / 1000) * 2;
		int to = Math.min(audio.length, (int) ((long) end * mRate / 1000) * 2);
		int crossings = 0;
		for (int i = from + 2; i + 1 < to; i += 2) {
			if ((audio[i - 1] < 0) != (audio[i + 1] < 0))
				crossings++;
		}
		long hz = Math.round(crossings / 2.0 * 1000 / Math.max(1, end - beg));
		long db = Math.round(20 * Math.log10(Math.max(1, Vad.rms(audio, from, to - from))));
		json.append(",\"bg\":").append(beg).append(",\"ed\":").append(end).append(",\"ws\":[{\"bg\":").append(beg)
				.append(",\"cw\":[{\"w\":\"").append(String.format(Locale.US, "%dHz", hz)).append("\",\"sc\":")
				.append(db).append("}]}]}");
		return json.toString();
	}
}
