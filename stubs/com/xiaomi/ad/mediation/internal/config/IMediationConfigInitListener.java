// 替身：小米广告聚合 SDK 的初始化回调（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errCode);
}
