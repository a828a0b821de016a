/*
 * Holds mutable static strings that the reflective resource fill overwrites once at start; the
 * tests also assign some of them directly to steer the SDK. Each field must stay public, static
 * and non-final for that fill to set it, and the field name is the resource key after its jy_
 * prefix, so renaming a field breaks its lookup.
 */
package com.cytavia.inland.utils;

/**
 * Values of the jy_* string resources: field x holds the string jy_x, filled by
 * JYResourcesUtil.initResources; each is "" until then.
 */
public class JYString {
    /**
     * After a normal start the tests read "TopOn" here; setting it to JYConfig.ADPlatform_Pangel
     * before init makes the splash request start the Pangle splash activity instead.
     */
    public static String ad_platform = "";

    public static String ad_splash_container = "";
    public static String ad_splashid_app_id = "";
    public static String ad_splashid_slot_id = "";
    /**
     * Cleared to "" in a test, which makes the splash load fail, finish with result 4001 and track
     * a show failure.
     */
    public static String ad_splashid_topOn = "";
    public static String ad_splashid_adsourceid = "";

    public static String ad_bannderid_top = "";
    public static String ad_bannderid_bottom = "";
    public static String ad_bannderid_top_type1 = "";
    public static String ad_bannderid_bottom_type1 = "";
    public static String ad_native_bannderid_top = "";
    public static String ad_native_bannderid_bottom = "";

    public static String ad_interstitiaid = "";
    public static String ad_interstitiaid2 = "";
    public static String ad_interstitiaid3 = "";
    public static String ad_rewardvideoid = "";
    public static String ad_rewardvideoid2 = "";
    public static String ad_rewardvideoid3 = "";

    public static String ad_toponappid = "";
    public static String ad_toponappkey = "";

    public static String pg_PangelAppid = "";
    public static String pg_PangelSplashid = "";
    public static String pg_PangelAppName = "";

    public static String ryappkey = "";
    public static String rychannelid = "";

    public static String is_open_bugly = "";
    public static String is_open_bugly_appid = "";

    public static String mhct_bg = "";
    public static String mhct_button = "";
    public static String mhct_close = "";

    public static String sydyg_bg = "";
    public static String sydyg_cancel = "";
    public static String sydyg_determine = "";

    public static String syszd_bg = "";
    public static String syszd_item_1 = "";
    public static String syszd_item_2 = "";
    public static String syszd_item_3 = "";
    public static String syszd_item_4 = "";
    public static String syszd_item_5 = "";
    public static String syszd_item_6 = "";
    public static String syszd_cancel = "";
}
