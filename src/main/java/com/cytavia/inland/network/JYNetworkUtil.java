package com.cytavia.inland.network;

/**
 * 网络地址
 */
public class JYNetworkUtil {

    /**
     * The backend's base URL: JYConstants.JR_HOST_ADDRESS, over https unless it names its own
     * scheme.
     */
    public static String getUXHostAddress() {
        String host = JYConstants.JR_HOST_ADDRESS;
        return host.contains("://") ? host : "https://" + host;
    }
}
