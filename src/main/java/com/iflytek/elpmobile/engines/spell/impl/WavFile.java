/*
 * Writes raw PCM audio into a RandomAccessFile at the set path plus ".tmp", keeping a 44-byte
 * RIFF/WAVE header at its start that is rewritten after every write. mCurrentPosition is the
 * logical end of data, header included; each write moves it to the file pointer, and the header
 * rewrite seeks back there so the next write appends. Opening a file longer than the header
 * restores the position from its stored RIFF size, while a shorter file gets a fresh empty header.
 * The expected order is setPcmPath, openPcmFile, repeated writePcmFile, then closePcmFile;
 * resizePcmSize opens and closes the file itself.
 */
package com.iflytek.elpmobile.engines.spell.impl;

import com.iflytek.elpmobile.utils.StringUtils;
import com.iflytek.elpmobile.utils.io.FileUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

public class WavFile {
	
	/**
	 * 44 is the 12-byte RIFF chunk header, plus the 24-byte fmt chunk, plus the 8-byte data chunk
	 * header.
	 */
	public static final int WAVE_FORMAT_SIZE = 44;
	
	private String mPath = "";
	private RandomAccessFile mStreamFile = null;
	/**
	 * Byte offset from the file start, so 44 means no samples yet.
	 */
	private long mCurrentPosition = 0;
	
	public void setPcmPath(String path) {
		this.mPath = path;
	}
	
	public String getPcmPath() {
		return this.mPath;
	}
	
	public long getCurrentPosition() {
		return this.mCurrentPosition;
	}
	
	/**
	 * Returns false only when a path is set and its file could not be opened.
	 */
	public boolean openPcmFile() {
		
		// Closing first lets the method be called again without keeping the previous handle open.
		closePcmFile();
		
		if (!StringUtils.isEmpty(mPath)) {
			try {
				mStreamFile = new RandomAccessFile(mPath + ".tmp", "rw");
				// A file no longer than the header holds no samples, so a fresh header with zero
				// data bytes is written.
				if (mStreamFile.length() <= WAVE_FORMAT_SIZE) {
					mCurrentPosition = WAVE_FORMAT_SIZE;
					writeWaveFormat();
				} else {
					readWaveFormat();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With an empty path nothing is opened but true is returned, and later writes are skipped
		// because mStreamFile stays null.
		return StringUtils.isEmpty(mPath) || mStreamFile != null;
	}
	
	/**
	 * Truncates the logical data end to size only when it lies inside the header-to-current
	 * range; the file's physical length is left as it is.
	 */
	public void resizePcmSize(long size) {
		
		closePcmFile();
		
		openPcmFile();
		
		// size is a file offset that includes the header: after 1000 sample bytes the position is
		// 1044, and resizePcmSize(544) sets it to 544 with 500 data bytes; values of 44 or less,
		// or of 1044 or more, change nothing.
		if (size > WAVE_FORMAT_SIZE && size < mCurrentPosition) {
			mCurrentPosition = size;
			writeWaveFormat();
		}
		
		closePcmFile();
	}
	
	public void closePcmFile() {
		
		if (mStreamFile != null) {
			FileUtils.closeCloseable(mStreamFile);
			mStreamFile = null;
		}
	}
	
	public void writePcmFile(byte[] dataBuffer, int len) {
		
		try {
			if (mStreamFile != null) {
				mStreamFile.write(dataBuffer, 0, len);
				// The pointer after the write is the new end, and the header rewrite returns to
				// it.
				mCurrentPosition = mStreamFile.getFilePointer();
				writeWaveFormat();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void readWaveFormat() {
		
		try {
			mStreamFile.seek(4);
			// The RIFF size at offset 4 is the total length minus 8, so a stored 1036 gives an end
			// of 1044.
			mCurrentPosition = readInt(mStreamFile) + 8;
			// A position inside the header or past the physical length cannot be resumed, so the
			// file is reset to an empty header.
			if (mCurrentPosition < WAVE_FORMAT_SIZE || mCurrentPosition > mStreamFile.length()) {
				mCurrentPosition = WAVE_FORMAT_SIZE;
				writeWaveFormat();
			} else {
				mStreamFile.seek(mCurrentPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void writeWaveFormat() {
		
		try {
			mStreamFile.seek(0);
			mStreamFile.writeBytes("RIFF");
			// The RIFF size leaves out the 8 bytes of the "RIFF" tag and this size field.
			writeInt(mStreamFile, (int)(mCurrentPosition - 8));
			mStreamFile.writeBytes("WAVEfmt ");
			// The fmt fields that follow are chunk length 16, format 1 (PCM), 1 channel, 16000 Hz,
			// 32000 bytes per second, block align 2 and 16 bits per sample.
			writeInt(mStreamFile, 0x10);
			writeShort(mStreamFile, 0x01);
			writeShort(mStreamFile, 0x01);
			writeInt(mStreamFile, 0x3E80);
			writeInt(mStreamFile, 0x7D00);
			writeShort(mStreamFile, 0x02);
			writeShort(mStreamFile, 0x10);
			mStreamFile.writeBytes("data");
			writeInt(mStreamFile, (int)(mCurrentPosition - WAVE_FORMAT_SIZE));
			// Seeking back to the data end makes the next write append rather than overwrite.
			mStreamFile.seek(mCurrentPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * WAV fields are little-endian, so 0x3E80 is written as the bytes 80 3E 00 00.
	 */
	private final void writeInt(RandomAccessFile file, final int val) throws IOException
	{
		byte[] buffer = new byte[4];
		buffer[3] = (byte) (val >> 24);
		buffer[2] = (byte) (val >> 16);
		buffer[1] = (byte) (val >> 8);
		buffer[0] = (byte) val;
		file.write(buffer, 0, buffer.length);
	}
	
	private final int readInt(RandomAccessFile file) throws IOException
	{
		byte[] buffer = new byte[4];
		file.read(buffer, 0, buffer.length);
		// Masking with 0xff stops sign extension of each byte before the shift.
		return ((buffer[3] & 0xff) << 24) + ((buffer[2] & 0xff) << 16) + ((buffer[1] & 0xff) << 8) + (buffer[0] & 0xff);
	}

	private final void writeShort(RandomAccessFile file, final int val)
			throws IOException
	{
		byte[] buffer = new byte[2];
		buffer[1] = (byte) (val >> 8);
		buffer[0] = (byte) val;
		file.write(buffer, 0, buffer.length);
	}
}
