package com.cytavia.inland.event.mannger.impl;

import com.cytavia.inland.event.Event;
import com.cytavia.inland.event.handler.EventHandler;

public interface EventManager {
    /**
     * 注册事件监听
     * @param handler
     */
    void registerEventHandler(EventHandler handler);

    /**
     * 解注册事件监听
     * @param handler
     */
    void unRegisterEventHandler(EventHandler handler);

    /**
     * 分发事件
     * @param event
     * @param <T>
     */
    <T extends Event> void dispatchEvent(T event);
}
