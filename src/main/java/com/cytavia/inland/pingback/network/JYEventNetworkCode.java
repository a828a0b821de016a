/*
 * Result codes that _connect puts into each JYEventResponse.Result. Zero means success, and each
 * failure branch (no network, timeout, non-OK HTTP status, protocol, I/O, anything else) has its
 * own value.
 */
package com.cytavia.inland.pingback.network;

/**
 * 0 : 无错误<br>
 * 1 : 网络不可用<br>
 * 2 : 连接请求超时<br>
 * 3 : 服务器内部错误<br>
 * 4 : 服务器地址错误<br>
 * 5 : socket错误<br>
 * 6 : 其它错误
 * */
public class JYEventNetworkCode {
    public static final int NO_ERROR = 0;
    public static final int NETWORK_NOT_AVAILABLE = 1;
    public static final int NETWORK_TIMED_OUT = 2;
    public static final int UNKNOWN_SERVER_ERROR = 3;
    public static final int UNKNOWN_HOST_ERROR = 4;
    public static final int UNKNOWN_IO_ERROR = 5;
    public static final int SERVER_ERROR = 6;
}
