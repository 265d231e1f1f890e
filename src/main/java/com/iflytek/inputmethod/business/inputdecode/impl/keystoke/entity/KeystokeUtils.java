/*
 * Loads a classified dictionary's header through the native engine, either from an asset's
 * file-descriptor range or from a file path, then normalises the returned info object.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.iflytek.inputmethod.business.inputdecode.impl.engine.LocalEngine;

import java.io.IOException;

/**
 * Keystoke相关的工具类.
 */
public class KeystokeUtils {
    /**
     * 解析分类词典信息.
     * 
     * @param context
     *            context
     * @param dictPath
     *            分类词库路径
     * @param isAssets
     *            该词库是否位于assets
     * @return 分类词库
     */
    public static ClassDictInfo getClassDictInfo(Context context, String dictPath, boolean isAssets) {
        ClassDictInfo classDictInfo = null;
        if (isAssets) {
            // An IOException from opening the asset is swallowed, and the method then returns
            // null.
            try {
                AssetFileDescriptor afd = context.getAssets().openFd(dictPath);
                classDictInfo = LocalEngine.nativeSmartLoadInternalClsDict(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength(), true);
                afd.close();
            } catch (IOException e) {
            }
        } else {
            classDictInfo = LocalEngine.nativeSmartLoadClassDict(dictPath, true);
        }
        // The path and asset flag are set from the arguments, whatever the native loader returned.
        if (classDictInfo != null) {
            classDictInfo.trimFields();
            classDictInfo.setDictPath(dictPath);
            classDictInfo.setInAssets(isAssets);
            // A size of zero or less gets state 17, which ClassDictInfo treats as neither local
            // nor network, so the dictionary reads as invalid and not loaded.
            if (classDictInfo.getDictSize() <= 0) {
                // 空词库标记为无效状态
                classDictInfo.setState(17);
            }
        }
        return classDictInfo;
    }
}
