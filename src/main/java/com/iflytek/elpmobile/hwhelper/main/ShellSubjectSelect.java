/*
 * Hosts a subject-selection screen: onCreateShell loads line_layout, wraps its line_layout_view in
 * an ActorSubjectSelect and registers that actor with the shell, and handleMessage routes the
 * subject codes to it. A completed request delivers a subject type list, a failed one calls the
 * actor's error handler, and a checked message changes the selection of one subject item.
 */
package com.iflytek.elpmobile.hwhelper.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.elpmobile.hwcommonui.model.HWTypeInfo;
import com.iflytek.elpmobile.hwcommonui.model.SubjectItemInfo;
import com.iflytek.elpmobile.hwhelper.R;

import java.util.List;
import java.util.Map;

public class ShellSubjectSelect extends HWBaseShell {
	public static final int COMPLETE_SUBJECT_HTTP = 196609;
	public static final int FAIL_SUBJECT_HTTP = 196610;
	public static final int SUBJECT_ITEM_CHECKED = 196611;
	
	/**
	 * Set only in onCreateShell; handleMessage dereferences it for all three subject codes, so
	 * none of them may arrive before the shell is created.
	 */
	private ActorSubjectSelect mActorSubjectSelect;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateShell(Bundle savedInstanceState) {
		setContentView(R.layout.line_layout);
		mActorSubjectSelect = new ActorSubjectSelect(this, R.id.line_layout_view);
		registerViewGroup(mActorSubjectSelect);
		
		super.onCreateShell(savedInstanceState);
	}
	
	@Override
	public boolean handleMessage(Context context, int what, Object info) {
		switch (what) {
		case COMPLETE_SUBJECT_HTTP:{
			List<HWTypeInfo> items = (List)info;
			mActorSubjectSelect.addSubjectItem(items);	
			break;
			}
		case FAIL_SUBJECT_HTTP:{
			mActorSubjectSelect.subjectHttpError();	
			break;
			}
		case SUBJECT_ITEM_CHECKED:{
			// The payload must be a Map with keys "item" (SubjectItemInfo) and "isChecked"
			// (Boolean).
			Map<String,Object> temp = (Map<String, Object>)info;
			mActorSubjectSelect.changeSelectedSubjectItem((SubjectItemInfo) temp.get("item"), (Boolean) temp.get("isChecked"));
			break;
		}
		
		case -1: 
			Log.e("ffffffffffffffffffff", "fffffffffffffffffffffffff");
			System.exit(0);
			break;
		}
		
		// Every code, whether handled above or not, is also passed on to the base shell.
		return super.handleMessage(context, what, info);
	}

}
