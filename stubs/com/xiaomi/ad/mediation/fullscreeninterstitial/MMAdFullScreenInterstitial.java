// 替身：小米广告聚合 SDK 的全屏插屏加载器 MMAdFullScreenInterstitial（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    private String mSlotId;

    public MMAdFullScreenInterstitial(Context context, String slotId) {
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * 广告位 id 非空则填充一条广告，否则报错（像真实 SDK 一样稍后在主线程回调）。
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mSlotId)) {
                    listener.onFullScreenInterstitialAdLoadError(new MMAdError(-1, "广告位id为空"));
                } else {
                    // The real loader fetches the ad from its ad service; here an empty ad object
                    // is created locally with no request.
                    listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
                }
            }
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
