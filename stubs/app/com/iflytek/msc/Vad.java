package com.iflytek.msc;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the speech service stand-in: an energy voice detector over 16-bit little-endian mono
 * PCM in 10 ms frames. A frame is voiced when its RMS reaches THRESHOLD; voiced frames with gaps
 * shorter than GAP_FRAMES make one spoken stretch [begin, end) in frames; stretches shorter than
 * MIN_FRAMES are dropped. Speech has ended once the silence after it lasts eosMs (0: never).
 * Frame f covers [f*10, f*10+10) ms of the audio.
 */
class Vad {

	static final int EP_LOOKING = 0;
	static final int EP_IN_SPEECH = 1;
	static final int EP_AFTER_SPEECH = 3;
	static final int EP_TIMEOUT = 4;

	private static final double THRESHOLD = 500;
	private static final int GAP_FRAMES = 12;
	private static final int MIN_FRAMES = 5;

	private final int mFrameBytes;
	private final int mEosFrames;
	private final int mBosFrames;
	private final byte[] mFrameData;
	private int mFill = 0;
	private int mFrame = 0;
	private int mStart = -1;
	private int mLastVoiced = -1;
	private int mState = EP_LOOKING;
	private final List<int[]> mStretches = new ArrayList<int[]>();

	Vad(int sampleRate, int eosMs) {
		this(sampleRate, eosMs, 0);
	}

	/**
	 * bosMs: without speech in the first bosMs the state turns EP_TIMEOUT (0: never).
	 */
	Vad(int sampleRate, int eosMs, int bosMs) {
		mFrameBytes = sampleRate / 100 * 2;
		mFrameData = new byte[mFrameBytes];
		mEosFrames = eosMs / 10;
		mBosFrames = bosMs / 10;
	}

	/**
	 * Takes audio; returns the stretches it closed. Audio after the end of speech (or the timeout)
	 * is ignored.
	 */
	List<int[]> feed(byte[] data, int len) {
		int before = mStretches.size();
		for (int i = 0; i < len && mState != EP_AFTER_SPEECH && mState != EP_TIMEOUT; i++) {
			mFrameData[mFill++] = data[i];
			if (mFill == mFrameBytes) {
				frame();
				mFill = 0;
			}
		}
		return new ArrayList<int[]>(mStretches.subList(before, mStretches.size()));
	}

	/**
	 * End of audio: closes an open stretch and returns it (or nothing).
	 */
	List<int[]> finish() {
		int before = mStretches.size();
		if (mStart >= 0)
			close();
		return new ArrayList<int[]>(mStretches.subList(before, mStretches.size()));
	}

	int getState() {
		return mState;
	}

	List<int[]> getStretches() {
		return mStretches;
	}

	static double rms(byte[] data, int offset, int len) {
		int count = len / 2;
		if (count == 0)
			return 0;
		double sum = 0;
		for (int i = 0; i < count; i++) {
			int sample = (short) ((data[offset + 2 * i] & 0xff) | (data[offset + 2 * i + 1] << 8));
			sum += (double) sample * sample;
		}
		return Math.sqrt(sum / count);
	}

	private void frame() {
		if (rms(mFrameData, 0, mFrameBytes) >= THRESHOLD) {
			if (mStart < 0)
				mStart = mFrame;
			mLastVoiced = mFrame;
			mState = EP_IN_SPEECH;
		} else if (mStart >= 0 && mFrame - mLastVoiced >= GAP_FRAMES) {
			close();
		}
		if (mState == EP_IN_SPEECH && mEosFrames > 0 && mFrame - mLastVoiced >= mEosFrames) {
			if (mStart >= 0)
				close();
			mState = EP_AFTER_SPEECH;
		}
		if (mState == EP_LOOKING && mBosFrames > 0 && mFrame + 1 >= mBosFrames)
			mState = EP_TIMEOUT;
		mFrame++;
	}

	private void close() {
		if (mLastVoiced + 1 - mStart >= MIN_FRAMES)
			mStretches.add(new int[] { mStart, mLastVoiced + 1 });
		mStart = -1;
	}
}
