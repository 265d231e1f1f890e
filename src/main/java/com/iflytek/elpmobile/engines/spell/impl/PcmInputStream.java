/*
 * Supplies 16 kHz, 16-bit mono PCM to a single IRecorderCallback, either from a live PcmRecorder
 * or from a WAV file. In live mode, startRecord opens the temp PCM file and starts the recorder.
 * Each captured chunk goes to the callback and is written to the file only when the callback
 * returns true; stopRecord releases the recorder and closes the file. After setPcmFromFile, start
 * and stop do nothing but return true, and loadPcmFromWav pushes the file's audio to the callback
 * in 16000-byte chunks.
 */
package com.iflytek.elpmobile.engines.spell.impl;

import com.iflytek.elpmobile.utils.Logging;
import com.iflytek.elpmobile.utils.audio.IRecorderListener;
import com.iflytek.elpmobile.utils.audio.PcmRecorder;
import com.iflytek.elpmobile.utils.io.FileUtils;

import java.io.FileInputStream;
import java.io.IOException;

public class PcmInputStream implements IRecorderListener
{
	public static interface IRecorderCallback
	{
		boolean hasRecordData(byte[] dataBuffer, int size);
		void onStartRecord(long pos);
		void onStopRecord();
	}
	
	/**
	 * Length of the WAV header that loadPcmFromWav skips before reading samples.
	 */
	public static final int WAVE_FORMAT_SIZE = 44;
	private final short mChannel = 1;
	private final short mBitSamples = 16;
	private final int mSampleRate = 16000;
	private final int mTimeInterval = 50;
	private IRecorderCallback mRecorderListener = null;
	private PcmRecorder mPcmRecorder = null;
	private WavFile mWavFile = null;
	/**
	 * Read buffer for file input: 16000 bytes is 0.5 s at 16000 samples per second and 2 bytes per
	 * sample.
	 */
	private static final int PCM_SIZE = 16000;
	/**
	 * No method resets it, so once setPcmFromFile is called, start and stop stay no-ops and
	 * hasRecordData forwards chunks without writing them to the file.
	 */
	private boolean mIsPcmFileStream = false;

	public PcmInputStream()
	{
		mWavFile = new WavFile();
	}
	
	public void setRecordListener(IRecorderCallback listener)
	{
		mRecorderListener = listener;
	}
	
	public void setPcmPath(String path)
	{
		mWavFile.setPcmPath(path);
	}
	
	public void setPcmFromFile()
	{
		mIsPcmFileStream = true;
	}
	
	public boolean isPcmFromFile()
	{
		return mIsPcmFileStream;
	}
	
	public String getPcmPath()
	{
		return mWavFile.getPcmPath();
	}
	
	/**
	 * Synchronized together with stopRecord so a start and a stop on different threads cannot
	 * interleave.
	 */
	public synchronized boolean startRecord()
	{
		return !mIsPcmFileStream ? onStartRecord()
							   	 : true;
	}

	public boolean loadPcmFromWav()
	{
		return loadPcmFromWav(mWavFile.getPcmPath(), this);
	}
	
	private boolean onStartRecord()
	{
		boolean ret = true;
		// If a recorder already exists, nothing happens and true is returned, so a repeated start
		// does no harm. The callback gets the file position before capture begins.
		if(mPcmRecorder==null){
			try{
				mPcmRecorder = new PcmRecorder(mChannel, mBitSamples, mSampleRate, mTimeInterval);
				mPcmRecorder.setRecordListener(this);
				if (!mWavFile.openPcmFile())
					throw new IOException("cannot open " + mWavFile.getPcmPath() + ".tmp");
				if (mRecorderListener != null) {
					mRecorderListener.onStartRecord(mWavFile.getCurrentPosition());
				}
				mPcmRecorder.startRecording();
			}
			catch(Exception e){
				e.printStackTrace();
				// A recorder that failed to start is released, so the next call tries again.
				if(mPcmRecorder!=null){
					mPcmRecorder.release();
					mPcmRecorder = null;
				}
				mWavFile.closePcmFile();
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * Returns true when the file is longer than the header, even if a later read fails. The
	 * callback's return value is ignored, so every chunk is delivered. The instance overload
	 * passes this object, whose file-mode hasRecordData forwards to the callback.
	 */
	public static boolean loadPcmFromWav(String pcmPath, IRecorderListener listener)
	{
		boolean ret = false;
		
		FileInputStream stream = null;
		try{
			stream = new FileInputStream(pcmPath);
			int len = stream.available();
			byte []buffer = new byte[PCM_SIZE];
			// skip the wav header
			stream.skip(WAVE_FORMAT_SIZE);
			if(len>WAVE_FORMAT_SIZE)
				ret = true;
			
			while((len = stream.read(buffer))>0)
			{
				if(listener!=null && len>0)
					listener.hasRecordData(buffer, len);
				Logging.d("ProcessPcm", String.format("%d", len));
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			FileUtils.closeCloseable(stream);
		}
		
		return ret;
	}

	public synchronized boolean stopRecord()
	{
		return !mIsPcmFileStream ? onStopRecord()
							     : true;
	}
	
	private boolean onStopRecord()
	{
		// False when no recorder was active; the PCM file is closed in either case.
		boolean ret = false;
		try{
			if(mPcmRecorder!=null){
				mPcmRecorder.stopRecording();
				mPcmRecorder.release();
				mPcmRecorder = null;
				if (mRecorderListener != null) {
					mRecorderListener.onStopRecord();
				}
				ret = true;
			}
			mWavFile.closePcmFile();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		Logging.d("stopRecord", "-------->end.");
		return ret;
	}

	@Override
	public void hasRecordData(byte[] dataBuffer, int len)
	{
		if (!mIsPcmFileStream) {
			onHasRecordData(dataBuffer, len);
		} else {
			if (mRecorderListener != null) {
				mRecorderListener.hasRecordData(dataBuffer, len);
			}
		}
	}
	
	public void resizePcmSize(long size)
	{
		mWavFile.resizePcmSize(size);
	}
	
	private void onHasRecordData(byte[] dataBuffer, int len)
	{
		// A missing callback leaves ret false, so nothing is written to the file.
		boolean ret = false;
		
		if(mRecorderListener!=null)
			ret = mRecorderListener.hasRecordData(dataBuffer, len);
		
		if(ret)	//继续引擎评测
			mWavFile.writePcmFile(dataBuffer, len);
	}
}
