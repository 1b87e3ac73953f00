// 替身：小米 MiMo 广告 SDK 的卡片滑动回调（真实 SDK 不在此仓库中），方法取自 RewardVideoView 的 @Override。
package com.miui.zeus.mimo.sdk.view.card;

public interface OnSwipeListener {
    void onPageSwipeStart();

    void onPageSwiping();

    void onPageSwiped();

    void onPageSwipeOver();

    void onPageChanged(int position);
}
