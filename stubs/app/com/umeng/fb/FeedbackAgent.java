/*
 * Stand-in for the outside user-feedback service's client (FeedbackAgent). The service can't be
 * had here: opening the feedback screen tells the user so.
 */
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {

    private final Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void startFeedbackActivity() {
        // Only shows a toast; the real agent opens its feedback activity instead.
        Toast.makeText(mContext, "反馈服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
