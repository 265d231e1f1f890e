/*
 * Comment screen started by OverViewFragment.jump and by StudsListAdapter with the extras name,
 * publishWorkId and receiveList. Its content is an ActorExComment placed in line_layout_view and
 * registered with the shell.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.elpmobile.framework.ui.impl.BaseShell;
import com.iflytek.elpmobile.hwhelper.R;

/**
 * Comment screen; it closes itself when it receives FINISH_COMMENT.
 */
public class ShellExComment extends BaseShell {

    public final static int FINISH_COMMENT = 4132;
    private ActorExComment actorExComment;

    @Override
    public void onCreateShell(Bundle savedInstanceState) {
        super.onCreateShell(savedInstanceState);
        setContentView(R.layout.line_layout);
        // The layout must be set first, because the actor is given the id of a container inside
        // it.
        actorExComment = new ActorExComment(this, R.id.line_layout_view);
        registerViewGroup(actorExComment);
    }

    @Override
    public void onLoadShell() {
        super.onLoadShell();
    }

    @Override
    public void onCloseShell() {
        super.onCloseShell();
    }

    @Override
    public boolean handleMessage(Context context, int action, Object msg) {
        boolean ret = false;

        if (action == FINISH_COMMENT) {
            finish();
            ret = true;
        } else {
            // Every other action is left to BaseShell, and its result is returned.
            ret = super.handleMessage(context, action, msg);
        }
        return ret;
    }

}
