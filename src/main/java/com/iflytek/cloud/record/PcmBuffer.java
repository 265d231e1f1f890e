/*
 * Buffers PCM audio in an Android MemoryFile and plays it back into an AudioTrack. Writers append
 * chunks through writeStream or writeBuffer, which advance mTotalSize; writeStream also records an
 * AudioInfo that maps the new byte range to a range of text indices. Playback calls beginRead,
 * then calls writeTrack while playAble holds, with mReadOffset moving toward mTotalSize. mPercent,
 * the buffered percentage, drives readyToPlay, getPlayPercent and isOver. caculeMaxSize only
 * matters before the first non-empty write, because the memory file's capacity is fixed when it is
 * created.
 */
package com.iflytek.cloud.record;

import android.content.Context;
import android.media.AudioTrack;
import android.os.MemoryFile;
import android.text.TextUtils;

import com.iflytek.cloud.msc.util.FileUtil;
import com.iflytek.cloud.msc.util.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 
 * PCM缓存
 * 
 *
 */
public class PcmBuffer {
	
	 private ArrayList<AudioInfo> mAudioInfo;	 
	 /**
	  * Default capacity of 3 MiB, used unless caculeMaxSize changes it before the memory file
	  * exists.
	  */
	 private int MAX_FILE_SIZE = 3*1024*1024;	
	 private Context mContext;
	 private int mRate;
	 private volatile int mPercent;
	 private MemoryFile memFile;
	 private volatile long mTotalSize;
	 private volatile int mReadOffset;	 
	 
	 private AudioInfo mTempAudio;
	 private String mFilepath;
	 private String mLocal_save_path;


	/**
	 * Byte range of the buffer filled by one writeStream call, paired with the text index range
	 * that audio covers.
	 */
	public class AudioInfo
	{
		long mBegOffset;

		long mEndOffset;

		/**
		 * 在pcm文件中，开始位置对应text数组的坐标
		 */
		int mBegIndex;
		/**
		 * 在pcm文件中，结束位置对应text数组的坐标
		 */
		int mEndIndex;
		/**
		 *  构造方法，构造音频对象
		 **/
		public AudioInfo(long begOffset, long endOffset,  int begIndex, int endIndex)
		{
			mBegOffset = begOffset;
			mEndOffset = endOffset;
				
			mBegIndex = begIndex;
			mEndIndex = endIndex;
		}
	}
	/**
	 *  @param context 应用上下文对象,int anRate 语音文件采样率,local_saved_path 保存到本地文件的路径
	 *  构造方法，构造PCM缓存
	 **/
	public PcmBuffer(Context context, int anRate, String local_saved_path)
	{
		memFile = null;		
		
		mAudioInfo = null;	
		mReadOffset = 0;	
		mTotalSize = 0;
		mTempAudio = null;
		mContext = null;
		mFilepath = "";
		mRate = 16000;
		mLocal_save_path = null;
		
		
		
		mContext = context;
		mPercent = 0;	
		mAudioInfo = new ArrayList<AudioInfo>();
		mTotalSize = 0;		
		
		mRate = anRate;
		
		mLocal_save_path = local_saved_path;
	}

	/**
	 *  @param percent 缓存百分比
	 *  设置百分比
	 */
	public void setPercent(int percent)
	{
		if (percent >= 0 && percent <= 100)
		{
			mPercent = percent;
		}
	}
	/** 根据文本长度计算文件缓存的最大值
	 */
	public void caculeMaxSize(String text)
	{
		if (!TextUtils.isEmpty(text))
		{
			// Integer division treats five characters as one unit, and each unit is given 128 KiB.
			// For example, 100 chars gives 20 units, which is 2,621,440 bytes. Ten chars gives
			// 262,144 bytes, so the 300 KiB floor of 307,200 bytes applies.
			int nDuration = text.length() / 5;
			MAX_FILE_SIZE = 4 *nDuration *32*1024;
			MAX_FILE_SIZE = MAX_FILE_SIZE > (300*1024)?MAX_FILE_SIZE:300*1024;
		}
	}

	public void writeBuffer(ConcurrentLinkedQueue<byte[]>sData) throws IOException
	{
		if (sData != null)
		{
			Iterator<byte[]>it = sData.iterator();
			while(it.hasNext())
			{
				byte []temp = it.next();
				writeToFile(temp);				
			}
		}
	}
	
	public int getRate()
	{
		return mRate;
	}
	/**
	 *  @param datas pcm数据 percent buf缓存百分比 begin pcm音频文件开始位置 end pcm音频文件结束位置
	 *  写入流
	 **/
	public void writeStream(ArrayList<byte[]> datas, int percent, int begin, int end) throws IOException
	{
		DebugLog.LogD("buffer percent = " + percent + " beg=" + begin + 
				" end=" + end);
		// Both offsets start at the current size; the end is filled in after the chunks are
		// appended.
		AudioInfo audioInfo = new AudioInfo(mTotalSize, mTotalSize, 
				begin, end);
		
		
		for (int i = 0; i < datas.size(); i++)
		{
			writeToFile(datas.get(i));
		}
		
		audioInfo.mEndOffset = mTotalSize;
		mPercent = percent;
		mAudioInfo.add(audioInfo);
		
		DebugLog.LogD("allSize = " + mTotalSize + " maxSize=" + MAX_FILE_SIZE);
	}

	/**
	 *  @return 是否保存成功
	 *  保存为本地文件
	 **/
	public boolean renameToLocal()
	{
		DebugLog.LogD("save to local: totalSize = " + mTotalSize + " maxSize=" + MAX_FILE_SIZE);
		return FileUtil.saveFile(memFile, mTotalSize, mLocal_save_path);
	}
	/**
	 *  @param wantSec 需要缓冲的时长（毫秒）
	 *  @return 是否可以开始播放
	 *  是否可以开始播放
	 **/
	public boolean readyToPlay(int wantSec)
	{
		// Playback may start once more than 95 percent is buffered, or once the buffered seconds
		// reach the request, at 32 KiB per second. For example, wantSec 2000 needs 65,536 bytes,
		// and any wantSec under 1000 needs none.
		if (mPercent > 95)
		{
			return true;
		}
		else if ((int) (mTotalSize / (32 * 1024)) >= (wantSec / 1000))
		{
			return true;
		}
		return false;
	}

	/**
	 *  @param data 写入的数据
	 *  写入普通数据
	 **/
	private void writeToFile(byte []data) throws IOException
	{
		if (data == null || 0 == data.length)
		{
			return;
		}
		
		if (memFile == null)
		{
			/* 创建MemoryFile对象 */
			mFilepath = genFileName();
			// Capacity is taken from MAX_FILE_SIZE only here, on the first non-empty write.
			memFile = new MemoryFile(mFilepath, MAX_FILE_SIZE);
			memFile.allowPurging(false);

		}
		// Each chunk is written at offset mTotalSize, so chunks are laid end to end in call order.
		memFile.writeBytes(data, 0, (int)mTotalSize, data.length);
		mTotalSize += data.length;	
	}

	/**
	 *  @return String file name
	 *  生成缓存文件名
	 **/
	private String genFileName()
	{
		 String fileName = FileUtil.getUserPath(mContext);
		 // Every instance for the same context gets the same file name.
		 fileName = fileName + "tts.pcm";
		 return fileName;
	}

	/**
	 *	开始回放
	 **/
	 public void beginRead() throws IOException
	 {
		 mReadOffset = 0;
		 mTempAudio = null;
		 if (mAudioInfo.size() > 0)
		 {
			 mTempAudio = mAudioInfo.get(0);
		 }
	 }

	/** 
	 *  @return int 播放百分比
	 *  获取当前的播放百分比
	 **/
	 public int getPlayPercent()
	 {
		 if (mTotalSize <= 0)
		 {
			 return 0;
		 }
		 // The read fraction is scaled by mPercent. For example, 50,000 of 100,000 bytes read at
		 // mPercent 80 gives 40. The long cast keeps the product from overflowing int.
		 return (int)((long)mReadOffset * mPercent / mTotalSize);
	 }

	/**
	 *  @return AudioInfo or null
	 *  获取当前播放的音频对象
	 **/

	 public AudioInfo getPalyAudioInfo()
	 {
		 // Returns null until beginRead has set mTempAudio, even if spans exist.
		 if (mTempAudio != null)
		 {
			if (mReadOffset >= mTempAudio.mBegOffset &&
					 mReadOffset <= mTempAudio.mEndOffset)
			{
				 return mTempAudio;
			 }
			 else
			 {
				 // Scans linearly when the cached span no longer holds the offset. Bounds are
				 // inclusive, so an offset on a shared boundary matches the earlier span. On no
				 // match, mTempAudio is left at the last span and null is returned.
				 Iterator<AudioInfo>it = mAudioInfo.iterator();
				 while(it.hasNext())
				 {
					 mTempAudio = it.next();
					 
					 if (mReadOffset >= mTempAudio.mBegOffset &&
							 mReadOffset <= mTempAudio.mEndOffset)
						{
						 return mTempAudio;
						}
				 }
			 }		
		 }
		 return null;
		 
	 }
	/**
	 *  @return boolean 是否已播放完毕
	 *  缓存已全部写入且已全部读取
	 **/
	 public boolean isOver()
	 {		
		  // Requires mPercent to be exactly 100; 99 never counts as finished.
		  if ((100 == mPercent) && (mReadOffset >= mTotalSize))
		  {
			  return true;
		  }
		  return false;
	  }
	 public boolean playAble() throws IOException
	 {
		 if (mReadOffset < mTotalSize)
		 {
			 return true;
		 }
		 else
		 {
			 return false;
		 }
	 }
	 public void writeTrack(AudioTrack track, int nBlockSize) throws IOException
	 {
		 // The memory file must exist, so something must have been written first. A short tail is
		 // followed by a whole blank block. For example, with a block of 4096 and 1000 bytes left,
		 // 1000 bytes are written and then 4096 zero bytes.
		 int nCurBlanSize = 0;
		 //不足写对齐
		 if (mTotalSize - mReadOffset < nBlockSize)
		 {
			 nCurBlanSize = (int)(mTotalSize - mReadOffset);
		 }
		 else
		 {
			 nCurBlanSize = nBlockSize;
		 }
		 
		 byte [] read = new byte[nCurBlanSize];
		 
		 memFile.readBytes(read, mReadOffset, 0, nCurBlanSize);	
		 mReadOffset += nCurBlanSize;
		 track.write(read, 0, nCurBlanSize);
		
		 if (nCurBlanSize < nBlockSize)
		 {
			 writeTrackBlankBlock(track, nBlockSize);
		 }
	 }
	 /**
	  *  @param track 音频track对象 nBlockSize 写入字节数
	  *  写入空白块
	  **/
	 public void writeTrackBlankBlock(AudioTrack track, int nBlockSize)
	 {
		 byte [] blank = new byte[nBlockSize];

		 for (int i = 0; i < nBlockSize; i++)
		 {
			 blank[i] = 0;
		 }		
		track.write(blank, 0, nBlockSize);
	 }

	/**
	 *  删除文件
	 **/
	public void deleteFile()
	{
		try
		{
			if (memFile != null)
			{
				// The memory file is closed and the reference dropped before the path is removed.
				// Any exception is only printed.
				memFile.close();
				memFile = null;
			}
			File f = new File(mFilepath);
			if (f.exists())
			{
				f.delete();
			}
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}		
	}

	@Override
	protected void finalize() throws Throwable {

		super.finalize();
	}

}
