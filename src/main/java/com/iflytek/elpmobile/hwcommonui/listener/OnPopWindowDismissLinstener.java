package com.iflytek.elpmobile.hwcommonui.listener;

/**
 * @ClassName: OnPopWindowDismissLinstener
 * @Description: 弹出框消失回调接口
 */
public interface OnPopWindowDismissLinstener
{
    /**
     * Fired after the popup window has been dismissed, however the dismissal happened.
     */
    void OnPopupWindowDismiss();
}
