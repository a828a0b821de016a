package com.cytavia.inland.event.handler;

/**
 * 描述：事件处理类的标记类
 */
public interface EventHandler {
    //此类不需要任何操作，只用来注册事件监听
}
