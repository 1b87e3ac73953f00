// 替身：小米 MiMo 广告 SDK 的横版图片激励模板（真实 SDK 不在此仓库中）：与竖版相同，只是轮播用横屏样式。
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.view.ViewGroup;

public class RewardTemplateHorizontalImgP1View extends RewardTemplateImgP1View {
    public RewardTemplateHorizontalImgP1View(ViewGroup parent) {
        super(parent, 1);
    }
}
