/*
 * Wraps one ATRewardVideoAd. loadRewardVideo_TopOn must run before any show: it creates the ad,
 * attaches the listener and starts the first load. showRewardVideo_TopOn either shows a ready
 * video and keeps the handler until the reward callback, or reports the failure at once and loads
 * again. The listener keeps the latest load error, uploads each play start and the first click per
 * show id through JYRyTrack, and loads the next video after every close.
 */
package com.cytavia.inland.admanager.rewardVideo;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.interf.RewardVideoGetRewardHandler;
import com.cytavia.inland.track.JYRyTrack;
import com.cytavia.inland.utils.JYAdLog;

/**
 * One reward video slot: loaded at init and again after each show; shows and failures are
 * reported under ad type 5.
 */
public class JYTopOnrewardVideoHelper {

    private ATRewardVideoAd mRewardVideoAd;
    private RewardVideoGetRewardHandler mHandler;
    /**
     * This string is reported until a load fails; after that the last AdError is kept, even when a
     * later load succeeds.
     */
    private Object mLoadError = "reward video not ready";

    public void loadRewardVideo_TopOn(Activity activity, String placementId) {
        mRewardVideoAd = new ATRewardVideoAd(activity, placementId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                JYAdLog.setDevLog("onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                JYAdLog.setDevLog("onRewardedVideoAdFailed:" + adError.printStackTrace());
                mLoadError = adError;
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // Unlike the interstitial helper, which passes "", this show upload passes "1".
                JYRyTrack.getInstance().upload_reyun_adShow(entity.getNetworkFirmId(), entity.getAdsourceId(), "1");
                JYAdPlatform.requestadShowSuccess(5);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                // Only the first click of a show is uploaded.
                if (!entity.getShowId().equals(JYRyTrack.getInstance().adShowId)) {
                    // Storing the show id makes later clicks of the same show skip the upload; the
                    // id is shared with the interstitial helper through JYRyTrack.
                    JYRyTrack.getInstance().adShowId = entity.getShowId();
                    JYRyTrack.getInstance().upload_reyun_adClick(entity.getNetworkFirmId(), entity.getAdsourceId());
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // Success comes from onReward, not from close: a video closed before its reward
                // leaves the handler stored and uncalled until the next show replaces it.
                if (mHandler != null) {
                    mHandler.onRewardVideoGetRewardSuccess();
                    mHandler = null;
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // The next video is loaded on close, whether or not a reward was granted.
                mRewardVideoAd.load();
            }
        });
        mRewardVideoAd.load();
    }

    /**
     * The handler hears success when the video grants its reward, or failure with the load error
     * at once when no video is ready.
     */
    public void showRewardVideo_TopOn(Activity activity, RewardVideoGetRewardHandler handler) {
        if (mRewardVideoAd.isAdReady()) {
            // Stored before show so onReward can reach it; a second show before the reward
            // replaces the first handler.
            mHandler = handler;
            mRewardVideoAd.show(activity);
        } else {
            // The failure is reported as type 5 with the stored error's text, and a new load
            // starts so a later call may find a video ready.
            JYAdPlatform.requestadShowfail(String.valueOf(mLoadError), 5);
            handler.onRewardVideoGetRewardFailed(mLoadError);
            mRewardVideoAd.load();
        }
    }
}
