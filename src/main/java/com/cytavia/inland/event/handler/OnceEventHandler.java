package com.cytavia.inland.event.handler;

/**
 * 描述：仅处理一次的EventHandler（当被dispatchEvent所调用）
 */
public interface OnceEventHandler extends EventHandler {
}
