/*
 * Callback invoked with the view through which a date was selected.
 */
package com.iflytek.elpmobile.hwcommonui.listener;

import android.view.View;

/**
 * @ClassName: OnDateSelectedListener
 * @Description: 选择日期回调接口
 */
public interface OnDateSelectedListener
{
    void onSelected(View view);
}
