package com.cytavia.inland.interf;

/**
 * 显示浮窗接口
 */
public interface DisplaySindowHandler {
    /**
     * 浮窗按钮成功
     */
    void onDisplaySindowHandlerSuccess();

    /**
     * 浮窗按钮取消
     */
    void onDisplaySindowHandlercancel();
}
