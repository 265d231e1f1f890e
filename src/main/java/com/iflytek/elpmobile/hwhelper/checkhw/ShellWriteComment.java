/*
 * Screen that sets line_layout, then builds an ActorWriteComment in its line_layout_view container
 * and registers it with the shell; loading and closing only defer to BaseShell.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.os.Bundle;

import com.iflytek.elpmobile.framework.ui.impl.BaseShell;
import com.iflytek.elpmobile.hwhelper.R;

public class ShellWriteComment extends BaseShell{

	private ActorWriteComment actorWriteComment;
	
    @Override
    public void onCreateShell(Bundle savedInstanceState) {
        super.onCreateShell(savedInstanceState);
        setContentView(R.layout.line_layout);
        actorWriteComment = new ActorWriteComment(this,R.id.line_layout_view);
        registerViewGroup(actorWriteComment);
    }
    
	@Override
	public void onLoadShell() {
		super.onLoadShell();
	}
	
	@Override
	public void onCloseShell() {
		super.onCloseShell();
	}
	
}
