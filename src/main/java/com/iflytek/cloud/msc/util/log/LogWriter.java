/*
 * Keeps one open log file on external storage and appends formatted lines to it. openFile picks
 * the directory and file name, replaces any previous file and opens it. writeFile then appends
 * "[time][module][type] text" lines encoded as GB2312 until closeFile releases the handle. Whether
 * callers write at all is decided by the separate isLogSaveEnable flag, and setting that flag does
 * not open the file.
 */
package com.iflytek.cloud.msc.util.log;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.cloud.Version;
import com.iflytek.cloud.msc.util.DataUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LogWriter {
	
	private static final String DEFAULT_LOGDIR = "msc";
	private static final String DEVIDER = "/";
	private static String mFile ;
	private static RandomAccessFile mFileAccess = null;
	private static boolean isLogSaveEnable = false;
	/**
	 * Guards mFileAccess between writeFile and closeFile, so a write never uses a handle that is
	 * being closed.
	 */
	private static Object lock =new Object();
	
	
	public static void setLogSaveEnable(boolean value){
		isLogSaveEnable = value;
	}
	public static boolean getLogSaveEnable(){
		return isLogSaveEnable;
	}
	
	public static boolean openFile(String dir){
		File sdDir = null;
		boolean openSuccess = true;
		
		sdDir = Environment.getExternalStorageDirectory();//获取根目录
		String path = sdDir.getPath()+DEVIDER;
		
		String savedDir ="";
		
		// An empty or null dir falls back to "msc" under the storage root.
		if(!TextUtils.isEmpty(dir)){
			savedDir = dir;
		}else{
			savedDir = DEFAULT_LOGDIR;
		}
		
		path += savedDir;
		
		File nDir=new File(path);

		//判断sd卡上的文件夹是否存在
		boolean dirExist = nDir.exists();
	    //如果不存在，则创建一个文件夹
		if(!dirExist){
			nDir.mkdir();
	    } 
	    
	    String fpath = "";
	    // When mFile is null, the name is built from the library version and the current time.
	    if(mFile == null)
	    	fpath = path + DEVIDER + "Log_" + Version.getVersion() + "_" + DataUtil.getSimpleDateTime(System.currentTimeMillis()) + ".txt" ;
	    else
	    	fpath = path + DEVIDER + mFile + ".txt" ;
	    
	    try {
			// Releases any handle left from an earlier open before it is replaced.
			closeFile();
			File logFile = new File(fpath);
			// Deleting first makes the file start empty; opening with "rw" alone would keep old
			// bytes beyond what gets written.
			if(logFile.isFile() && logFile.exists()){
				logFile.delete();				
			}			    
			mFileAccess = new RandomAccessFile(fpath,"rw");
		    
		} catch (FileNotFoundException e) {
			
			 // Only a path that cannot be opened gives false; the handle then stays null and
			 // writes are dropped.
			 openSuccess =false;
			
		}
		    
		return openSuccess;	
	}
	
	/**
	 * 写入日志
	 */
	public static void writeFile(String type, String text, String module){
		// Writes made before openFile or after closeFile are dropped.
		synchronized (lock){
			if(mFileAccess == null) return;
			try {
				byte bySrc[] = rebuildLogData(type,text,module).getBytes("gb2312");
				int iLen = bySrc.length;
				mFileAccess.write(bySrc, 0, iLen);
			
			} catch (IOException e) {
				// Not logged through DebugLog, which would call writeFile again.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 关闭文件
	 */
	public static void closeFile(){
		synchronized (lock){
			if(mFileAccess != null){			
				try {
					mFileAccess.close();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					mFileAccess = null;
				}
			}
		}
	}
	
	public static RandomAccessFile getAccessFile(){
		return mFileAccess;
	}
	
	private static String rebuildLogData(String type, String text, String module){
		String curTime = DataUtil.getSimpleDateTime(System.currentTimeMillis());
		String logdata = "[" + curTime + "]";
		// The module part is omitted when empty, e.g. type "E" and text "fail" with no module give
		// "[time][E] fail" plus a newline.
		if(!TextUtils.isEmpty(module))
			logdata += ("[" + module + "]");
		logdata += ("[" + type + "]");
		logdata += (" " + text + "\n");
		
		return logdata;
	}
	
}
