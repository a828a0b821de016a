/*
 * Holds Android resource ids in nested classes laid out like a generated R class, one class per
 * resource type. The fields are plain, non-final static ints, so any id read before something
 * assigns it is 0, which names no resource.
 */
package com.cytavia.inland.utils;

/**
 * Final with only static members, so it is used through its nested classes and never subclassed.
 */
public final class JYR {
    /**
     * Empty resource-type classes keep the full R-style layout even where no ids are held.
     */
    public static final class anim {
    }
    public static final class attr {
    }
    public static final class color {
    }
    public static final class dimen {
    }
    /**
     * Three numbered floating-ball icon drawables.
     */
    public static final class drawable {
        public static int jy_floatball_icon_a3;

        public static int jy_floatball_icon_a2;

        public static int jy_floatball_icon_a1;
    }
    /**
     * View ids; each must be set before it is passed to a view lookup, or the lookup gets 0.
     */
    public static final class id {
        public static int jy_lv_image;
        public static int jy_floatball;

        public static int jy_iv_close;

        public static int banner_ad_native_container;
        public static int splash_ad_skip;
        public static int splash_ad_container;
        public static int banner_ad_container;
        public static int jy_rl_sydyg;
        public static int jy_btn_sydyg_determine;
        public static int jy_btn_sydyg_cancel;
        public static int jy_rl_mhct;
        public static int jy_btn_mhct;
        public static int jy_iv_syszd_close;


        public static int jy_stage_container;

        public static int jy_rl_syszd;
        public static int jy_lv_syszd;
    }
    /**
     * Layout ids, set and read in the same way as the view ids.
     */
    public static final class layout {
        public static int float_item_layout_new;
        public static int jy_splash_ad_show;
        public static int jy_fragment_listview_item;

        public static int jy_banner_ad_show;
        public static int jy_native_banner_ad_show;
        public static int jy_stage_layout;
        public static int jy_sydyg_stage_layout;
        public static int jy_mhct_stage_layout;
        public static int jy_syszd_stage_layout;
    }
    /**
     * String resource ids; a value is read by passing its id to Resources.getString, which needs a
     * nonzero id that was actually set.
     */
    public static final class string {
        public static int jy_appkey;
        public static int jy_channel;
        public static int jy_ad_splashid_app_id;
        public static int jy_ad_splashid_slot_id;
        public static int jy_ad_splashid_topOn;
        public static int jy_ad_splashid_adsourceid;
        public static int jy_ad_bannderid_top;
        public static int jy_ad_bannderid_bottom;
        public static int jy_ad_interstitiaid;
        public static int jy_ad_interstitiaid2;
        public static int jy_ad_interstitiaid3;
        public static int jy_game_id;
        public static int jy_is_open_bugly;
        public static int jy_is_open_bugly_appid;
        /**
         * Ten numbered float path strings, paired by number with the ten numbered durations below.
         */
        public static int jy_float_path_1;
        public static int jy_float_path_2;
        public static int jy_float_path_3;
        public static int jy_float_path_4;
        public static int jy_float_path_5;
        public static int jy_float_path_6;
        public static int jy_float_path_7;
        public static int jy_float_path_8;
        public static int jy_float_path_9;
        public static int jy_float_path_10;

        public static int jy_float_duration_1;
        public static int jy_float_duration_2;
        public static int jy_float_duration_3;
        public static int jy_float_duration_4;
        public static int jy_float_duration_5;
        public static int jy_float_duration_6;
        public static int jy_float_duration_7;
        public static int jy_float_duration_8;
        public static int jy_float_duration_9;
        public static int jy_float_duration_10;
        /**
         * The one unnumbered duration, kept apart from the numbered set.
         */
        public static int jy_float_duration;


        public static int jy_ad_splash_container;

        public static int jy_pay_channel;
        public static int jy_ad_bannderid_bottom_type1;
        public static int jy_ad_bannderid_top_type1;
        public static int jy_ad_native_bannderid_top;
        public static int jy_ad_native_bannderid_bottom;
        public static int jy_ad_rewardvideoid;
        public static int jy_ad_rewardvideoid2;
        public static int jy_ad_rewardvideoid3;
        public static int jy_ad_toponappid;
        public static int jy_ad_toponappkey;
        public static int jy_ad_platform;
        public static int jy_pg_PangelAppid;
        public static int jy_pg_PangelSplashid;
        public static int jy_pg_PangelAppName;
        public static int jy_ryappkey;
        public static int jy_rychannelid;

        public static int jy_sydyg_bg;
        public static int jy_sydyg_cancel;
        public static int jy_sydyg_determine;

        public static int jy_mhct_bg;
        public static int jy_mhct_button;
        public static int jy_mhct_close;

        public static int jy_syszd_bg;
        public static int jy_syszd_item_1;
        public static int jy_syszd_item_2;
        public static int jy_syszd_item_3;
        public static int jy_syszd_item_4;
        public static int jy_syszd_item_5;
        public static int jy_syszd_item_6;
        public static int jy_syszd_cancel;

    }
    /**
     * Empty like the other unused type classes.
     */
    public static final class style {
    }
    public static final class xml {
    }
}
