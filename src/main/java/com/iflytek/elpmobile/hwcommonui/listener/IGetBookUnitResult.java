package com.iflytek.elpmobile.hwcommonui.listener;

/**
 * 查询结果
 */
public interface IGetBookUnitResult
{
    /**
     * 查询成功调用该方法
     * @param isShowUI 是否显示查询结果的UI弹出框
     */
    void onResult(boolean isShowUI);
}
