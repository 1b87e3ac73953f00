// 替身：小米广告聚合 SDK 的横幅广告加载器 MMAdBanner（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdBanner {
    private String mSlotId;

    public MMAdBanner(Context context, String slotId) {
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * 广告位 id 非空则填充 adCount 条广告，否则报错（像真实 SDK 一样稍后在主线程回调）。
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mSlotId)) {
                    listener.onBannerAdLoadError(new MMAdError(-1, "广告位id为空"));
                    return;
                }
                // Unlike the real loader, which requests ads from its ad service, this stub makes
                // no request and builds each banner locally from the slot id and the config's
                // container.
                List<MMBannerAd> list = new ArrayList<>();
                for (int i = 0; i < config.adCount; i++) {
                    list.add(new MMBannerAd(mSlotId, config.container));
                }
                listener.onBannerAdLoaded(list);
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> list);
    }
}
