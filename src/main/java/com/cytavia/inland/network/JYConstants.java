package com.cytavia.inland.network;

/**
 * 常量定义
 */
public class JYConstants {
    //请求地址
    public static String JR_HOST_ADDRESS = "sdk-host.example";
    //初始化接口
    public static String INTERFACE_INIT = "/showcn/version";
    //事件上报
    public static String SHOW_EVENT = "/showcn/event";
}
