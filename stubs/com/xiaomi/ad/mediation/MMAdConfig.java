// 替身：小米广告聚合 SDK 的 MMAdConfig（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth, imageHeight, viewWidth, viewHeight;
    public int adCount = 1; // 一次请求填充的广告条数
    public int rewardCount;
    public String rewardName, userId;

    public Activity activity;   // 广告展示所在的 Activity
    public ViewGroup container; // 广告视图放入的容器（横幅、模板）

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        this.container = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        this.container = container;
    }
}
