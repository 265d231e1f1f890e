/*
 * Keeps a size-capped folder of wav recordings, each tied to a "regionID.key" string, with a text
 * index file that lists file, size, key, time, level and result per line. Callers set the path and
 * call loadCache. They then call getPcmFile to pick a slot and record into its .tmp path, and
 * finish with savePcmCache to rename the recording into place and rewrite the index, or with
 * cleanPcmCache to drop the temp file. Once the total size reaches the cap, the oldest entry's
 * file is reused. With a second level enabled, the recording that entry held is first moved into a
 * nested cache under "second/".
 */
package com.iflytek.elpmobile.engines.aiet.impl;

import com.iflytek.elpmobile.utils.StringUtils;
import com.iflytek.elpmobile.utils.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TreeMap;

/**
 * pcm文件缓存管理
 */
public class PcmFileCache {
    /**
     * Index file name, appended directly to mPath.
     */
    private static final String PCM_CACHE_FILE = ".pcmfile";
    /**
     * Line separator used both when writing the index and when splitting it on load.
     */
    private static final String LF = "\r\n";
    /**
     * Cap of 52,428,800 bytes on the summed sizes of indexed files, checked before a new slot is
     * created.
     */
    private static final int MAX_FILE_SIZE = 50 * 1024 * 1024;

    /**
     * One index entry; its fields map one-to-one to the '#'-separated columns of an index line.
     */
    public static class FileInfo implements Comparable<FileInfo> {
        private String mFile = "";
        private int mFileSize = 0;
        private String mKey = "";
        private String mLastTime = "";
        private int mLevel = 0;
        private String mResult = "";

        /**
         * New entries get a sequential name, e.g. index 3 gives "pcm_3.wav"; size, time, level and
         * result keep their defaults until a save fills them.
         */
        public static FileInfo createFileInfo(String key, int index) {
            FileInfo ret = new FileInfo();
            ret.mKey = key;
            ret.mFile = String.format("pcm_%d.wav", index);

            return ret;
        }

        public void reset() {
            mFile = "";
            mFileSize = 0;
            mKey = "";
            mLastTime = "";
            mLevel = 0;
            mResult = "";
        }

        /**
         * An entry counts as empty when it has no file name, as after reset().
         */
        public boolean isEmpty() {
            return StringUtils.isEmpty(mFile);
        }

        public void assign(FileInfo data) {
            mFile = data.mFile;
            mFileSize = data.mFileSize;
            mKey = data.mKey;
            mLastTime = data.mLastTime;
            mLevel = data.mLevel;
            mResult = data.mResult;
        }

        /**
         * Parses the text between the first '_' and the last '.', e.g. "pcm_12.wav" gives
         * substring(4, 6) = "12". A name with no '_' gives 0, and non-digit text there makes
         * parseInt throw NumberFormatException.
         */
        public int getIndex() {
            int ret = 0;

            int start = mFile.indexOf("_");
            if (start < 0) {
                ret = 0;
            } else {
                int end = mFile.lastIndexOf(".");
                if (end < 0) {
                    end = mFile.length();
                }

                ret = Integer.parseInt(mFile.substring(start + 1, end));
            }

            return ret;
        }

        public String getFile() {
            return mFile;
        }

        public void setFile(String file) {
            mFile = file;
        }

        public int getFileSize() {
            return mFileSize;
        }

        public void setFileSize(int fileSize) {
            mFileSize = fileSize;
        }

        public String getKey() {
            return mKey;
        }

        public void setKey(String key) {
            mKey = key;
        }

        public String getLastTime() {
            return mLastTime;
        }

        public void setLastTime(String lastTime) {
            mLastTime = lastTime;
        }

        public int getLevel() {
            return mLevel;
        }

        public void setLevel(int level) {
            mLevel = level;
        }

        @Override
        public int compareTo(FileInfo other) {
            // Orders by lastTime text ascending, and the "yyyy-MM-dd HH:mm:ss" format sorts
            // chronologically as text. Ties go to the larger size, then to file name, so the first
            // element after sorting is the oldest entry and, among equal times, the biggest.
            int ret = mLastTime.compareTo(other.getLastTime());
            if (ret == 0) {
                ret = Integer.valueOf(mFileSize).compareTo(
                        other.getFileSize());
                if (ret == 0) {
                    ret = mFile.compareTo(other.getFile());
                } else {
                    ret = -ret;
                }
            }

            return ret;
        }

        public String getResult() {
            return mResult;
        }

        public void setResult(String result) {
            mResult = result;
        }
    }

    /**
     * pcm文件保存根目录
     */
    private String mPath = "";

    /**
     * Entries in index order, paired with mMap keyed by file name so the same file is never listed
     * twice.
     */
    private ArrayList<FileInfo> mFileInfos = new ArrayList<FileInfo>();
    private TreeMap<String, FileInfo> mMap = new TreeMap<String, FileInfo>();

    /**
     * Number used for the next new file name; it advances only when a new entry is actually added.
     */
    private int mCurrentIndex = 0;
    /**
     * Sum of indexed file sizes, recomputed after load and after each index write.
     */
    private int mTotalFileSize = 0;

    /**
     * Slot for the recording in progress; it is set by getPcmFile and cleared by save or
     * cleanPcmCache.
     */
    private FileInfo mCurrentFile = null;
    /**
     * Copy of the entry about to be overwritten, used to move its old recording into the second
     * cache; emptied at each non-debug getPcmFile.
     */
    private FileInfo mLastFile = new FileInfo();
    /**
     * regionID.key of the recording in progress, written into the entry on save and then cleared.
     */
    private String mKey = "";
    private boolean mDebug = false;

    private PcmFileCache mSecondCache = null;
    private boolean mIsSecond = false;

    /**
     * Paths are built by plain concatenation, so path must end with a separator. This call also
     * turns off and drops any second-level cache.
     */
    public void setPath(String path) {
        mPath = path;

        mIsSecond = false;
        mSecondCache = null;

        File dir = new File(path);
        dir.mkdirs();
    }

    public void setDebug(String path) {
        mDebug = true;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void setPath(String path, boolean isSecond) {
        setPath(path);

        // Set after setPath because setPath clears it.
        mIsSecond = isSecond;
    }

    public String getPcmPath() {
        return getPcmPath(mCurrentFile);
    }

    public String getPcmTmpPath() {
        return getPcmPath() + ".tmp";
    }

    /**
     * A missing or empty index yields no entries. The nested cache is configured with the
     * one-argument setPath, so it has no further level.
     */
    public void loadCache() {
        StringBuffer content = FileUtils.readText(mPath + PCM_CACHE_FILE,
                "UTF-8");
        parseCache(content);
        totalFileSize();
        if (mIsSecond) {
            mSecondCache = new PcmFileCache();
            mSecondCache.setPath(mPath + "second/");
            mSecondCache.loadCache();
        }
    }

    /**
     * Returns the path of the first entry whose key equals regionID.key, or "" if there is none,
     * without touching the current slot.
     */
    public String queryPcmFile(String key, String regionID) {
        String ret = "";

        String k = getKey(key, regionID);
        for (FileInfo info : mFileInfos) {
            if (k.equals(info.getKey())) {
                ret = getPcmPath(info);
                break;
            }
        }

        return ret;
    }

    /**
     * Deletes only the temp file and frees the slot; the index and the saved file stay as they
     * were.
     */
    public void cleanPcmCache() {
        if (mCurrentFile != null) {
            deleteFile();
            mCurrentFile = null;
        }
    }

    private String getPcmPath(FileInfo info) {
        return mPath + info.getFile();
    }

    private void parseCache(StringBuffer content) {
        if ((content != null) && (content.length() != 0)) {
            String[] items = content.toString().split(LF);
            for (String item : items) {
                parseCacheItem(item);
            }
        }
    }

    /**
     * Lines with fewer than four '#' fields are skipped, and level and result are optional. An
     * entry is kept only if its key has a '.' and its file number equals the list size. So
     * "pcm_0.wav#1024#r1.word#T#3#ok" is accepted into an empty list and sets mCurrentIndex to 1,
     * while a following "pcm_2.wav" line is dropped.
     */
    private void parseCacheItem(String content) {
        String[] items = content.split("#");
        if (items.length >= 4) {
            FileInfo info = new FileInfo();
            info.setFile(items[0]);
            info.setFileSize(Integer.parseInt(items[1]));
            info.setKey(items[2]);
            info.setLastTime(items[3]);
            if (items.length > 4) {
                info.setLevel(Integer.parseInt(items[4]));
            }
            if (items.length > 5) {
                info.setResult(items[5]);
            }
            int index = info.getKey().indexOf(".");
            if (index >= 0) {
                if (mFileInfos.size() == info.getIndex()) {
                    if (addFileInfo(info)) {
                        mCurrentIndex = info.getIndex() + 1;
                    }
                }
            }
        }
    }

    private void totalFileSize() {
        int size = 0;
        for (FileInfo info : mFileInfos) {
            size += info.getFileSize();
        }

        mTotalFileSize = size;
    }

    /**
     * Returns false and adds nothing when an entry with the same file name is already indexed.
     */
    private boolean addFileInfo(FileInfo info) {
        boolean ret = false;

        if (!mMap.containsKey(info.getFile())) {
            mFileInfos.add(info);
            mMap.put(info.getFile(), info);

            ret = true;
        }

        return ret;
    }

    private String getKey(String key, String regionID) {
        return regionID + "." + key;
    }

    public String getPcmFile(String key, String regionID) {
        String ret = "";
        // Debug mode skips the index entirely and names the file after regionID.
        if (mDebug) {
            mCurrentFile = new FileInfo();
            mCurrentFile.setFile(regionID + ".wav");

            ret = getPcmPath();
        } else {
            mLastFile.reset();

            // A slot still open from an earlier call blocks a new one, and the caller gets "".
            if (mCurrentFile != null) {
                return ret;
            }

            mKey = getKey(key, regionID);
            ret = getPcmFile(mKey);
        }

        return ret;
    }

    /**
     * Picks a slot for key in one of three ways: reuse the entry with the same key, create a new
     * pcm_N.wav while under the cap, or take the oldest entry once at or over the cap. In the
     * reuse and evict cases mLastFile keeps a copy so that entry's recording can be moved aside on
     * save. Returns "" when at the cap with no entries.
     */
    private String getPcmFile(String key) {
        String ret = "";

        for (FileInfo info : mFileInfos) {
            if (key.equals(info.getKey())) {
                // Using the list's own object means the later save updates that entry in place
                // instead of adding one.
                mCurrentFile = info;
                mLastFile.assign(info);
                deleteFile();
                ret = getPcmPath();
                return ret;
            }
        }

        // 检测是否超过最大容量
        if (mTotalFileSize < MAX_FILE_SIZE) {
            mCurrentFile = FileInfo.createFileInfo(key, mCurrentIndex);
        } else {
            mCurrentFile = getLastFile();
            mLastFile.assign(mCurrentFile);
        }

        if (mCurrentFile == null) {
            return ret;
        }

        deleteFile();
        ret = getPcmPath();

        return ret;
    }

    /**
     * Removes the stale .tmp file so a new recording starts fresh; the saved wav is replaced later
     * by the rename.
     */
    private void deleteFile() {
        if (mCurrentFile != null) {
            File file = new File(getPcmTmpPath());
            file.delete();
        }
    }

    public void savePcmCache(int level, String result) {
        // Debug saves just rename the temp file over regionID.wav, with no index update.
        if (mDebug) {
            File dest = new File(getPcmPath());
            File src = new File(getPcmTmpPath());
            dest.delete();
            src.renameTo(dest);

            mCurrentFile = null;
        } else {
            if (mCurrentFile != null) {
                // 将即将被覆盖的旧录音转存到二级缓存
                if ((mSecondCache != null)
                        && (mCurrentFile != null)
                        && !mLastFile.isEmpty()
                        && mLastFile.getKey()
                        .endsWith(mCurrentFile.getKey())) {
                    // The second cache opens its own slot for the new key, then takes the old key,
                    // result, level and time, so the moved recording keeps its original data.
                    String dest = mSecondCache.getPcmFile(mKey);
                    File src = new File(getPcmPath(mLastFile));
                    File destFile = new File(dest);
                    mSecondCache.mKey = mLastFile.getKey();
                    mSecondCache.mCurrentFile.setResult(mLastFile.getResult());
                    mSecondCache.savePcmCache_i(src, destFile, mLastFile.getLevel(),
                            mLastFile.getLastTime());
                }

                File dest = new File(getPcmPath());
                File src = new File(getPcmTmpPath());
                mCurrentFile.setResult(result);
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                savePcmCache_i(src, dest, level,
                        formatter.format(new Date()));
            }
        }
    }

    private void savePcmCache_i(File src, File dest, int level,
                                String lastTime) {
        // Renames temp to final, then stamps level, the file's real length cast to int, and time.
        if (mCurrentFile != null) {
            try {
                dest.delete();
                src.renameTo(dest);

                mCurrentFile.setLevel(level);
                long filesize = dest.length();
                mCurrentFile.setFileSize((int) filesize);
                mCurrentFile.setLastTime(lastTime);
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            // The key comes from mKey here, so the second cache stores the old key it was handed.
            mCurrentFile.setKey(mKey);
            mKey = "";

            // 文件大小为0, 此文件不入库, 直接返回
            if (mCurrentFile.getFileSize() == 0) {
                mCurrentFile = null;
                return;
            }

            // A reused or evicted entry is already in the map, so the counter moves only for a
            // fresh pcm_N.wav.
            if (addFileInfo(mCurrentFile)) {
                mCurrentIndex++;
            }

            saveToFile();
            mCurrentFile = null;
        }
    }

    /**
     * Returns null when nothing is indexed. Otherwise it sorts a copy, leaving the file-number
     * order of mFileInfos untouched, and makes the first (oldest) entry the current slot.
     */
    private FileInfo getLastFile() {
        FileInfo ret = null;

        if (mFileInfos.size() == 0) {
            return ret;
        }

        ArrayList<FileInfo> sortData = new ArrayList<FileInfo>();
        sortData.addAll(mFileInfos);
        Collections.sort(sortData);

        mCurrentFile = sortData.get(0);
        deleteFile();

        ret = mCurrentFile;

        return ret;
    }

    private void saveToFile() {
        StringBuilder content = new StringBuilder();

        for (FileInfo info : mFileInfos) {
            content.append(String.format("%s#%d#%s#%s#%d#%s", info.getFile(),
                    info.getFileSize(), info.getKey(), info.getLastTime(),
                    info.getLevel(), info.getResult()) + LF);
        }

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(mPath + PCM_CACHE_FILE);
            // Rewrites the whole index on every save in UTF-8, as loadCache reads it.
            output.write(content.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeCloseable(output);
        }

        // Keeps the cap check in getPcmFile in step with the index just written.
        totalFileSize();
    }

}
