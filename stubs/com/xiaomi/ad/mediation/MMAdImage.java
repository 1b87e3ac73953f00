// 替身：小米广告聚合 SDK 的 MMAdImage（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 替身的广告都是纯文字广告，不带图片。
package com.xiaomi.ad.mediation;

public class MMAdImage {
    public String url;

    public String getUrl() {
        return url;
    }
}
