// 替身：小米广告聚合 SDK 的激励视频加载器 MMAdRewardVideo（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public static boolean sNoFill = false; // 仅测试设置：为 true 时加载成功但没有广告填充

    private String mSlotId;

    public MMAdRewardVideo(Context context, String slotId) {
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * 广告位 id 非空则填充一条广告，否则报错（像真实 SDK 一样稍后在主线程回调）。
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mSlotId)) {
                    listener.onRewardVideoAdLoadError(new MMAdError(-1, "广告位id为空"));
                } else {
                    listener.onRewardVideoAdLoaded(sNoFill ? null : new MMRewardVideoAd());
                }
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
