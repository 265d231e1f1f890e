/*
 * Receives the book, unit and package ids plus their question items when a package row is tapped.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import com.iflytek.elpmobile.hwcommonui.model.SubjectItemInfo;

import java.util.List;

public interface ISelectBookUnitCallBack {

	public void onSelectedCallBack(String bookId, String unitId, String testId,
			List<SubjectItemInfo> subjectItemInfoList);
}
