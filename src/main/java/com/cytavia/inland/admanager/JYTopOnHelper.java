/*
 * Starts the ATSDK and preloads up to three interstitial slots and three rewarded-video slots.
 * Each slot has its own helper object, and its ad unit id comes from JYString. initTopOn must run
 * before any show call, since loading happens only there, and a slot whose helper was never built
 * is skipped without notice when shown. The show methods map a type string from JYConfig to a slot
 * and pass the caller's handler on to that slot's helper.
 */
package com.cytavia.inland.admanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.activity.JYSplashAdShowActivity;
import com.cytavia.inland.admanager.interstitiaid.JYTopOnInterstitiaidHelper;
import com.cytavia.inland.admanager.rewardVideo.JYTopOnrewardVideoHelper;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.interf.InterstitialGetRewardHandler;
import com.cytavia.inland.interf.RewardVideoGetRewardHandler;
import com.cytavia.inland.utils.JYAdLog;
import com.cytavia.inland.utils.JYString;

public class JYTopOnHelper {
    private String TAG = "JYTopOnHelper";
    /**
     * Set in initTopOn and passed to every slot helper for both loading and showing. Show calls
     * therefore run against this activity, not the caller's current one.
     */
    private Activity mActivity;

    public void initTopOn(Activity activity) {
        mActivity = activity;
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            String packageName = JYAdPlatform.getApplication().getPackageName();
            // On Android 9 and later a WebView data directory cannot be shared across processes.
            // So a process other than the main one gets its own suffix before any WebView exists
            // in it.
            if (!packageName.equals(processName)) {
                //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        ATSDK.setNetworkLogDebug(JYAdPlatform.getJYLogEnable());
        ATSDK.integrationChecking(JYAdPlatform.getApplication().getApplicationContext());//集成校验
        JYAdLog.setDevLog("JYString.ad_toponappid=" + JYString.ad_toponappid);
        // This logs only whether a key is set: a non-empty key prints as three asterisks, and an
        // empty or null one as an empty string.
        JYAdLog.setDevLog("JYString.ad_toponappkey=" + (JYString.ad_toponappkey == null || JYString.ad_toponappkey.isEmpty() ? "" : "***"));
        ATSDK.init(JYAdPlatform.getApplication(), JYString.ad_toponappid, JYString.ad_toponappkey);
        preLoadAllAD_TopOn();
    }

    public void showSplashView(Activity activity, int timeout) {
        Intent intent = new Intent(activity, JYSplashAdShowActivity.class);
        intent.putExtra("timeout", timeout);
        activity.startActivityForResult(intent, 0x0fa1);
    }

    private void preLoadAllAD_TopOn() {
        JYAdLog.setDevLog("JYString.JYString.ad_interstitiaid=" + JYString.ad_interstitiaid);
        JYAdLog.setDevLog("JYString.JYString.ad_interstitiaid=" + JYString.ad_interstitiaid2);
        JYAdLog.setDevLog("JYString.JYString.ad_interstitiaid=" + JYString.ad_interstitiaid3);
        JYAdLog.setDevLog("JYString.JYString.ad_rewardvideoid=" + JYString.ad_rewardvideoid);
        JYAdLog.setDevLog("JYString.JYString.ad_rewardvideoid2=" + JYString.ad_rewardvideoid2);
        JYAdLog.setDevLog("JYString.JYString.ad_rewardvideoid3=" + JYString.ad_rewardvideoid3);
        // A slot is skipped when its id is empty or the literal text "null", which leaves its
        // helper field null. For example, with ad_interstitiaid2 = "null"
        // jyTopOnInterstitiaidHelper2 is never built. A later Interstitiaid_type1 show then does
        // nothing, even though the show check only tests for "".
        if (!JYString.ad_interstitiaid.equals("") && !JYString.ad_interstitiaid.equals("null")) {
            initInterstitial_TopOn();
        }
        if (!JYString.ad_interstitiaid2.equals("") && !JYString.ad_interstitiaid2.equals("null")) {
            initInterstitial_TopOn2();
        }
        if (!JYString.ad_interstitiaid3.equals("") && !JYString.ad_interstitiaid3.equals("null")) {
            initInterstitial_TopOn3();
        }
        if (!JYString.ad_rewardvideoid.equals("") && !JYString.ad_rewardvideoid.equals("null")) {
            loadRewardVideo_TopOn();
        }
        // These two lines log, separately, the two halves of the slot 2 reward check below.
        JYAdLog.setDevLog("JYString.JYString.!JYString.ad_rewardvideoid2.equals(\"\")=" + !JYString.ad_rewardvideoid2.equals(""));
        JYAdLog.setDevLog("JYString.JYString.!JYString.ad_rewardvideoid2.equals(\"\")=" + !JYString.ad_rewardvideoid2.equals("null"));
        if (!JYString.ad_rewardvideoid2.equals("") && !JYString.ad_rewardvideoid2.equals("null")) {
            loadRewardVideo_TopOn2();
        }
        if (!JYString.ad_rewardvideoid3.equals("") && !JYString.ad_rewardvideoid3.equals("null")) {
            loadRewardVideo_TopOn3();
        }
    }

    /********************* 插屏广告 ***************/
    //初始化插屏
    private void initInterstitial_TopOn() {
        // Each call replaces the field with a new helper, so running initTopOn again drops the old
        // one and loads the slot again.
        jyTopOnInterstitiaidHelper = new JYTopOnInterstitiaidHelper();
        jyTopOnInterstitiaidHelper.initInterstitial_TopOn(mActivity, JYString.ad_interstitiaid);
    }

    private void initInterstitial_TopOn2() {
        jyTopOnInterstitiaidHelper2 = new JYTopOnInterstitiaidHelper();
        jyTopOnInterstitiaidHelper2.initInterstitial_TopOn(mActivity, JYString.ad_interstitiaid2);
    }

    private void initInterstitial_TopOn3() {
        jyTopOnInterstitiaidHelper3 = new JYTopOnInterstitiaidHelper();
        jyTopOnInterstitiaidHelper3.initInterstitial_TopOn(mActivity, JYString.ad_interstitiaid3);
    }

    //显示插屏
    JYTopOnInterstitiaidHelper jyTopOnInterstitiaidHelper;
    /**
     * The three interstitial helper fields stay null until preLoadAllAD_TopOn builds them, and
     * stay null for any slot whose id was skipped.
     */
    JYTopOnInterstitiaidHelper jyTopOnInterstitiaidHelper2;
    JYTopOnInterstitiaidHelper jyTopOnInterstitiaidHelper3;

    public void showInterstitial_TopOn(String intersid, InterstitialGetRewardHandler interstitialGetRewardHandler) {
        // The three checks are independent ifs. Each one needs its type string to match, its id to
        // be non-empty and its helper to exist. Slot 1 answers Interstitiaid_type, slot 2
        // Interstitiaid_type1 and slot 3 Interstitiaid_type2. A type matching none of them shows
        // nothing, and the handler is not called from here.
        if (!JYString.ad_interstitiaid.equals("") && intersid.equals(JYConfig.Interstitiaid_type) && jyTopOnInterstitiaidHelper != null) {
            jyTopOnInterstitiaidHelper.showInterstitial_TopOn(mActivity, interstitialGetRewardHandler);
        }
        if (intersid.equals(JYConfig.Interstitiaid_type1) && !JYString.ad_interstitiaid2.equals("") && jyTopOnInterstitiaidHelper2 != null) {
            jyTopOnInterstitiaidHelper2.showInterstitial_TopOn(mActivity, interstitialGetRewardHandler);
        }
        if (intersid.equals(JYConfig.Interstitiaid_type2) && !JYString.ad_interstitiaid3.equals("") && jyTopOnInterstitiaidHelper3 != null) {
            jyTopOnInterstitiaidHelper3.showInterstitial_TopOn(mActivity, interstitialGetRewardHandler);
        }

    }
    /********************* 激励视频广告 ***************/

    //加载激励视频广告
    JYTopOnrewardVideoHelper jyTopOnrewardVideoHelper1;
    /**
     * The reward slot helpers are built by the loadRewardVideo methods during preload and stay
     * null when their id was skipped.
     */
    JYTopOnrewardVideoHelper jyTopOnrewardVideoHelper2;
    JYTopOnrewardVideoHelper jyTopOnrewardVideoHelper3;

    private void loadRewardVideo_TopOn() {
        jyTopOnrewardVideoHelper1 = new JYTopOnrewardVideoHelper();
        jyTopOnrewardVideoHelper1.loadRewardVideo_TopOn(mActivity, JYString.ad_rewardvideoid);
    }
    private void loadRewardVideo_TopOn2() {
        jyTopOnrewardVideoHelper2 = new JYTopOnrewardVideoHelper();
        jyTopOnrewardVideoHelper2.loadRewardVideo_TopOn(mActivity, JYString.ad_rewardvideoid2);
    }
    private void loadRewardVideo_TopOn3() {
        jyTopOnrewardVideoHelper3 = new JYTopOnrewardVideoHelper();
        jyTopOnrewardVideoHelper3.loadRewardVideo_TopOn(mActivity, JYString.ad_rewardvideoid3);
    }

    //显示激励视频广告
    public void showRewardVideo_TopOn(String rewardid, RewardVideoGetRewardHandler rewardVideoGetRewardHandler) {
        // Rewards use the same three independent checks. For example, rewardid equal to
        // JYConfig.RewardVideo_type1 reaches jyTopOnrewardVideoHelper2, which was loaded with
        // ad_rewardvideoid2.
        if (rewardid.equals(JYConfig.RewardVideo_type) && !JYString.ad_rewardvideoid.equals("") && jyTopOnrewardVideoHelper1 != null) {
            jyTopOnrewardVideoHelper1.showRewardVideo_TopOn(mActivity, rewardVideoGetRewardHandler);
        }
        if (rewardid.equals(JYConfig.RewardVideo_type1) && !JYString.ad_rewardvideoid2.equals("") && jyTopOnrewardVideoHelper2 != null) {
            jyTopOnrewardVideoHelper2.showRewardVideo_TopOn(mActivity, rewardVideoGetRewardHandler);
        }
        if (rewardid.equals(JYConfig.RewardVideo_type2) && !JYString.ad_rewardvideoid3.equals("") && jyTopOnrewardVideoHelper3 != null) {
            jyTopOnrewardVideoHelper3.showRewardVideo_TopOn(mActivity, rewardVideoGetRewardHandler);
        }

    }
}
