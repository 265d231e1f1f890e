package com.iflytek.msc;

/**
 * Stand-in for the Speex codec library's out-parameter (see JniSpeex): the decoder handle and the
 * PCM of the last decoded slice.
 */
public class JniSpeexOut {
	public int handle = 0;
	public byte[] speexdata = null;
}
