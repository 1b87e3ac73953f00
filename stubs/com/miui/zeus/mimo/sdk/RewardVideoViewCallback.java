// 替身：小米 MiMo 广告 SDK 的激励视频视图接口（真实 SDK 不在此仓库中），方法取自 RewardVideoView 的 @Override。
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public interface RewardVideoViewCallback {
    void setAdInfo(BaseAdInfo adInfo, String slotId);

    void setDownloadListener(BaseMimoDownloadListener downloadListener);

    void setMute(boolean shouldMute);

    void setRewardVideoAdViewListener(RewardVideoAdViewListener listener);

    void setRewardViewCreateListener(RewardVideoView.RewardViewCreateListener listener);

    void pause();

    void resume();

    boolean onBackPressed();

    void destroy();
}
