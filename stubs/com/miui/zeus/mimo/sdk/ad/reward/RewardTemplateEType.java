// 替身：小米 MiMo 广告 SDK 的激励广告结束页模板类型（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 这里只有一种结束页。
package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.RewardEndPageView;

public enum RewardTemplateEType {
    DEFAULT;

    public RewardEndPageView newTemplateView(ViewGroup parent) {
        return new RewardEndPageView(parent);
    }
}
