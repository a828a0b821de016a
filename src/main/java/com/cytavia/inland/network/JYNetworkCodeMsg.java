package com.cytavia.inland.network;

import com.cytavia.inland.pingback.network.JYEventNetworkCodeMsg;

/**
 * 网络错误信息
 */
public class JYNetworkCodeMsg extends JYEventNetworkCodeMsg {
}
