/*
 * Wraps a native input decoding engine as one shared instance. Creation loads symbols,
 * dictionaries, user words, hot words, class dictionaries and custom phrases, and
 * releaseSmartEngine saves them and tears the engine down. setInputMode picks the key map and
 * mapping dictionary from the two nibbles of the mode; keys fed through processInputKey then yield
 * candidates that callers read back by index. Each user word or code added is also appended to a
 * journal file, which startup replays if it was left behind and which a good full save deletes.
 * Most other methods pass straight to the engine.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.impl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import com.iflytek.elpmobile.utils.Logging;
import com.iflytek.inputmethod.business.inputdecode.impl.engine.EngineWord;
import com.iflytek.inputmethod.business.inputdecode.impl.engine.LocalEngine;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.CustomPhrases;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.KeySequence;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.SmartResult;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeCallback;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeInput;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class KeystokeInputImpl implements KeystokeInput {
	private static final String TAG = KeystokeInputImpl.class.getSimpleName();
	private KeystokeCallback mResCallback;
	private String mTempUserDictionaryPath = null;
	private String mUserDictionaryPath = null;
	private String mHotWordPath = null;
	private String mCustomPhrasePath = null;
	private static final int CUSTOM_PHRASES_FORMAT = 1;
	/**
	 * One-element, zero-filled property array shared by every single-key call.
	 */
	private static final int[] SINGLE_KEY_PROP = new int[1];
	private HashMap<String, ClassDictInfo> mLoadedClassDictList;

	/**
	 * Set only when the keyboard nibble is 0x30; null otherwise, which makes processInputKey send
	 * the raw key or the caller's sequence.
	 */
	private HashMap<Short, KeySequence> mKeyMap = null;
	private Context mContext = null;
	
	/**
	 * Both nibbles of -1 are all ones (0xf0 and 0xf), so the first setInputMode with any valid
	 * mode switches both the key map and the mapping dictionary.
	 */
	private int mCurrentMode = -1;
	/**
	 * True only for low-nibble modes 1 and 5; it decides whether the raw key is passed to the
	 * engine as a label.
	 */
	private boolean mChinesePinyin;

	private static final String TEMP_USER_DICTIONARY_NAME = "/temp_user_dict.dic";
	private static final int TEMP_USER_DICTIONARY_MAX_SIZE_IN_BYTE = 100 * 1024;
	/**
	 * Open journal stream; null until the first add after startup or after each successful save.
	 */
	private DataOutputStream mTempUserDictionary;
	private int mTempUserWordNumber;

	private static KeystokeInputImpl mInstance = null;

	/**
	 * Resources load in a fixed order after the engine starts; if a required step fails, the
	 * engine is released before the exception. A null context throws without starting the engine.
	 */
	private KeystokeInputImpl(Context context, KeystokeCallback cb)
			throws Exception {
		mResCallback = cb;

		synchronized (this) {
			// 创建解码引擎
			if (null != context && LocalEngine.nativeSmartInitEngine()) {
				mContext = context;

				mUserDictionaryPath = mResCallback.getUserDictFullName();
				mHotWordPath = mResCallback.getHotWordFullName();
				mCustomPhrasePath = mResCallback.getCustomPhraseFullName();
				// 创建解码引擎成功，加载引擎所需的其他资源
				AssetFileDescriptor symbolsFd = mResCallback.getSymbolsFd();
				if (LocalEngine.nativeSmartLoadSymbols(
						symbolsFd.getFileDescriptor(),
						symbolsFd.getStartOffset(), symbolsFd.getLength())) {
					if (LocalEngine.nativeSmartLoadMainDict(null, 0, 0)
							&& LocalEngine.nativeSmartLoadAuxiDict(null, 0, 0)) {
						// The user dictionary result is only logged, so a missing or bad user
						// dictionary does not fail creation.
						boolean tmpRet = LocalEngine
								.nativeSmartLoadUserDict(mUserDictionaryPath);
						Logging.d(TAG, "KeystokeInputImpl__create__2 LoadUserDict " + tmpRet);
						mTempUserDictionaryPath = context.getFilesDir() + TEMP_USER_DICTIONARY_NAME;
						File tempFile = new File(mTempUserDictionaryPath);
						// A leftover journal means the last run ended before saving. Its words go
						// back into the engine and are then saved at once; a good save also deletes
						// the journal.
						if(tempFile.exists()){
							addUserDictionaryFromTempFile();
							saveUserWordsToDictionary();
						}
						
						loadHotDictionary();
						// This must run before any call to the public loadClassDict, because it
						// creates the map that method writes into.
						initLoadClassDict();
						initLoadCustomPhrase();
						return;
					}
				}
				LocalEngine.nativeSmartReleaseEngine();
				Logging.d(TAG, "KeystokeInputImpl__create__3 ERROR ");
			}
			throw new Exception("create smart engine failed");
		}
	}
	
	/**
	 * On failure it logs, returns null and leaves mInstance null, so the next call tries again;
	 * context and callback matter only on the call that succeeds.
	 */
	public static KeystokeInputImpl getInstance(Context context, KeystokeCallback cb) {
		if (mInstance == null) {
			try {
				mInstance = new KeystokeInputImpl(context, cb);
			} catch (Exception e) {
				Logging.e(TAG, "create smart engine failed", e);
			}
		}
		return mInstance;
	}

	/**
	 * The stream is closed before the file is deleted, close errors are ignored, and the field is
	 * nulled so the next addToTempFile opens a fresh file and resets the count.
	 */
	private void clearTempUserFile() {
		if (mTempUserDictionary != null) {
			try {
				mTempUserDictionary.close();
			} catch (IOException e) {
			} finally {
				mTempUserDictionary = null;
			}
		}
		File tempFile = new File(mTempUserDictionaryPath);
		if(tempFile.exists()){
			tempFile.delete();
		}
	}

	private void initLoadClassDict() {
		mLoadedClassDictList = new HashMap<String, ClassDictInfo>();
		List<ClassDictInfo> infoList = mResCallback.getClassDictPathList();
		// Each listed dictionary goes through the public loadClassDict, so every non-null result
		// is stored by its id.
		for (ClassDictInfo info : infoList) {
			loadClassDict(info.getDictPath(), info.isInAssets());
		}
	}
	
	private void initLoadCustomPhrase(){
		int ret = loadCustomPhrases(mCustomPhrasePath, CUSTOM_PHRASES_FORMAT, true);
		Logging.i(TAG, "load file custom phrases : " + ret);
		// Only a negative result falls back to the built-in custom phrases; zero counts as a
		// successful load.
		if (ret < 0) {
			AssetFileDescriptor fd = mResCallback.getInternalCustomPhraseFd();
			LocalEngine.nativeSmartLoadInternalCustomDict(
					fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength(), CUSTOM_PHRASES_FORMAT, true);
		}
	}

	/**
	 * Each record is a boolean (word or code), an int length, that many chars and an int type.
	 * Replay calls the native add methods directly rather than addUserWordToEngine, so replayed
	 * records are not written to the journal a second time.
	 */
	private void addUserDictionaryFromTempFile() {
		try {
			int number = 0;
			DataInputStream in = new DataInputStream(new FileInputStream(
					mTempUserDictionaryPath));
			try {
				// The loop ends at the first IOException, normally end of file; a record cut off
				// partway is dropped.
				while (true) {
					boolean isWord = in.readBoolean();
					int n = in.readInt();
					char[] chars ;
					// A zero or negative length yields an empty array.
					if(n > 0){
						chars = new char[n];
						 for (int i = 0; i < n; i++) {
							chars[i] = in.readChar();
						 }
					}else{
						chars = new char[0];
					}
					int type = in.readInt();
					if (isWord) {
						LocalEngine.nativeSmartAddUserWord(chars, type);
					} else {
						LocalEngine.nativeSmartAddUserCode(chars, type);
					}
					number++;
				}
			} catch (IOException e) {
				// Reach to the end of file;
			} finally {
				Logging.d(TAG, "load words form temp file's number = " + number);
				in.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	@Override
	public boolean setInputMode(int mode) {
		boolean result = true;

		// 引擎输入法相关状态跟本地状态不相同的情况下才执行
		if (mode != mCurrentMode) {

			// 键盘类型和本地保存的不一致，切换
			if ((mode & 0xf0) != (mCurrentMode & 0xf0)) {
				switch (mode & 0xf0) {
				// 48 is 0x30, the 26-key fuzzy keyboard.
				case 48:
					// 标准26键, 模糊输入
					// 字母输入下, 字符映射到按键信息
					mKeyMap = mResCallback.get26KeyFuzzyKeyMap();
					break;
				default:
					mKeyMap = null;
					break;
				}
			}

			// 主输入状态切换，同时切换映射词典
			if ((mode & 0xf) != (mCurrentMode & 0xf)) {
				// Example: from mode 1 to 0x34, the keyboard nibble changes from 0x00 to 0x30 and
				// the low nibble from 1 to 4, so both the key map and the English mapping are
				// loaded.
				switch (mode & 0xf) {
				case 1:
				case 5:
					// 全拼模式和5键模式共用拼音输入法映射词典
					mChinesePinyin = true;
					loadMappingDict(mResCallback.getPinyinMapFd());
					break;
				case 2:
					// 笔划模式
					if (!loadMappingDict(mResCallback.getStrokeMapFd())) {
						return false;
					}
					mChinesePinyin = false;
					break;
				case 4:
					// 英文模式
					mChinesePinyin = false;
					loadMappingDict(mResCallback.getEnglishMapFd());
					break;
				// An unknown low nibble returns false and leaves mCurrentMode unchanged.
				default:
					return false;
				}
			}

			switch (mode & 0xf) {
			case 2:
				// 笔画输入始终为单键输入
				mode = 2;
				break;
			default:
				break;
			}

			// The previous mode is passed before mCurrentMode is updated.
			LocalEngine.nativeSmartSetInputMethod(mode, mCurrentMode);

			mCurrentMode = mode;

			// 更新模糊音规则
			if ((mode & 0xf) == 1) {
				setFuzzyRules(mResCallback.getFuzzyRules());

			} else if ((mode & 0xf) == 5) {
				setFuzzyRules(mResCallback.getFuzzyRules());
			}
		}
		return result;
	}

	/**
	 * load the mapping dict
	 * 
	 * @param mappingFd
	 *            - the input method mapping dict resource
	 * @return whether the mapping dict was loaded
	 */
	private boolean loadMappingDict(AssetFileDescriptor mappingFd) {
		boolean result = false;
		if (mappingFd == null) {
			Logging.e(TAG, "setInputMode 2.1 mappingFd null");
			result = false;
		} else {
			result = LocalEngine.nativeSmartLoadMapping(
					mappingFd.getFileDescriptor(),
					mappingFd.getStartOffset(), mappingFd.getLength());
		}
		return result;
	}

	@Override
	public boolean saveUserWordsToDictionary(String filePath) {
		// Uses format 1, whereas the internal save of the user dictionary uses format 0.
		return LocalEngine.nativeSmartSaveUserWords(filePath, 1);
	}

	@Override
	public synchronized int importUserWords(String filePath, int format) {
		int rst = -1;
		File file = new File(filePath);
		if (file.exists()) {
			rst = LocalEngine.nativeSmartImportUserDirs(filePath, format);
		}
		if (rst > 0)
			saveUserWordsToDictionary();
		return rst;
	}

	@Override
	public boolean saveUserWords(String filePath, int format) {
		return LocalEngine.nativeSmartSaveUserWords(filePath, format);
	}

	@Override
	public boolean loadUserDictionary() {
		boolean result = true;

		if (LocalEngine.nativeSmartLoadUserDict(mUserDictionaryPath)) {
			// After a reload the current mode is applied again with -1 as the previous mode, the
			// same value mCurrentMode starts with, and the pinyin fuzzy rules follow.
			LocalEngine.nativeSmartSetInputMethod(mCurrentMode, -1);

			// 【词汇联想】更新模糊音规则
			if ((mCurrentMode & 0xf) == 1) {
				setFuzzyRules(mResCallback.getFuzzyRules());

			} else if ((mCurrentMode & 0xf) == 5) {
				setFuzzyRules(mResCallback.getFuzzyRules());
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public boolean loadHotDictionary() {
		boolean result = false;
		// During construction this runs while mCurrentMode is still -1, so the engine gets -1 for
		// both modes.
		boolean isFileExist = new File(mHotWordPath).exists();
		if (isFileExist && LocalEngine.nativeSmartLoadHotDict(mHotWordPath)) {
			LocalEngine.nativeSmartSetInputMethod(mCurrentMode, -1);

			if ((mCurrentMode & 0xf) == 1) {
				setFuzzyRules(mResCallback.getFuzzyRules());

			} else if ((mCurrentMode & 0xf) == 5) {
				setFuzzyRules(mResCallback.getFuzzyRules());
			}
			result = true;
		}
		return result;
	}

	/**
	 * release the engine.
	 * call this function before exit the application.
	 */
	@Override
	public void releaseSmartEngine() {
		// Clearing the singleton lets the next getInstance build a new engine.
		if (mInstance != null) {
			saveUserWordsToDictionary();
			saveCustomPhrases();
			LocalEngine.nativeSmartReleaseEngine();
			mInstance = null;
		}
	}

	
	@Override
	public void setFuzzyRules(int rules) {
		LocalEngine.nativeSmartSetFuzzyPinyinRules(rules);
	}

	
	@Override
	public int processInputKey(char key,String keySeq) {
		String keySequence = String.valueOf(key);
		int[] keyProp = SINGLE_KEY_PROP;
		if (mKeyMap != null) {
			// The lookup uses the lower-case key; an upper-case key such as 'A' finds the entry
			// for 'a' and sends its sequence in upper case. A key missing from the map is sent
			// alone with the single-key props, and keySeq is ignored.
			KeySequence sequ = mKeyMap.get((short) Character.toLowerCase(key));
			if (sequ != null) {
				if (Character.isLowerCase(key)) {
					keySequence = sequ.keySequence.toLowerCase();
				} else {
					keySequence = sequ.keySequence.toUpperCase();
				}
				keyProp = sequ.keyProp;
			}
		} else if(keySeq != null && keySeq.length() > 0) {
			// With no key map, a non-empty keySeq replaces the key and gets a zero-filled property
			// array of the same length.
			keySequence = keySeq;
			keyProp = new int[keySeq.length()];
		}
		char keyLabel = 0;
		// The raw key goes as a label only in pinyin modes; otherwise 0 is sent.
		if (mChinesePinyin) {
			keyLabel = key;
		}
		return LocalEngine.nativeSmartProcessInputKeys(keySequence, keyProp,
				keyLabel);
	}

	@Override
	public int processInputSingleKey(char key) {
		char keyLabel = 0;
		if (mChinesePinyin) {
			keyLabel = key;
		}
		return LocalEngine.nativeSmartProcessInputKeys(String.valueOf(key),
				SINGLE_KEY_PROP, keyLabel);
	}

	@Override
	public void resetKeyProcessing(int onlyFullMatch) {
		LocalEngine.nativeSmartBeginKeyProcessingSession(onlyFullMatch);
	}

	@Override
	public int getCandidateWordsCount(boolean isSelected) {
		return LocalEngine.nativeSmartGetOutputStringCount(isSelected);
	}

	@Override
	public int getPredictWordsCount(char[] internalWords, boolean isInternal) {
		return LocalEngine
				.nativeSmartGetWordAssociation(internalWords, isInternal);
	}

	@Override
	public SmartResult getCandidateWordByIndex(int index) {
		return LocalEngine.nativeSmartGetEmitStrings(index);
	}

	@Override
	public char[] getDecodedKeys() {
		return LocalEngine.nativeSmartGetParsedKeys();
	}

	@Override
	public String getCombinationString(int index) {
		char chars[] = LocalEngine.nativeSmartGetEmitKeys(index);

		return chars != null ? String.valueOf(chars) : null;
	}

	@Override
	public int getCombinationKeysCount() {
		return LocalEngine.nativeSmartGetCombinationKeysCount();
	}

	@Override
	public String getCombinationKeys(int index) {
		char chars[] = LocalEngine.nativeSmartGetCombinationKeys(index);
		return chars != null ? String.valueOf(chars) : null;
	}

	@Override
	public synchronized boolean addUserWordToEngine(char[] word, int type) {
		boolean rst = LocalEngine.nativeSmartAddUserWord(word, type);
		// The journal is written only after the engine accepts the word; if writing it fails, a
		// full save persists the word instead.
		if(rst)
			try {
				addToTempFile(true, word, type);
			} catch (IOException e) {
				e.printStackTrace();
				saveUserWordsToDictionary();
			}
		return rst;
	}

	@Override
	public boolean addUserCodeToEngine(char[] code, int type) {
		boolean rst = LocalEngine.nativeSmartAddUserCode(code, type);
		if(rst)
			try {
				addToTempFile(false, code, type);
			} catch (IOException e) {
				e.printStackTrace();
				saveUserWordsToDictionary();
			}
		return rst;
	}

	/**
	 * Appends one record to the crash journal so a word added to the engine survives a process
	 * kill before the next full save. The stream opens lazily and appends to a journal that a
	 * failed full save has kept; each good save deletes the journal after the engine has written
	 * the user dictionary.
	 */
	private void addToTempFile(boolean isWord, char[] chars, int type)
			throws IOException {
		// Opening in append mode keeps any journal a failed save left behind.
		if (mTempUserDictionary == null) {
			mTempUserWordNumber = 0;
			mTempUserDictionary = new DataOutputStream(new FileOutputStream(
					mTempUserDictionaryPath, true));
		}
		mTempUserDictionary.writeBoolean(isWord);
		// Each record takes 9 + 2n bytes, so a two-character word adds 13. DataOutputStream.size
		// counts only bytes written through this stream, not earlier contents of an appended file.
		int n = chars.length;
		mTempUserDictionary.writeInt(n);
		for (char c : chars) {
			mTempUserDictionary.writeChar(c);
		}
		mTempUserDictionary.writeInt(type);
		mTempUserDictionary.flush();
		mTempUserWordNumber++;
		// The journal is capped near 100 KB (102400 bytes). Going past the cap forces a full save;
		// a good one closes and deletes the journal, so the next add starts a fresh file.
		if (mTempUserDictionary.size() > TEMP_USER_DICTIONARY_MAX_SIZE_IN_BYTE) {
			saveUserWordsToDictionary();
		}
	}

	@Override
	public boolean deleteUserWord(char[] wordOrCode, boolean isInternal) {
		boolean rst = LocalEngine.nativeSmartDeleteUserWord(wordOrCode,
				isInternal);
		// The journal holds only additions, so a deletion is persisted by a full save; a good save
		// also deletes the journal, so older entries cannot be replayed over the deletion.
		if (rst)
			saveUserWordsToDictionary();
		return rst;
	}

	@Override
	public int queryWordInfo(char[] wordOrCode, boolean isInternal,
			boolean inSystemDict) {
		return LocalEngine.nativeSmartQueryWordInfo(wordOrCode, isInternal,
				inSystemDict);
	}

	@Override
	public boolean deleteUserWords(int typeInfo) {
		boolean rst = LocalEngine.nativeSmartDeleteUserWords(typeInfo);
		if (rst) {
			// Same reason as deleteUserWord: only a full save records deletions.
			saveUserWordsToDictionary();
		}
		return rst;
	}

	@Override
	public int getUserWordsCount(int wordType) {
		return LocalEngine.nativeSmartGetUserWordsCount(wordType);
	}

	@Override
	public String getUserWord(int index, int type) {
		char chars[] = LocalEngine.nativeSmartGetUserWord(index, type);
		return chars != null ? String.valueOf(chars) : null;
	}

	@Override
	public EngineWord getUserWord(int index) {
		return LocalEngine.nativeSmartGetUserWord(index);
	}

	/**
	 * Order matters here. The engine writes the user dictionary first, and only then is the
	 * journal closed and deleted. Reversing the two steps would lose the journaled words if the
	 * process died between them; a failed write keeps the journal.
	 */
	@Override
	public void saveUserWordsToDictionary() {
		if (LocalEngine.nativeSmartSaveUserWords(mUserDictionaryPath, 0))
			clearTempUserFile();
	}

	@Override
	public int getMoreCandidateWords() {
		return LocalEngine.nativeSmartGetMoreOutputStringCount();
	}

	@Override
	public ClassDictInfo loadClassDict(String dictPath, boolean assets) {
		// Any non-null result is stored, including ones whose state marks an error size.
		ClassDictInfo info = loadClassDict(dictPath, assets, false);
		if (info != null) {
			mLoadedClassDictList.put(info.getDictId(), info);
		}
		return info;
	}

	@Override
	public boolean unloadClassDict(String id) {
		boolean ret = false;
		// A null or empty id returns false without asking the engine.
		if (TextUtils.isEmpty(id)) {
			ret = false;
		} else {
			ret = LocalEngine.nativeSmartDetachClassDict(id);
			if (ret) {
				mLoadedClassDictList.remove(id);
			}
		}
		return ret;
	}

	@Override
	public ClassDictInfo getClassDictInfo(String dictPath, boolean assets) {
		return loadClassDict(dictPath, assets, true);
	}

	@Override
	public Collection<ClassDictInfo> getLoadedClassDictList() {
		// HashMap.values is a view backed by the map, so later loads and unloads show through it;
		// null before initLoadClassDict runs.
		return mLoadedClassDictList != null ? mLoadedClassDictList.values()
				: null;
	}

	private ClassDictInfo loadClassDict(String dictPath, boolean assets,
			boolean readOnly) {
		ClassDictInfo info = null;
		Logging.i(TAG, "loadClassDict begin, readOnly : " + readOnly + dictPath);
		if (assets) {
			try {
				// Asset dictionaries are read through a file descriptor with offset and length,
				// closed after the engine reads them; if opening fails, info stays null and null
				// is returned.
				AssetFileDescriptor fileDescriptor = mContext.getAssets()
						.openFd(dictPath);
				info = LocalEngine.nativeSmartLoadInternalClsDict(
						fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(),
						fileDescriptor.getLength(), readOnly);
				fileDescriptor.close();
			} catch (IOException e) {
				Logging.e(TAG, "loadClassDict, readOnly : " + readOnly
						+ " failed : " + e);
			}
		} else {
			info = LocalEngine.nativeSmartLoadClassDict(dictPath, readOnly);
		}

		if (info != null) {
			info.trimFields();
			info.setDictPath(dictPath);
			info.setInAssets(assets);
			int state;
			// non-positive sizes are error codes from the engine
			if (info.getDictSize() <= 0) {
				int dictSize = info.getDictSize();
				if (dictSize == 0) {
					state = 17;
				} else if (dictSize == -1) {
					state = 21;
				} else if (dictSize == -2) {
					state = 19;
				} else {
					state = 20;
				}
			} else if (!readOnly
					|| mLoadedClassDictList.containsKey(info.getDictId())) {
				Logging.i(TAG, "loadClassDict load");
				state = 1;
			} else {
				Logging.i(TAG, "loadClassDict not load");
				state = 2;
			}

			info.setState(state);
		}
		Logging.i(TAG, "loadClassDict end, readOnly : " + readOnly + info);
		return info;
	}

	@Override
	public boolean saveCustomPhrases() {
		// Saves to the path given by the callback at creation, in format 1.
		return LocalEngine.nativeSmartSaveCustomPhrases(mCustomPhrasePath, CUSTOM_PHRASES_FORMAT);
	}

	@Override
	public boolean saveCustomPhrases(String customDictPath, int format) {
		return LocalEngine.nativeSmartSaveCustomPhrases(customDictPath, format);
	}

	@Override
	public int loadCustomPhrases(String customDictPath, int format,
			boolean load) {
		// Returns the engine's count; initLoadCustomPhrase treats a negative value as failure.
		return LocalEngine.nativeSmartLoadCustomDict(customDictPath, format, load);
	}

	@Override
	public boolean addCustomPhrase(char[] customPhrase, char[] customMapPhrase,
			int customPhrasePos) {
		return LocalEngine.nativeSmartAddCustomPhrase(customPhrase,
				customMapPhrase, customPhrasePos);
	}

	@Override
	public boolean deleteCustomPhrase(char[] customPhrase,
			char[] customMapPhrase) {
		return LocalEngine.nativeSmartDelCustomPhrase(customPhrase,
				customMapPhrase);
	}

	@Override
	public boolean setCustomPhrasesPos(int pos) {
		return LocalEngine.nativeSmartSetCustomPhrasesPos(pos);
	}

	@Override
	public int getCustomPhraseCount() {
		return LocalEngine.nativeSmartGetCustomPhraseCnt();
	}

	@Override
	public CustomPhrases getCustomPhrase(int pos) {
		return LocalEngine.nativeSmartGetCustomPhrase(pos);
	}


}
