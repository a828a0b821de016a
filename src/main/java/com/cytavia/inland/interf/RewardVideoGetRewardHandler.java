package com.cytavia.inland.interf;

/**
 * 激励视频奖励接口
 */
public interface RewardVideoGetRewardHandler {
    /**
     * 激励视频奖励成功
     */
    void onRewardVideoGetRewardSuccess();

    /**
     * 激励视频奖励失败
     * @param error
     */
    void onRewardVideoGetRewardFailed(final Object error);
}
