package com.iflytek.cloud.msc.util;

import android.content.Context;
import android.os.MemoryFile;
import android.text.TextUtils;

import com.iflytek.cloud.msc.util.log.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the speech SDK: the folder for its cache files and saving a memory buffer to a file.
 */
public class FileUtil {

	/**
	 * The application's own files folder, ending in '/'.
	 */
	public static String getUserPath(Context context) {
		return context.getFilesDir().getAbsolutePath() + "/";
	}

	/**
	 * Writes the first len bytes of memFile to path (replacing any file there); false when there
	 * is nothing to save, no path, or writing fails.
	 */
	public static boolean saveFile(MemoryFile memFile, long len, String path) {
		if (memFile == null || len <= 0 || TextUtils.isEmpty(path)) {
			return false;
		}
		FileOutputStream out = null;
		try {
			File file = new File(path);
			// The result of mkdirs is not checked; a folder that cannot be made shows up as an
			// IOException from the stream.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			// An existing file at path is truncated.
			out = new FileOutputStream(file);
			// Copied in 64 KiB chunks. For example, len 100000 is written as 65536 bytes, then
			// 34464.
			byte[] buffer = new byte[64 * 1024];
			int offset = 0;
			while (offset < len) {
				int count = (int) Math.min(buffer.length, len - offset);
				memFile.readBytes(buffer, offset, 0, count);
				out.write(buffer, 0, count);
				offset += count;
			}
			return true;
		} catch (IOException e) {
			DebugLog.LogE("save file failed: " + e);
			return false;
		} finally {
			if (out != null) {
				try {
					// A failure on close is ignored; the method still reports the outcome of the
					// writes.
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
