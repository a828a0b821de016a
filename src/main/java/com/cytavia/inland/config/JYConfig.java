/*
 * Holds the SDK's shared constants: ad platform names, device id keys, the cache key for init
 * data, the event report type, slot ids for the ad kinds, drainage types and the keys of the float
 * ball location map.
 */
package com.cytavia.inland.config;

/**
 * 配置常量
 */
public class JYConfig {
    //广告平台, the values of the jy_ad_platform string
    public static final String ADPlatform_TopOn = "TopOn";
    public static final String ADPlatform_Pangel = "Pangel";

    //穿山甲调试
    public static final boolean ttDebug = false;

    //设备标识: preference keys, also the request parameter names
    public static final String IMEI = "imei";
    public static final String IMEI2 = "imei2";
    public static final String OAID = "oaid";
    public static final String ANDROIDID = "androidid";
    public static final String TTDID = "ttdid";
    public static final String IDFA = "idfa";

    //缓存的初始化数据
    public static final String SDK_MODEL_KEY = "jy_sdk_model";

    //事件上报类型
    public static final String SDKE_EVENT = "sdkevent";

    //广告位类型, the ids the game passes
    public static final String Banner_type1 = "1";
    /**
     * Interstitial and reward video slot ids use the same values "0", "1" and "2", so a slot id
     * alone does not tell which ad kind it belongs to.
     */
    public static final String Interstitiaid_type = "0";
    public static final String Interstitiaid_type1 = "1";
    public static final String Interstitiaid_type2 = "2";
    public static final String RewardVideo_type = "0";
    public static final String RewardVideo_type1 = "1";
    public static final String RewardVideo_type2 = "2";

    //导流类型
    public static final String MHCT = "MHCT";
    public static final String KXCT = "KXCT";
    public static final String SYDYG = "SYDYG";
    public static final String SYSZD = "SYSZD";

    //悬浮球位置的键
    public static final String FloatBallLocationMap_initBottomMargin = "initBottomMargin";
    public static final String FloatBallLocationMap_initLeftMargin = "initLeftMargin";
    public static final String FloatBallLocationMap_Height = "height";
    public static final String FloatBallLocationMap_Width = "width";
    public static final String FloatBallLocationMap_Duration = "duration";
}
