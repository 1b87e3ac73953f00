// 替身：小米 MiMo 广告 SDK 的激励视频广告回调（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk;

public interface RewardVideoAdViewListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoSkip();

    void onPicAdEnd();

    void onReward();
}
