package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces;

import com.iflytek.inputmethod.business.inputdecode.impl.engine.EngineWord;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.CustomPhrases;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.SmartResult;

import java.util.Collection;

/**
 * KeystokeInput
 * <p>
 * Description: 触屏引擎接口
 * 
 */
public interface KeystokeInput {

    /**
     * releaseSmartEngine
     *
     */
    void releaseSmartEngine();

    /**
     * 设置输入模式
     * 
     * @param mode
     *            输入模式
     * @return boolean
     */
    boolean setInputMode(int mode);

    /**
     * 加载类词典
     * 
     * @param dictName
     *            dictName
     * @param isSystem
     *            isSystem
     * @return ClassDictInfo
     */
    ClassDictInfo loadClassDict(String dictName, boolean isSystem);

    /**
     * 卸载类词库
     * 
     * @param name
     *            name
     * @return boolean
     */
    boolean unloadClassDict(String name);

    /**
     * getLoadedClassDictList
     * 
     * @return Collection<ClassDictInfo>
     */
    Collection<ClassDictInfo> getLoadedClassDictList();

    /**
     * 增加一个编码到引擎的已知词中
     * 
     * @param words
     *            词条编码
     * @param len
     *            编码长度
     * @return boolean
     */
    boolean addUserCodeToEngine(char[] words, int len);

    /**
     * 存盘自定义词汇
     */
    void saveUserWordsToDictionary();

    /**
     * 保存内存词库
     * 
     * @param fullName
     *            词库文件名,包含全路径
     * @return boolean
     */
    boolean saveUserWordsToDictionary(String fullName);

    /**
     * 增加词
     * 
     * @param words
     *            words
     * @param frequency
     *            frequency
     * @return boolean
     */
    boolean addUserWordToEngine(char[] words, int frequency);

    /**
     * 删除词
     * 
     * @param words
     *            words
     * @param deleteShielded
     *            deleteShielded
     * @return boolean
     */
    boolean deleteUserWord(char[] words, boolean deleteShielded);

    /**
     * 查询词条在引擎中的状态
     * 
     * @param words
     *            词条内容
     * @param isCode
     *            是否为编码
     * @param includeSymbols
     *            是否包含符号
     * @return int
     */
    int queryWordInfo(char[] words, boolean isCode, boolean includeSymbols);

    /**
     * 加载用户输入的词库
     *
     * @return boolean
     */
    boolean loadUserDictionary();

    /**
     * 加载热词
     *
     * @return boolean
     */
    boolean loadHotDictionary();

    /**
     * 加载自定义短语
     * 
     * @param fullName
     *            路径
     * @param dictPos
     *            词库位置
     * @param setAsDefault
     *            设为默认
     * @return int
     */
    int loadCustomPhrases(String fullName, int dictPos, boolean setAsDefault);

    /**
     * 增加自定义短语
     * 
     * @param key
     *            编码
     * @param value
     *            词条
     * @param dictPos
     *            词库位置
     * @return boolean
     */
    boolean addCustomPhrase(char[] key, char[] value, int dictPos);

    /**
     * 设置当前的自定义短语库
     * 
     * @param dictpos
     *            dictpos
     * @return boolean
     */
    boolean setCustomPhrasesPos(int dictpos);

    /**
     * 删除自定义短语
     * 
     * @param key
     *            编码
     * @param value
     *            词条
     * @return boolean
     */
    boolean deleteCustomPhrase(char[] key, char[] value);

    /**
     * 导出自定义短语
     * 
     * @param fullName
     *            路径
     * @param dictpos
     *            词库位置
     * @return boolean
     */
    boolean saveCustomPhrases(String fullName, int dictpos);

    /**
     * 保存自定义短语
     * 
     * @return boolean
     */
    boolean saveCustomPhrases();

    /**
     * 保存用户词条至外部路径
     * 
     * @param fullName
     *            路径
     * @param dictPos
     *            词库位置
     * @return boolean
     */
    boolean saveUserWords(String fullName, int dictPos);

    /**
     * importUserWords
     * 
     * @param fullName
     *            fullName
     * @param dictPos
     *            dictPos
     * @return int
     */
    int importUserWords(String fullName, int dictPos);

    /**
     * getUserWord
     * 
     * @param index
     *            索引位置
     * @return EngineWord
     */
    EngineWord getUserWord(int index);

    /**
     * getUserWord
     * 
     * @param dictPos
     *            词库位置
     * @param index
     *            索引位置
     * @return String
     */
    String getUserWord(int dictPos, int index);

    /**
     * getUserWordsCount
     * 
     * @param type
     *            词库位置
     * @return int
     */
    int getUserWordsCount(int type);

    /**
     * 删除用户词库
     * 
     * @param type
     *            词库位置
     * @return boolean
     */
    boolean deleteUserWords(int type);

    /**
     * 处理键输入
     * 
     * @param keyCode
     *            键值
     * @param currentKeyDecoded
     *            本次解码编码
     * @return int
     */
    int processInputKey(char keyCode, String currentKeyDecoded);

    /**
     * 获取当前键上的字符
     * 
     * @param keyCode
     *            键值
     * @return int
     */
    int processInputSingleKey(char keyCode);

    /**
     * 重置解码引擎
     *
     * @param mode
     *            输入模式
     */
    void resetKeyProcessing(int mode);

    /**
     * getDecodedKeys
     * 
     * @return char[]
     */
    char[] getDecodedKeys();

    /**
     * getPredictWordsCount
     * 
     * @param userInputCodes
     *            用户输入编码
     * @param fuzzy
     *            是否模糊匹配
     * @return int
     */
    int getPredictWordsCount(char[] userInputCodes, boolean fuzzy);

    /**
     * getCandidateWordsCount
     * 
     * @param fuzzy
     *            是否模糊词库
     * @return int
     */
    int getCandidateWordsCount(boolean fuzzy);

    /**
     * getCandidateWordByIndex
     * 
     * @param index
     *            index
     * @return SmartResult
     */
    SmartResult getCandidateWordByIndex(int index);

    /**
     * getMoreCandidateWords
     * 
     * @return int
     */
    int getMoreCandidateWords();

    /**
     * getCombinationKeysCount
     *
     * @return int
     */
    int getCombinationKeysCount(); 

    /**
     * getCombinationString
     * 
     * @param index
     *            index
     * @return String
     */
    String getCombinationString(int index);

    /**
     * getCombinationKeys
     * 
     * @param index
     *            index
     * @return String
     */
    String getCombinationKeys(int index);

    /**
     * getCustomPhraseCount
     * 
     * @return int
     */
    int getCustomPhraseCount();

    /**
     * getCustomPhrase
     * 
     * @param index
     *            index
     * @return CustomPhrases
     */
    CustomPhrases getCustomPhrase(int index);

    /**
     * 设置模糊音规则
     * 
     * @param rules
     *            模糊音规则
     */
    void setFuzzyRules(int rules);

    /**
     * 读取分类词库信息(不加载)
     * 
     * @param dictPath
     *            词库路径
     * @param assets
     *            是否位于assets
     * @return ClassDictInfo
     */
    ClassDictInfo getClassDictInfo(String dictPath, boolean assets);

}
