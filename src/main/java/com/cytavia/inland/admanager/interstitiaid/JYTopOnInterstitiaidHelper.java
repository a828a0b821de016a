/*
 * Wraps one ATInterstitial. initInterstitial_TopOn must run before any show: it creates the ad,
 * attaches the listener and starts the first load. showInterstitial_TopOn either shows a ready ad
 * and keeps the handler until the close callback, or reports the failure at once and loads again.
 * The listener keeps the latest load error, uploads each show and the first click per show id
 * through JYRyTrack, and loads the next ad after every close.
 */
package com.cytavia.inland.admanager.interstitiaid;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.interf.InterstitialGetRewardHandler;
import com.cytavia.inland.track.JYRyTrack;
import com.cytavia.inland.utils.JYAdLog;

/**
 * One interstitial slot: loaded at init and again after each show; shows and failures are
 * reported under ad type 4.
 */
public class JYTopOnInterstitiaidHelper {

    private ATInterstitial mInterstitialAd;
    private InterstitialGetRewardHandler mHandler;
    /**
     * This string is reported until a load fails; after that the last AdError is kept, even when a
     * later load succeeds.
     */
    private Object mLoadError = "interstitial not ready";

    public void initInterstitial_TopOn(Activity activity, String placementId) {
        mInterstitialAd = new ATInterstitial(activity, placementId);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                JYAdLog.setDevLog("onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                JYAdLog.setDevLog("onInterstitialAdLoadFail:" + adError.printStackTrace());
                mLoadError = adError;
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                // Only the first click of a show is uploaded.
                if (!entity.getShowId().equals(JYRyTrack.getInstance().adShowId)) {
                    // Storing the show id makes later clicks of the same show skip the upload; the
                    // id lives in JYRyTrack, so the reward video helper shares it.
                    JYRyTrack.getInstance().adShowId = entity.getShowId();
                    JYRyTrack.getInstance().upload_reyun_adClick(entity.getNetworkFirmId(), entity.getAdsourceId());
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                JYRyTrack.getInstance().upload_reyun_adShow(entity.getNetworkFirmId(), entity.getAdsourceId(), "");
                JYAdPlatform.requestadShowSuccess(4);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // The handler is cleared after its one call, so a close with no pending show calls
                // nothing.
                if (mHandler != null) {
                    mHandler.onInterstitialGetRewardSuccess();
                    mHandler = null;
                }
                // Loading again after each close keeps the slot filled for the next show.
                mInterstitialAd.load();
            }
        });
        mInterstitialAd.load();
    }

    /**
     * The handler hears success when the ad closes, or failure with the load error at once when no
     * ad is ready.
     */
    public void showInterstitial_TopOn(Activity activity, InterstitialGetRewardHandler handler) {
        if (mInterstitialAd.isAdReady()) {
            // Stored before show so the close callback can reach it; a second show before that
            // close replaces the first handler, which then never hears back.
            mHandler = handler;
            mInterstitialAd.show(activity);
        } else {
            // The failure is reported as type 4 with the stored error's text, and a new load
            // starts so a later call may find an ad ready.
            JYAdPlatform.requestadShowfail(String.valueOf(mLoadError), 4);
            handler.onInterstitialGetRewardFailed(mLoadError);
            mInterstitialAd.load();
        }
    }
}
