/*
 * A view wrapper whose lifecycle hooks are all empty; it only keeps the context given to its
 * constructor and reports 0 as its layout id.
 */
package com.iflytek.elpmobile.hwhelper.main;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.impl.BaseViewWrapper;

/**
 * 教师助手首页即界面1
 *
 */
public class ActorIndex extends BaseViewWrapper{

	private Context mContext;
	
    /**
     * 构造函数
     */
    public ActorIndex(Context context, int nReplaceViewId) {
        super(context, nReplaceViewId);
        
        mContext = context;
    }

	@Override
	public void onCreateView() {
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void onLoadView() {
		
		
	}

	@Override
	public void onCloseView() {
		
	}

	@Override
	public void onReleaseView() {
		
		
	}

}
