/*
 * Answers the keystroke engine's resource queries from values fixed at construction. Five raw
 * resource IDs are opened as asset file descriptors on each request, and dictionary paths are
 * built under the app's private files directory. The fuzzy key map starts empty and is handed out
 * as the live map, and fuzzy rules are always 0. The Context must stay usable for as long as the
 * engine may call back.
 */
package com.iflytek.elpmobile.engines.aiwrite;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.KeySequence;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：AiWrite的Keystoke service 接口
 */
public class KeystokeCallbackImpl implements KeystokeCallback {

    private Context mContext = null;
    /**
     * Returned by reference from get26KeyFuzzyKeyMap, so entries a caller adds there stay in this
     * object.
     */
    private HashMap<Short, KeySequence> mKeyMap = new HashMap<Short, KeySequence>();
    private int mKeySym = 0;
    private int mPyMap = 0;
    private int mEnMap = 0;
    private int mSTMap = 0;
    private int mCPhrase = 0;

    /**
     * Each int is a raw resource ID and none is checked here; an unknown ID fails only when the
     * matching getter calls openRawResourceFd, which throws Resources.NotFoundException.
     */
    public KeystokeCallbackImpl(Context context,int keySym,int pyMap,int enMap,int stMap,int cPhrase) {
        mContext = context;
        mKeySym = keySym;
        mPyMap = pyMap;
        mEnMap = enMap;
        mSTMap = stMap;
        mCPhrase = cPhrase;
    }

    @Override
    public HashMap<Short, KeySequence> get26KeyFuzzyKeyMap() {
        return mKeyMap;
    }

    @Override
    public AssetFileDescriptor getSymbolsFd() {
        // Each call opens a fresh descriptor that the caller then owns.
        return mContext.getResources().openRawResourceFd(mKeySym);
    }

    @Override
    public AssetFileDescriptor getPinyinMapFd() {
        return mContext.getResources().openRawResourceFd(mPyMap);
    }

    @Override
    public AssetFileDescriptor getEnglishMapFd() {
        return mContext.getResources().openRawResourceFd(mEnMap);
    }

    @Override
    public AssetFileDescriptor getStrokeMapFd() {
        return mContext.getResources().openRawResourceFd(mSTMap);
    }

    @Override
    public AssetFileDescriptor getInternalCustomPhraseFd() {
        return mContext.getResources().openRawResourceFd(mCPhrase);
    }

    @Override
    public int getFuzzyRules() {
        return 0;
    }

    @Override
    public String getUserDictFullName() {
        // For example, with files dir /data/x/files this yields /data/x/files/user_dict.dic;
        // nothing here checks that the file exists.
        return mContext.getFilesDir() + File.separator + "user_dict.dic";
    }

    @Override
    public String getHotWordFullName() {
        return mContext.getFilesDir() + File.separator + "hot_dict.dic";
    }

    @Override
    public String getCustomPhraseFullName() {
        return mContext.getFilesDir() + File.separator + "cphrase";
    }

    @Override
    public List<ClassDictInfo> getClassDictPathList() {
        // 没有预制类别词库，返回空列表
        return new ArrayList<ClassDictInfo>();
    }
}
