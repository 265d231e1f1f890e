package com.iflytek.msc;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Speex codec library (no Speex decoder can be had here). It owns its own
 * lossless format, which the service stand-in (MSC) uses for the recordings it keeps: frames of
 * FRAME_BYTES bytes (the last one shorter), each [sample count, u16][first sample, s16] followed
 * by the other samples as zigzag varint deltas, zero padded. So each frame decodes on its own, and
 * decoding gives back exactly the 16-bit PCM that was encoded.
 */
public class JniSpeex {

	/**
	 * Unlike real Speex, whose frames each hold a fixed 20 ms of audio, a frame here holds as many
	 * samples as fit in these bytes.
	 */
	public static final int FRAME_BYTES = 610;

	private static final int ERROR_HANDLE = -1;
	private static final int ERROR_DATA = -2;

	private static int sNextHandle = 1;
	private static final Set<Integer> sHandles = Collections.synchronizedSet(new HashSet<Integer>());

	public static synchronized int DecodeInit(int mode, JniSpeexOut out) {
		out.handle = sNextHandle++;
		sHandles.add(out.handle);
		return 0;
	}

	/**
	 * Decodes one frame (the first len bytes of data) into out.speexdata; 0 or an error code
	 * (unknown handle, broken frame, or more than maxLen bytes of PCM).
	 */
	public static int Decode(int handle, byte[] data, int len, int maxLen, JniSpeexOut out) {
		if (!sHandles.contains(handle))
			return ERROR_HANDLE;
		if (len < 4)
			return ERROR_DATA;
		int count = (data[0] & 0xff) | ((data[1] & 0xff) << 8);
		if (count * 2 > maxLen)
			return ERROR_DATA;
		byte[] pcm = new byte[count * 2];
		int sample = (short) ((data[2] & 0xff) | (data[3] << 8));
		int pos = 4;
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				int value = 0;
				int shift = 0;
				int b;
				do {
					if (pos >= len)
						return ERROR_DATA;
					b = data[pos++] & 0xff;
					value |= (b & 0x7f) << shift;
					shift += 7;
				} while ((b & 0x80) != 0);
				sample += (value >>> 1) ^ -(value & 1);
			}
			pcm[2 * i] = (byte) sample;
			pcm[2 * i + 1] = (byte) (sample >> 8);
		}
		out.speexdata = pcm;
		return 0;
	}

	public static void DecodeFini(int handle) {
		sHandles.remove(handle);
	}

	/**
	 * Encodes len bytes of 16-bit little-endian PCM into frames.
	 */
	public static byte[] Encode(byte[] pcm, int len) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int samples = len / 2;
		int i = 0;
		while (i < samples) {
			byte[] frame = new byte[FRAME_BYTES];
			int first = sample(pcm, i);
			frame[2] = (byte) first;
			frame[3] = (byte) (first >> 8);
			int pos = 4;
			int count = 1;
			int previous = first;
			while (i + count < samples && count < 0xffff) {
				int current = sample(pcm, i + count);
				int delta = current - previous;
				int value = (delta << 1) ^ (delta >> 31);
				int size = value < 0x80 ? 1 : value < 0x4000 ? 2 : 3;
				if (pos + size > FRAME_BYTES)
					break;
				while (value >= 0x80) {
					frame[pos++] = (byte) (value | 0x80);
					value >>>= 7;
				}
				frame[pos++] = (byte) value;
				previous = current;
				count++;
			}
			frame[0] = (byte) count;
			frame[1] = (byte) (count >> 8);
			i += count;
			out.write(frame, 0, i < samples ? FRAME_BYTES : pos);
		}
		return out.toByteArray();
	}

	private static int sample(byte[] pcm, int index) {
		return (short) ((pcm[2 * index] & 0xff) | (pcm[2 * index + 1] << 8));
	}
}
