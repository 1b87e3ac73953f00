// 替身：小米 MiMo 广告 SDK 的激励广告主页面模板类型（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 有视频的广告用视频模板，图片广告按竖版/横版用图片模板。
package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.RewardTemplateView;
import com.miui.zeus.mimo.sdk.TemplateVideoView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplatePType {
    VIDEO, IMG_P1, HORIZONTAL_IMG_P1;

    public static RewardTemplatePType typeOf(BaseAdInfo adInfo) {
        if (adInfo.videoUrl != null) {
            return VIDEO;
        }
        return adInfo.isVerticalAd() ? IMG_P1 : HORIZONTAL_IMG_P1;
    }

    public RewardTemplateView newTemplateView(ViewGroup parent) {
        if (this == IMG_P1) {
            return new RewardTemplateImgP1View(parent);
        }
        if (this == HORIZONTAL_IMG_P1) {
            return new RewardTemplateHorizontalImgP1View(parent);
        }
        return new RewardTemplateView(parent, new TemplateVideoView(parent.getContext()));
    }

    public RewardTemplateEType getRewardTemplateEType(BaseAdInfo adInfo) {
        return RewardTemplateEType.DEFAULT;
    }
}
