// 替身：小米广告聚合 SDK 的 MiMoNewSdk（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static boolean sFailInit = false; // 仅测试设置：为 true 时初始化按失败作答

    /**
     * 应用 id 非空则初始化成功，否则失败（像真实 SDK 一样稍后在主线程回调）。
     */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || sFailInit) {
                    listener.onFailed(-1);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
