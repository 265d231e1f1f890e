package com.iflytek.msc;

/**
 * Stand-in for the speech service library's session out-parameters (filled by the MSC stand-in):
 * error code, result status, session status (0: a result is waiting), voice-detector status
 * and a value buffer.
 */
public class MSCSessionInfo {
	public int errorcode = 0;
	public int rsltstatus = 0;
	public int sesstatus = 0;
	public int epstatues = 0;
	public byte[] buffer = null;
	public int buflen = 0;
}
