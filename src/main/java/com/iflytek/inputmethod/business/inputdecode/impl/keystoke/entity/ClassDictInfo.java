/*
 * Describes one classified dictionary: its metadata strings, size, version, storage location and a
 * packed state int. Bits 4–7 of the state pick the kind (0 local, 32 network, anything else
 * invalid), and its low four bits mark loading, so isLoaded, isLocalDict, isNetWorkDict and
 * isInvalidDict all read the same field. KeystokeUtils fills an instance from the native loader,
 * then trims it and sets its path and location, and for an empty dictionary also its state.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

/**
 * 本地引擎分类词库
 * 
 */
public class ClassDictInfo {
	/** 词库ID */
	private String mDictId;
	/** 词库版本 */
	private int mDictVersion;
	/** 词库大小 */
	private int mDictSize;
	/** 词库更新的日期 */
	private String mDictUpdateTime;
	/** 词库作者 */
	private String mDictAuthor;
	/** 词库名称 */
	private String mDictName;
	/** 词库类型 */
	private String mDictCategory;
	/** 词库介绍 */
	private String mDictDescription;
	/** 词库举例 */
	private String mDictExamples;
	/** 特定键位匹配规则 */
	private String mKeys;
	/** 词库路径 */
	private String mDictPath;
	/** 是否在assets目录中 */
	private boolean mInAssets;
	/** 状态描述 */
	private int mState;

	public ClassDictInfo() {
	}

	/**
	 * Used when only the location is known; all metadata stays null or zero, and state 0 reads as
	 * a local dictionary that is not loaded.
	 */
	public ClassDictInfo(String dictPath, boolean inAssets) {
		mDictPath = dictPath;
		mInAssets = inAssets;
	}

	public String getDictId() {
		return mDictId;
	}

	public void setDictId(String dictID) {
		this.mDictId = dictID;
	}

	public int getDictVersion() {
		return mDictVersion;
	}

	public void setDictVersion(int dictVersion) {
		// The mask keeps the low 28 bits, so the stored version is never negative: -1 is stored as
		// 268435455.
		this.mDictVersion = 0xfffffff & dictVersion;
	}

	public int getDictSize() {
		return mDictSize;
	}

	public void setDictSize(int dictSize) {
		this.mDictSize = dictSize;
	}

	public String getDictUpdateTime() {
		return mDictUpdateTime;
	}

	public void setDictUpdateTime(String dictUpdateTime) {
		this.mDictUpdateTime = dictUpdateTime;
	}

	public String getDictAuthor() {
		return mDictAuthor;
	}

	public void setDictAuthor(String dictAuthor) {
		this.mDictAuthor = dictAuthor;
	}

	public String getDictName() {
		return mDictName;
	}

	public void setDictName(String dictName) {
		this.mDictName = dictName;
	}

	public String getDictCategory() {
		return mDictCategory;
	}

	public void setDictCategory(String dictCategory) {
		this.mDictCategory = dictCategory;
	}

	public String getDictDescription() {
		return mDictDescription;
	}

	public void setDictDescription(String dictDescription) {
		mDictDescription = dictDescription;
	}

	public String getDictExamples() {
		return mDictExamples;
	}

	public void setDictExamples(String dictExamples) {
		mDictExamples = dictExamples;
	}

	public String getDictPath() {
		return mDictPath;
	}

	public void setDictPath(String dictPath) {
		mDictPath = dictPath;
	}

	public boolean isInAssets() {
		return mInAssets;
	}

	public void setInAssets(boolean inAssets) {
		mInAssets = inAssets;
	}

	public int getState() {
		return mState;
	}

	public void setState(int state) {
		mState = state;
	}

	public String getKeys() {
		return mKeys;
	}

	public void setKeys(String keys) {
		mKeys = keys;
	}

	/**
	 * 判断词库是否已加载.
	 * 
	 * @return true为已加载
	 */
	public boolean isLoaded() {
		// Requires the local kind and a low nibble of 1: state 1 is loaded, while 33 (0x21) is a
		// network dictionary and reports false despite the same low bits.
		return isLocalDict() && (mState & 0xf) == 1;
	}

	/**
	 * 是否是网络词库.
	 * 
	 * @return true为网络词库
	 */
	public boolean isNetWorkDict() {
		return (mState & 0xf0) == 32;
	}

	/**
	 * 是否是无效词库.
	 * 
	 * @return true为无效词库
	 */
	public boolean isInvalidDict() {
		// Any kind other than 0 or 32 is invalid; state 17 (0x11) has kind 16, so it is neither
		// local nor network.
		return !isNetWorkDict() && !isLocalDict();
	}

	/**
	 * 是否是本地词库.
	 * 
	 * @return true为本地词库
	 */
	public boolean isLocalDict() {
		return (mState & 0xf0) == 0;
	}

	/**
	 * trim字段.
	 */
	public void trimFields() {
		// Only non-null strings are trimmed; the path and the numeric fields are left as they are.
		if (mDictId != null) {
			mDictId = mDictId.trim();
		}
		if (mDictUpdateTime != null) {
			mDictUpdateTime = mDictUpdateTime.trim();
		}
		if (mDictAuthor != null) {
			mDictAuthor = mDictAuthor.trim();
		}
		if (mDictName != null) {
			mDictName = mDictName.trim();
		}
		if (mDictCategory != null) {
			mDictCategory = mDictCategory.trim();
		}
		if (mDictDescription != null) {
			mDictDescription = mDictDescription.trim();
		}
		if (mDictExamples != null) {
			mDictExamples = mDictExamples.trim();
		}
		if (mKeys != null) {
			mKeys = mKeys.trim();
		}
	}

	/**
	 * toString方法
	 * 
	 * @return 返回一个词库的具体信息
	 */
	@Override
	public String toString() {
		// Fields are joined with commas in a fixed order, and a null string field appears as the
		// text null.
		StringBuffer sb = new StringBuffer();
		sb.append(mDictId);
		sb.append(",");
		sb.append(mDictName);
		sb.append(",");
		sb.append(mDictAuthor);
		sb.append(",");
		sb.append(mDictCategory);
		sb.append(",");
		sb.append(mDictDescription);
		sb.append(",");
		sb.append(mDictExamples);
		sb.append(",");
		sb.append(mDictSize);
		sb.append(",");
		sb.append(mDictVersion);
		return sb.toString();
	}
}
