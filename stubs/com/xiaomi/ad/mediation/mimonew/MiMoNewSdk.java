// 替身：小米广告聚合 SDK 的 MiMoNewSdk（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static boolean failInit = false; // 仅测试设置：为 true 时初始化按失败作答

    /**
     * 应用 id 非空则初始化成功，否则失败（同步回调）。
     */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        if (TextUtils.isEmpty(appId) || failInit) {
            listener.onFailed(-1);
        } else {
            listener.onSuccess();
        }
    }
}
