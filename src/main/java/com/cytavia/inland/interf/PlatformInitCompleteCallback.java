package com.cytavia.inland.interf;

/**
 * 初始化回调
 */
public interface PlatformInitCompleteCallback {
    /**
     * 初始化成功
     */
    void onPlatformInitCompletesuccess();

    /**
     * 失败
     * @param code      状态码
     * @param str       状态码说明
     */
    void onPlatformInitCompleteFail(int code, String str);
}
