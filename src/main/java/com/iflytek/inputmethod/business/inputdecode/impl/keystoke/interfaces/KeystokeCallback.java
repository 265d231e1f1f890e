package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces;

import android.content.res.AssetFileDescriptor;

import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.KeySequence;

import java.util.HashMap;
import java.util.List;

/**
 * KeystokeCallback
 * <p>
 * Description: 引擎回调接口
 * 
 */
public interface KeystokeCallback
{
    /**
     * getSymbolsFd
     * 
     * @return AssetFileDescriptor
     */
    AssetFileDescriptor getSymbolsFd();

    /**
     * getClassDictPathList
     * 
     * @return List<ClassDictInfo>
     */
    List<ClassDictInfo> getClassDictPathList();

    /**
     * getEnglishMapFD
     * 
     * @return AssetFileDescriptor
     */
    AssetFileDescriptor getEnglishMapFd();

    /**
     * getPinyinMapFD
     * 
     * @return AssetFileDescriptor
     */
    AssetFileDescriptor getPinyinMapFd();

    /**
     * getStrokeMapFD
     * 
     * @return AssetFileDescriptor
     */
    AssetFileDescriptor getStrokeMapFd();

    /**
     * get26KeyFuzzyKeyMap
     * 
     * @return HashMap<Short, KeySequence>
     */
    public HashMap<Short, KeySequence> get26KeyFuzzyKeyMap();

    /**
     * getUserDictFullName
     * 
     * @return String
     */
    String getUserDictFullName();

    /**
     * getHotWordFullName
     * 
     * @return String
     */
    String getHotWordFullName();

    /**
     * getCustomPhraseFullName
     * 
     * @return String
     */
    String getCustomPhraseFullName();

    /**
     * getFuzzyRules
     * 
     * @return int
     */
    int getFuzzyRules();

    /**
     * getInternalCustomPhraseFd
     * 
     * @return AssetFileDescriptor
     */
    AssetFileDescriptor getInternalCustomPhraseFd();

}
