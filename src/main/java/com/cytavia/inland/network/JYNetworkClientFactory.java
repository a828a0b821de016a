/*
 * Returns a new URLConnection-based client on each call; nothing is cached.
 */
package com.cytavia.inland.network;

/**
 * 网络类型工厂
 */
public class JYNetworkClientFactory {

    /**
     * 新建请求
     * @return
     */
    public static JYNetworkClient newClient(){
        return new JYNetworkClientURLConnectionImpl();
    }
}
