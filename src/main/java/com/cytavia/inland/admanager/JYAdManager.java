/*
 * Routes each ad request to the one ad network named by the JYString.ad_platform string.
 * initAdPlatform must run first, because it is the only place the helper for that network is
 * built, and the splash, interstitial and rewarded calls use that helper with no null check. Each
 * show method first reports a numbered action through JYAdPlatform.requestadShowAction. It then
 * compares the same platform string again to pick the network. Banners and native banners go
 * through the FloatPopupNew and NativeFloatPopup singletons instead of a helper.
 */
package com.cytavia.inland.admanager;

import android.app.Activity;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.admanager.adnative.NativeFloatPopup;
import com.cytavia.inland.admanager.banner.FloatPopupNew;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.interf.InterstitialGetRewardHandler;
import com.cytavia.inland.interf.RewardVideoGetRewardHandler;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYString;

//广告管理类
public class JYAdManager {
    private String TAG = "JYAdManager" ;
    /**
     * Created lazily on the first shareInstance call; the method is synchronized, so two threads
     * asking at once still share one object.
     */
    private static JYAdManager instance = null ;
    private JYPangelHelper jyPangelHelper ;
    private JYTopOnHelper jyTopOnHelper ;
    public static synchronized JYAdManager shareInstance() {
        if (null == instance) {
            instance = new JYAdManager();
        }
        return instance;
    }
    public  Boolean floatBallStatusShowing = false ;
    //按配置的平台初始化广告SDK
    public void initAdPlatform(Activity activity){
        JYLog.i(TAG,"JYString.ad_platform.="+JYString.ad_platform) ;
        // Only the matching helper is created, and the other field stays null. Changing
        // ad_platform after this call leaves the show methods with no helper for the new value.
        // Calling this again builds a fresh helper and reruns its init. An unknown platform only
        // logs and leaves both fields null.
        if (JYString.ad_platform.equals(JYConfig.ADPlatform_TopOn)) {
            jyTopOnHelper = new JYTopOnHelper() ;
            jyTopOnHelper.initTopOn(activity) ;
        }else if(JYString.ad_platform.equals(JYConfig.ADPlatform_Pangel)){
            jyPangelHelper = new JYPangelHelper() ;
            jyPangelHelper.initPangel(activity) ;
        }else{
            JYLog.i(TAG,"未找到你要支持的平台") ;
        }
    }
    //获取 ToponHelper 实例
    public JYTopOnHelper getjyToponHelper(){
        return jyTopOnHelper ;
    }
    public JYPangelHelper getjyPangelHelper(){
        return jyPangelHelper ;
    }


    //开屏
    public void jyAdManagershowSplashView(Activity activity,int timeout) {
        // The action report goes out before the platform check, so it is sent even when no
        // platform matches.
        JYAdPlatform.requestadShowAction(1);
        if (JYString.ad_platform.equals(JYConfig.ADPlatform_TopOn)) {
            jyTopOnHelper.showSplashView(activity,timeout) ;
        }else if(JYString.ad_platform.equals(JYConfig.ADPlatform_Pangel)){
            jyPangelHelper.showSplashPangView(activity,timeout) ;
        }else{
            JYLog.i(TAG,"未找到你要支持的平台") ;
        }
    }
    //Banner
    public void jyAdManagerShowBanner(Activity activity,Boolean isShow,String adtype) {
        // isShow is the bottom flag: a bottom banner reports action 3 and a top banner 2, as its
        // show and failure reports do.
        if (isShow){
            JYAdPlatform.requestadShowAction(3);
        }else{
            JYAdPlatform.requestadShowAction(2);
        }
        if (JYString.ad_platform.equals(JYConfig.ADPlatform_TopOn)) {
            FloatPopupNew.getInstance().show(activity, isShow,adtype);
        }else if(JYString.ad_platform.equals(JYConfig.ADPlatform_Pangel)){

        }else{
            JYLog.i(TAG,"未找到你要支持的平台") ;
        }

    }
    //隐藏banner
    public void jyAdManagerHidderBanner() {
        if (JYString.ad_platform.equals(JYConfig.ADPlatform_TopOn)) {
            // Hiding reports no action, unlike showing; it only calls release on the FloatPopupNew
            // singleton.
            FloatPopupNew.getInstance().release();
        }else if(JYString.ad_platform.equals(JYConfig.ADPlatform_Pangel)){

        }else{
            JYLog.i(TAG,"未找到你要支持的平台") ;
        }

    }
    //插屏
    public void jyAdManagerShowInterstitiaid(String adType, InterstitialGetRewardHandler handler) {
        JYAdPlatform.requestadShowAction(4);
        if (JYString.ad_platform.equals(JYConfig.ADPlatform_TopOn)) {
            // adType picks one of up to three preloaded interstitial slots inside JYTopOnHelper. A
            // type with no loaded slot shows nothing, and this method reports no failure.
            jyTopOnHelper.showInterstitial_TopOn(adType, handler) ;
        }else if(JYString.ad_platform.equals(JYConfig.ADPlatform_Pangel)){

        }else{
            JYLog.i(TAG,"未找到你要支持的平台") ;
        }
    }
    //激励视频
    public void jyAdManagerShowrewardvideoid(String adType, RewardVideoGetRewardHandler handler) {
        JYAdPlatform.requestadShowAction(5);
        if (JYString.ad_platform.equals(JYConfig.ADPlatform_TopOn)) {
            // rewardVideo slots are chosen the same way as interstitials, by matching adType
            // inside JYTopOnHelper.
            jyTopOnHelper.showRewardVideo_TopOn(adType, handler);
        }else if(JYString.ad_platform.equals(JYConfig.ADPlatform_Pangel)){

        }else{
            JYLog.i(TAG,"未找到你要支持的平台") ;
        }
    }
    //展示 广告展示位接口
    public void jyAdManagerShowNative(Activity activity,Boolean isShow,String adtype,
                                      int paddingTop, int paddingBottom, int adWidth , int adHeight) {

        JYAdPlatform.requestadShowAction(7);
        JYLog.i(TAG,"jyAdManagerShowNative") ;
        if (JYString.ad_platform.equals(JYConfig.ADPlatform_TopOn)) {
            // The width and height go both to init and to show, and init runs on every call, not
            // only the first.
            NativeFloatPopup.init(adWidth, adHeight);
            NativeFloatPopup.getInstance().show(activity, isShow, adtype, paddingTop, paddingBottom, adWidth, adHeight);
        }else if(JYString.ad_platform.equals(JYConfig.ADPlatform_Pangel)){

        }else{
            JYLog.i(TAG,"未找到你要支持的平台") ;
        }


    }
    //隐藏Nativebanner
    public void jyAdManagerHidderNativeBanner() {
        if (JYString.ad_platform.equals(JYConfig.ADPlatform_TopOn)) {
            NativeFloatPopup.getInstance().release();
        }else if(JYString.ad_platform.equals(JYConfig.ADPlatform_Pangel)){

        }else{
            JYLog.i(TAG,"未找到你要支持的平台") ;
        }
    }
}
