package com.cytavia.inland.network;

import com.cytavia.inland.pingback.network.JYEventResponse;

/**
 * 网络请求回调
 */
public interface JYResponse extends JYEventResponse {
}
