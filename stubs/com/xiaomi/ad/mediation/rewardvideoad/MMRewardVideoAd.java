// 替身：小米广告聚合 SDK 的激励视频广告 MMRewardVideoAd（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public static boolean sPlayError = false;         // 仅测试设置：为 true 时播放出错
    public static boolean sCloseBeforeReward = false; // 仅测试设置：为 true 时跳过视频，未得奖励即关闭

    private RewardVideoAdInteractionListener mListener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * 报告已展示，随即报告播完并发放奖励，再报告已关闭（同步回调）。
     */
    public void showAd(Activity activity) {
        if (sPlayError) {
            mListener.onAdError(this, new MMAdError(-1, "播放出错"));
            return;
        }
        mListener.onAdShown(this);
        if (sCloseBeforeReward) {
            mListener.onAdVideoSkipped(this);
        } else {
            mListener.onAdVideoComplete(this);
            mListener.onAdReward(this, new MMAdReward());
        }
        mListener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
