package com.cytavia.inland.interf;

/**
 * 插屏奖励接口
 */
public interface InterstitialGetRewardHandler {
    /**
     * 插屏奖励成功
     */
    void onInterstitialGetRewardSuccess();

    /**
     * 插屏奖励失败
     * @param error
     */
    void onInterstitialGetRewardFailed(final Object error);
}
